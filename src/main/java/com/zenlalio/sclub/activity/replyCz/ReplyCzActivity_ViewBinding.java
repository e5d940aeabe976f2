/*
 * Connects ReplyCzActivity's view fields to the inflated layout and routes clicks on four of them
 * to onViewClicked. The constructor looks up each required view in source by id, casts it and
 * assigns it to the target's field. The logo, avatar, report and send views also get a
 * DebouncingOnClickListener and are kept in fields. unbind reverses this: it nulls every bound
 * field of the activity and detaches those four listeners, so the activity's views can be null
 * once it has run.
 */
package com.zenlalio.sclub.activity.replyCz;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlalio.sclub.R;
import com.zenlalio.sclub.widget.emotioninput.SmileyInputRoot;

import de.hdodenhof.circleimageview.CircleImageView;

public class ReplyCzActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which marks the bindings as cleared.
   */
  private ReplyCzActivity target;

  /**
   * The four clickable views are kept so that unbind can remove their listeners.
   */
  private View logoView;
  private View articleUserImageView;
  private View reportView;
  private View sendView;

  public ReplyCzActivity_ViewBinding(ReplyCzActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife puts the description string in the exception it throws when the id is absent
    // from the layout or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.logo, "field 'logo' and method 'onViewClicked'");
    target.logo = Utils.castView(view, R.id.logo, "field 'logo'", ImageView.class);
    logoView = view;
    // The debouncing listener filters clicks that follow each other too quickly before forwarding
    // to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields without a click handler use findRequiredViewAsType, which finds and casts in one
    // step.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.menu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'menu'", ImageView.class);
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.myToolBar, "field 'myToolBar'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.article_user_image, "field 'articleUserImage' and method 'onViewClicked'");
    target.articleUserImage = Utils.castView(view, R.id.article_user_image, "field 'articleUserImage'", CircleImageView.class);
    articleUserImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.replayAuthor = Utils.findRequiredViewAsType(source, R.id.replay_author, "field 'replayAuthor'", TextView.class);
    target.replayTime = Utils.findRequiredViewAsType(source, R.id.replay_time, "field 'replayTime'", TextView.class);
    target.btLableLz = Utils.findRequiredViewAsType(source, R.id.bt_lable_lz, "field 'btLableLz'", TextView.class);
    target.replayIndex = Utils.findRequiredViewAsType(source, R.id.replay_index, "field 'replayIndex'", TextView.class);
    // message is the TextView that the floor's HTML is rendered into.
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
    view = Utils.findRequiredView(source, R.id.report, "field 'report' and method 'onViewClicked'");
    target.report = Utils.castView(view, R.id.report, "field 'report'", LinearLayout.class);
    reportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.replyCz = Utils.findRequiredViewAsType(source, R.id.reply_cz, "field 'replyCz'", LinearLayout.class);
    target.mainWindow = Utils.findRequiredViewAsType(source, R.id.main_window, "field 'mainWindow'", ConstraintLayout.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", ScrollView.class);
    target.edComment = Utils.findRequiredViewAsType(source, R.id.ed_comment, "field 'edComment'", EditText.class);
    target.btnRecommend = Utils.findRequiredViewAsType(source, R.id.btn_recommend, "field 'btnRecommend'", ImageView.class);
    target.btnCollect = Utils.findRequiredViewAsType(source, R.id.btn_collect, "field 'btnCollect'", ImageView.class);
    target.btnShare = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'btnShare'", ImageView.class);
    target.editStatus1 = Utils.findRequiredViewAsType(source, R.id.edit_status_1, "field 'editStatus1'", LinearLayout.class);
    target.btnEmotion = Utils.findRequiredViewAsType(source, R.id.btn_emotion, "field 'btnEmotion'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editStatus2 = Utils.findRequiredViewAsType(source, R.id.edit_status_2, "field 'editStatus2'", LinearLayout.class);
    target.commentView = Utils.findRequiredViewAsType(source, R.id.comment_view, "field 'commentView'", LinearLayout.class);
    // root is the SmileyInputRoot that the activity drives for the emotion panel.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", SmileyInputRoot.class);
  }

  @Override
  public void unbind() {
    ReplyCzActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the bindings count as cleared even if a later step
    // fails.
    this.target = null;

    target.logo = null;
    target.title = null;
    target.menu = null;
    target.tvMenu = null;
    target.myToolBar = null;
    target.articleUserImage = null;
    target.replayAuthor = null;
    target.replayTime = null;
    target.btLableLz = null;
    target.replayIndex = null;
    target.message = null;
    target.report = null;
    target.replyCz = null;
    target.mainWindow = null;
    target.content = null;
    target.edComment = null;
    target.btnRecommend = null;
    target.btnCollect = null;
    target.btnShare = null;
    target.editStatus1 = null;
    target.btnEmotion = null;
    target.btnSend = null;
    target.editStatus2 = null;
    target.commentView = null;
    target.root = null;

    // Removing the listeners stops the views from holding callbacks that reach back into the
    // activity.
    logoView.setOnClickListener(null);
    logoView = null;
    articleUserImageView.setOnClickListener(null);
    articleUserImageView = null;
    reportView.setOnClickListener(null);
    reportView = null;
    sendView.setOnClickListener(null);
    sendView = null;
  }
}
