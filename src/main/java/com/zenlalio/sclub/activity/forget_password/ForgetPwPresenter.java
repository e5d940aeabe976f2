/*
 * Keeps the formhash that loadPage scrapes in a field and puts it into the form that resetPassword
 * sends, so loadPage's reply should arrive before the user submits. Both requests run on the io
 * scheduler, report back on the main thread, and are disposed together with the view.
 */
package com.zenlalio.sclub.activity.forget_password;

import android.text.Html;

import com.zenlalio.sclub.base.BasePresenter;
import com.zenlalio.sclub.model.AppRepository;
import com.zenlalio.sclub.network.ErrorObserver;
import com.zenlalio.sclub.util.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

/**
 * Reads the lost-password page (SetCookieInterceptor keeps its saltkey cookie) for its formhash,
 * then sends the reset request, which CookieInterceptor sends with that cookie.
 */
public class ForgetPwPresenter extends BasePresenter<ForgetPwContract.View> implements ForgetPwContract.Presenter {

    /**
     * Captures the value attribute that follows name="formhash". For an input written as
     * name="formhash" value="ab12", group 1 is ab12; the attributes in the other order are not
     * matched.
     */
    private static final Pattern FORMHASH = Pattern.compile("name=\"formhash\" value=\"([^\"]*)\"");
    /**
     * Non-greedy with DOTALL, so group 1 is the text of the first CDATA section, even across line
     * breaks.
     */
    private static final Pattern CDATA = Pattern.compile("<!\\[CDATA\\[(.*?)]]>", Pattern.DOTALL);

    private AppRepository model;
    /**
     * Left unchanged when the page has no match, and resetPassword sends it as it is.
     */
    private String formhash = "";

    public ForgetPwPresenter(AppRepository model) {
        this.model = model;
    }

    public void loadPage() {
        addDisposable(model.getLoginPage()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ErrorObserver<ResponseBody>(view) {
                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            // body.string() reads the whole reply into memory and can be read only
                            // once. Only the first formhash on the page is used.
                            Matcher m = FORMHASH.matcher(body.string());
                            if (m.find()) {
                                formhash = m.group(1);
                            }
                        } catch (IOException e) {
                            // Hands read failures to ErrorObserver's error handling instead of
                            // throwing out of onNext.
                            onError(e);
                        }
                    }
                }));
    }

    /**
     * @param username 用户名,可为空
     * @param email    注册时的邮箱
     */
    public void resetPassword(String username, String email) {
        Map<String, String> map = new HashMap<>();
        map.put("formhash", formhash);
        map.put("handlekey", "lostpwform");
        map.put("username", username);
        map.put("email", email);
        addDisposable(model.resetPassword(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ErrorObserver<ResponseBody>(view) {
                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String answer = body.string();
                            Logger.logDebug("resetPassword", answer);
                            // The ajax reply carries its message in CDATA, with a script after it.
                            Matcher m = CDATA.matcher(answer);
                            if (m.find()) {
                                answer = m.group(1);
                            }
                            // For example, the reply <root><![CDATA[Mail
                            // sent<script>f()</script>]]></root> becomes Mail
                            // sent<script>f()</script> after the CDATA step, and Mail sent here. A
                            // reply without CDATA has its scripts stripped from the whole text.
                            answer = answer.replaceAll("(?s)<script.*?</script>", "");
                            // fromHtml turns any remaining tags and entities into plain text,
                            // which is then trimmed and shown.
                            view.showResult(Html.fromHtml(answer).toString().trim());
                        } catch (IOException e) {
                            onError(e);
                        }
                    }
                }));
    }
}
