/*
 * Connects MyFragment to its layout. The constructor finds each bound view by id and stores it in
 * the fragment; for the eight clickable views it also installs a listener that forwards to
 * onViewClicked. Those eight views are also kept in this object's own fields, so unbind() can
 * remove their listeners after it has nulled the fragment's fields. unbind() may run once, and a
 * second call throws.
 */
package com.zenlalio.sclub.fragment.my;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlalio.sclub.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  /**
   * Private references to the clickable views. The fragment's copies are cleared first in unbind,
   * so these are what let the listeners be detached afterwards.
   */
  private View userImgView;
  private View starView;
  private View messageView;
  private View postView;
  private View myFootprintView;
  private View settingView;
  private View contactUsView;
  private View logoutView;

  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and castView then throws if the view is not the
    // declared type; the quoted text names the field and method in the error message.
    view = Utils.findRequiredView(source, R.id.user_img, "field 'userImg' and method 'onViewClicked'");
    target.userImg = Utils.castView(view, R.id.user_img, "field 'userImg'", CircleImageView.class);
    userImgView = view;
    // DebouncingOnClickListener ignores a click that arrives before its reset has been posted back
    // on the main thread, so a quick double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every clickable view funnels into the same onViewClicked, which switches on the clicked
        // view's id.
        target.onViewClicked(clicked);
      }
    });
    // userName, userGrade and header are bound without listeners, so no view reference is kept for
    // them here.
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userGrade = Utils.findRequiredViewAsType(source, R.id.user_grade, "field 'userGrade'", TextView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.star, "field 'star' and method 'onViewClicked'");
    target.star = Utils.castView(view, R.id.star, "field 'star'", LinearLayout.class);
    starView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.message, "field 'message' and method 'onViewClicked'");
    target.message = Utils.castView(view, R.id.message, "field 'message'", LinearLayout.class);
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.post, "field 'post' and method 'onViewClicked'");
    target.post = Utils.castView(view, R.id.post, "field 'post'", LinearLayout.class);
    postView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_footprint, "field 'myFootprint' and method 'onViewClicked'");
    target.myFootprint = Utils.castView(view, R.id.my_footprint, "field 'myFootprint'", RelativeLayout.class);
    myFootprintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting, "field 'setting' and method 'onViewClicked'");
    target.setting = Utils.castView(view, R.id.setting, "field 'setting'", RelativeLayout.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_us, "field 'contactUs' and method 'onViewClicked'");
    target.contactUs = Utils.castView(view, R.id.contact_us, "field 'contactUs'", RelativeLayout.class);
    contactUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onViewClicked'");
    target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", Button.class);
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // mainWindow is bound last; like the other non-clickable fields, unbind only needs to null it.
    target.mainWindow = Utils.findRequiredViewAsType(source, R.id.main_window, "field 'mainWindow'", LinearLayout.class);
  }

  /**
   * Order matters: target is read and nulled first, so a repeat call sees null and throws before
   * touching any view field.
   */
  @Override
  public void unbind() {
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userImg = null;
    target.userName = null;
    target.userGrade = null;
    target.header = null;
    target.star = null;
    target.message = null;
    target.post = null;
    target.myFootprint = null;
    target.setting = null;
    target.contactUs = null;
    target.btnLogout = null;
    target.mainWindow = null;

    // Setting each listener to null removes the view's reference to this binding, and through it
    // to the fragment; the stored view is then dropped.
    userImgView.setOnClickListener(null);
    userImgView = null;
    starView.setOnClickListener(null);
    starView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    postView.setOnClickListener(null);
    postView = null;
    myFootprintView.setOnClickListener(null);
    myFootprintView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    contactUsView.setOnClickListener(null);
    contactUsView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
