/*
 * Shows one forum thread, named by the "tid" extra, as a list whose first item is the main post
 * and whose other items are replies, with a bottom bar for replying, recommending and collecting.
 * onCreate wires the refresh layout, the list adapter and the input area, then asks the presenter
 * to load the thread. The presenter answers through the PostView callbacks, and showPostDetail
 * stores the thread that the adapter reads while binding rows. Sending a reply must pass a login
 * check, a 15-second interval and an empty-text check; it then shows a progress dialog, adds the
 * optional signature and padding, and hands the text to the presenter, whose onCommentSent
 * callback closes the dialog and restarts the interval.
 */
package com.zenlalio.sclub.activity.post;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlalio.sclub.R;
import com.zenlalio.sclub.activity.replyCz.ReplyCzActivity;
import com.zenlalio.sclub.activity.report.ReportActivity;
import com.zenlalio.sclub.activity.user_detail.UserDetailActivity;
import com.zenlalio.sclub.base.BaseActivity;
import com.zenlalio.sclub.util.ImageLoader;
import com.zenlalio.sclub.util.InputMethodHelper;
import com.zenlalio.sclub.util.ToastHelper;
import com.zenlalio.sclub.model.bean.ArticleBean;
import com.zenlalio.sclub.widget.emotioninput.SmileyInputRoot;
import com.zenlalio.sclub.widget.htmlview.HtmlView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class PostActivity extends BaseActivity<PostPresenter> implements PostContract.PostView {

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
    @BindView(R.id.ed_comment)
    EditText edComment;
    @BindView(R.id.btn_recommend)
    ImageView btnRecommend;
    @BindView(R.id.btn_collect)
    ImageView btnCollect;
    @BindView(R.id.btn_share)
    ImageView btnShare;
    @BindView(R.id.edit_status_1)
    LinearLayout editStatus1;
    @BindView(R.id.btn_emotion)
    ImageView btnEmotion;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.edit_status_2)
    LinearLayout editStatus2;
    @BindView(R.id.comment_view)
    LinearLayout commentView;
    @BindView(R.id.root)
    SmileyInputRoot root;

    /**
     * Created in onCreate with no data and filled by showPostDetail.
     */
    private PostAdapter adapter;

    /**
     * Read from the launching intent in onCreate and passed to presenter.loadThread.
     */
    private String tid;
    /**
     * Time in ms of the last successful reply. Because it starts at 0, the first send passes
     * checkSendInterval. It is updated by onCommentSent and by a successful reply returned from
     * ReplyCzActivity.
     */
    private long lastSendTime = 0;
    /**
     * Created anew for each send in onViewClicked and dismissed in onCommentSent, so that callback
     * expects a send to have started first.
     */
    private ProgressDialog progressDialog;

    /**
     * Turns a reply's position string into its floor label by subtracting one. Codes 1, 2 and 3
     * map to the sofa, bench and floor string resources, and any other code shows as the number
     * plus "#". For example "5" gives "4#", and "2" gives the sofa text. A non-numeric string
     * makes Integer.parseInt throw.
     */
    private String getFloorName(String floor) {
        int code = Integer.parseInt(floor) - 1;
        String string = code + "#";
        if (code == 1) {
            string = getResources().getString(R.string.sofa);
        } else if (code == 2) {
            string = getResources().getString(R.string.bench);
        } else if (code == 3) {
            string = getResources().getString(R.string.floor);
        }
        return string;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the screen; onCreate reads the
     * "tid" extra put here.
     */
    public static void start(Context context, String tid) {
        Intent starter = new Intent(context, PostActivity.class);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        starter.putExtra("tid", tid);
        context.startActivity(starter);
    }

    /**
     * When the setting_show_tail preference is on and setting_user_tail differs from its default,
     * the signature is added after five spaces. The text is then padded with spaces if the
     * original content is under 13 UTF-8 bytes, using 14 minus the byte length of the content
     * alone. So "hi" (2 bytes) gets 12 spaces, one Chinese character (3 bytes) gets 11, and 13
     * bytes or more get none. If encoding fails, length stays 0 and 14 spaces are added.
     */
    public static String appendTail(Context context, String content) {
        int length = 0;
        try {
            //一个UTF-8的中文字符占3字节
            length = content.getBytes("UTF-8").length;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        boolean isDisplay = prefs.getBoolean("setting_show_tail", false);
        String text = content;
        if (isDisplay) {
            String tail = prefs.getString("setting_user_tail", "无尾巴").trim();
            if (!tail.equals("无尾巴")) {
                text = text + "     " + tail;
            }
        }
        if (length < 13) {
            int k = 14 - length;
            for (int i = 0; i < k; i++) {
                text += " ";
            }
        }
        return text;
    }

    /**
     * initSmiley ties the edit text, the emotion button and the send button to the smiley input
     * root.
     */
    private void initViews() {
        root.initSmiley(edComment, btnEmotion, btnSend);

        // The unfocused state shows editStatus1. The focus listener swaps to editStatus2 while the
        // comment box has focus and swaps back when it loses focus.
        editStatus1.setVisibility(View.VISIBLE);
        editStatus2.setVisibility(View.GONE);
        edComment.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                editStatus1.setVisibility(View.GONE);
                editStatus2.setVisibility(View.VISIBLE);
            } else {
                editStatus1.setVisibility(View.VISIBLE);
                editStatus2.setVisibility(View.GONE);
            }
        });

        // Touching the list hides the keyboard and the smiley panel. Focus is cleared only when
        // the box holds nothing but whitespace; through the focus listener that restores
        // editStatus1, so a draft keeps the send bar visible. Returning false lets the list still
        // handle the touch for scrolling.
        recyclerView.setOnTouchListener((v, event) -> {
            InputMethodHelper.hideSoftInput(this);
            if (root != null && edComment != null) {
                root.hideSmileyContainer();
                String message = edComment.getText().toString().trim();
                if (message.isEmpty()) {
                    edComment.clearFocus();
                }
            }
            return false;
        });
    }

    /**
     * Allows a send only when more than 15000 ms have passed since lastSendTime, and otherwise
     * shows the interval toast. A gap of exactly 15000 ms still blocks the send.
     */
    private boolean checkSendInterval() {
        long now = System.currentTimeMillis();
        if (now - lastSendTime > 1000 * 15) {
            return true;
        } else {
            ToastHelper.builder.showShort(R.string.interval);
            return false;
        }
    }

    /**
     * Checks the raw, untrimmed text, so a box holding only spaces passes this check.
     */
    private boolean checkContentNotEmpty() {
        String content = edComment.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastHelper.builder.showShort(R.string.no_content);
            return false;
        } else {
            return true;
        }
    }

    //======================================================================
    //  继承抽象类后需要重写的方法
    //======================================================================
    @Override
    protected int getLayoutId() {
        return R.layout.activity_post;
    }

    /**
     * Set by showPostDetail before the adapter gets data. bindItem reads its subject and authorid,
     * so rows must not bind before it is set.
     */
    private com.zenlalio.sclub.model.api.Thread thread;

    @Override
    public void showPostDetail(com.zenlalio.sclub.model.api.Thread thread, List<ArticleBean> list) {
        this.thread = thread;
        // Only ever switches icons to their pressed state; a value other than "1" leaves the
        // current icon as it is.
        if (thread.favorited.equals("1")) {
            btnCollect.setImageResource(R.drawable.collect_icon_pressed);
        }
        if (thread.recommend.equals("1")) {
            btnRecommend.setImageResource(R.drawable.recommend_icon_pressed);
        }

        // The listeners below capture this list, and the click position i indexes into it.
        adapter.setNewData(list);
        adapter.setOnItemChildClickListener((adapter1, view, i) -> {
            switch (view.getId()) {
                case R.id.article_user_image:
                    UserDetailActivity.startWithAvatarTransition(this, list.get(i).author, list.get(i).authorid, (ImageView) view);
                    break;
                case R.id.reply_cz:
                    if (checkLogin()) {
                        ArticleBean bean = list.get(i);
                        Intent intent = new Intent(this, ReplyCzActivity.class);
                        Bundle b = new Bundle();
                        // The reply screen is told whether the replied-to author matches the
                        // author of the first item, the main post.
                        boolean isLz = bean.author.equals(list.get(0).author);
                        b.putBoolean("islz", isLz);
                        b.putSerializable("data", bean);
                        intent.putExtras(b);
                        // In onActivityResult, request code 10 also restarts the send interval.
                        startActivityForResult(intent, 10);
                    }
                    break;
                case R.id.report:
                    if (checkLogin()) {
                        Intent intent = new Intent(this, ReportActivity.class);
                        Bundle b = new Bundle();
                        b.putString("pid", list.get(i).pid);
                        b.putString("tid", list.get(i).tid);
                        intent.putExtras(b);
                        // Request code 20 falls to the default branch of onActivityResult.
                        startActivityForResult(intent, 20);
                    }
                    break;
            }
        });

        // Long-pressing a reply's message copies its HTML, rendered as plain text, to the
        // clipboard and names the author in a toast. Returning true consumes the long press.
        adapter.setOnItemChildLongClickListener((adapter1, view, i) -> {
            if (view.getId() == R.id.message) {
                String author = list.get(i).author;
                String message = list.get(i).message;
                String result = String.valueOf(Html.fromHtml(message));
                ClipboardManager myClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                if (myClipboard != null) {
                    ClipData clip = ClipData.newPlainText(null, result);
                    myClipboard.setPrimaryClip(clip);
                    String copy = String.format(activityContext.getString(R.string.copy_ready), author);
                    ToastHelper.builder.showShortText(copy);
                }
                return true;
            }
            return false;
        });

    }

    @Override
    protected void initView() {
        //依赖注入
        createComponent().inject(this);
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
    public void showError() {
        loading.showError();
    }

    @Override
    public void showEmpty() {
        loading.showEmpty();
    }

    /**
     * The pressed icon is set after a 300 ms delay posted to the button. The null check skips this
     * when the bindings have been cleared.
     */
    @Override
    public void showRecommendPressed() {
        if (btnRecommend != null) {
            btnRecommend.postDelayed(() -> btnRecommend.setImageResource(R.drawable.recommend_icon_pressed), 300);
        }
    }

    @Override
    public void showCollectPressed() {
        if (btnCollect != null) {
            btnCollect.postDelayed(() -> btnCollect.setImageResource(R.drawable.collect_icon_pressed), 300);
        }
    }

    /**
     * Runs after the presenter reports a sent reply. It clears the box, starts the 15-second
     * interval, and hides the keyboard and the smiley panel.
     */
    @Override
    public void onCommentSent() {
        progressDialog.dismiss();
        edComment.setText(null);
        lastSendTime = System.currentTimeMillis();

        InputMethodHelper.hideSoftInput(this);
        if (root != null && edComment != null) {
            root.hideSmileyContainer();
        }

        presenter.clearDisposables();
    }

    //======================================================================
    //  生命周期
    //======================================================================
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored; for request code 20 or any other code, only
        // the default branch runs.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10: //回复操作
                    lastSendTime = System.currentTimeMillis();
                    presenter.clearDisposables();
                    break;
                default:
                    presenter.clearDisposables();
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title.setText(R.string.main_body);
        // getExtras is null when the activity is started without extras, so callers such as
        // start() must supply "tid".
        Bundle b = this.getIntent().getExtras();
        tid = b.getString("tid");

        // Pull-to-refresh clears the presenter's disposables and ends the refresh animation at
        // once rather than waiting for data. Load-more likewise finishes immediately after calling
        // loadMore.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            presenter.clearDisposables();
            refreshLayout.finishRefresh();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            presenter.loadMore();
            refreshLayout.finishLoadMore();
        });
        // Blocks touches on the content while a refresh or a load-more is running.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Starts empty; showPostDetail sets the data later.
        adapter = new PostAdapter(null);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);

        initViews();

        // Runs last, after the adapter and the input area exist, because the presenter's callbacks
        // use them.
        presenter.loadThread(tid);
    }

    @OnClick({R.id.btn_collect, R.id.logo, R.id.btn_recommend, R.id.btn_send, R.id.btn_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.logo:
                finish();
                break;
            case R.id.btn_recommend:
                if (checkLogin()) {
                    ToastHelper.builder.showShort(R.string.waiting);
                    presenter.recommend();
                }
                break;
            case R.id.btn_collect:
                if (checkLogin()) {
                    ToastHelper.builder.showShort(R.string.waiting);
                    presenter.favoriteThread();
                }
                break;
            case R.id.btn_send:
                // The checks short-circuit in order. A user who is not logged in sees no interval
                // or empty-text message, and the interval is checked before the text.
                if (checkLogin() && checkSendInterval() && checkContentNotEmpty()) {
                    progressDialog = new ProgressDialog(this);
                    progressDialog.setTitle(R.string.replying);
                    progressDialog.setMessage(getString(R.string.waiting));
                    progressDialog.show();
                    String content = edComment.getText().toString();
                    // The signed and padded text is what gets sent, not the raw box content.
                    String text = appendTail(this, content);
                    presenter.reply(text);
                }
                break;
            case R.id.btn_share:
                break;
        }
    }

    /**
     * Maps item type 0 to the main-post layout and type 1 to the reply layout. bindItem then fills
     * each row according to ArticleBean.type, and any other type is left unbound.
     */
    private class PostAdapter extends BaseMultiItemQuickAdapter {

        public PostAdapter(List<ArticleBean> data) {
            super(data);
            addItemType(0, R.layout.item_content);
            addItemType(1, R.layout.item_comment);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            ArticleBean data = (ArticleBean) item;
            bindItem(helper, data);
        }

        protected void bindItem(BaseViewHolder holder, ArticleBean item) {
            switch (item.type) {
                case 0: //主楼
                    holder.setText(R.id.article_title, Html.fromHtml(thread.subject));
                    // String.replace swaps every "small" in the avatar URL for "big", not only one
                    // path segment.
                    String bigPhotoUrl = item.avatar.replace("small", "big");
                    ImageLoader.loadImage(PostActivity.this, bigPhotoUrl, holder.getView(R.id.article_user_image), 1);
                    holder.addOnClickListener(R.id.article_user_image);

                    holder.setText(R.id.article_username, item.author);
                    // Each "&nbsp;" in the dateline becomes a space before it is formatted into
                    // the dateline string.
                    String timeText = String.format(getResources().getString(R.string.dateline), item.dateline.replace("&nbsp;", " "));
                    holder.setText(R.id.article_post_time, timeText);

                    HtmlView.parseHtml(item.message).into(holder.getView(R.id.message));

                    // Registering child views here is what makes the item-child listeners in
                    // showPostDetail fire for them.
                    holder.addOnClickListener(R.id.report);
                    break;
                case 1: //跟帖
                    String bigPhotoUrl2 = item.avatar.replace("small", "big");
                    ImageLoader.loadImage(PostActivity.this, bigPhotoUrl2, holder.getView(R.id.article_user_image), 1);
                    holder.addOnClickListener(R.id.article_user_image);

                    holder.setText(R.id.replay_author, item.author);
                    String dateline = item.dateline.replace("&nbsp;", " ");
                    holder.setText(R.id.replay_time, dateline);

                    // The thread-author label shows only on replies whose author id equals the
                    // thread's author id.
                    if (item.authorid.equals(thread.authorid)) {
                        holder.getView(R.id.bt_lable_lz).setVisibility(View.VISIBLE);
                    } else {
                        holder.getView(R.id.bt_lable_lz).setVisibility(View.GONE);
                    }

                    String floor = getFloorName(item.position);
                    holder.setText(R.id.replay_index, floor);

                    HtmlView.parseHtml(item.message).into(holder.getView(R.id.message));

                    holder.addOnClickListener(R.id.report);
                    holder.addOnClickListener(R.id.reply_cz);
                    // The main post registers no long-click, so copying works only on reply
                    // messages.
                    holder.addOnLongClickListener(R.id.message);
                    break;
            }
        }
    }

}
