/*
 * Builds a VIEW or SENDTO intent and sends both through start, which chooses the task flag from
 * the context's type.
 */
package com.zenlalio.sclub.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Hands a link or a mail address to another app. A context that is not an activity (such as the
 * application context) needs FLAG_ACTIVITY_NEW_TASK to start one, so it is added then.
 */
public class IntentHelper {

    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        start(context, intent);
    }

    /**
     * Opens a mail app on a new message to email; subject may be null, which leaves it empty.
     */
    public static void sendEmail(Context context, String subject, String email) {
        // SENDTO with a mailto Uri matches only apps that handle mail.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        start(context, intent);
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // When no app handles the intent, startActivity throws ActivityNotFoundException, and it
        // is not caught here.
        context.startActivity(intent);
    }
}
