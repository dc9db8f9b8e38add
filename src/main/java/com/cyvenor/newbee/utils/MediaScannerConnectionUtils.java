package com.cyvenor.newbee.utils;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

/**
 * Asks the media scanner to index a saved file, so it shows in the gallery.
 */
public class MediaScannerConnectionUtils {

    public static void refresh(Context context, File file) {
        if (file == null) {
            return;
        }
        refresh(context, file.getAbsolutePath());
    }

    public static void refresh(Context context, String path) {
        if (context == null || path == null || path.isEmpty()) {
            return;
        }
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{path}, null, null);
    }
}
