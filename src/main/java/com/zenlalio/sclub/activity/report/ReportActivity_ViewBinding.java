/*
 * Wires ReportActivity's fields to views in the inflated layout, in the Butter Knife style. The
 * constructor looks up each required view by id, casts it to the field's type and assigns it on
 * the activity. The logo and the submit button also get click listeners that forward to
 * onViewClicked. unbind reverses all of this: it nulls every field and detaches the two listeners,
 * so it may run only once.
 */
package com.zenlalio.sclub.activity.report;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlalio.sclub.R;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  /**
   * Kept so unbind can detach the logo's click listener.
   */
  private View viewLogo;

  private View viewSubmit;

  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout; the description string goes
    // into that error message.
    view = Utils.findRequiredView(source, R.id.logo, "field 'logo' and method 'onViewClicked'");
    target.logo = Utils.castView(view, R.id.logo, "field 'logo'", ImageView.class);
    viewLogo = view;
    // The debouncing listener filters rapid repeat clicks before forwarding them to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.menu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'menu'", ImageView.class);
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.myToolBar, "field 'myToolBar'", FrameLayout.class);
    target.item1 = Utils.findRequiredViewAsType(source, R.id.item1, "field 'item1'", RadioButton.class);
    target.item2 = Utils.findRequiredViewAsType(source, R.id.item2, "field 'item2'", RadioButton.class);
    target.item3 = Utils.findRequiredViewAsType(source, R.id.item3, "field 'item3'", RadioButton.class);
    target.item4 = Utils.findRequiredViewAsType(source, R.id.item4, "field 'item4'", RadioButton.class);
    target.item5 = Utils.findRequiredViewAsType(source, R.id.item5, "field 'item5'", RadioButton.class);
    target.reportItem = Utils.findRequiredViewAsType(source, R.id.report_item, "field 'reportItem'", RadioGroup.class);
    target.addContent = Utils.findRequiredViewAsType(source, R.id.add_content, "field 'addContent'", EditText.class);
    // Same pattern as the logo: the submit button is kept both as a typed field and as a raw view
    // for later unbinding.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", ScrollView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ReportActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logo = null;
    target.title = null;
    target.menu = null;
    target.tvMenu = null;
    target.myToolBar = null;
    target.item1 = null;
    target.item2 = null;
    target.item3 = null;
    target.item4 = null;
    target.item5 = null;
    target.reportItem = null;
    target.addContent = null;
    target.btnSubmit = null;
    target.content = null;
    target.root = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // classes.
    viewLogo.setOnClickListener(null);
    viewLogo = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
