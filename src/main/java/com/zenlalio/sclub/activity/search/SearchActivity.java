/*
 * Runs a global search screen that switches between a search card with keyword history and a list
 * of results. A search can start from the keyboard's search action, the search icon, or a history
 * tag. Each path fills the keyword, hides the card with a shrinking circular reveal, and shows the
 * list. It then asks the presenter to search and to reload history. The presenter calls back into
 * showSearchResults, showHistory and the loading-state methods. The keyword field is shared with
 * the result adapter, which highlights it in titles.
 */
package com.zenlalio.sclub.activity.search;

import android.animation.Animator;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlalio.sclub.R;
import com.zenlalio.sclub.activity.post.PostActivity;
import com.zenlalio.sclub.base.BaseActivity;
import com.zenlalio.sclub.model.api.ApiSearch;
import com.zenlalio.sclub.model.db_bean.SearchHistory;
import com.zenlalio.sclub.util.InputMethodHelper;
import com.zenlalio.sclub.util.ToastHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 全局搜索
 */
public class SearchActivity extends BaseActivity<SearchPresenter> implements TextView.OnEditorActionListener, SearchContract.SearchView {


    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.search_input)
    EditText searchInput;
    @BindView(R.id.start_search)
    ImageView startSearch;
    @BindView(R.id.flowlayout)
    TagFlowLayout flowlayout;
    @BindView(R.id.delete)
    ImageView delete;
    @BindView(R.id.history_view)
    LinearLayout historyView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.nav_back)
    ImageView navBack;
    @BindView(R.id.nav_title)
    TextView navTitle;
    @BindView(R.id.nav_search)
    ImageView navSearch;
    @BindView(R.id.main_window)
    LinearLayout mainWindow;
    @BindView(R.id.search_card)
    CardView searchCard;
    @BindView(R.id.search_view)
    LinearLayout searchView;
    @BindView(R.id.loading)
    LoadingLayout loading;


    /**
     * Rebuilt on each showHistory call from the latest history list.
     */
    private TagAdapter<String> tagAdapter;
    private SearchResultAdapter resultAdapter;

    /**
     * Set by performSearch and read by the adapter each time a row is bound.
     */
    private String keyword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        createComponent().inject(this);
    }

    @Override
    public void showSearchResults(final List<ApiSearch.ThreadBean> results) {
        // Replaces the adapter's rows; the click listener indexes the list passed in this call.
        resultAdapter.setNewData(results);
        resultAdapter.setOnItemClickListener((adapter, view, position) -> {
            PostActivity.start(activityContext, results.get(position).getTid());
        });

    }

    @Override
    public void showLoading() {
        loading.showLoading();
    }

    @Override
    public void hideLoading() {
        // LoadingLayout's content state is what "hidden loading" means here.
        loading.showContent();
    }

    @Override
    public void showError() {
        loading.showError();
    }

    @Override
    public void showEmpty() {
        loading.showEmpty();
    }

    /**
     * 转换关键字并作高亮处理
     */
    private class SearchResultAdapter extends BaseQuickAdapter {

        public SearchResultAdapter() {
            super(R.layout.item_search);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            // Every item is cast to ThreadBean, so the list must hold only that type.
            bindThread(helper, (ApiSearch.ThreadBean) item);
        }

        protected void bindThread(BaseViewHolder holder, ApiSearch.ThreadBean threadInfo) {
            String title = threadInfo.getSubject();
            // The title is highlighted first, and Html.fromHtml then renders the inserted font
            // tags as colour.
            holder.setText(R.id.article_title, Html.fromHtml(highlightKeyword(title, keyword)));
            // &nbsp; entities in the date are turned into plain spaces before display.
            holder.setText(R.id.post_time, threadInfo.getDateline().replace("&nbsp;", " "));
            holder.setText(R.id.reply_count, threadInfo.getReplies());
            holder.setText(R.id.view_count, threadInfo.getViews());
            holder.setText(R.id.recommend_count, threadInfo.getRecommend_add());
        }

        /**
         * 关键字高亮化
         *
         * @param text    原始字符串
         * @param keyword 关键字
         * @return 带高亮标记的字符串
         */
        public String highlightKeyword(String text, String keyword) {
            // "(?i)" makes the match case-insensitive and Pattern.quote makes the keyword literal.
            // For example, "a+b" matches the text "a+b" and not "aab".
            String pattern = "(?i)" + Pattern.quote(keyword);
            StringBuffer sbs = new StringBuffer();
            Pattern p = Pattern.compile(pattern);
            Matcher m = p.matcher(text);
            while (m.find()) {
                String hit = m.group();
                // Each hit keeps its original case. For example, keyword "java" in "Java and JAVA"
                // gives "<font color=\"#16a8c2\">Java</font> and <font
                // color=\"#16a8c2\">JAVA</font>". quoteReplacement stops $ or \ in the hit from
                // being read as group references.
                m.appendReplacement(sbs, Matcher.quoteReplacement("<font color=\"#16a8c2\">" + hit + "</font>"));
            }
            // Copies the text after the last hit; with no hit the whole text comes back unchanged.
            m.appendTail(sbs);
            return sbs.toString();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        searchInput.setHint(R.string.search_content);

        //添加刷新回掉方法
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            // Pull-to-refresh only drops the presenter's pending subscriptions and ends the
            // animation; it does not reload results.
            presenter.clearDisposables();
            refreshlayout.finishRefresh();
        });
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            presenter.loadNextPage();
            // The load-more animation ends right away rather than when the next page arrives.
            refreshlayout.finishLoadMore();
        });
        // Blocks touches on the list while a refresh or load-more is in progress.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);

        //初始化帖子列表
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        resultAdapter = new SearchResultAdapter();
        recyclerView.setAdapter(resultAdapter);

        searchInput.setOnEditorActionListener(this);//添加键盘监听
        // Fills the tag cloud before any search is made.
        presenter.loadHistory();//加载历史记录
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The reveal needs the card's measured size, so it waits for a layout pass. The listener
        // removes itself, so it runs once per onStart. The search box opens again each time the
        // activity returns to the foreground unless the card is gone; a gone card is laid out no more,
        // so no listener is left waiting on it.
        if (searchCard.getVisibility() != View.GONE) searchCard.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                v.removeOnLayoutChangeListener(this);
                showSearchInput();
            }
        });
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action is consumed; returning false leaves other actions to
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            performSearch();
            return true;
        }
        return false;
    }


    @OnClick({R.id.btn_back, R.id.nav_back, R.id.delete, R.id.nav_search, R.id.start_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
            case R.id.nav_back:
                finish();
                break;
            case R.id.delete:
                // Clearing history asks for confirmation first; cancelling or dismissing the
                // dialog does nothing.
                new AlertDialog.Builder(this)
                        .setTitle(R.string.history_clean)
                        .setMessage(R.string.sure_to_clean_history)
                        .setPositiveButton(R.string.ok, (dialogInterface, i) -> {
                            // The tag list empties once the rows are deleted.
                            presenter.clearHistory();
                            ToastHelper.builder.showShort(R.string.already_clean_history);
                        })
                        .setNegativeButton(R.string.cancel, null)
                        .setCancelable(true)
                        .create()
                        .show();
                break;
            case R.id.nav_search:
                showSearchInput();
                break;
            case R.id.start_search:
                performSearch();
                break;
        }
    }

    /**
     * 执行搜索事件
     */
    private void performSearch() {
        // The keyword is stored before the empty check, so empty input still overwrites the
        // previous keyword.
        keyword = searchInput.getText().toString();
        if (TextUtils.isEmpty(keyword)) {
            ToastHelper.builder.showShort(R.string.no_content);
            return;
        }
        // Shows the keyword in the toolbar through the search_result format string.
        navTitle.setText(String.format(getString(R.string.search_result), keyword));
        // The card hides and the list appears before results arrive; the presenter's loading
        // callbacks cover the wait.
        showSearchResult();
        presenter.search(keyword);
        // History is reloaded after the search call, so the tag cloud shows the presenter's
        // current list.
        presenter.loadHistory();//重新获取历史记录
        InputMethodHelper.hideSoftInput(SearchActivity.this);
    }


    /**
     * Opens the search card with an empty input. The reveal grows from the top-right corner
     * (width, 0), from radius 0 to the card's diagonal so the circle covers the whole card. For
     * example, a 300×400 card ends at radius 500. The keyboard appears only when the animation
     * ends.
     */
    private void showSearchInput() {
        historyView.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
        searchCard.setVisibility(View.VISIBLE);
        searchInput.setText("");
        revealAnimator = ViewAnimationUtils.createCircularReveal(searchCard, searchCard.getWidth(), 0, 0, (float) Math.hypot(searchCard.getWidth(), searchCard.getHeight()));
        revealAnimator.setInterpolator(new AccelerateInterpolator());
        revealAnimator.setDuration(260);
        revealAnimator.start();
        revealAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                InputMethodHelper.showKeyboard(searchInput);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }


    /**
     * Mirrors showSearchInput: the radius shrinks from the diagonal to 0 at the same corner. The
     * card is set to GONE only when the animation ends, so it stays visible while it shrinks.
     */
    private void showSearchResult() {
        historyView.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
        revealAnimator = ViewAnimationUtils.createCircularReveal(searchCard, searchCard.getWidth(), 0, (float) Math.hypot(searchCard.getWidth(), searchCard.getHeight()), 0);
        revealAnimator.setInterpolator(new DecelerateInterpolator());
        revealAnimator.setDuration(260);
        revealAnimator.start();
        revealAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                searchCard.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }


    /**
     * Holds the most recent reveal; each show call replaces it.
     */
    private Animator revealAnimator;

    @Override
    public void showHistory(List<SearchHistory> history) {
        // Shown first, then hidden again for null or empty history.
        flowlayout.setVisibility(View.VISIBLE);
        if (history == null || history.size() == 0) {
            flowlayout.setVisibility(View.GONE);
            return;
        }
        // Keywords keep the order of the history list.
        List<String> keywordHistory = new ArrayList<>();
        for (int i = 0; i < history.size(); i++)
            keywordHistory.add(history.get(i).getKeywords());
        tagAdapter = new TagAdapter<String>(keywordHistory) {
            public View createTagView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(SearchActivity.this).inflate(R.layout.activity_search_hot_tag, null);
                tv.setText(s);
                return tv;
            }

            @Override
            public View getView(FlowLayout parent, int position, String s) {
               return createTagView(parent, position, s);
            }
        };
        flowlayout.setAdapter(tagAdapter);
        // A tag click fills the input and goes through onViewClicked with the search icon, so it
        // follows the same path as tapping search. Returning true consumes the click.
        flowlayout.setOnTagClickListener((view, position, parent) -> {
            searchInput.setText(keywordHistory.get(position));
            onViewClicked(startSearch);
            return true;
        });
    }
}
