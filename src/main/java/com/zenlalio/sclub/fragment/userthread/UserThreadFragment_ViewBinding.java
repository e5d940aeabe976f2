/*
 * Stores the fragment's list, loading layout and refresh layout on its fields when built, and
 * clears those fields on unbind, which may run only once.
 */
package com.zenlalio.sclub.fragment.userthread;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlalio.sclub.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

/**
 * Binds UserThreadFragment's views by id. There are no click bindings, so unbind only nulls the
 * fields.
 */
public class UserThreadFragment_ViewBinding implements Unbinder {
  private UserThreadFragment target;

  /**
   * Each lookup throws when source has no view with that id or the view has another type, so a
   * layout missing any of these ids fails here, at bind time.
   */
  public UserThreadFragment_ViewBinding(UserThreadFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    UserThreadFragment target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.loading = null;
    target.refreshLayout = null;
  }
}
