/*
 * Binds eight views of a UserDetailActivity by id from a root view and clears them again in
 * unbind. None of these views gets a listener, so the binding keeps only the activity reference. A
 * missing or wrongly typed view fails in the constructor with the field name in the message; a
 * second unbind throws because the target is already null.
 */
package com.zenlalio.sclub.activity.user_detail;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlalio.sclub.R;
import com.zenlalio.sclub.widget.GradeProgressView;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserDetailActivity_ViewBinding implements Unbinder {
  private UserDetailActivity target;

  /**
   * Every lookup is required, so the layout must contain all eight ids with matching view types.
   */
  public UserDetailActivity_ViewBinding(UserDetailActivity target, View source) {
    this.target = target;

    target.userDetailImgAvatar = Utils.findRequiredViewAsType(source, R.id.user_detail_img_avatar, "field 'userDetailImgAvatar'", CircleImageView.class);
    target.gradeProgress = Utils.findRequiredViewAsType(source, R.id.grade_progress, "field 'gradeProgress'", GradeProgressView.class);
    target.progressText = Utils.findRequiredViewAsType(source, R.id.progress_text, "field 'progressText'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mainWindow = Utils.findRequiredViewAsType(source, R.id.main_window, "field 'mainWindow'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    // Nulling target first marks the binding as cleared before the activity's fields are released.
    UserDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userDetailImgAvatar = null;
    target.gradeProgress = null;
    target.progressText = null;
    target.toolbar = null;
    target.toolbarLayout = null;
    target.appBar = null;
    target.recyclerView = null;
    target.mainWindow = null;
  }
}
