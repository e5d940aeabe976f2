// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves;
// written from this app's calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.view.ScrollingView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ScrollView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

/**
 * Holds one content view; pulling it down at its top refreshes (the support library's
 * SwipeRefreshLayout does that part), pulling it up at its end loads more. The scrolling view that
 * decides "top" and "end" may sit deeper inside the content (e.g. a RecyclerView inside a
 * LoadingLayout): the first visible one found is used.
 */
public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {

    private final int touchSlop;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore = true;
    private boolean loadingMore;
    private boolean loadArmed;
    private boolean disableContentWhenRefresh;
    private boolean disableContentWhenLoading;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setOnChildScrollUpCallback((parent, child) -> scrollTarget().canScrollVertically(-1));
    }

    // Named in full: inside this class the simple name is SwipeRefreshLayout's own listener type.
    public void setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        super.setOnRefreshListener(() -> listener.onRefresh(this));
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setEnableRefresh(boolean enabled) {
        setEnabled(enabled);
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    /** While refreshing, the content gets no touches. */
    public void setDisableContentWhenRefresh(boolean disable) {
        disableContentWhenRefresh = disable;
    }

    /** While loading more, the content gets no touches. */
    public void setDisableContentWhenLoading(boolean disable) {
        disableContentWhenLoading = disable;
    }

    @Override
    public RefreshLayout finishRefresh() {
        // Hides the spinner at once here, whereas the library's layout animates its header closed.
        setRefreshing(false);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        // Only clears the flag here, since no footer is ever shown; the library's layout animates
        // its footer closed.
        loadingMore = false;
        return this;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if ((disableContentWhenRefresh && isRefreshing()) || (disableContentWhenLoading && loadingMore)) {
            return true;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                loadArmed = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // At most one load per gesture: an upward drag while the content is at its end.
                if (loadArmed && enableLoadMore && loadMoreListener != null && !isRefreshing()
                        && downY - ev.getY() > touchSlop && !scrollTarget().canScrollVertically(1)) {
                    loadArmed = false;
                    loadingMore = true;
                    // Only a touch drag starts a load here. The library's layout, whose auto
                    // load-more is on by default, also loads when the content is flung or scrolled
                    // to its end.
                    loadMoreListener.onLoadMore(this);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /** The first visible scrolling view in the content, else the content itself (or this). */
    private View scrollTarget() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The spinner SwipeRefreshLayout adds is an ImageView, never a ViewGroup.
            if (child instanceof ViewGroup) {
                View target = findScrolling(child);
                return target != null ? target : child;
            }
        }
        return this;
    }

    private static View findScrolling(View view) {
        if (view.getVisibility() != VISIBLE) return null;
        if (view instanceof ScrollingView || view instanceof AbsListView || view instanceof ScrollView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrolling(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
