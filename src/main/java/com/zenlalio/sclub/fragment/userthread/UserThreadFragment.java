/*
 * Injection in initViews supplies the presenter before initView builds the list, wires the refresh
 * header and the load-more footer, and makes its first presenter call. The presenter answers
 * through the View methods: showThreads swaps in the full list, and the four state methods switch
 * the LoadingLayout between loading, content, empty and error.
 */
package com.zenlalio.sclub.fragment.userthread;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlalio.sclub.R;
import com.zenlalio.sclub.activity.post.PostActivity;
import com.zenlalio.sclub.base.BaseFragment;
import com.zenlalio.sclub.model.api.ApiUserThread;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

import java.util.List;

/**
 * The logged-in user's own threads, with pull to refresh and load more; a tap opens the thread.
 * The host activity supplies the toolbar.
 */
public class UserThreadFragment extends BaseFragment<UserThreadPresenter> implements UserThreadContract.View {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private UserThreadAdapter adapter;

    public static UserThreadFragment newInstance() {
        // No arguments are set, so the fragment passes no user of its own to the presenter.
        return new UserThreadFragment();
    }

    @Override
    protected void initViews() {
        createComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_thread;
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new UserThreadAdapter();
        recyclerView.setAdapter(adapter);
        // The spinners close at once; the loading layout shows the progress instead.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            presenter.clearDisposables();
            refreshlayout.finishRefresh();
        });
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            presenter.loadMore();
            refreshlayout.finishLoadMore();
        });
        // Content ignores touches while the header or footer is active, so a row cannot be tapped
        // in the middle of a pull.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        // Loading starts after the adapter is attached, since the result arrives in showThreads.
        presenter.clearDisposables();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The spacer exists because onCreateView ran first. Hiding it leaves the top inset to the
        // host activity.
        statusBarView.setVisibility(View.GONE);
    }

    @Override
    public void showThreads(List<ApiUserThread.ThreadlistBean> threads) {
        // setNewData replaces the adapter's list with the one given, so the rows always mirror the
        // latest full list.
        adapter.setNewData(threads);
        // The listener is set again on each call so that it indexes the list just shown. For
        // example, after a second page grows the list to 40 rows, position 35 reads
        // threads.get(35).
        adapter.setOnItemClickListener((adapter, view, position) ->
                PostActivity.start(context, threads.get(position).getTid()));
    }

    @Override
    public void showLoading() {
        loading.showLoading();
    }

    @Override
    public void showContent() {
        loading.showContent();
    }

    @Override
    public void showEmpty() {
        loading.showEmpty();
    }

    @Override
    public void showError() {
        loading.showError();
    }

    /**
     * Rows show the subject, the forum, the date as the server wrote it, and the reply and view
     * counts.
     */
    private class UserThreadAdapter extends BaseQuickAdapter<ApiUserThread.ThreadlistBean, BaseViewHolder> {

        UserThreadAdapter() {
            super(R.layout.fragment_user_thread_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, ApiUserThread.ThreadlistBean item) {
            // Subject and date go through Html.fromHtml, so markup or entities in the server's
            // text show as plain characters.
            helper.setText(R.id.title, Html.fromHtml(item.getSubject()));
            helper.setText(R.id.forum_name, item.getForumname());
            helper.setText(R.id.time, Html.fromHtml(item.getDateline()));
            helper.setText(R.id.reply_count, item.getReplies());
            helper.setText(R.id.view_count, item.getViews());
        }
    }
}
