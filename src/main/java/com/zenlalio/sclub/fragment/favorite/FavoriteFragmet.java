/*
 * Shows the user's favorite threads in a paged, pull-to-refresh list whose rows can be opened or
 * removed. The presenter is injected in initViews. It loads pages and pushes the whole accumulated
 * list back through showThreads, and row clicks either open a thread or ask the presenter to
 * delete it. The presenter calls removeItem once the server confirms. The adapter is created in
 * onViewCreated, so it must exist before showThreads or removeItem runs.
 */
package com.zenlalio.sclub.fragment.favorite;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlalio.sclub.R;
import com.zenlalio.sclub.activity.post.PostActivity;
import com.zenlalio.sclub.base.BaseFragment;
import com.zenlalio.sclub.model.bean.SimpleThreadBean;
import com.zenlalio.sclub.widget.SwipeItemLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 描述：收藏-fragment
 */


public class FavoriteFragmet extends BaseFragment<FavoritePresenter> implements FavoriteContract.View {


    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.menu)
    ImageView menu;
    @BindView(R.id.tv_menu)
    TextView tvMenu;
    @BindView(R.id.myToolBar)
    FrameLayout myToolBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private List<SimpleThreadBean> threads = new ArrayList<>();
    private FavoriteAdapter adapter;

    public static FavoriteFragmet newInstance() {
        return new FavoriteFragmet();
    }

    @Override
    public void removeItem(int position) {
        adapter.remove(position);

    }

    @Override
    public void showThreads(List<SimpleThreadBean> threads) {
        this.threads = threads;
        adapter.setNewData(this.threads);
        // The listener is set again on every call. Its position indexes the list passed in, which
        // is the same list handed to the adapter, so the id taken for a row matches what that row
        // shows. Both cases fire only because bindItem registers these two ids as child-click
        // views.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.main_item_btn_item:
                    PostActivity.start(context, threads.get(position).id);
                    break;
                case R.id.delete:
                    // Removal happens only after the user confirms; the id string is parsed to an
                    // int and the row position is passed along so the view can drop that row on
                    // success.
                    new AlertDialog.Builder(getActivity())
                            .setTitle(R.string.cancel_collect)
                            .setMessage(R.string.sure_to_cancel_collect)
                            .setPositiveButton(R.string.ok, (dialog, which) -> presenter.deleteFavorite(Integer.valueOf(threads.get(position).id), position))
                            .setNegativeButton(R.string.cancel, null)
                            .setCancelable(true)
                            .create()
                            .show();
                    break;


            }
        });
    }

    @Override
    protected void initViews() {
        // Injection sets presenter, which initView and the refresh listeners depend on.
        createComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.list_toolbar;
    }

    @Override
    public void showContent() {
        loading.showContent();
    }

    @Override
    protected void initView() {
        // Starts loading at the presenter's current page, which is 1 for a new presenter.
        presenter.loadPage();
    }

    @Override
    public void showError() {
        loading.showError();
    }

    @Override
    public void showEmpty() {
        loading.showEmpty();
    }

    @OnClick({R.id.logo, R.id.menu})
    public void onViewClicked(View view) {
        // Only the logo is handled, closing the host activity; a menu click matches no case, and
        // the menu is hidden in onViewCreated.
        switch (view.getId()) {
            case R.id.logo:
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        statusBarView.setVisibility(View.GONE);
        title.setText(R.string.my_collecttion);
        menu.setVisibility(View.GONE);
        menu.setImageResource(R.drawable.ic_delete_white);
        // A pull resets paging to page 1 and reloads; the spinner closes at once, not when the
        // data arrives.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            presenter.clearDisposables();
            refreshlayout.finishRefresh();
        });
        // loadMore requests the next page only while the presenter reports more pages, and the
        // footer again closes without waiting for the response.
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            presenter.loadMore();
            refreshlayout.finishLoadMore();
        });
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        adapter = new FavoriteAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(context));
    }

    private class FavoriteAdapter extends BaseQuickAdapter {

        public FavoriteAdapter() {
            super(R.layout.item_post_simple);
        }

        /**
         * Treats the string as whole seconds since the epoch: 1500000000 becomes 1500000000000 ms,
         * printed as year-month-day hour:minute:second in the device's time zone.
         */
        public String formatTime(String times) throws ParseException {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            Date date = new Date(Integer.parseInt(times) * 1000L); // *1000 是精确到秒的时间戳
            return simpleDateFormat.format(date);
        }


        /**
         * If formatTime throws a ParseException, the time text is left as it was. The delete and
         * open buttons are registered as child-click views so the listener set in showThreads
         * receives their taps.
         */
        protected void bindItem(BaseViewHolder holder, SimpleThreadBean thread) {
            holder.setText(R.id.title, thread.title);
            holder.setText(R.id.author, "\uf2c0 " + thread.author);
            try {
                holder.setText(R.id.time, formatTime(thread.time));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            holder.
                    addOnClickListener(R.id.delete);
            holder.addOnClickListener(R.id.main_item_btn_item);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, Object o) {
            bindItem(baseViewHolder, (SimpleThreadBean) o);
        }
    }
}
