// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves;
// written from this app's calls.
package com.scwang.smartrefresh.layout.api;

/**
 * The refresh layout as its listeners see it.
 */
public interface RefreshLayout {

    /** Ends a pull-down refresh (closes the spinner). */
    RefreshLayout finishRefresh();

    /** Ends a pull-up load, so the next pull at the end of the content loads again. */
    RefreshLayout finishLoadMore();
}
