/*
 * Declares the favorites screen's view calls: show threads, remove a row by position, and switch
 * among content, error and empty states; the presenter adds nothing beyond its base.
 */
package com.zenlalio.sclub.fragment.favorite;

import com.zenlalio.sclub.model.bean.SimpleThreadBean;

import java.util.List;

public interface FavoriteContract {
    interface View extends com.zenlalio.sclub.base.BaseView {
        void removeItem(int position);
        void showThreads(List<SimpleThreadBean>list);

        void showContent();
        void showError();
        void showEmpty();
    }
    interface Presenter extends com.zenlalio.sclub.base.Presenter {

    }
}
