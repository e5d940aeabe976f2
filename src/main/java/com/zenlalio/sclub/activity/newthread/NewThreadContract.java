/*
 * Declares the callbacks NewThreadPresenter uses to report post and upload outcomes, as string
 * resource ids, to the screen.
 */
package com.zenlalio.sclub.activity.newthread;

import com.zenlalio.sclub.base.BaseView;

public interface NewThreadContract {
    interface View extends BaseView {

        void onPostResult(boolean isSuccess, int messageResId);

        /**
         * On success aid is the uploaded attachment id; for the daily-limit message it carries the
         * server's limit value; otherwise it is null.
         */
        void onUploadResult(boolean isSuccess, int messageResId, String aid);
    }

    interface Presenter extends com.zenlalio.sclub.base.Presenter {
    }
}
