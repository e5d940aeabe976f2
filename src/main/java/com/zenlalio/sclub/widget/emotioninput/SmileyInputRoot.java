/*
 * A vertical LinearLayout that gains a hidden smiley grid as its last child when initSmiley is
 * called. Taps on the grid go to an EmotionInputHandler bound to the given EditText, which inserts
 * the smiley at the cursor. The emotion button toggles between this grid and the soft keyboard,
 * and hideSmileyContainer lets the screen close the grid.
 */
package com.zenlalio.sclub.widget.emotioninput;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.zenlalio.sclub.util.InputMethodHelper;

/**
 * A vertical layout that, once initSmiley is called, keeps a smiley panel under its last child.
 * The emotion button switches between the panel and the keyboard; a chosen smiley goes into the
 * input field.
 */
public class SmileyInputRoot extends LinearLayout {

    private GridView smileyContainer;

    public SmileyInputRoot(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public SmileyInputRoot(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * sendButton stays the screen's own: its clicks are not touched here.
     */
    public void initSmiley(EditText editText, View emotionButton, View sendButton) {
        // The upload callback does nothing, because only smileys are inserted through this
        // handler.
        EmotionInputHandler handler = new EmotionInputHandler(editText, (isSuccess, savedPath) -> {
        });
        smileyContainer = Smileys.createGrid(getContext(), handler::insertSmiley);
        smileyContainer.setVisibility(GONE);
        // Appended after the children already present, so initSmiley should run once the layout's
        // own children are in place.
        addView(smileyContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        emotionButton.setOnClickListener(v -> {
            if (smileyContainer.getVisibility() == VISIBLE) {
                hideSmileyContainer();
                InputMethodHelper.showKeyboard(editText);
            } else {
                // The keyboard is hidden before the grid shows, so the two never take screen space
                // at once. Requesting focus keeps a cursor in the field for the smiley to go into.
                InputMethodHelper.hideSoftInput(editText);
                editText.requestFocus();
                smileyContainer.setVisibility(VISIBLE);
            }
        });
    }

    public void hideSmileyContainer() {
        // Does nothing before initSmiley has created the grid.
        if (smileyContainer != null) {
            smileyContainer.setVisibility(GONE);
        }
    }
}
