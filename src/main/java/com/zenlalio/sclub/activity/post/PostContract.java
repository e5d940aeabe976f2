/*
 * PostView covers the thread page's states, the thread with its article list, and acknowledgements
 * for recommend, favourite and a sent reply. PostPresenterContract adds clearDisposables, loading,
 * paging and those three actions.
 */
package com.zenlalio.sclub.activity.post;

import com.zenlalio.sclub.base.BaseView;
import com.zenlalio.sclub.base.Presenter;
import com.zenlalio.sclub.model.api.Thread;
import com.zenlalio.sclub.model.bean.ArticleBean;

import java.util.List;

/**
 * Contract between the thread screen and its presenter.
 */
public interface PostContract {

    interface PostView extends BaseView {
        void showPostDetail(Thread thread, List<ArticleBean> list);

        void showLoading();

        void showContent();

        void showError();

        void showEmpty();

        void showRecommendPressed();

        void showCollectPressed();

        void onCommentSent();
    }

    /**
     * loadMore, reply, recommend and favoriteThread take no thread id, so they act on a thread the
     * presenter already holds.
     */
    interface PostPresenterContract extends Presenter {
        void clearDisposables();

        void loadThread(String tid);

        void loadMore();

        void reply(String message);

        void recommend();

        void favoriteThread();
    }
}
