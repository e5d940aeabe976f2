/*
 * Connects FavoriteFragmet's toolbar, list, loading and refresh fields to views in its layout and
 * sends logo and menu clicks to onViewClicked. Every view is required, so a layout missing any of
 * these ids, or holding another view type, fails during binding. unbind nulls all the fields,
 * detaches both listeners and throws if called a second time.
 */
package com.zenlalio.sclub.fragment.favorite;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlalio.sclub.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

public class FavoriteFragmet_ViewBinding implements Unbinder {
  private FavoriteFragmet target;

  /**
   * The two clickable views are kept so unbind can clear their listeners after the fragment's
   * fields are nulled.
   */
  private View viewLogo;

  private View viewMenu;

  public FavoriteFragmet_ViewBinding(final FavoriteFragmet target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.logo, "field 'logo' and method 'onViewClicked'");
    target.logo = Utils.castView(view, R.id.logo, "field 'logo'", ImageView.class);
    viewLogo = view;
    // The debouncing listener drops further clicks until the main thread has handled the pending
    // one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.menu, "field 'menu' and method 'onViewClicked'");
    target.menu = Utils.castView(view, R.id.menu, "field 'menu'", ImageView.class);
    viewMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.myToolBar, "field 'myToolBar'", FrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FavoriteFragmet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the exception above.
    this.target = null;

    target.logo = null;
    target.title = null;
    target.menu = null;
    target.tvMenu = null;
    target.myToolBar = null;
    target.recyclerView = null;
    target.loading = null;
    target.refreshLayout = null;

    // Detaching the listeners releases the anonymous listeners, which point at the fragment.
    viewLogo.setOnClickListener(null);
    viewLogo = null;
    viewMenu.setOnClickListener(null);
    viewMenu = null;
  }
}
