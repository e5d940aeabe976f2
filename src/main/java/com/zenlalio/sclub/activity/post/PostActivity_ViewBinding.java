/*
 * Fills each view field of PostActivity from the inflated layout and routes clicks on the logo,
 * recommend, collect, share and send views to onViewClicked. The constructor looks up every view
 * by id and casts it to the field's type. It keeps the five clickable views in their own fields so
 * unbind can later detach their listeners. unbind nulls target first, so a second call throws
 * IllegalStateException.
 */
package com.zenlalio.sclub.activity.post;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlalio.sclub.R;
import com.zenlalio.sclub.widget.emotioninput.SmileyInputRoot;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

public class PostActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings are already gone.
   */
  private PostActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View logoView;
  private View recommendView;
  private View collectView;
  private View shareView;
  private View sendView;

  public PostActivity_ViewBinding(final PostActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.logo, "field 'logo' and method 'onViewClicked'");
    // castView fails with an error naming the field if the found view is not an ImageView.
    target.logo = Utils.castView(view, R.id.logo, "field 'logo'", ImageView.class);
    logoView = view;
    // DebouncingOnClickListener collapses rapid repeated clicks into one call to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are looked up and cast in one step.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.menu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'menu'", ImageView.class);
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.myToolBar, "field 'myToolBar'", FrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.edComment = Utils.findRequiredViewAsType(source, R.id.ed_comment, "field 'edComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_recommend, "field 'btnRecommend' and method 'onViewClicked'");
    target.btnRecommend = Utils.castView(view, R.id.btn_recommend, "field 'btnRecommend'", ImageView.class);
    recommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_collect, "field 'btnCollect' and method 'onViewClicked'");
    target.btnCollect = Utils.castView(view, R.id.btn_collect, "field 'btnCollect'", ImageView.class);
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onViewClicked'");
    target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", SmileyInputRoot.class);
  }

  @Override
  public void unbind() {
    PostActivity target = this.target;
    // Relies on target being set to null on the next line, which makes any later unbind call fail
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // PostActivity's null checks on btnRecommend, btnCollect, root and edComment see these nulled
    // values after unbinding.
    target.logo = null;
    target.title = null;
    target.menu = null;
    target.tvMenu = null;
    target.myToolBar = null;
    target.recyclerView = null;
    target.loading = null;
    target.refreshLayout = null;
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

    // Listeners are removed from the kept views so the views no longer reference the activity.
    logoView.setOnClickListener(null);
    logoView = null;
    recommendView.setOnClickListener(null);
    recommendView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    sendView.setOnClickListener(null);
    sendView = null;
  }
}
