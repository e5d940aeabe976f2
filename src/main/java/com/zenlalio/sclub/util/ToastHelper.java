/*
 * Keeps one Toast in an enum singleton and reuses it, so each show call replaces the text and
 * duration of the same toast. initToast must run first; until then every show method does nothing.
 */
package com.zenlalio.sclub.util;

import android.content.Context;
import android.widget.Toast;

// Using Effective Java Enum Singleton
public enum ToastHelper {
    builder;
    private Toast mToast;

    ToastHelper() {}

    public void initToast(Context context) {
        // Holds the application context instead of the passed one, which may be an Activity.
        mToast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
    }

    public void showLong(int stringResId) {
        if (mToast != null) {
            mToast.setText(stringResId);
            mToast.setDuration(Toast.LENGTH_LONG);
            mToast.show();
        }
    }

    public void showLongText(CharSequence charSequence) {
        if (mToast != null) {
            mToast.setText(charSequence);
            mToast.setDuration(Toast.LENGTH_LONG);
            mToast.show();
        }
    }

    public void showShort(int stringResId) {
        if (mToast != null) {
            mToast.setText(stringResId);
            mToast.setDuration(Toast.LENGTH_SHORT);
            mToast.show();
        }
    }

    public void showShortText(CharSequence charSequence) {
        if (mToast != null) {
            mToast.setText(charSequence);
            mToast.setDuration(Toast.LENGTH_SHORT);
            mToast.show();
        }
    }

}
