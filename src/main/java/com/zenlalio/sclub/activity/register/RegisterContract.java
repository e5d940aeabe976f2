/*
 * Contract between the registration screen and its presenter. The view callbacks cover success,
 * showing a security code, load failure and the registering indicator, and the presenter side adds
 * nothing to its base.
 */
package com.zenlalio.sclub.activity.register;

import com.zenlalio.sclub.base.BaseView;

public interface RegisterContract {
    interface View extends BaseView {
        //注册成功  username:名字
        void onRegisterSuccess(String username);

        //显示验证码,sechash:秘钥,seccode:图片地址
        void showSeccode(String sechash, String seccode);

        //加载失败
        void showLoadError();

        //开始注册,加载中
        void showRegistering();

        //注册完成,停止加载
        void hideRegistering();
    }


    interface Presenter extends com.zenlalio.sclub.base.Presenter {

    }
}
