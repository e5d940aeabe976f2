/*
 * Contract for the home page: the callbacks through which the presenter hands banners, forum
 * shortcuts and article lists to the view, plus the loading, content, empty and error states.
 */
package com.zenlalio.sclub.fragment.home;

import com.zenlalio.sclub.base.BaseView;
import com.zenlalio.sclub.model.bean.ArticleListBean;
import com.zenlalio.sclub.model.bean.BannerBean;
import com.zenlalio.sclub.model.bean.ForumListData;

import java.util.List;

public interface HomeContract {
    interface View extends BaseView {
        void showBanners(List<BannerBean> banners);
        void showForums(List<ForumListData> forumListDatas);
        void showArticles(List<ArticleListBean> articleListBeans);
        void showError();
        void showLoading();
        void showContent();
        void showEmpty();
    }

    interface Presenter extends com.zenlalio.sclub.base.Presenter {

    }
}
