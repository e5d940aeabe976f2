/*
 * Declares the message screen's presenter and view contract: the view shows a list of message
 * entries or switches between loading, content, empty and error states.
 */
package com.zenlalio.sclub.fragment.message;

import com.zenlalio.sclub.base.BaseView;
import com.zenlalio.sclub.model.api.ApiMessage;

import java.util.List;

public interface MessageContract {
    interface Presenter extends com.zenlalio.sclub.base.Presenter {
    }

    interface View extends BaseView {
        void showMessages(List<ApiMessage.ListBean> messages);
        void showError();
        void showLoading();
        void showContent();
        void showEmpty();
    }
}
