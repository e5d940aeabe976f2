/*
 * Looks up the two EditTexts and the submit Button in the given view tree, and fails at bind time
 * if any is missing or of another type. It keeps the button so that unbind can take its click
 * listener off again.
 */
package com.zenlalio.sclub.activity.forget_password;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlalio.sclub.R;

/**
 * Binds ForgetPWActivity's views by id and routes submit clicks to onViewClicked. unbind undoes
 * all of it.
 */
public class ForgetPWActivity_ViewBinding implements Unbinder {
    private ForgetPWActivity target;
    /**
     * Held apart from target.btnSubmit because unbind nulls target first and still needs the
     * button to remove its listener.
     */
    private View btnSubmitView;

    public ForgetPWActivity_ViewBinding(final ForgetPWActivity target, View source) {
        this.target = target;

        View view;
        target.edUsername = Utils.findRequiredViewAsType(source, R.id.ed_username, "field 'edUsername'", EditText.class);
        target.edEmail = Utils.findRequiredViewAsType(source, R.id.ed_email, "field 'edEmail'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        btnSubmitView = view;
        // The debouncing listener ignores clicks that arrive before the main thread re-enables it
        // after the previous one. A fast double tap therefore reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ForgetPWActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edUsername = null;
        target.edEmail = null;
        target.btnSubmit = null;

        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
    }
}
