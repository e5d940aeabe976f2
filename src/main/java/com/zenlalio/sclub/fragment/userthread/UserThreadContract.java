/*
 * The fragment shows threads through View, whose four state methods switch its loading layout.
 * Presenter adds no method to the base detachView.
 */
package com.zenlalio.sclub.fragment.userthread;

import com.zenlalio.sclub.base.BaseView;
import com.zenlalio.sclub.model.api.ApiUserThread;

import java.util.List;

public interface UserThreadContract {

    /**
     * showThreads receives the whole list loaded so far, not only the newest page.
     */
    interface View extends BaseView {
        void showThreads(List<ApiUserThread.ThreadlistBean> threads);
        void showLoading();
        void showContent();
        void showEmpty();
        void showError();
    }

    interface Presenter extends com.zenlalio.sclub.base.Presenter {
    }
}
