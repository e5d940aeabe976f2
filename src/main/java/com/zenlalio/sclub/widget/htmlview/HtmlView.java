package com.zenlalio.sclub.widget.htmlview;

import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

/**
 * Renders a post's HTML through android.text.Html: HtmlView.parseHtml(html).into(textView).
 */
public class HtmlView {

    private final Spanned spanned;

    private HtmlView(String html) {
        spanned = Html.fromHtml(html);
    }

    public static HtmlView parseHtml(String html) {
        return new HtmlView(html);
    }

    public void into(TextView textView) {
        textView.setText(spanned);
    }

    /**
     * The rendered text without its styling; each image stays as the object character U+FFFC.
     */
    public String getSpanned() {
        return spanned.toString();
    }
}
