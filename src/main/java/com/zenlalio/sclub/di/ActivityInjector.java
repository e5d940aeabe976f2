package com.zenlalio.sclub.di;

import com.zenlalio.sclub.activity.forget_password.ForgetPWActivity;
import com.zenlalio.sclub.activity.login.LoginActivity;
import com.zenlalio.sclub.activity.newthread.NewThreadActivity;
import com.zenlalio.sclub.activity.post.PostActivity;
import com.zenlalio.sclub.activity.postlist.PostListActivity;
import com.zenlalio.sclub.activity.register.RegisterActivity;
import com.zenlalio.sclub.activity.replyCz.ReplyCzActivity;
import com.zenlalio.sclub.activity.report.ReportActivity;
import com.zenlalio.sclub.activity.search.SearchActivity;
import com.zenlalio.sclub.activity.user_detail.UserDetailActivity;

/**
 * 为各个Activity注入Presenter的接口
 */
public interface ActivityInjector {
    //新贴
    void inject(NewThreadActivity activity);

    //登陆
    void inject(LoginActivity activity);

    //注册
    void inject(RegisterActivity activity);

    //忘记密码
    void inject(ForgetPWActivity activity);

    //用户信息
    void inject(UserDetailActivity activity);

    //帖子
    void inject(PostActivity activity);

    //回复列表
    void inject(ReplyCzActivity activity);

    //举报
    void inject(ReportActivity activity);

    //搜索
    void inject(SearchActivity activity);

    //帖子列表
    void inject(PostListActivity activity);
}
