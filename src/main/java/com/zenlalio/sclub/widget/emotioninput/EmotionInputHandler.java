/*
 * Wraps one EditText. Both insert methods size the given drawable and pass a code string to
 * insert, which turns it into a SpannableString covered end to end by an ImageSpan whose source is
 * that code. getImagesAids later reads those sources back from the field's spans, so it finds only
 * pictures still present in the text. The upload listener is stored but never called by the code
 * shown here.
 */
package com.zenlalio.sclub.widget.emotioninput;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts smileys and uploaded pictures into an EditText. Each goes in as its forum code (the smiley
 * code, or [attachimg]aid[/attachimg] for a picture) under an ImageSpan that shows the picture,
 * so the field's text is what gets sent.
 */
public class EmotionInputHandler {

    private static final String IMAGE_START = "[attachimg]";
    private static final String IMAGE_END = "[/attachimg]";

    private final EditText editText;
    private final UploadListener uploadListener;

    public interface UploadListener {
        void onUpload(boolean isSuccess, String savedPath);
    }

    public EmotionInputHandler(EditText editText, UploadListener uploadListener) {
        this.editText = editText;
        this.uploadListener = uploadListener;
    }

    /**
     * Inserts the smiley at the cursor (replacing any selection), drawn a little larger than the
     * text.
     */
    public void insertSmiley(String code, Drawable drawable) {
        // E.g. a text size of 40 px gives a 56 px square. The drawable's bounds are changed in
        // place, so each call needs its own drawable.
        int size = (int) (editText.getTextSize() * 1.4f);
        drawable.setBounds(0, 0, size, size);
        insert(code, drawable);
    }

    /**
     * Inserts the uploaded picture with attachment id aid at the cursor, drawn width pixels wide
     * at its own aspect ratio.
     */
    public void insertImage(String aid, Drawable drawable, int width) {
        int height = width;
        // A drawable with no intrinsic width (0 or -1) stays square. Otherwise the height keeps
        // the aspect ratio; e.g. width 300 for a 600x400 picture gives height 200.
        if (drawable.getIntrinsicWidth() > 0) {
            height = width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
        }
        drawable.setBounds(0, 0, width, height);
        insert(IMAGE_START + aid + IMAGE_END, drawable);
    }

    /**
     * The attachment ids of the pictures still in the text, in text order.
     */
    public List<String> getImagesAids() {
        List<String> aids = new ArrayList<>();
        Editable text = editText.getText();
        ImageSpan[] spans = text.getSpans(0, text.length(), ImageSpan.class);
        for (ImageSpan span : spans) {
            String source = span.getSource();
            // Smiley spans are ImageSpans too, but their source lacks the attachimg markers, so
            // they are skipped.
            if (source != null && source.startsWith(IMAGE_START) && source.endsWith(IMAGE_END)) {
                aids.add(source.substring(IMAGE_START.length(), source.length() - IMAGE_END.length()));
            }
        }
        return aids;
    }

    private void insert(String code, Drawable drawable) {
        SpannableString span = new SpannableString(code);
        // Exclusive on both ends, so text typed right next to the code is not taken into the
        // picture's span.
        span.setSpan(new ImageSpan(drawable, code), 0, code.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A selection index of -1, meaning none, becomes 0. The min and max then order a backward
        // selection before it is replaced.
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        editText.getText().replace(Math.min(start, end), Math.max(start, end), span);
    }
}
