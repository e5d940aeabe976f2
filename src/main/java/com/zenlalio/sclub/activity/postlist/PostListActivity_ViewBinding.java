/*
 * Binds PostListActivity's annotated fields to views in its layout and wires its click handler.
 * The constructor looks up each view id in the given root view, checks its type and stores it in
 * the matching activity field. The logo and new-topic views also get debouncing listeners that
 * pass clicks to onViewClicked. unbind clears those fields, removes both listeners, and may be
 * called only once.
 */
package com.zenlalio.sclub.activity.postlist;

import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlalio.sclub.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import ezy.ui.layout.LoadingLayout;

public class PostListActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value means the bindings are already cleared.
     */
    private PostListActivity target;

    /**
     * The two clickable views are kept so that unbind can remove their listeners.
     */
    private View logoView;
    private View newTopicView;

    public PostListActivity_ViewBinding(final PostListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is not found in source; the text names the field and
        // method, for that error message.
        view = Utils.findRequiredView(source, R.id.logo, "field 'logo' and method 'onViewClicked'");
        target.logo = Utils.castView(view, R.id.logo, "field 'logo'", ImageView.class);
        logoView = view;
        // DebouncingOnClickListener filters out rapid repeat clicks, and each click that passes
        // goes to onViewClicked with the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // findRequiredViewAsType finds the view and casts it to the given class, failing when the
        // view is missing or of another type.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.menu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'menu'", ImageView.class);
        target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
        target.myToolBar = Utils.findRequiredViewAsType(source, R.id.myToolBar, "field 'myToolBar'", FrameLayout.class);
        target.forumIcon = Utils.findRequiredViewAsType(source, R.id.forum_icon, "field 'forumIcon'", CircleImageView.class);
        target.forumName = Utils.findRequiredViewAsType(source, R.id.forum_name, "field 'forumName'", TextView.class);
        target.forumCollect = Utils.findRequiredViewAsType(source, R.id.forum_collect, "field 'forumCollect'", ImageView.class);
        target.todayposts = Utils.findRequiredViewAsType(source, R.id.todayposts, "field 'todayposts'", TextView.class);
        target.threads = Utils.findRequiredViewAsType(source, R.id.threads, "field 'threads'", TextView.class);
        target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", LinearLayout.class);
        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.new_topic, "field 'newTopic' and method 'onViewClicked'");
        target.newTopic = Utils.castView(view, R.id.new_topic, "field 'newTopic'", FloatingActionButton.class);
        newTopicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mainWindow = Utils.findRequiredViewAsType(source, R.id.main_window, "field 'mainWindow'", RelativeLayout.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
    }

    /**
     * Undoes the constructor so the activity no longer holds views after it is torn down.
     */
    @Override
    public void unbind() {
        PostListActivity target = this.target;
        // A second call throws, because target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.logo = null;
        target.title = null;
        target.menu = null;
        target.tvMenu = null;
        target.myToolBar = null;
        target.forumIcon = null;
        target.forumName = null;
        target.forumCollect = null;
        target.todayposts = null;
        target.threads = null;
        target.head = null;
        target.tab = null;
        target.recyclerView = null;
        target.scrollView = null;
        target.refreshLayout = null;
        target.newTopic = null;
        target.mainWindow = null;
        target.loading = null;

        // Listeners are removed so the views stop referring back to the activity.
        logoView.setOnClickListener(null);
        logoView = null;
        newTopicView.setOnClickListener(null);
        newTopicView = null;
    }
}
