/*
 * Injects presenters into the app's fragments the same way ActivityComponentImpl does for
 * activities. FragmentComponentBuilder must receive an ActivityModule (stored as fragmentModule)
 * and a ModelComponent, and initialize keeps both. Each inject overload goes through a private
 * injectX helper, which builds a new presenter around modelComponent.getModel() and passes it with
 * the fragment to FragmentPresenterBinder.injectPresenter. Presenters are not cached, so every
 * inject call produces a separate one, even for the same fragment.
 */
package com.zenlalio.sclub.di;

import android.app.Activity;

import com.zenlalio.sclub.base.FragmentPresenterBinder;
import com.zenlalio.sclub.di.module.ActivityModuleFactory;
import com.zenlalio.sclub.di.module.ActivityModule;
import com.zenlalio.sclub.fragment.Forums.ForumFragment;
import com.zenlalio.sclub.fragment.Forums.ForumPresenter;
import com.zenlalio.sclub.fragment.favorite.FavoriteFragmet;
import com.zenlalio.sclub.fragment.favorite.FavoritePresenter;
import com.zenlalio.sclub.fragment.history.HistoryFragment;
import com.zenlalio.sclub.fragment.history.HistoryPresenter;
import com.zenlalio.sclub.fragment.home.HomePageFragment;
import com.zenlalio.sclub.fragment.home.HomePresenter;
import com.zenlalio.sclub.fragment.message.MessageFragment;
import com.zenlalio.sclub.fragment.message.MessagePresenter;
import com.zenlalio.sclub.fragment.moments.MomentsFragment;
import com.zenlalio.sclub.fragment.moments.MomentsPresenter;
import com.zenlalio.sclub.fragment.userthread.UserThreadFragment;
import com.zenlalio.sclub.fragment.userthread.UserThreadPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Fragment的依赖注入组件 为各个Fragment创建并注入Presenter
 */
public final class FragmentComponentImpl implements FragmentInjector {

    /**
     * Memoized by DoubleCheck from the ActivityModule; a second get() returns the same Activity as
     * the first.
     */
    private Provider<Activity> activityProvider;

    /**
     * Never null after build(); every getXPresenter call reads it and asks it for the model anew.
     */
    private ModelComponent modelComponent;

    private FragmentComponentImpl(FragmentComponentBuilder builder) {
        this.initialize(builder);
    }

    public static FragmentComponentBuilder builder() {
        return new FragmentComponentBuilder();
    }

    // 实例化 activityProvider 和 modelComponent
    private void initialize(final FragmentComponentBuilder builder) {
        // The module given to fragmentModule(...) goes to the same ActivityModuleFactory that the
        // activity component uses.
        this.activityProvider = DoubleCheck.provider(ActivityModuleFactory.create(builder.fragmentModule));
        // The component is kept by reference, so whatever its getModel() returns at injection time
        // is what each presenter receives.
        this.modelComponent = builder.modelComponent;
    }

    // 不同的class响应函数实现不同  重载
    @Override
    public void inject(ForumFragment fragment) {
        // Overloads are resolved at compile time from the argument's static type; each one
        // delegates to its private helper and ignores the returned fragment.
        injectForumFragment(fragment);
    }

    // 不同的class响应函数实现不同  重载
    @Override
    public void inject(FavoriteFragmet fragment) {
        injectFavoriteFragment(fragment);
    }

    // 不同的class响应函数实现不同  重载
    @Override
    public void inject(HistoryFragment fragment) {
        injectHistoryFragment(fragment);
    }

    // 不同的class响应函数实现不同  重载
    @Override
    public void inject(HomePageFragment fragment) {
        injectHomePageFragment(fragment);
    }

    // 不同的class响应函数实现不同  重载
    @Override
    public void inject(MessageFragment fragment) {
        injectMessageFragment(fragment);
    }

    // 不同的class响应函数实现不同  重载
    @Override
    public void inject(MomentsFragment fragment) {
        injectMomentsFragment(fragment);
    }

    // 不同的class响应函数实现不同  重载
    @Override
    public void inject(UserThreadFragment fragment) {
        injectUserThreadFragment(fragment);
    }

