/*
 * Pairs a view that receives a flat list of header and forum entries to display with a presenter
 * contract that adds nothing beyond the base presenter.
 */
package com.zenlalio.sclub.fragment.Forums;

import com.zenlalio.sclub.base.BaseView;

import java.util.List;

public interface ForumContract {

    interface View extends BaseView {

        void showForums(List<ForumEntry> forumItems);
    }

    interface Presenter extends com.zenlalio.sclub.base.Presenter {

    }
}
