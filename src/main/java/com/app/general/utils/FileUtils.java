/*
 * Turns a Uri into a file system path, reading file uris directly and querying the content
 * resolver for content uris.
 */
package com.app.general.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class FileUtils {

    /**
     * File path of a file uri, or the MediaStore DATA column of a content uri; null otherwise.
     */
    public static String getPath(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            // A file uri already carries the path, so no query is needed.
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            String[] projection = {MediaStore.MediaColumns.DATA};
            Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
            // query can return null, and that case, like an empty cursor, ends in the final null.
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
                    }
                } finally {
                    // Closes the cursor on a return, on an empty result and on a missing-column
                    // exception alike.
                    cursor.close();
                }
            }
        }
        return null;
    }
}
