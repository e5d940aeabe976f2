/*
 * Sends login and seccode requests through the repository on an IO thread and handles the raw JSON
 * response on the main thread. The response is parsed into ApiResult<Variables> and then reported
 * to the attached view. The login outcome is chosen by searching the message value for known
 * substrings. On success, the user's uid, name, avatar, formhash and a composed cookie are stored
 * in the repository before the view is told. Both requests need a view attached before they start,
 * because they call it directly.
 */
package com.zenlalio.sclub.activity.login;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.zenlalio.sclub.R;
import com.zenlalio.sclub.base.BasePresenter;
import com.zenlalio.sclub.model.AppRepository;
import com.zenlalio.sclub.model.api.ApiResult;
import com.zenlalio.sclub.model.api.Variables;
import com.zenlalio.sclub.network.ErrorObserver;
import com.zenlalio.sclub.util.Logger;
import com.zenlalio.sclub.util.ToastHelper;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.ResponseBody;

public class LoginPresenterImpl extends BasePresenter<LoginContract.LoginView>
        implements LoginContract.LoginPresenter {
    /**
     * Captures the full generic type so that fastjson fills Variables as a typed object rather
     * than a plain map; both handlers below share this type.
     */
    private static final Type apiResultType = new TypeReference<ApiResult<Variables>>() {
    }.getType();

    private AppRepository repository;

    public LoginPresenterImpl(AppRepository repository) {
        this.repository = repository;
    }


    public void login(Map<String, String> params) {
        // The loading indicator is hidden again in both onNext and onError, so every outcome
        // clears it.
        view.showLoading();
        addDisposable(repository
                .login(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new ErrorObserver<ResponseBody>(view) {
                    @Override
                    public void onNext(ResponseBody body) {
                        view.hideLoading();
                        try {
                            // An IOException while reading the body goes to onError, so the user
                            // sees the same network-error toast as for a failed request.
                            String json = body.string();
                            ApiResult<Variables> result = JSON.parseObject(json, apiResultType);
                            // The checks run in order and only one of them applies. If the message
                            // matches none of the three substrings, no toast is shown and the view
                            // gets no failure callback; it only loses its loading state.
                            if (result.Message.getMessageval().contains("login_succeed")) {
                                ToastHelper.builder.showShort(R.string.login_succeed);
                                saveUserInfo(result);
                            } else if (result.Message.getMessageval().contains("submit_seccode_invalid")) {
                                ToastHelper.builder.showShort(R.string.seccode_invalid);
                            } else if (result.Message.getMessageval().contains("login_invalid")) {
                                ToastHelper.builder.showShort(R.string.name_pass_err);
                            }
                        } catch (IOException e) {
                            onError(e);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideLoading();
                        ToastHelper.builder.showShort(R.string.net_error);
                        view.onRequestFailed();
                    }
                }));
    }

    /**
     * Stores the returned account fields, then builds the cookie from the auth part already kept
     * in the repository plus the salt key. The view is notified only after everything is saved.
     */
    private void saveUserInfo(ApiResult<Variables> result) {

        repository.setUserUid(result.Variables.getMember_uid());
        repository.setUserName(result.Variables.getMember_username());
        repository.setUserAvatar(result.Variables.getMember_avatar());
        repository.setFormhash(result.Variables.getFormhash());

        //拼接自己造的cookie
        String cookiepre = result.Variables.getCookiepre();
        String baseCookie = repository.getCookiepreAuth();
        // For example, with cookiepre "abc_" and saltkey "xyz", this yields "abc_saltkey=xyz", and
        // the stored cookie becomes baseCookie + ";abc_saltkey=xyz;".
        String saltCookie = cookiepre + "saltkey=" + result.Variables.getSaltkey();
        String cookie = baseCookie + ";" + saltCookie + ";";
        repository.setCookie(cookie);
        view.onLoginSuccess(result.Variables.getMember_username());

        Log.e("登陆成功,系统保存的数据", result.Variables.getMember_username());
    }


    // Loads a new seccode for the login form and refreshes the stored formhash
    public void getSeccode() {
        addDisposable(repository
                .getSecureCode("login")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new ErrorObserver<ResponseBody>(view) {

                    @Override
                    public void onNext(ResponseBody body) {

                        try {
                            String json = body.string();
                            ApiResult<Variables> result = JSON.parseObject(json, apiResultType);
                            // The formhash from this response replaces the one stored at login, so
                            // the repository holds the value issued alongside the current seccode.
                            repository.setFormhash(result.Variables.getFormhash());

                            // Passes the hash first and the seccode value second, in the order the
                            // view method expects.
                            view.showSeccode(result.Variables.getSechash(), result.Variables.getSeccode());

                        } catch (IOException e) {
                            onError(e);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike a login failure, this only logs the error and shows no toast, but
                        // the view is still told that the request failed.
                        Logger.logDebug("getSeccode Error", e.toString());
                        view.onRequestFailed();
                    }
                }));

    }
}
