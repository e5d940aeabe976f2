/*
 * Pairs a login presenter with the view callbacks it drives: loading state, request failure,
 * success with the username, and seccode display.
 */
package com.zenlalio.sclub.activity.login;

import com.zenlalio.sclub.base.BaseView;
import com.zenlalio.sclub.base.Presenter;

public interface LoginContract {
    interface LoginPresenter extends Presenter {

    }

    interface LoginView extends BaseView {

        void showLoading();

        void hideLoading();

        void onRequestFailed();

        void onLoginSuccess(String username);

        void showSeccode(String sechash, String url);
    }
}
