package com.cyvenor.newbee.bcal.comm;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

/**
 * Tells the media store about a saved file so galleries show it.
 */
public final class MediaScannerConnectionUtils {

    private MediaScannerConnectionUtils() {
    }

    public static void refresh(Context context, File file) {
        if (context == null || file == null) return;
        MediaScannerConnection.scanFile(context.getApplicationContext(),
                new String[]{file.getAbsolutePath()}, null, null);
    }
}
