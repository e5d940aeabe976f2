/*
 * Declares the two sides of the moments screen: a view that switches between error, empty, loading
 * and content states and takes forum and thread lists, and a presenter adding nothing beyond its
 * base type.
 */
package com.zenlalio.sclub.fragment.moments;

import com.zenlalio.sclub.base.BaseView;
import com.zenlalio.sclub.model.bean.ArticleListBean;
import com.zenlalio.sclub.model.bean.ForumListData;

import java.util.List;

public interface MomentsContract {
    interface View extends BaseView {
        void showError();

        void showEmpty();

        void showLoading();

        void showContent();

        void showForums(final List<ForumListData> datas);

        void showPosts(final List<ArticleListBean> datas);
    }

    interface Presenter extends com.zenlalio.sclub.base.Presenter {
    }
}
