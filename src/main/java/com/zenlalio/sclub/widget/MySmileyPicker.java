/*
 * A popup that wraps the shared grid from Smileys.createGrid. A tap forwards the code and its
 * newly built picture to the listener when one is set, and closes the popup either way.
 */
package com.zenlalio.sclub.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import com.zenlalio.sclub.widget.emotioninput.Smileys;

/**
 * A popup grid of smileys; choosing one reports its code and picture and closes the popup.
 */
public class MySmileyPicker extends android.widget.PopupWindow {

    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void itemClick(String code, Drawable drawable);
    }

    public MySmileyPicker(Context context) {
        super(context);
        setContentView(Smileys.createGrid(context, (code, drawable) -> {
            if (listener != null) {
                listener.itemClick(code, drawable);
            }
            dismiss();
        }));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Together with the background, outside-touchable and focusable settings let a tap outside
        // the popup, or the back key, dismiss it.
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
