/*
 * Declares a presenter with no extra methods and a view that receives the loaded user details.
 */
package com.zenlalio.sclub.activity.user_detail;

import com.zenlalio.sclub.base.BaseView;
import com.zenlalio.sclub.model.api.ApiUserDetail;

public interface UserDetailContract {

    interface Presenter extends com.zenlalio.sclub.base.Presenter {

    }

    interface View extends BaseView {

        void showUserDetail(ApiUserDetail userDetails);
    }
}
