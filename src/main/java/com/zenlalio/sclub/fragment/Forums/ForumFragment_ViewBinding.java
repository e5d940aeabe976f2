/*
 * Binds ForumFragment's annotated fields to views found by id under the source view, and attaches
 * debounced click listeners to the avatar and search views that both call onViewClicked. unbind
 * reverses this by clearing every field and listener. Calling unbind a second time throws, because
 * the target reference is cleared on the first call.
 */
package com.zenlalio.sclub.fragment.Forums;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlalio.sclub.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class ForumFragment_ViewBinding implements Unbinder {
  private ForumFragment target;

  /**
   * Kept only so unbind can detach the click listener; the same holds for viewSearch.
   */
  private View viewImg;

  private View viewSearch;

  public ForumFragment_ViewBinding(final ForumFragment target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredView throws with the quoted description if the layout lacks this
    // id, so a layout change must keep every bound id.
    view = Utils.findRequiredView(source, R.id.img, "field 'img' and method 'onViewClicked'");
    target.img = Utils.castView(view, R.id.img, "field 'img'", CircleImageView.class);
    viewImg = view;
    // The debouncing listener drops a click that arrives while another click is still being
    // dispatched, which keeps double taps from opening two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onViewClicked'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", ImageView.class);
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", FrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ForumFragment target = this.target;
    // Nulling target before clearing the rest marks the binding as spent, so any later call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.title = null;
    target.search = null;
    target.toolbarLayout = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    viewImg.setOnClickListener(null);
    viewImg = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
