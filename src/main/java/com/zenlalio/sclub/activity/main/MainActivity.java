/*
 * Hosts four top-level fragments in a pager that is switched only by a bottom navigation bar.
 * onCreate styles the system bars, builds the pager from the fragment list, and adds four tab
 * items in the same order as that list. This keeps each tab position equal to its page index. The
 * tab listener is attached last, after the initial selection of position 0 has been made on both
 * the bar and the pager.
 */
package com.zenlalio.sclub.activity.main;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.zenlalio.sclub.R;
import com.zenlalio.sclub.activity.main.adapter.MainPagerAdapter;
import com.zenlalio.sclub.base.SimpleActivity;
import com.zenlalio.sclub.fragment.Forums.ForumFragment;
import com.zenlalio.sclub.fragment.home.HomePageFragment;
import com.zenlalio.sclub.fragment.moments.MomentsFragment;
import com.zenlalio.sclub.fragment.my.MyFragment;
import com.zenlalio.sclub.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends SimpleActivity implements BottomNavigationBar.OnTabSelectedListener {

    @BindView(R.id.vp_main)
    NoScrollViewPager mainVp;
    @BindView(R.id.botNav_main)
    BottomNavigationBar mainBotNa;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The window flags are set before super.onCreate; the bound fields are used only after
        // super.onCreate returns.
        setupStatusBar();
        super.onCreate(savedInstanceState);

        mainVp.setNoScroll(true);
        // With four pages, a limit of 4 covers the greatest distance between any two pages (3), so
        // no fragment is ever dropped when switching tabs.
        mainVp.setOffscreenPageLimit(4);
        mainVp.setAdapter(new MainPagerAdapter(this.getSupportFragmentManager(), createFragments()));

        mainBotNa.setMode(BottomNavigationBar.MODE_DEFAULT);
        mainBotNa.setBarBackgroundColor(R.color.white);
        mainBotNa.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC);
        mainBotNa
                .addItem(new BottomNavigationItem(R.drawable.tab_homepage_selected, R.string.main)
                        .setInactiveIcon(ContextCompat.getDrawable(this, R.drawable.tab_homepage_normal)))
                .addItem(new BottomNavigationItem(R.drawable.tab_snapshot_selected, R.string.moments)
                        .setInactiveIcon(ContextCompat.getDrawable(this, R.drawable.tab_snapshot_normal)))
                .addItem(new BottomNavigationItem(R.drawable.tab_plate_selected, R.string.plate)
                        .setInactiveIcon(ContextCompat.getDrawable(this, R.drawable.tab_plate_normal)))
                .addItem(new BottomNavigationItem(R.drawable.tab_me_selected, R.string.me)
                        .setInactiveIcon(ContextCompat.getDrawable(this, R.drawable.tab_me_normal)))
        ;
        // Selecting position 0 before the listener is registered means this initial selection does
        // not reach onTabSelected, so the pager is set to page 0 directly.
        mainBotNa.setFirstSelectedPosition(0).initialise();
        mainVp.setCurrentItem(0);
        mainBotNa.setTabSelectedListener(this);
    }


    /**
     * The order here must match the order of addItem calls above, because onTabSelected uses the
     * tab index as the page index.
     */
    private List<Fragment> createFragments() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(HomePageFragment.newInstance());
        fragments.add(MomentsFragment.newInstance());
        fragments.add(ForumFragment.newInstance());
        fragments.add(MyFragment.newInstance());
        return fragments;
    }

    @Override
    public void onTabSelected(int i) {
        // Jumps straight to the page without a slide animation.
        mainVp.setCurrentItem(i, false);
    }

    @Override
    public void onTabUnselected(int i) {

    }

    @Override
    public void onTabReselected(int i) {

    }

    // Transparent status and navigation bars on Lollipop and above
    private void setupStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();

            // Translucent flags are cleared because they override the explicit bar colours set
            // below.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

            // The content is laid out under the status bar, so the layout itself must leave room
            // for it.
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // This flag is required for setStatusBarColor and setNavigationBarColor to take
            // effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
    }
}
