/*
 * Connects ContractFragment's fields to the views in its inflated layout and routes clicks on the
 * Facebook, email and web views to onViewClicked. The constructor does all lookups and listener
 * setup at once. unbind reverses this by nulling the fragment's fields and detaching the
 * listeners, and it may run only once per binding.
 */
package com.zenlalio.sclub.fragment.contract_us;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlalio.sclub.R;

public class ContractFragment_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the fragment; it becomes null after the first unbind, which is how a
   * second call is detected.
   */
  private ContractFragment target;

  /**
   * The clickable views are kept apart from the fragment's fields so their listeners can still be
   * cleared in unbind after those fields are nulled.
   */
  private View viewCompanyFacebook;

  private View viewCompanyEmail;

  private View viewCompanyWeb;

  public ContractFragment_ViewBinding(final ContractFragment target, View source) {
    this.target = target;

    View view;
    // A view missing from the layout, or of another type, makes these lookups throw with the field
    // named in the message.
    target.companyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", TextView.class);
    target.companyAddress = Utils.findRequiredViewAsType(source, R.id.company_address, "field 'companyAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.company_facebook, "field 'companyFacebook' and method 'onViewClicked'");
    target.companyFacebook = Utils.castView(view, R.id.company_facebook, "field 'companyFacebook'", TextView.class);
    viewCompanyFacebook = view;
    // The debouncing listener drops further clicks until the main thread has handled the pending
    // one, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.company_email, "field 'companyEmail' and method 'onViewClicked'");
    target.companyEmail = Utils.castView(view, R.id.company_email, "field 'companyEmail'", TextView.class);
    viewCompanyEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.company_web, "field 'companyWeb' and method 'onViewClicked'");
    target.companyWeb = Utils.castView(view, R.id.company_web, "field 'companyWeb'", TextView.class);
    viewCompanyWeb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ContractFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.companyName = null;
    target.companyAddress = null;
    target.companyFacebook = null;
    target.companyEmail = null;
    target.companyWeb = null;

    // Detaching the listeners stops the views from holding the anonymous listeners, which
    // reference the fragment.
    viewCompanyFacebook.setOnClickListener(null);
    viewCompanyFacebook = null;
    viewCompanyEmail.setOnClickListener(null);
    viewCompanyEmail = null;
    viewCompanyWeb.setOnClickListener(null);
    viewCompanyWeb = null;
  }
}
