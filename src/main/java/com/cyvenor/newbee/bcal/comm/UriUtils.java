/*
 * Resolves a Uri to a file path. File Uris give their path directly and content Uris are queried
 * for the media DATA column; any other scheme, an empty cursor, a missing column or a runtime
 * exception from the query yields null.
 */
package com.cyvenor.newbee.bcal.comm;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Turns a content or file Uri into a file path.
 */
public final class UriUtils {

    private UriUtils() {
    }

    /** The file path behind uri, or null when it has none. */
    public static String getPathByUri(Context context, Uri uri) {
        if (context == null || uri == null) return null;
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return null;
        }
        String[] projection = {MediaStore.MediaColumns.DATA};
        // try-with-resources closes the cursor on every return path; getColumnIndex gives -1 when
        // the provider has no DATA column, hence the index check.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                return index < 0 ? null : cursor.getString(index);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return null;
    }
}
