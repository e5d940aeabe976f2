/*
 * A custom view that paints only a fully rounded bar filling its own bounds. It draws no amount of
 * progress itself, just the track in one fixed colour set by both constructors.
 */
package com.zenlalio.sclub.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The grade bar of the profile header: a rounded, half-transparent white track.
 */
public class GradeProgressView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();

    public GradeProgressView(Context context) {
        super(context);
        paint.setColor(0x80FFFFFF);
    }

    public GradeProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0x80FFFFFF);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Using half the height as the corner radius turns both short ends into semicircles; e.g.
        // a 12 px tall view gets 6 px corners.
        float radius = getHeight() / 2f;
        track.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(track, radius, radius, paint);
    }
}
