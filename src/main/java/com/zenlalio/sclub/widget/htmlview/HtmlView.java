/*
 * Wraps an HTML string. into converts it to styled text once; for each image tag, the ImageGetter
 * at once returns an empty LevelListDrawable while Glide fetches the source in the background.
 * When a picture arrives, it is added to that drawable and sized to fit the TextView's content
 * width, and the text is set again so that its line grows to fit the picture.
 */
package com.zenlalio.sclub.widget.htmlview;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Renders a post's HTML through android.text.Html: HtmlView.parseHtml(html).into(textView).
 * into() loads each &lt;img&gt; with Glide and puts the picture in its place in the text.
 */
public class HtmlView {

    private final String html;

    private HtmlView(String html) {
        this.html = html;
    }

    public static HtmlView parseHtml(String html) {
        return new HtmlView(html);
    }

    public void into(final TextView textView) {
        // No tag handler is given, so tags that Html does not know get no special treatment.
        textView.setText(Html.fromHtml(html, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                // Empty until the picture arrives; then it holds the picture at level 1.
                final LevelListDrawable picture = new LevelListDrawable();
                Glide.with(textView).load(source).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        int width = resource.getIntrinsicWidth();
                        int height = resource.getIntrinsicHeight();
                        // The content width. It is 0 or less while the view has not been laid out,
                        // and then the picture keeps its own size.
                        int room = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                        // A picture wider than the text is scaled down to the text's width.
                        if (room > 0 && width > room) {
                            // E.g. a 1200x800 picture in 600 px of room becomes 600x400.
                            height = height * room / width;
                            width = room;
                        }
                        picture.addLevel(1, 1, resource);
                        picture.setLevel(1);
                        picture.setBounds(0, 0, width, height);
                        // Lays the text out again so that its line takes the picture's height.
                        textView.setText(textView.getText());
                    }
                });
                // Returned with zero bounds, so the image takes no space until onResourceReady
                // sets them.
                return picture;
            }
        }, null));
    }

    /**
     * The rendered text without its styling; each image stays as the object character U+FFFC.
     */
    public String getPlainText() {
        // Parsed again without an image getter, so no pictures are loaded for this.
        return Html.fromHtml(html).toString();
    }
}
