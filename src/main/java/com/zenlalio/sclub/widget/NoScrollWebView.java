/*
 * WebView that never scrolls its own content and holds a tiny transparent EditText as a focus
 * target. Every constructor goes through init(), which leaves out the EditText in the layout
 * editor. scrollTo is forced to the origin and overScrollBy returns false, so content stays pinned
 * at the top-left. onMeasure calls invalidate before measuring, so a redraw is requested on each
 * measure pass.
 */
package com.zenlalio.sclub.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.EditText;

public class NoScrollWebView extends WebView {
    public Context mContext;
    public EditText mFocusDistraction;

    public NoScrollWebView(Context context) {
        super(context);
        init(context);
    }

    public NoScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NoScrollWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @SuppressLint("NewApi")
    public NoScrollWebView(Context context, AttributeSet attrs, int defStyle, boolean privateBrowsing) {
        super(context, attrs, defStyle, privateBrowsing);
        init(context);
    }

    public void init(Context context) {
        // In edit mode mContext and mFocusDistraction stay null, so any code that uses them must
        // allow for that.
        if (isInEditMode())
            return;
        mContext = context;

        // 1x1 transparent EditText added as a focus target
        mFocusDistraction = new EditText(context);
        mFocusDistraction.setBackgroundResource(android.R.color.transparent);
        addView(mFocusDistraction);
        // Layout params exist only after addView, so the size is set after adding; at 1x1 the
        // EditText can hardly be seen but can still take focus.
        mFocusDistraction.getLayoutParams().width = 1;
        mFocusDistraction.getLayoutParams().height = 1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        invalidate();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // Returning false without calling super means no over-scroll is applied.
        return false;
    }

    @Override
    public void scrollTo(int x, int y) {
        // The arguments are ignored, so every scroll request, including those from the WebView
        // itself, lands at (0, 0).
        super.scrollTo(0, 0);
    }
}
