/*
 * Declares the two interfaces the reply screen and its presenter implement; the view gets one
 * success callback.
 */
package com.zenlalio.sclub.activity.replyCz;

import com.zenlalio.sclub.base.BaseView;

public interface ReplyContract {
    interface View extends BaseView {
        void onReplySucceed();
    }
    interface Presenter extends com.zenlalio.sclub.base.Presenter {
    }
}
