package com.zenlalio.sclub.activity.forget_password;

import com.zenlalio.sclub.base.BaseView;

/**
 * Contract between the lost-password screen and its presenter.
 */
public interface ForgetPwContract {
    interface View2 extends BaseView {
        //显示服务器的回复
        void showResult(String message);
    }

    interface Presenter extends com.zenlalio.sclub.base.Presenter {
    }
}
