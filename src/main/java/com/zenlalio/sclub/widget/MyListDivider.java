/*
 * An item decoration that first reserves a one-pixel gap after every row in getItemOffsets, then
 * paints the divider colour into exactly that gap in onDraw, so the line never overlaps row
 * content. The orientation passed at construction picks which edge is used. Any value other than
 * LinearLayoutManager.VERTICAL is treated as horizontal.
 */
package com.zenlalio.sclub.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenlalio.sclub.R;

/**
 * A one-pixel line in the divider colour after each row: under it in a VERTICAL list, to its right
 * in a HORIZONTAL one.
 */
public class MyListDivider extends RecyclerView.ItemDecoration {

    private static final int SIZE = 1;

    private final Drawable divider;
    private final int orientation;

    public MyListDivider(Context context, int orientation) {
        this.divider = new ColorDrawable(ContextCompat.getColor(context, R.color.divider));
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, SIZE);
        } else {
            outRect.set(0, 0, SIZE, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only the children currently attached are visited, so rows scrolled out of view get no
        // line.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // Starts just below the row's bottom margin, inside the pixel reserved by
                // getItemOffsets. It spans the list's width minus its side padding.
                int top = child.getBottom() + params.bottomMargin;
                divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + SIZE);
            } else {
                // The same rule turned sideways: the line starts past the right margin and spans
                // the height inside the top and bottom padding.
                int left = child.getRight() + params.rightMargin;
                divider.setBounds(left, parent.getPaddingTop(), left + SIZE, parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(c);
        }
    }
}
