/*
 * onAttach keeps the context and the host activity. onCreateView places the subclass layout below
 * a spacer as tall as the status bar, binds views against that root, then runs initViews and
 * initView in that order; onDestroyView unbinds. onVisible fires whenever the fragment becomes
 * both resumed and visible to the user.
 */
package com.zenlalio.sclub.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zenlalio.sclub.activity.login.LoginActivity;
import com.zenlalio.sclub.app.App;

/**
 * Fragment without a presenter: a status bar view above the layout, bound views, then initView.
 */
public abstract class SimpleFragment extends Fragment {

    protected Context context;
    protected Activity activityContext;
    protected View statusBarView;

    private Unbinder unbinder;

    protected abstract int getLayoutId();

    //注入等准备工作，在initView之前调用
    protected void initViews() {
    }

    protected abstract void initView();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.activityContext = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        statusBarView = new View(context);
        // Reads the system's status_bar_height dimension. When it is not found, the spacer has
        // height 0 and the content starts at the top.
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
        root.addView(statusBarView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        View content = inflater.inflate(getLayoutId(), root, false);
        // Height 0 with weight 1 makes the content fill whatever space the spacer leaves.
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        // Binding against root covers both the spacer and the content, so ids inside the inflated
        // layout resolve.
        unbinder = ButterKnife.bind(this, root);
        // initViews runs first, so injection done there is complete when initView runs.
        initViews();
        initView();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Outside a ViewPager the hint stays true, so onVisible runs on every resume. Inside a
        // pager it also runs when the page becomes current while the fragment is already resumed.
        if (isVisibleToUser && isResumed()) {
            onVisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            onVisible();
        }
    }

    //页面对用户可见时调用
    public void onVisible() {
    }

    protected boolean checkLogin() {
        if (App.isLogin()) {
            return true;
        }
        startActivity(LoginActivity.class);
        return false;
    }

    public void startActivity(Class<?> cls) {
        // Uses the context stored in onAttach, so the fragment must be attached.
        startActivity(new Intent(context, cls));
    }
}
