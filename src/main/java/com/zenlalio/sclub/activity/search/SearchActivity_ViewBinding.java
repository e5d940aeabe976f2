/*
 * Binds a SearchActivity's views from a root view and wires five of them to one click handler;
 * unbind undoes it all. The constructor looks up each required view by id, stores it in the
 * activity's field and gives clickable views a debounced listener that forwards to onViewClicked.
 * Separate copies of the clickable views are kept here so unbind can still remove their listeners
 * after the activity's fields are nulled. unbind may run only once per binding.
 */
package com.zenlalio.sclub.activity.search;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlalio.sclub.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import ezy.ui.layout.LoadingLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is how a second unbind is detected.
   */
  private SearchActivity target;

  /**
   * Clickable views are held apart from the activity's fields so their listeners can be detached
   * in unbind.
   */
  private View viewNavBack;

  private View viewNavSearch;

  private View viewBtnBack;

  private View viewStartSearch;

  private View viewDelete;

  /**
   * Each lookup names the field, and the method where one applies, in its message, so a missing or
   * wrongly typed view in the layout fails here with that name.
   */
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.nav_back, "field 'navBack' and method 'onViewClicked'");
    target.navBack = Utils.castView(view, R.id.nav_back, "field 'navBack'", ImageView.class);
    viewNavBack = view;
    // All five clickable views share this pattern, so the single onViewClicked must tell them
    // apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view itself, not its id, to the activity handler.
        target.onViewClicked(v);
      }
    });
    // Views without click handlers are found and cast in one call, and no copy of them is kept.
    target.navTitle = Utils.findRequiredViewAsType(source, R.id.nav_title, "field 'navTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.nav_search, "field 'navSearch' and method 'onViewClicked'");
    target.navSearch = Utils.castView(view, R.id.nav_search, "field 'navSearch'", ImageView.class);
    viewNavSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.searchInput = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'searchInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.start_search, "field 'startSearch' and method 'onViewClicked'");
    target.startSearch = Utils.castView(view, R.id.start_search, "field 'startSearch'", ImageView.class);
    viewStartSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.searchCard = Utils.findRequiredViewAsType(source, R.id.search_card, "field 'searchCard'", CardView.class);
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onViewClicked'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", ImageView.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining lookups fill field-only bindings; none of them gets a listener.
    target.flowlayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowlayout'", TagFlowLayout.class);
    target.historyView = Utils.findRequiredViewAsType(source, R.id.history_view, "field 'historyView'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", LinearLayout.class);
    target.mainWindow = Utils.findRequiredViewAsType(source, R.id.main_window, "field 'mainWindow'", LinearLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so even a partly finished unbind counts as done.
    this.target = null;

    // Drops every view reference the binding put into the activity.
    target.navBack = null;
    target.navTitle = null;
    target.navSearch = null;
    target.btnBack = null;
    target.searchInput = null;
    target.startSearch = null;
    target.searchCard = null;
    target.delete = null;
    target.flowlayout = null;
    target.historyView = null;
    target.recyclerView = null;
    target.searchView = null;
    target.mainWindow = null;
    target.loading = null;
    target.refreshLayout = null;

    // Listeners are removed through the cached views, because the activity's fields were already
    // set to null above.
    viewNavBack.setOnClickListener(null);
    viewNavBack = null;
    viewNavSearch.setOnClickListener(null);
    viewNavSearch = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewStartSearch.setOnClickListener(null);
    viewStartSearch = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
  }
}
