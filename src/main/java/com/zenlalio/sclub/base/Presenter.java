package com.zenlalio.sclub.base;

/**
 * What every screen's presenter offers its screen.
 */
public interface Presenter {
    //界面销毁时释放请求与视图
    void detachView();
}
