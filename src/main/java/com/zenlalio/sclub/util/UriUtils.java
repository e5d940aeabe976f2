/*
 * getPath sorts the Uri by scheme and, for content Uris, by whether it is a media document.
 * queryData then asks the content resolver for the DATA column of the first matching row. Any
 * other scheme gives null.
 */
package com.zenlalio.sclub.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Turns a picked or captured image's Uri into a file path.
 */
public class UriUtils {

    /**
     * A file Uri gives its path; a content Uri gives the MediaStore DATA column of its row (a
     * media document from the document picker is looked up by its id among the images). Returns
     * null when no path is found.
     */
    public static String getPath(Context context, Uri uri) {
        // The scheme compare ignores case, and a Uri with no scheme fails both tests and falls
        // through to null.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            // A media document Uri is not queried itself; it becomes a query by id on MediaStore's
            // external images.
            if (DocumentsContract.isDocumentUri(context, uri)
                    && "com.android.providers.media.documents".equals(uri.getAuthority())) {
                // The document id reads "image:<id>".
                String id = DocumentsContract.getDocumentId(uri).split(":")[1];
                // For a document id of image:42 the split gives 42, so the row is selected with
                // _ID=? and the argument 42.
                return queryData(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Images.Media._ID + "=?", new String[]{id});
            }
            // Any other content Uri is queried directly, with no selection.
            return queryData(context, uri, null, null);
        }
        return null;
    }

    private static String queryData(Context context, Uri uri, String selection, String[] selectionArgs) {
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, selection, selectionArgs, null);
        // A null cursor, or one with no rows, leaves path null.
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws when the provider's result has no DATA column.
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }
}
