/*
 * Binds the new-thread screen's views into the activity fields and routes taps on the send icon,
 * the forum label, the smiley button and the photo button to the activity's onViewClicked, which
 * switches on the view id. The constructor fills every field; unbind clears them and the four
 * listeners, and it may run only once.
 */
package com.zenlalio.sclub.activity.newthread;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlalio.sclub.R;

public class NewThreadActivity_ViewBinding implements Unbinder {
    private NewThreadActivity target;

    /**
     * The four clickable views are kept here only so unbind can remove their listeners.
     */
    private View viewMenu;

    private View viewTvSelectForum;

    private View viewActionInsertPhoto;

    private View viewActionEmotion;

    /**
     * Each lookup fails with an exception when the id is missing from source or the view has the
     * wrong type; the quoted text names the field in that error.
     */
    public NewThreadActivity_ViewBinding(final NewThreadActivity target, View source) {
        this.target = target;

        View view;
        target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // Views with a click handler are looked up and cast in two steps so the raw view can keep
        // its listener.
        view = Utils.findRequiredView(source, R.id.menu, "field 'menu' and method 'onViewClicked'");
        target.menu = Utils.castView(view, R.id.menu, "field 'menu'", ImageView.class);
        viewMenu = view;
        // ButterKnife's debouncing listener ignores a click that comes right after another, so a
        // double tap on send does not start two posts.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
        target.myToolBar = Utils.findRequiredViewAsType(source, R.id.myToolBar, "field 'myToolBar'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_select_forum, "field 'tvSelectForum' and method 'onViewClicked'");
        target.tvSelectForum = Utils.castView(view, R.id.tv_select_forum, "field 'tvSelectForum'", TextView.class);
        viewTvSelectForum = view;
        // Same listener pattern as the send icon; onViewClicked tells the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.forumContainer = Utils.findRequiredViewAsType(source, R.id.forum_container, "field 'forumContainer'", RelativeLayout.class);
        target.path = Utils.findRequiredViewAsType(source, R.id.path, "field 'path'", TextView.class);
        target.edTitle = Utils.findRequiredViewAsType(source, R.id.ed_title, "field 'edTitle'", EditText.class);
        view = Utils.findRequiredView(source, R.id.action_emotion, "field 'actionEmotion' and method 'onViewClicked'");
        target.actionEmotion = Utils.castView(view, R.id.action_emotion, "field 'actionEmotion'", ImageView.class);
        viewActionEmotion = view;
        // The smiley button routes the same way.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.action_insert_photo, "field 'actionInsertPhoto' and method 'onViewClicked'");
        target.actionInsertPhoto = Utils.castView(view, R.id.action_insert_photo, "field 'actionInsertPhoto'", ImageView.class);
        viewActionInsertPhoto = view;
        // The photo button routes the same way.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.editBar = Utils.findRequiredViewAsType(source, R.id.edit_bar, "field 'editBar'", LinearLayout.class);
        target.edContent = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'edContent'", EditText.class);
        target.mainWindow = Utils.findRequiredViewAsType(source, R.id.main_window, "field 'mainWindow'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        NewThreadActivity target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.logo = null;
        target.title = null;
        target.menu = null;
        target.tvMenu = null;
        target.myToolBar = null;
        target.tvSelectForum = null;
        target.forumContainer = null;
        target.path = null;
        target.edTitle = null;
        target.actionEmotion = null;
        target.actionInsertPhoto = null;
        target.editBar = null;
        target.edContent = null;
        target.mainWindow = null;

        // Listeners are removed so the views no longer hold the anonymous listeners, which refer
        // to the activity.
        viewMenu.setOnClickListener(null);
        viewMenu = null;
        viewTvSelectForum.setOnClickListener(null);
        viewTvSelectForum = null;
        viewActionEmotion.setOnClickListener(null);
        viewActionEmotion = null;
        viewActionInsertPhoto.setOnClickListener(null);
        viewActionInsertPhoto = null;
    }
}
