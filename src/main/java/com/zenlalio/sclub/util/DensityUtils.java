/*
 * Converts density-independent sizes to pixels for code that sizes views directly.
 */
package com.zenlalio.sclub.util;

import android.content.Context;

public class DensityUtils {

    /**
     * dp to pixels at the screen's density, rounded; 16dp at density 3 gives 48.
     */
    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
