package com.cyvenor.newbee.ui.fragment;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.cyvenor.newbee.NBApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves a player snapshot to a cache file for the page returned to, which loads it once and then
 * deletes it (FileUtil.deleteFileByUri).
 */
public class BitmapSaver {
    private static final BitmapSaver sIns = new BitmapSaver();

    public static BitmapSaver getIns() {
        return sIns;
    }

    /**
     * The file uri of the saved snapshot, or null when there is none or it could not be written.
     */
    @Nullable
    public String save(@Nullable Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        File dir = new File(NBApplication.getApp().getCacheDir(), "snapshot");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, "snapshot_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return null;
        }
        return Uri.fromFile(file).toString();
    }
}
