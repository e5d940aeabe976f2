/*
 * ViewPager whose swipe paging can be turned off while the app runs. While the flag is set, touch
 * events are neither intercepted nor handled, so they reach child views and pages change only
 * through code.
 */
package com.zenlalio.sclub.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoScrollViewPager extends ViewPager {

    private boolean mNoScroll = false;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The flag is checked first, so the parent's handling is skipped entirely while scrolling
        // is disabled.
        return !(mNoScroll) && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return !(mNoScroll) && super.onTouchEvent(event);
    }

    /**
     * @param mNoScroll 是否禁止滑动
     */
    public void setNoScroll(boolean mNoScroll) {
        this.mNoScroll = mNoScroll;
    }
}
