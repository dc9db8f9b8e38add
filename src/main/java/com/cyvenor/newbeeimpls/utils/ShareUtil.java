/*
 * Writes a bitmap as a quality-100 PNG into a folder under DCIM and hands back the resulting File.
 * Below API 29 it creates a temp file in SHARE_DIR_PATH directly. From API 29 on it inserts a
 * MediaStore image row, writes through the content resolver, then maps the Uri back to a file
 * path. The async variant runs on the common thread pool and reports through SaveBitmapCallBack on
 * the activity's UI thread. The sync variants block the caller and return the file or null.
 */
package com.cyvenor.newbeeimpls.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.annotation.RequiresApi;

import com.cyvenor.newbee.bcal.comm.NewBeeThreadPool;
import com.cyvenor.newbee.bcal.comm.UriUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 分享相关工具类
 */
public class ShareUtil {

    /**
     * Computed once when the class loads. The MediaStore variants use only its last path segment,
     * as a folder under DCIM.
     */
    public static final String SHARE_DIR_PATH
            = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/大芒";

    /**
     * 保存bitmap到文件夹，同步阻塞
     */
    public static File saveBitmapToDirSync(Activity act, final Bitmap bitmap) {
        // An SDK above 28 means Android 10 or newer, where this code saves through MediaStore
        // instead of a direct file path.
        if (Build.VERSION.SDK_INT > 28) {
            return saveBitmapToDirQSync(act, bitmap);
        }
        File dir = new File(SHARE_DIR_PATH);
        // If the path exists as a plain file, it also goes to mkdirs; that call fails and the
        // method returns null.
        if (!dir.exists() || !dir.isDirectory()) {
            boolean isCreated = dir.mkdirs();
            if (!isCreated) {
                return null;
            }
        }
        try {
            // createTempFile puts a unique part between the prefix and the suffix, so repeated
            // saves into the same folder never overwrite each other.
            File tempFile = File.createTempFile("newbee_share_", ".png", dir);
            // try-with-resources closes the stream even if compress or flush throws. Any
            // IOException from creating, writing or closing ends in a null return.
            try (FileOutputStream fileOutputStream = new FileOutputStream(tempFile)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.flush();
            }
            return tempFile;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * 保存bitmap到文件夹
     */
    public static void saveBitmapToDir(final Activity act, final Bitmap bitmap, final SaveBitmapCallBack callBack) {
        // The whole save, including the API check, runs on the pool thread so the caller never
        // blocks. Every callback is posted back with runOnUiThread.
        NewBeeThreadPool.getCommonExecutor().execute(() -> {
            if (Build.VERSION.SDK_INT > 28) {
                // Called from the pool thread, so the MediaStore insert and write also stay off
                // the UI thread.
                saveBitmapToDirQ(act, bitmap, callBack);
                return;
            }
            File dir = new File(SHARE_DIR_PATH);
            if (!dir.exists() || !dir.isDirectory()) {
                boolean isCreated = dir.mkdirs();
                if (!isCreated) {
                    // A directory that cannot be created is reported through onCreateDirFailed.
                    // Write errors go to onIOFailed instead.
                    act.runOnUiThread(() -> callBack.onCreateDirFailed());
                    return;
                }
            }
            try {
                File tempFile = File.createTempFile("newbee_share_", ".png", dir);
                try (FileOutputStream fileOutputStream = new FileOutputStream(tempFile)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    fileOutputStream.flush();
                }
                act.runOnUiThread(() -> callBack.onSuccess(tempFile, bitmap));
            } catch (IOException e) {
                act.runOnUiThread(() -> callBack.onIOFailed(e));
            }
        });
    }

    /**
     * 保存bitmap到文件夹 Android10以上
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static void saveBitmapToDirQ(final Activity act, final Bitmap bitmap, final SaveBitmapCallBack callBack) {
        // The name is unique only to the millisecond; two saves in the same millisecond get the
        // same display name.
        String fileName = "newbee_share_" + System.currentTimeMillis() + ".png";
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
        String dirPath = SHARE_DIR_PATH;
        // Takes the text after the last slash as the folder name. For a path ending in "/DCIM/X"
        // this gives X, stored as RELATIVE_PATH "DCIM/X".
        int slashIndex = dirPath.lastIndexOf("/");
        if (slashIndex == dirPath.length()) {
            dirPath = dirPath.substring(0, slashIndex - 1);
            slashIndex = dirPath.lastIndexOf("/");
        }
        String dirName = dirPath.substring(slashIndex + 1);
        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/" + dirName);
        ContentResolver contentResolver = act.getContentResolver();
        String openFileState = Environment.getExternalStorageState();
        Uri uri;
        // A mounted external volume gets the external images collection. Otherwise the row goes to
        // the internal images Uri.
        if (openFileState.equals(Environment.MEDIA_MOUNTED)) {
            uri = contentResolver.insert(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL), contentValues);
        } else {
            uri = contentResolver.insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, contentValues);
        }
        // insert returns null when no row could be created. Since no file exists to write into,
        // this is reported as onCreateDirFailed.
        if (uri == null) {
            act.runOnUiThread(() -> callBack.onCreateDirFailed());
            return;
        }

        // openOutputStream can return null, which is why flush and close are guarded.
        try (OutputStream outputStream = contentResolver.openOutputStream(uri)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            if (outputStream != null) {
                outputStream.flush();
                outputStream.close();
            }
            // The Uri-to-path lookup runs inside the task posted to the UI thread. A null path is
            // reported as onCreateDirFailed, not as success.
            act.runOnUiThread(() -> {
                String pathByUri = UriUtils.getPathByUri(act, uri);
                if (pathByUri == null) {
                    callBack.onCreateDirFailed();
                    return;
                }
                File file = new File(pathByUri);
                callBack.onSuccess(file, bitmap);
            });
        } catch (IOException e) {
            e.printStackTrace();
            act.runOnUiThread(() -> callBack.onIOFailed(e));
        }
    }

    /**
     * 保存bitmap到文件夹 Android10以上 同步阻塞
     */
    public static File saveBitmapToDirQSync(final Activity act, final Bitmap bitmap) {
        // Same steps as saveBitmapToDirQ but on the calling thread. Every failure (insert, write
        // or path lookup) collapses into a null return.
        String fileName = "newbee_share_" + System.currentTimeMillis() + ".png";
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
        String dirPath = SHARE_DIR_PATH;
        int slashIndex = dirPath.lastIndexOf("/");
        if (slashIndex == dirPath.length()) {
            dirPath = dirPath.substring(0, slashIndex - 1);
            slashIndex = dirPath.lastIndexOf("/");
        }
        String dirName = dirPath.substring(slashIndex + 1);
        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/" + dirName);
        ContentResolver contentResolver = act.getContentResolver();
        String openFileState = Environment.getExternalStorageState();
        Uri uri;
        if (openFileState.equals(Environment.MEDIA_MOUNTED)) {
            uri = contentResolver.insert(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL), contentValues);
        } else {
            uri = contentResolver.insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, contentValues);
        }
        if (uri == null) {
            return null;
        }

        try (OutputStream outputStream = contentResolver.openOutputStream(uri)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            if (outputStream != null) {
                outputStream.flush();
                outputStream.close();
            }
            String pathByUri = UriUtils.getPathByUri(act, uri);
            if (pathByUri == null) {
                return null;
            }
            return new File(pathByUri);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Bitmap 保存到目录回调
     */
    public static abstract class SaveBitmapCallBack {
        public abstract void onSuccess(File file, Bitmap bitmap);

        public void onCreateDirFailed() {

        }

        public void onIOFailed(IOException e) {

        }
    }
}