    /**
     * The presenter argument is evaluated before injectPresenter runs, so a failure in getModel()
     * stops before anything is bound to the fragment.
     */
    private ForumFragment injectForumFragment(ForumFragment forumFragment) {
        FragmentPresenterBinder.injectPresenter(forumFragment, getForumPresenter());
        return forumFragment;
    }

    private FavoriteFragmet injectFavoriteFragment(FavoriteFragmet favoriteFragmet) {
        FragmentPresenterBinder.injectPresenter(favoriteFragmet, getFavoritePresenter());
        return favoriteFragmet;
    }

    private HistoryFragment injectHistoryFragment(HistoryFragment historyFragment) {
        FragmentPresenterBinder.injectPresenter(historyFragment, getHistoryPresenter());
        return historyFragment;
    }

    private HomePageFragment injectHomePageFragment(HomePageFragment homePageFragment) {
        FragmentPresenterBinder.injectPresenter(homePageFragment, getHomePagePresenter());
        return homePageFragment;
    }

    private HomePresenter getHomePagePresenter() {
        // getModel's result goes through Preconditions.checkNotNull with a message about a null result from a
        // component method.
        return new HomePresenter(
                Preconditions.checkNotNull(
                        modelComponent.getModel(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    private MessageFragment injectMessageFragment(MessageFragment messageFragment) {
        FragmentPresenterBinder.injectPresenter(messageFragment, getMessagePresenter());
        return messageFragment;
    }

    private MomentsFragment injectMomentsFragment(MomentsFragment momentsFragment) {
        FragmentPresenterBinder.injectPresenter(momentsFragment, getMomentsPresenter());
        return momentsFragment;
    }

    private UserThreadFragment injectUserThreadFragment(UserThreadFragment userThreadFragment) {
        FragmentPresenterBinder.injectPresenter(userThreadFragment, getUserThreadPresenter());
        return userThreadFragment;
    }

    private MomentsPresenter getMomentsPresenter() {
        // If getModel() returns null, checkNotNull throws a NullPointerException with the message
        // below and the presenter constructor is never reached.
        return new MomentsPresenter(
                Preconditions.checkNotNull(
                        modelComponent.getModel(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    private ForumPresenter getForumPresenter() {
        return new ForumPresenter(
                Preconditions.checkNotNull(
                        modelComponent.getModel(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    private HistoryPresenter getHistoryPresenter() {
        return new HistoryPresenter(
                Preconditions.checkNotNull(
                        modelComponent.getModel(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    private FavoritePresenter getFavoritePresenter() {
        return new FavoritePresenter(
                Preconditions.checkNotNull(
                        modelComponent.getModel(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Each getter calls getModel() separately; when the ModelComponent is an AppComponentImpl, its
     * DoubleCheck provider makes all of them receive the same AppRepository.
     */
    private UserThreadPresenter getUserThreadPresenter() {
        return new UserThreadPresenter(
                Preconditions.checkNotNull(
                        modelComponent.getModel(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    private MessagePresenter getMessagePresenter() {
        return new MessagePresenter(
                Preconditions.checkNotNull(
                        modelComponent.getModel(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Holds the inputs until build(); build() can be called repeatedly, each call creating an
     * independent component over the same stored values.
     */
    public static final class FragmentComponentBuilder {

        private ModelComponent modelComponent;

        private ActivityModule fragmentModule;

        /**
         * Private so that builders are obtained only through FragmentComponentImpl.builder().
         */
        private FragmentComponentBuilder() {
        }

        /**
         * Null is refused immediately with NullPointerException; calling again overwrites the
         * previously stored component.
         */
        public FragmentComponentBuilder modelComponent(ModelComponent modelComponent) {
            this.modelComponent = Preconditions.checkNotNull(modelComponent);
            return this;
        }

        /**
         * Null is rejected here, so build() only ever finds this field unset, never explicitly set
         * to null; a later call replaces the stored module.
         */
        public FragmentComponentBuilder fragmentModule(ActivityModule fragmentModule) {
            this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
            return this;
        }

        /**
         * fragmentModule is checked before modelComponent, so when both are missing the exception
         * names ActivityModule.
         */
        public FragmentInjector build() {
            if (fragmentModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            }
            if (modelComponent == null) {
                throw new IllegalStateException(ModelComponent.class.getCanonicalName() + " must be set");
            }
            return new FragmentComponentImpl(this);
        }
    }
}
