/*
 * Injects presenters into the app's activities, with one inject overload per activity type. A
 * component is assembled through ActivityComponentBuilder, and build() succeeds only after both an
 * ActivityModule and a ModelComponent are set. initialize then wraps the module's factory in
 * DoubleCheck and keeps the ModelComponent. Each inject call routes to a private injectX helper,
 * which asks a getXPresenter method for a new presenter built around modelComponent.getModel() and
 * passes it with the activity to ActivityPresenterBinder.injectPresenter. No presenter is cached,
 * so injecting the same activity twice binds two distinct presenter objects.
 */
package com.zenlalio.sclub.di;

import android.app.Activity;

import com.zenlalio.sclub.activity.forget_password.ForgetPWActivity;
import com.zenlalio.sclub.activity.forget_password.ForgetPwPresenter;
import com.zenlalio.sclub.activity.login.LoginActivity;
import com.zenlalio.sclub.activity.login.LoginPresenterImpl;
import com.zenlalio.sclub.activity.newthread.NewThreadActivity;
import com.zenlalio.sclub.activity.newthread.NewThreadPresenter;
import com.zenlalio.sclub.activity.post.PostActivity;
import com.zenlalio.sclub.activity.post.PostPresenter;
import com.zenlalio.sclub.activity.postlist.PostListActivity;
import com.zenlalio.sclub.activity.postlist.PostListPresenter;
import com.zenlalio.sclub.activity.register.RegisterActivity;
import com.zenlalio.sclub.activity.register.RegisterPresenter;
import com.zenlalio.sclub.activity.replyCz.ReplyCzActivity;
import com.zenlalio.sclub.activity.replyCz.ReplyPresenter;
import com.zenlalio.sclub.activity.report.ReportActivity;
import com.zenlalio.sclub.activity.report.ReportPresenter;
import com.zenlalio.sclub.activity.search.SearchActivity;
import com.zenlalio.sclub.activity.search.SearchPresenter;
import com.zenlalio.sclub.activity.user_detail.UserDetailActivity;
import com.zenlalio.sclub.activity.user_detail.UserDetailPresenter;
import com.zenlalio.sclub.base.ActivityPresenterBinder;
import com.zenlalio.sclub.di.module.ActivityModuleFactory;
import com.zenlalio.sclub.di.module.ActivityModule;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Activity的依赖注入组件 为各个Activity创建并注入Presenter
 */
public final class ActivityComponentImpl implements ActivityInjector {

    /**
     * Set once in initialize and read by every getXPresenter call; never null after build(),
     * because build() rejects a missing ModelComponent.
     */
    private ModelComponent modelComponent;

    /**
     * Memoized by DoubleCheck: the first get() asks the factory built from the ActivityModule, and
     * later calls return that same Activity.
     */
    private Provider<Activity> activityProvider;

    /**
     * Reachable only through ActivityComponentBuilder.build(), so the builder's checks have
     * already passed when initialize runs.
     */
    private ActivityComponentImpl(ActivityComponentBuilder builder) {
        this.initialize(builder);
    }

    public static ActivityComponentBuilder builder() {
        return new ActivityComponentBuilder();
    }

    private void initialize(final ActivityComponentBuilder builder) {
        // DoubleCheck.provider asks the wrapped factory for a value at most once per component,
        // locking so that concurrent first calls still get one instance.
        this.activityProvider =
                DoubleCheck.provider(ActivityModuleFactory.create(builder.activityModule));
        // The component itself is kept rather than a model instance, so getModel() is called again
        // for every presenter created.
        this.modelComponent = builder.modelComponent;
    }

    //注入activity component ref
    @Override
    public void inject(ForgetPWActivity activity) {
        // Each inject overload is chosen at compile time from the argument's static type and only
        // delegates to the matching private helper.
        injectForgetPWActivity(activity);
    }

    //注入activity component ref
    @Override
    public void inject(LoginActivity activity) {
        injectLoginActivity(activity);
    }

    //注入activity component ref
    @Override
    public void inject(NewThreadActivity activity) {
        injectNewThreadActivity(activity);
    }

    //注入activity component ref
    @Override
    public void inject(PostActivity activity) {
        injectPostActivity(activity);
    }

    //注入activity component ref
    @Override
    public void inject(PostListActivity activity) {
        injectPostListActivity(activity);
    }

    //注入activity component ref
    @Override
    public void inject(RegisterActivity activity) {
        injectRegisterActivity(activity);
    }

    //注入activity component ref
    @Override
    public void inject(ReplyCzActivity activity) {
        injectReplyCzActivity(activity);
    }

    //注入activity component ref
    @Override
    public void inject(ReportActivity activity) {
        injectReportActivity(activity);
    }

    //注入activity component ref
    @Override
    public void inject(SearchActivity activity) {
        injectSearchActivity(activity);
    }

    //注入activity component ref
    @Override
    public void inject(UserDetailActivity activity) {
        injectUserDetailActivity(activity);
    }

    /**
     * The injectX helpers bind a freshly built presenter and return the same activity they were
     * given; the inject overloads ignore that return value.
     */
    private ForgetPWActivity injectForgetPWActivity(ForgetPWActivity forgetPWActivity) {
        ActivityPresenterBinder.injectPresenter(forgetPWActivity, getForgetPWPresenter());
        return forgetPWActivity;
    }

