package com.cyvenor.newbee.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import com.cyvenor.newbee.bcal.log.NBLogService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {
    public static final String TAG = "FileUtil";

    public interface OnCopyListener {
        void onCopied(String path);
    }

    /**
     * Copies the asset fileName into dir (once: a copy of the same size is reused) on the common
     * executor, then hands its path to the listener on that thread. Nothing is called back when
     * the copy fails.
     */
    public static void copyAnimationVideoToCache(Context context, String dir, String fileName, OnCopyListener listener) {
        Context app = context.getApplicationContext();
        NewBeeThreadPool.getCommonExecutor().execute(() -> {
            File target = new File(dir, fileName);
            try {
                long assetLength = -1;
                try (AssetFileDescriptor fd = app.getAssets().openFd(fileName)) {
                    assetLength = fd.getLength();
                } catch (Exception ignore) {
                    // A compressed asset has no descriptor; it is copied every time.
                }
                if (!target.exists() || target.length() != assetLength) {
                    File parent = target.getParentFile();
                    if (parent != null && !parent.exists()) {
                        parent.mkdirs();
                    }
                    File temp = new File(dir, fileName + ".tmp");
                    try (InputStream in = app.getAssets().open(fileName);
                         OutputStream out = new FileOutputStream(temp)) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                        }
                    }
                    if (!temp.renameTo(target)) {
                        NBLogService.e(TAG, "cannot rename " + temp);
                        return;
                    }
                }
                if (listener != null) {
                    listener.onCopied(target.getAbsolutePath());
                }
            } catch (Exception e) {
                NBLogService.e(TAG, "copy " + fileName + " failed: " + e);
            }
        });
    }

    /**
     * Deletes the file a uri string names: a content uri through the resolver, a file uri or a
     * plain path directly.
     */
    public static boolean deleteFileByUri(Context context, String uriString) {
        if (uriString == null || uriString.isEmpty()) {
            return false;
        }
        try {
            Uri uri = Uri.parse(uriString);
            if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
                return context.getContentResolver().delete(uri, null, null) > 0;
            }
            String path = ContentResolver.SCHEME_FILE.equals(uri.getScheme()) ? uri.getPath() : uriString;
            return path != null && new File(path).delete();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
