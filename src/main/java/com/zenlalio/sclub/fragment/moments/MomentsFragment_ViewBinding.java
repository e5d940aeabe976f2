/*
 * Connects MomentsFragment to its inflated layout. The constructor looks up each annotated view by
 * id, casts it to the field's type and stores it on the fragment. It also gives the image, search
 * and button views click listeners that forward to onViewClicked. unbind reverses this by nulling
 * the fields and detaching the listeners, and it may run only once.
 */
package com.zenlalio.sclub.fragment.moments;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlalio.sclub.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import ezy.ui.layout.LoadingLayout;

public class MomentsFragment_ViewBinding implements Unbinder {
    private MomentsFragment target;

    /**
     * The three clickable views are kept so unbind can remove their listeners.
     */
    private View imgClickListenerView;

    private View searchClickListenerView;

    private View btnClickListenerView;

    public MomentsFragment_ViewBinding(final MomentsFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an exception carrying this description when the id is absent
        // from the layout, so a mismatch between layout and fields surfaces at bind time.
        view = Utils.findRequiredView(source, R.id.img, "field 'img' and method 'onViewClicked'");
        target.img = Utils.castView(view, R.id.img, "field 'img'", CircleImageView.class);
        imgClickListenerView = view;
        // DebouncingOnClickListener drops repeat clicks that arrive before the main thread has
        // handled the previous one, so a quick double tap opens one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onViewClicked'");
        target.search = Utils.castView(view, R.id.search, "field 'search'", ImageView.class);
        searchClickListenerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onViewClicked(v);
            }
        });
        target.rcvQuickEntry = Utils.findRequiredViewAsType(source, R.id.rcv_quick_entry, "field 'rcvQuickEntry'", RecyclerView.class);
        target.rcvForumPost = Utils.findRequiredViewAsType(source, R.id.rcv_forum_post, "field 'rcvForumPost'", RecyclerView.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClicked'");
        target.btn = Utils.castView(view, R.id.btn, "field 'btn'", FloatingActionButton.class);
        btnClickListenerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        MomentsFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img = null;
        target.title = null;
        target.search = null;
        target.rcvQuickEntry = null;
        target.rcvForumPost = null;
        target.loading = null;
        target.refreshLayout = null;
        target.btn = null;

        // Clearing the listeners stops the views from holding the fragment through the anonymous
        // listener classes.
        imgClickListenerView.setOnClickListener(null);
        imgClickListenerView = null;
        searchClickListenerView.setOnClickListener(null);
        searchClickListenerView = null;
        btnClickListenerView.setOnClickListener(null);
        btnClickListenerView = null;
    }
}
