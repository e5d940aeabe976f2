/*
 * Binds the home page fragment's annotated view fields to views in its layout by id, failing with
 * an error that names the field if a view is missing or has the wrong type. No click handlers are
 * bound, so unbind only nulls the fields, and a second unbind throws.
 */
package com.zenlalio.sclub.fragment.home;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlalio.sclub.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import ezy.ui.layout.LoadingLayout;

public class HomePageFragment_ViewBinding implements Unbinder {
  private HomePageFragment target;

  /**
   * source is the inflated root view in which each id is looked up.
   */
  public HomePageFragment_ViewBinding(HomePageFragment target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.rcvQuickEntry = Utils.findRequiredViewAsType(source, R.id.rcv_quick_entry, "field 'rcvQuickEntry'", RecyclerView.class);
    target.rcvForumPost = Utils.findRequiredViewAsType(source, R.id.rcv_forum_post, "field 'rcvForumPost'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HomePageFragment target = this.target;
    // Guards against unbinding twice; after the first unbind, all of the fragment's view fields
    // are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.rcvQuickEntry = null;
    target.rcvForumPost = null;
    target.scrollView = null;
    target.loading = null;
    target.refreshLayout = null;
  }
}
