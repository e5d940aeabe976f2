/*
 * Drives registration for RegisterActivity through the repository. clearDisposables fetches a
 * security code as a raw body, parses it with fastjson into ApiResult of Variables, stores the
 * form hash and hands the sechash and image URL to the view. register shows a progress dialog,
 * sends the form and reads the reply's Message. A status containing "0" picks a failure toast from
 * the message text, and a status containing "1" saves the new user and cookie and reports success.
 * Network failures hide the dialog and offer a retry through showLoadError.
 */
package com.zenlalio.sclub.activity.register;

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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.ResponseBody;

public class RegisterPresenter extends BasePresenter<RegisterContract.View> implements RegisterContract.Presenter {
    /**
     * Built once from an anonymous TypeReference so the generic argument Variables is kept for
     * parsing.
     */
    private static final Type registerResultType = new TypeReference<ApiResult<Variables>>() {
    }.getType();
    private AppRepository repository;

    public RegisterPresenter(AppRepository repository) {
        this.repository = repository;
    }

    /**
     * User fields are saved before onRegisterSuccess, because that callback finishes the screen.
     */
    private void saveUserData(ApiResult<Variables> registerResult) {
        repository.setUserUid(registerResult.Variables.getMember_uid());
        repository.setUserName(registerResult.Variables.getMember_username());
        repository.setUserAvatar(registerResult.Variables.getMember_avatar());
        repository.setFormhash(registerResult.Variables.getFormhash());
        String cookiepreStr = registerResult.Variables.getCookiepre();
        String cookiepreAuth = repository.getCookiepreAuth();
        // Example: cookie prefix "p_", saltkey "k" and a stored auth cookie "A" give
        // "A;p_saltkey=k;" as the saved cookie.
        String cookiepreSaltkey = cookiepreStr + "saltkey=" + registerResult.Variables.getSaltkey();
        String saveCookie = cookiepreAuth + ";" + cookiepreSaltkey + ";";
        repository.setCookie(saveCookie);
        view.onRegisterSuccess(registerResult.Variables.getMember_username());
        Log.e("注册成功,系统保存的数据", "cookie saved");
    }

    /**
     * Asks for a new security code for registration; the view calls it at start, on each image tap
     * and on retry, and each call adds another subscription.
     */
    public void clearDisposables() {
        addDisposable(repository.getSecureCode("register")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ErrorObserver(view) {
                    @Override
                    public void onError(Throwable e) {
                        Logger.logDebug("getSeccode Error", e.toString());
                        view.showLoadError();
                    }

                    public void handleResponse(ResponseBody value) {
                        try {
                            // string() reads the whole body; a read failure is passed to onError
                            // and so reaches showLoadError.
                            String jsonString = value.string();
                            ApiResult<Variables> seccode = JSON.parseObject(jsonString, registerResultType);
                            // The form hash from this reply replaces the stored one before the
                            // code is shown.
                            repository.setFormhash(seccode.Variables.getFormhash());
                            view.showSeccode(seccode.Variables.getSechash(), seccode.Variables.getSeccode());
                        } catch (IOException e) {
                            onError(e);
                        }
                    }

                    @Override
                    public void onNext(Object value) {
                        handleResponse((ResponseBody) value);
                    }
                }));
    }

    /**
     * 请求注册数据
     *
     * @param registerParams 包含username,password,password2,email,sechash,seccodeverify等信息的map
     */
    public void register(Map<String, String> registerParams) {
        // The dialog is shown before subscribing, and both handleRegisterResult and onError hide
        // it.
        view.showRegistering();
        addDisposable(repository.registerAccount(registerParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ErrorObserver(view) {
                    public void handleRegisterResult(ApiResult<Variables> result) {
                        view.hideRegistering();
                        Logger.logDebug("Message", String.valueOf(result.Message));
                        // A reply without Message shows no toast; it calls onComplete directly and
                        // returns.
                        if (result.Message == null) {
                            onComplete();
                            return;
                        }
                        // Status "0" is tested first; the message text is then matched against
                        // four markers in order, the first match picks the toast, and text
                        // matching none shows nothing.
                        if (result.Message.getMessagestatus().contains("0")) {
                            if (result.Message.getMessagestr().contains("用户名")) {
                                ToastHelper.builder.showShort(R.string.register_error_name_repeat);
                            } else if (result.Message.getMessagestr().contains("Email")) {
                                ToastHelper.builder.showShort(R.string.register_error_email);
                            } else if (result.Message.getMessagestr().contains("密码")) {
                                ToastHelper.builder.showShort(R.string.register_error_pw_repeat);
                            } else if (result.Message.getMessagestr().contains("验证码错误")) {
                                ToastHelper.builder.showShort(R.string.seccode_invalid);
                            }
                        } else if (result.Message.getMessagestatus().contains("1")) {
                            // On status "1" the toast shows first, then saveUserData stores the
                            // user and ends the screen.
                            ToastHelper.builder.showShort(R.string.register_succeed);
                            saveUserData(result);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideRegistering();
                        ToastHelper.builder.showShort(R.string.net_error);
                        // After a failed request the dialog offers to reload the security code or
                        // to close the screen.
                        view.showLoadError();
                    }

                    @Override
                    public void onNext(Object value) {
                        handleRegisterResult((ApiResult) value);
                    }
                }));
    }
}
