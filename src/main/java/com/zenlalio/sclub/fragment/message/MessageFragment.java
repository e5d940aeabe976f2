/*
 * Shows a paged message list inside a toolbar layout, with pull-to-refresh and pull-to-load-more.
 * initView sets the presenter's message type to "publicpm", which starts loading page 1. The
 * presenter then calls back the show methods, which replace the adapter data and switch the
 * LoadingLayout between loading, error, empty and content. Refresh and load-more gestures are
 * forwarded to the presenter, and each row renders its message as HTML with a formatted time.
 */
package com.zenlalio.sclub.fragment.message;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlalio.sclub.R;
import com.zenlalio.sclub.base.BaseFragment;
import com.zenlalio.sclub.model.api.ApiMessage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import ezy.ui.layout.LoadingLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MessageFragment extends BaseFragment<MessagePresenter> implements MessageContract.View {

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

    private MessageAdapter adapter;

    // 将秒级时间戳格式化为日期字符串
    private String formatDate(String date) {
        String pattern = "yyyy-MM-dd HH:mm:ss";
        // date holds Unix seconds. Multiplying by 1000L widens the value to long before the
        // product can overflow int; for example, 1500000000 becomes 1500000000000 ms. A
        // non-numeric value makes Integer.parseInt throw, and the result is printed in the
        // device's default time zone.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(Integer.parseInt(date) * 1000L));
    }

    public static MessageFragment newInstance() {
        return new MessageFragment();
    }

    @Override
    public void showMessages(List<ApiMessage.ListBean> messages) {
        // Replaces the adapter's data with the list passed in, which the presenter keeps and
        // extends across pages.
        adapter.setNewData(messages);
    }

    @Override
    protected void initViews() {
        createComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.list_toolbar;
    }

    @Override
    protected void initView() {
        // Setting the type also triggers the first load, so the presenter must already be
        // available at this point.
        presenter.setType("publicpm");
    }

    @Override
    public void showError() {
        loading.showError();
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

    @OnClick({R.id.logo, R.id.menu, R.id.tv_menu})
    public void onViewClicked(View view) {
        // Only the logo has an action, which finishes the host activity; clicks on menu and
        // tv_menu fall through to default and do nothing.
        switch (view.getId()) {
            case R.id.logo:
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        statusBarView.setVisibility(View.GONE);

        //toolbar
        title.setText(R.string.message);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MessageAdapter();
        recyclerView.setAdapter(adapter);

        // A pull reloads from page 1. The refresh indicator is closed at once, without waiting for
        // the response, while the LoadingLayout shows progress.
        refreshLayout.setOnRefreshListener((RefreshLayout refreshLayout) -> {
            presenter.clearDisposables();
            refreshLayout.finishRefresh();
        });

        // The load-more indicator also closes immediately; whether a page is actually requested is
        // decided by the presenter's hasMore.
        refreshLayout.setOnLoadMoreListener((RefreshLayout refreshlayout) -> {
            presenter.loadMore();
            refreshlayout.finishLoadMore();
        });

        refreshLayout.setDisableContentWhenRefresh(true);//设置在刷新的时候禁止列表的操作
        refreshLayout.setDisableContentWhenLoading(true);//设置在加载的时候禁止列表的操作

    }

    /**
     * Binds each message to item_publicpm: the message text is parsed as HTML, and the dateline,
     * in seconds, goes through formatDate.
     */
    private class MessageAdapter extends BaseQuickAdapter<ApiMessage.ListBean, BaseViewHolder> {

        MessageAdapter() {
            super(R.layout.item_publicpm);
        }

        @Override
        protected void convert(BaseViewHolder helper, ApiMessage.ListBean item) {
            helper.setText(R.id.message, Html.fromHtml(item.getMessage()));
            helper.setText(R.id.time, formatDate(item.getDateline()));
        }
    }
}
