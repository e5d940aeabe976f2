/*
 * Loads a URL into an ImageView with Glide, choosing options by imageType. Avatars get the
 * head-portrait drawable as placeholder and error image at high priority. Pictures get a generic
 * placeholder, a disk cache of the decoded image only, and low priority.
 */
package com.zenlalio.sclub.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zenlalio.sclub.R;

public class ImageLoader {

    /**
     * The option sets are built once and shared by every call for image type 1 or 2.
     */
    private static RequestOptions headPortraitOptions = new RequestOptions()
            .placeholder(R.drawable.icon_head_portrait)
            .error(R.drawable.icon_head_portrait)
            .priority(Priority.HIGH);

    /**
     * RESOURCE keeps only the decoded and transformed image on disk, not the downloaded source.
     */
    private static RequestOptions placeholderOptions = new RequestOptions()
            .placeholder(R.drawable.image_placeholder)
            .error(R.drawable.image_placeholder)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .priority(Priority.LOW);

    /** imageType: 1: 头像  2：图片*/
    public static void loadImage(Context context, String url, ImageView imageView, int imageType) {
        // Any imageType other than 1 or 2 loads with this fresh options object instead of either
        // shared set.
        RequestOptions options = new RequestOptions();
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
        // Glide.with ties the request to the context's lifecycle, and into cancels any earlier
        // load on the same imageView, so a reused row does not show an older image.
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }
}
