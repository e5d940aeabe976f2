/*
 * Loads one user's profile from the repository in the background and hands it to the view on the
 * main thread. The request is added through addDisposable.
 */
package com.zenlalio.sclub.activity.user_detail;

import com.zenlalio.sclub.base.BasePresenter;
import com.zenlalio.sclub.model.AppRepository;
import com.zenlalio.sclub.model.api.ApiResult;
import com.zenlalio.sclub.model.api.ApiUserDetail;
import com.zenlalio.sclub.network.ErrorObserver;
import com.zenlalio.sclub.util.Logger;

public class UserDetailPresenter extends BasePresenter<UserDetailContract.View> implements UserDetailContract.Presenter {

    private AppRepository repository;

    public UserDetailPresenter(AppRepository repository) {
        this.repository = repository;
    }


    /**
     * Subscribes on the io scheduler and delivers the reply on the main thread.
     */
    public void loadUserDetail(String uid) {

        addDisposable(repository
                .getUserProfile(uid)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new ErrorObserver<ApiResult<ApiUserDetail>>(view) {
                    @Override
                    public void onNext(ApiResult<ApiUserDetail> result) {
                        // Passes the payload unchanged; the view reads the space details from it.
                        view.showUserDetail(result.Variables);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.logDebug("getUserDetails() error", e.toString());
                    }

                }));

    }

}
