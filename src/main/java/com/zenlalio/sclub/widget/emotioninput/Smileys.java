/*
 * Holds a fixed list of smiley codes with one colour per code, matched by index, and builds each
 * smiley picture as a coloured oval. createGrid shows every code in an eight-column grid. On a tap
 * it passes that code and a newly built picture to the given listener, so the picture shown in the
 * grid is never the one handed out.
 */
package com.zenlalio.sclub.widget.emotioninput;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.zenlalio.sclub.util.DensityUtils;

/**
 * The smileys offered by the pickers: each a forum smiley code with a placeholder picture (a
 * coloured dot), shown in a grid.
 */
public class Smileys {

    /**
     * CODES and COLORS are read with the same index, so both must keep the same length. With 16
     * codes, the eight-column grid has two rows.
     */
    private static final String[] CODES = {":)", ":(", ":D", ":'(", ":@", ":o", ":P", ":$",
            ";P", ":L", ":Q", ":lol", ":loveliness:", ":funk:", ":curse:", ":dizzy:"};

    private static final int[] COLORS = {0xFFFFC107, 0xFF42A5F5, 0xFFFF7043, 0xFF26C6DA,
            0xFFE53935, 0xFFAB47BC, 0xFF66BB6A, 0xFFEC407A, 0xFF8D6E63, 0xFF78909C,
            0xFFFFEE58, 0xFF9CCC65, 0xFFF48FB1, 0xFF5C6BC0, 0xFF6D4C41, 0xFF26A69A};

    public interface OnSmileyClickListener {
        void onSmileyClick(String code, Drawable drawable);
    }

    /**
     * A new picture for the smiley at index, so each inserted smiley gets its own bounds.
     */
    public static Drawable drawable(Context context, int index) {
        ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
        drawable.getPaint().setColor(COLORS[index]);
        // The intrinsic size in pixels depends on screen density. Callers such as
        // EmotionInputHandler.insertSmiley replace it through setBounds.
        int size = DensityUtils.dpToPx(context, 28);
        drawable.setIntrinsicWidth(size);
        drawable.setIntrinsicHeight(size);
        return drawable;
    }

    /**
     * A grid of all smileys; a tap hands the smiley's code and a new picture of it to listener.
     */
    public static GridView createGrid(final Context context, final OnSmileyClickListener listener) {
        GridView grid = new GridView(context);
        grid.setNumColumns(8);
        int padding = DensityUtils.dpToPx(context, 8);
        grid.setPadding(padding, padding, padding, padding);
        // The same padding value also serves as the gap between rows; columns keep the grid's
        // default spacing.
        grid.setVerticalSpacing(padding);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return CODES.length;
            }

            @Override
            public Object getItem(int position) {
                return CODES[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled cell is reused, but it still gets a newly built picture each time it
                // is bound.
                ImageView image = convertView == null ? new ImageView(context) : (ImageView) convertView;
                image.setImageDrawable(drawable(context, position));
                // The code serves as each cell's content description, so accessibility services
                // can read it out.
                image.setContentDescription(CODES[position]);
                return image;
            }
        });
        // listener must not be null. Each tap builds another picture, so the caller may resize it
        // without changing the grid.
        grid.setOnItemClickListener((parent, view, position, id) ->
                listener.onSmileyClick(CODES[position], drawable(context, position)));
        return grid;
    }
}
