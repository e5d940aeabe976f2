/*
 * Declares one inject overload per fragment type. The overload is picked from the argument's
 * static type at compile time, so a fragment referenced only through a supertype matches none of
 * them.
 */
package com.zenlalio.sclub.di;

import com.zenlalio.sclub.fragment.Forums.ForumFragment;
import com.zenlalio.sclub.fragment.favorite.FavoriteFragmet;
import com.zenlalio.sclub.fragment.history.HistoryFragment;
import com.zenlalio.sclub.fragment.home.HomePageFragment;
import com.zenlalio.sclub.fragment.message.MessageFragment;
import com.zenlalio.sclub.fragment.moments.MomentsFragment;
import com.zenlalio.sclub.fragment.userthread.UserThreadFragment;

// 通过重载为不同的Fragment调用提供统一的接口,真正的实现  为 FragmentComponentImpl

/**
 * 为各个Fragment注入Presenter的接口
 */
public interface FragmentInjector {

    /**
     * In the implementation shown, each call binds a newly built presenter.
     */
    void inject(ForumFragment fragment);

    void inject(FavoriteFragmet fragment);

    void inject(HistoryFragment fragment);

    void inject(HomePageFragment fragment);

    void inject(MessageFragment fragment);

    void inject(MomentsFragment fragment);

    void inject(UserThreadFragment fragment);
}
