/*
 * Contract between the thread list screen and its presenter: the view shows a list of
 * ArticleListBean rows and a loading, content, error or empty state, and the presenter adds
 * nothing to the base Presenter.
 */
package com.zenlalio.sclub.activity.postlist;

import com.zenlalio.sclub.base.BaseView;
import com.zenlalio.sclub.base.Presenter;
import com.zenlalio.sclub.model.bean.ArticleListBean;

import java.util.List;

public interface PostListContract {

    interface PostListView extends BaseView {
        void showList(List<ArticleListBean> articleList);

        void showLoading();

        void showContent();

        void showError();

        void showEmpty();
    }


    interface PostListPresenterContract extends Presenter {
    }
}
