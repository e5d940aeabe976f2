/*
 * A swipeable row view and the touch listener that drives it. The listener, added to a
 * RecyclerView, decides on each gesture whether a horizontal drag is a swipe, moves the touched
 * row with slideTo, and on release snaps it with open or close. The row slides by scrolling itself
 * horizontally, so scrollX is the visible menu width, kept between 0 and getMenuWidth. The
 * listener remembers at most one open row and closes it when another row is touched.
 */
package com.zenlalio.sclub.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A list row whose first child is the row's content, laid out at the row's full width, and whose
 * other children (such as a delete button) form a menu laid out to the right of it. Sliding the
 * content to the left, through OnSwipeItemTouchListener on the RecyclerView, uncovers the menu.
 */
public class SwipeItemLayout extends ViewGroup {

    public SwipeItemLayout(Context context) {
        super(context);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // There must be at least one child, because the content view is read without a check. The
        // row's size comes from the content alone.
        View content = getChildAt(0);
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        int width = resolveSize(content.getMeasuredWidth(), widthMeasureSpec);
        int height = resolveSize(content.getMeasuredHeight(), heightMeasureSpec);
        // Menu children take the row's height and their own width.
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childWidth = child.getLayoutParams().width;
            // A negative layout width such as WRAP_CONTENT or MATCH_PARENT is measured as
            // UNSPECIFIED, so the menu child takes its natural width rather than the row's.
            int widthSpec = childWidth >= 0 ? MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(widthSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        getChildAt(0).layout(0, 0, width, height);
        // The menu starts at x = width, just past the right edge, so it stays hidden until the row
        // is scrolled left.
        int x = width;
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, 0, x + child.getMeasuredWidth(), height);
            x += child.getMeasuredWidth();
        }
    }

    /**
     * How far the content can slide: the menu's total width.
     */
    int getMenuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            // Uses measured widths, so the value is only meaningful after a measure pass.
            width += getChildAt(i).getMeasuredWidth();
        }
        return width;
    }

    void slideTo(int offset) {
        // Clamped to the menu's range; e.g. with menu children 60 and 80 px wide, an offset of 200
        // gives 140 and an offset of -10 gives 0.
        scrollTo(Math.max(0, Math.min(offset, getMenuWidth())), 0);
    }

    void open() {
        slideTo(getMenuWidth());
    }

    void close() {
        scrollTo(0, 0);
    }

    /**
     * A row leaving the list (removed or recycled) comes back closed.
     */
    @Override
    protected void onDetachedFromWindow() {
        close();
        super.onDetachedFromWindow();
    }

    /**
     * Slides rows of a RecyclerView: a horizontal drag on a row moves its content, and on release
     * the row opens if more than half of its menu shows, else closes. While a row is open, a touch
     * on any other row only closes it.
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {
        /**
         * The distance a finger must move before the gesture counts as a drag, in pixels for this
         * device.
         */
        private final int touchSlop;
        private SwipeItemLayout touchedItem;
        /**
         * The row left open by the last release, or null; it is used to close that row on the next
         * touch elsewhere.
         */
        private SwipeItemLayout openItem;
        private float downX;
        private float downY;
        /**
         * The touched row's scroll at touch-down, so dragging an already open row continues from
         * its open position.
         */
        private int downOffset;
        private boolean swiping;
        private boolean scrollingVertically;

        public OnSwipeItemTouchListener(Context context) {
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = e.getX();
                    downY = e.getY();
                    swiping = false;
                    scrollingVertically = false;
                    touchedItem = findItem(rv.findChildViewUnder(downX, downY));
                    // Touching any row other than the open one, or empty space, closes the open
                    // row. Returning true claims the whole gesture, and because swiping stays
                    // false, onTouchEvent ignores it, so that tap does nothing else.
                    if (openItem != null && openItem != touchedItem) {
                        openItem.close();
                        openItem = null;
                        touchedItem = null;
                        return true;
                    }
                    downOffset = touchedItem == null ? 0 : touchedItem.getScrollX();
                    return false;
                case MotionEvent.ACTION_MOVE:
                    // A gesture already judged vertical is never reconsidered, which leaves it to
                    // the list's scrolling.
                    if (touchedItem == null || scrollingVertically) {
                        return false;
                    }
                    float dx = e.getX() - downX;
                    float dy = e.getY() - downY;
                    // A swipe needs more than touchSlop of horizontal travel, and more horizontal
                    // than vertical travel.
                    if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                        swiping = true;
                        // Stops the list's parent from taking over the horizontal drag while the
                        // row slides.
                        rv.getParent().requestDisallowInterceptTouchEvent(true);
                        return true;
                    }
                    if (Math.abs(dy) > touchSlop) {
                        scrollingVertically = true;
                    }
                    return false;
                default:
                    return false;
            }
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            if (!swiping || touchedItem == null) {
                return;
            }
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    // A drag to the left makes dx negative and so increases the offset; e.g. from
                    // offset 0, a finger moved 50 px left calls slideTo(50).
                    touchedItem.slideTo(downOffset - (int) (e.getX() - downX));
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Snaps by halves of the menu; e.g. with a 140 px menu, a release at 90 opens
                    // the row and a release at 50 closes it.
                    if (touchedItem.getScrollX() > touchedItem.getMenuWidth() / 2) {
                        touchedItem.open();
                        openItem = touchedItem;
                    } else {
                        touchedItem.close();
                        // Closing the row that was open clears the record, so the next touch on
                        // another row is not swallowed.
                        if (openItem == touchedItem) {
                            openItem = null;
                        }
                    }
                    swiping = false;
                    break;
                default:
                    break;
            }
        }

        /**
         * Nothing to do: the listener keeps its own state for each gesture.
         */
        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }

        /**
         * The row itself when it is a SwipeItemLayout, else the first one inside it.
         */
        private static SwipeItemLayout findItem(View view) {
            // Searches depth-first and returns the first match, so a row holding several swipe
            // layouts uses the first one; a null view gives null.
            if (view instanceof SwipeItemLayout) {
                return (SwipeItemLayout) view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    SwipeItemLayout item = findItem(group.getChildAt(i));
                    if (item != null) {
                        return item;
                    }
                }
            }
            return null;
        }
    }
}
