/*
 * Shows one floor of a thread and lets the user post a reply that quotes it. onCreate reads the
 * floor as an ArticleBean from the launch extras, fills the header, renders the floor's HTML into
 * the message view and keeps its plain text in messageText. Pressing send requires checkLogin, an
 * article and non-empty input. It then opens a progress dialog and hands the thread id and the map
 * from buildReplyParams to the presenter. The presenter calls back onReplySucceed, which clears
 * the input, returns RESULT_OK and closes the screen.
 */
package com.zenlalio.sclub.activity.replyCz;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlalio.sclub.R;
import com.zenlalio.sclub.activity.post.PostActivity;
import com.zenlalio.sclub.base.BaseActivity;
import com.zenlalio.sclub.util.ImageLoader;
import com.zenlalio.sclub.util.InputMethodHelper;
import com.zenlalio.sclub.util.ToastHelper;
import com.zenlalio.sclub.model.bean.ArticleBean;
import com.zenlalio.sclub.widget.emotioninput.SmileyInputRoot;
import com.zenlalio.sclub.widget.htmlview.HtmlView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class ReplyCzActivity extends BaseActivity<ReplyPresenter> implements ReplyContract.View {


    //通用关联控件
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
    @BindView(R.id.root)
    SmileyInputRoot root;

    @BindView(R.id.article_user_image)
    CircleImageView articleUserImage;
    @BindView(R.id.replay_author)
    TextView replayAuthor;
    @BindView(R.id.replay_time)
    TextView replayTime;
    @BindView(R.id.bt_lable_lz)
    TextView btLableLz;
    @BindView(R.id.replay_index)
    TextView replayIndex;
    @BindView(R.id.report)
    LinearLayout report;
    @BindView(R.id.reply_cz)
    LinearLayout replyCz;
    @BindView(R.id.content)
    ScrollView content;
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
    @BindView(R.id.main_window)
    ConstraintLayout mainWindow;
    @BindView(R.id.message)
    TextView message;

    /**
     * Floor being replied to, read from the "data" extra; it stays null when no such extra
     * arrives, and send then does nothing.
     */
    private ArticleBean article = null;
    /**
     * Trimmed plain text of the rendered floor, set in onCreate only when article is present and
     * read by getQuoteText.
     */
    private String messageText;
    /**
     * Created anew on each accepted send and dismissed in onReplySucceed.
     */
    private ProgressDialog progressDialog;

    /**
     * Works from floorNum = position - 1: position "2" gives the sofa string, "3" bench, "4"
     * floor, and "10" gives "9#". A non-numeric position makes parseInt throw
     * NumberFormatException.
     */
    private String getFloorLabel(String floor) {
        int floorNum = (Integer.parseInt(floor) - 1);

        switch (floorNum) {
            case 0:
                return floorNum + "#";
            case 1:
                return getResources().getString(R.string.sofa);
            case 2:
                return getResources().getString(R.string.bench);
            case 3:
                return getResources().getString(R.string.floor);
            default:
                return floorNum + "#";
        }
    }

    /**
     * Picks the text to quote. HTML containing "</div>" quotes, as plain text, the piece between
     * the first and second such tags; any other message uses the rendered messageText. Both
     * branches strip U+FFFC, the object replacement character that spanned text uses for embedded
     * objects, and the else branch also writes the stripped text back to messageText.
     */
    private String getQuoteText() {
        String result = null;
        if (article.message.contains("</div>")) {
            // Only the part after the first "</div>" and before the second one is quoted; it is
            // empty when the message ends with that "</div>".
            String[] divParts = article.message.split("</div>", -1);
            result = HtmlView.parseHtml(divParts[1]).getPlainText().replaceAll("\uFFFC", "");
        } else {
            messageText = messageText.replaceAll("\uFFFC", "");
            result = messageText;
        }
        return result;
    }

    /**
     * 构造回复请求的参数
     *
     * @return map
     */
    private Map<String, String> buildReplyParams() {
        // The map must be mutable because ReplyPresenter.reply adds formhash to it.
        Map<String, String> map = new HashMap<>();
        int byteLen = 0;
        // appendTail runs before the byte count, so any added tail counts toward the length.
        String message = PostActivity.appendTail(this, edComment.getText().toString());
        try {
            byteLen = message.getBytes("UTF-8").length;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        //过短的消息用空格补齐
        if (byteLen < 13) {
            // Adds 14 - byteLen one-byte spaces, so any message under 13 bytes ends at 14 bytes: a
            // 5-byte message gets 9 spaces. If encoding had failed, byteLen stays 0 and 14 spaces
            // are added.
            for (int i = 0; i < (13 - byteLen + 1); i++) {
                message += " ";
            }
        }
        // The quote header uses the same &nbsp; cleanup as the dateline shown on screen.
        String quotestr = String.format(getString(R.string.quote_string), article.author, article.dateline).replace("&nbsp;", " ");
        StringBuffer sb = new StringBuffer();
        // The quote block is BBCode: a small grey header with author and dateline, a newline, then
        // the quoted text, all inside [quote]...[/quote].
        sb.append("[quote][size=2][color=#999999]");
        sb.append(quotestr);
        sb.append("[/color][/size]").append("\n");
        sb.append(getQuoteText());
        sb.append("[/quote]");

        // The reply body, the quoted post's pid and the quote block go out as separate fields.
        map.put("message",message);
        map.put("reppid",article.pid);
        map.put("noticetrimstr",new String(sb));

        return map;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reply_cz;
    }

    @Override
    protected void initView() {
        createComponent().inject(this);
    }

    @Override
    public void onReplySucceed() {
        // progressDialog was set by the send click that started this reply.
        progressDialog.dismiss();
        // The bound views are null once the bindings are cleared, so they are checked before the
        // input is reset and the keyboard and smiley panel are closed.
        if (edComment != null && root != null) {
            edComment.setText(null);
            InputMethodHelper.hideSoftInput(edComment);
            root.hideSmileyContainer();
        }
        // RESULT_OK tells the launching screen that a reply was posted.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean lz = false;
        // The app name is the fallback title when no article arrives.
        String initContentText = getString(R.string.app_name);
        Bundle bundle = getIntent().getExtras();
        // With no extras, or none under "data", article stays null. The title keeps the app name and
        // a toast reports the failure below.
        if (bundle != null) {
            article = (ArticleBean) bundle.getSerializable("data");
            // islz defaults to false and decides whether the lz label is shown.
            lz = bundle.getBoolean("islz", false);
            if (article != null) {
                // The title combines the floor label and the author, for example the sofa label
                // for position "2".
                initContentText = String.format(getString(R.string.replyCz), getFloorLabel(article.position), article.author);
            }
        }
        title.setText(initContentText);

        // Wires the smiley panel to the input, the emotion toggle and the send button; the second
        // edit bar is then shown in place of the first.
        root.initSmiley(edComment,btnEmotion,btnSend);
        editStatus1.setVisibility(View.GONE);
        editStatus2.setVisibility(View.VISIBLE);

        // Touching the content hides the keyboard and the smiley panel; returning false leaves the
        // touch unconsumed, so the ScrollView still scrolls.
        findViewById(R.id.content).setOnTouchListener((v, event) -> {
            InputMethodHelper.hideSoftInput(ReplyCzActivity.this);
            if (root != null) {
                root.hideSmileyContainer();
            }
            return false;
        });

        if (article == null) {
            ToastHelper.builder.showShort(R.string.loading_failed);
        } else {
            ImageLoader.loadImage(this, article.avatar.replace("small", "big"), articleUserImage, 1);
            replayAuthor.setText(article.author);
            btLableLz.setVisibility(lz ? View.VISIBLE : View.GONE);
            // &nbsp; entities in the dateline become plain spaces for display.
            replayTime.setText(article.dateline.replace("&nbsp;", " "));
            replayIndex.setText(getFloorLabel(article.position));

            HtmlView.parseHtml(article.message).into(message);
            // messageText is read back from the rendered view so it holds plain text rather than
            // HTML; getQuoteText relies on it.
            messageText = message.getText().toString().trim();

            edComment.setHint(String.format(getString(R.string.replyCz_hint), article.author));
        }
    }

    @OnClick({R.id.logo, R.id.btn_send, R.id.article_user_image, R.id.report})
    public void onViewClicked(View view) {
        // Only logo and send act here; clicks on the avatar and report views are bound too, but
        // they fall to default and do nothing.
        switch (view.getId()) {
            case R.id.logo:
                finish();
                break;
            case R.id.btn_send:
                // Whitespace-only input is not empty here, so it is sent and then padded. Without an
                // article there is no floor to reply to.
                if (!checkLogin() || article == null || TextUtils.isEmpty(edComment.getText())) {
                    return;
                }
                progressDialog = new ProgressDialog(this);
                progressDialog.setTitle(R.string.replying);
                progressDialog.setMessage(getString(R.string.waiting));
                progressDialog.show();
                // buildReplyParams runs now, on the main thread, and reads the current input and
                // article.
                presenter.reply(article.tid, buildReplyParams());
                break;
            default:
                break;
        }
    }
}
