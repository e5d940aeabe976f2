// Stand-in for Banner 1.x (com.youth.banner), which no registry serves; written from this app's
// calls.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

/**
 * Loads one banner image into the ImageView the banner made for it.
 */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, View imageView);
}
