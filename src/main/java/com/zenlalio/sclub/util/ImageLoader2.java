package com.zenlalio.sclub.util;

import android.content.Context;
import android.widget.ImageView;

import com.a.a.g_2;
import com.zenlalio.sclub.R;

public class ImageLoader2 {

    /**
     * The option sets are built once and shared by every call for image type 1 or 2.
     */
    private static com.a.a.g.e headPortraitOptions = new com.a.a.g.e()
            .a(R.drawable.icon_head_portrait)
            .b(R.drawable.icon_head_portrait)
            .a(g_2.HIGH);

    private static com.a.a.g.e placeholderOptions = new com.a.a.g.e()
            .a(R.drawable.image_placeholder)
            .b(R.drawable.image_placeholder)
            .b(com.a.a.c.b.i.d)
            .a(g_2.LOW);

    /** imageType: 1: 头像  2：图片*/
    public static void loadImage(Context context, String url, ImageView imageView, int imageType) {
        // Any imageType other than 1 or 2 loads with this fresh options object instead of either
        // shared set.
        com.a.a.g.e options = new com.a.a.g.e();
        switch (imageType) {
            case 1:
                options = headPortraitOptions;
                break;
            case 2:
                options = placeholderOptions;
                break;
            default:
                break;
        }
        com.a.a.c_2.b(context)
                .a(url)
                .a(options)
                .a(imageView);
    }
}
