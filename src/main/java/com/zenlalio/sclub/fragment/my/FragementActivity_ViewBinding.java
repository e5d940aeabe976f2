/*
 * Binds FragementActivity's seven view fields from a root view and clears them again. The
 * constructor looks up each view by id and checks its type, and unbind() nulls them so the views
 * can be released.
 */
package com.zenlalio.sclub.fragment.my;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlalio.sclub.R;

public class FragementActivity_ViewBinding implements Unbinder {
  private FragementActivity target;

  /**
   * Each lookup is required: findRequiredViewAsType throws an exception naming the field when the
   * id is missing from source or the view has a different type.
   */
  public FragementActivity_ViewBinding(FragementActivity target, View source) {
    this.target = target;

    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.menu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'menu'", ImageView.class);
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.myToolBar, "field 'myToolBar'", FrameLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
    target.mainWindow = Utils.findRequiredViewAsType(source, R.id.main_window, "field 'mainWindow'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FragementActivity target = this.target;
    // unbind() may run only once per binding, because a second call finds target already null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logo = null;
    target.title = null;
    target.menu = null;
    target.tvMenu = null;
    target.myToolBar = null;
    target.container = null;
    target.mainWindow = null;
  }
}
