/*
 * Serves a fixed list of fragments to a view pager: a position maps straight to a list index, and
 * the page count is the list size. The list is kept as passed in. Because destroyItem does nothing
 * and does not call the superclass, pages that scroll away stay attached.
 */
package com.zenlalio.sclub.activity.main.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class MainPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public MainPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Pages are intentionally never destroyed
    }
}