    /**
     * The presenter argument is evaluated first, so a failure inside getLoginPresenter() means
     * injectPresenter is never called.
     */
    private LoginActivity injectLoginActivity(LoginActivity loginActivity) {
        ActivityPresenterBinder.injectPresenter(loginActivity, getLoginPresenter());
        return loginActivity;
    }

    private NewThreadActivity injectNewThreadActivity(NewThreadActivity newThreadActivity) {
        ActivityPresenterBinder.injectPresenter(newThreadActivity, getNewThreadPresenter());
        return newThreadActivity;
    }

    private PostActivity injectPostActivity(PostActivity postActivity) {
        ActivityPresenterBinder.injectPresenter(postActivity, getPostPresenter());
        return postActivity;
    }

    private PostListActivity injectPostListActivity(PostListActivity postListActivity) {
        ActivityPresenterBinder.injectPresenter(postListActivity, getPostListPresenter());
        return postListActivity;
    }

    private RegisterActivity injectRegisterActivity(RegisterActivity registerActivity) {
        ActivityPresenterBinder.injectPresenter(registerActivity, getRegisterPresenter());
        return registerActivity;
    }

    private ReplyCzActivity injectReplyCzActivity(ReplyCzActivity replyCzActivity) {
        ActivityPresenterBinder.injectPresenter(replyCzActivity, getReplyCzPresenter());
        return replyCzActivity;
    }

    private ReportActivity injectReportActivity(ReportActivity reportActivity) {
        ActivityPresenterBinder.injectPresenter(reportActivity, getReportPresenter());
        return reportActivity;
    }

    private SearchActivity injectSearchActivity(SearchActivity searchActivity) {
        ActivityPresenterBinder.injectPresenter(searchActivity, getSearchPresenter());
        return searchActivity;
    }

    private SearchPresenter getSearchPresenter() {
        // getModel's result goes through Preconditions.checkNotNull with a message about a null result from a
        // component method.
        return new SearchPresenter(Preconditions.checkNotNull(
                modelComponent.getModel(),
                "Cannot return null from a non-@Nullable component method"));
    }

    private UserDetailActivity injectUserDetailActivity(UserDetailActivity userDetailActivity) {
        ActivityPresenterBinder.injectPresenter(userDetailActivity, getUserDetailPresenter());
        return userDetailActivity;
    }

    // model component ref
    private LoginPresenterImpl getLoginPresenter() {
        // If getModel() returns null, checkNotNull throws a NullPointerException carrying the
        // message below, and the presenter constructor is never reached.
        return new LoginPresenterImpl(
                Preconditions.checkNotNull(
                        modelComponent.getModel(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    // model component ref
    private PostListPresenter getPostListPresenter() {
        return new PostListPresenter(
                Preconditions.checkNotNull(
                        modelComponent.getModel(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    // model component ref
    private PostPresenter getPostPresenter() {
        return new PostPresenter(
                Preconditions.checkNotNull(
                        modelComponent.getModel(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    // model component ref
    private ReplyPresenter getReplyCzPresenter() {
        return new ReplyPresenter(
                Preconditions.checkNotNull(
                        modelComponent.getModel(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    // model component ref
    private NewThreadPresenter getNewThreadPresenter() {
        return new NewThreadPresenter(
                Preconditions.checkNotNull(
                        modelComponent.getModel(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    // model component ref
    private ReportPresenter getReportPresenter() {
        return new ReportPresenter(
                Preconditions.checkNotNull(
                        modelComponent.getModel(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    // model component ref
    private RegisterPresenter getRegisterPresenter() {
        // Each getter calls getModel() on its own; e.g. injecting LoginActivity and then
        // RegisterActivity calls getModel() twice and creates two presenters.
        return new RegisterPresenter(
                Preconditions.checkNotNull(
                        modelComponent.getModel(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    // model component ref
    private UserDetailPresenter getUserDetailPresenter() {
        return new UserDetailPresenter(
                Preconditions.checkNotNull(
                        modelComponent.getModel(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    // model component ref
    private ForgetPwPresenter getForgetPWPresenter() {
        return new ForgetPwPresenter(
                Preconditions.checkNotNull(
                        modelComponent.getModel(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Holds the two required inputs until build(); each setter returns this for chaining, and
     * build() may run more than once, each time creating a separate component over the same stored
     * values.
     */
    public static final class ActivityComponentBuilder {

        private ModelComponent modelComponent;

        private ActivityModule activityModule;

        /**
         * Private so that builders are obtained only through ActivityComponentImpl.builder().
         */
        private ActivityComponentBuilder() {
        }


        /**
         * activityModule is checked first, so when neither is set the IllegalStateException names
         * ActivityModule; because the setters refuse null, an error here always means a setter was
         * never called.
         */
        public ActivityInjector build() {
            if (activityModule == null) {
                throw new IllegalStateException(
                        ActivityModule.class.getCanonicalName() + " must be set");
            }
            if (modelComponent == null) {
                throw new IllegalStateException(
                        ModelComponent.class.getCanonicalName() + " must be set");
            }
            return new ActivityComponentImpl(this);
        }

        public ActivityComponentBuilder modelComponent(ModelComponent modelComponent) {
            // The argument goes through Preconditions.checkNotNull before it is stored. Calling this again replaces
            // the earlier value.
            this.modelComponent = Preconditions.checkNotNull(modelComponent);
            return this;
        }

        /**
         * Passing null throws NullPointerException here instead of leaving the field unset for
         * build() to report; a later call replaces the stored module.
         */
        public ActivityComponentBuilder activityModule(ActivityModule activityModule) {
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }
    }
}
