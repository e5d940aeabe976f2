/*
 * showResult is the only callback the screen gets. Presenter declares nothing beyond detachView,
 * so the activity calls the concrete presenter for its requests.
 */
package com.zenlalio.sclub.activity.forget_password;

import com.zenlalio.sclub.base.BaseView;

/**
 * Contract between the lost-password screen and its presenter.
 */
public interface ForgetPwContract {
    interface View extends BaseView {
        //显示服务器的回复
        void showResult(String message);
    }

    interface Presenter extends com.zenlalio.sclub.base.Presenter {
    }
}
