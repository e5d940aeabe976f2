/*
 * Shows the locally stored reading history as a list of swipeable rows, with a toolbar action that
 * clears everything. On setup the fragment builds the adapter and asks the presenter to load. The
 * presenter then calls back showHistory, removeItem or clearHistory and the loading-state methods.
 * A child click on a row either confirms and deletes that one entry or opens its post. The toolbar
 * menu confirms and then clears all entries.
 */
package com.zenlalio.sclub.fragment.history;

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
import com.zenlalio.sclub.model.db_bean.ReadHistory;
import com.zenlalio.sclub.widget.SwipeItemLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

public class HistoryFragment extends BaseFragment<HistoryPresenter> implements HistoryContract.View {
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

    /**
     * Replaced as a whole by showHistory; clearHistory empties whatever list it holds at that
     * moment.
     */
    private List<ReadHistory> histories = new ArrayList<>();
    private HistoryAdapter adapter;

    public static HistoryFragment newInstance() {
        return new HistoryFragment();
    }

    @Override
    public void removeItem(int position) {
        // Removes the row at this adapter position; the presenter calls it only after the
        // repository delete has emitted.
        adapter.remove(position);
    }

    @Override
    public void showHistory(List<ReadHistory> histories) {
        // Keeps the presenter's list so clearHistory can empty it later.
        this.histories = histories;
        adapter.setNewData(this.histories);
        // Routes touches through SwipeItemLayout's listener so the rows can be swiped.
        recyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(context));
        // The click ids match the two views registered with addOnClickListener in bindItem; any
        // other id falls to default and does nothing.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.delete:
                    // Deletion waits for the user's confirmation; on OK the presenter deletes the
                    // record and passes the position back to removeItem.
                    new AlertDialog.Builder(getActivity())
                            .setTitle(R.string.history_clean)
                            .setMessage(R.string.sure_to_clean_history)
                            .setPositiveButton(R.string.ok, (dialog, which) -> presenter.deleteHistory(histories.get(position), position))
                            .setNegativeButton(R.string.cancel, null)
                            .setCancelable(true)
                            .create().show();
                    break;
                case R.id.main_item_btn_item:
                    // Opens the post by the thread id stored in the history record at the tapped
                    // position.
                    PostActivity.start(context, histories.get(position).getTid());
                    break;
                default:
                    break;
            }
        });

    }

    @Override
    protected void initViews() {
        // Injects dependencies, including presenter, which initView needs before it asks for data.
        createComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.list_toolbar;
    }

    @Override
    protected void initView() {
        // The adapter is created before the load starts, because the presenter's callbacks write
        // into it.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new HistoryAdapter();
        recyclerView.setAdapter(adapter);
        // Starts the first load of history records from the presenter.
        presenter.clearDisposables();
    }

    /**
     * The loading-state methods forward to the LoadingLayout that wraps the list.
     */
    @Override
    public void showLoading() {
        loading.showLoading();
    }

    @Override
    public void showError() {
        loading.showError();
    }

    @Override
    public void showContent() {
        loading.showContent();
    }

    @Override
    public void showEmpty() {
        loading.showEmpty();
    }

    /**
     * The logo acts as back and finishes the hosting activity. The menu asks for confirmation,
     * after which the presenter clears every record and calls clearHistory.
     */
    @OnClick({R.id.logo, R.id.menu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.logo:
                getActivity().finish();
                break;
            case R.id.menu:
                new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.history_clean)
                        .setMessage(R.string.sure_to_clean_history)
                        .setPositiveButton(R.string.ok, (dialog, which) -> presenter.clearAll())
                        .setNegativeButton(R.string.cancel, null)
                        .setCancelable(true)
                        .create().show();

                break;
            default:
                break;
        }
    }


    @Override
    public void clearHistory() {
        // Empties the held list in place and redraws the whole adapter.
        histories.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hides the base fragment's status bar view and turns the toolbar menu into a delete icon.
        // Pull refresh and load-more are switched off, since the list comes from a single query.
        statusBarView.setVisibility(View.GONE);
        title.setText(R.string.history);
        menu.setVisibility(View.VISIBLE);
        menu.setImageResource(R.drawable.ic_delete_white);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * Binds one ReadHistory to the simple post row and registers the delete and row-body child
     * clicks that showHistory handles.
     */
    private class HistoryAdapter extends BaseQuickAdapter<ReadHistory ,BaseViewHolder> {

        HistoryAdapter() {
            super(R.layout.item_post_simple);
        }

        protected void bindItem(BaseViewHolder holder, ReadHistory history) {
            holder.setText(R.id.title, history.getTitle());
            // The author name is shown after a fixed prefix character and a space.
            holder.setText(R.id.author, "\uf2c0 " + history.getAuthor());
            holder.setText(R.id.time, history.getRead_time());
            holder.addOnClickListener(R.id.delete);
            holder.addOnClickListener(R.id.main_item_btn_item);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, ReadHistory readHistory) {
            bindItem(baseViewHolder, readHistory);
        }
    }
}
