/*
 * Saves bitmaps as PNG files, reads image files back into bitmaps, and renders a view into a
 * bitmap. Saving and reading run on the shared common executor from NewBeeThreadPool. Their
 * results go back through callback interfaces, posted to the given activity's UI thread. On
 * Android versions newer than P, saving goes through a MediaStore insert under DCIM; on older
 * versions it writes a file straight into the given directory.
 */
package com.cyvenor.newbee.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.annotation.RequiresApi;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BitmapUtils {


    /**
     * Null and already-recycled bitmaps are skipped, but a garbage collection is requested in
     * every case.
     */
    public static void recycle(Bitmap bitmap) {
        if (null != bitmap && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        System.gc();
    }

    /**
     * The activity and callback are used without null checks, so both must be non-null; all the
     * work runs on a pool thread, not the caller's.
     */
    public static void saveBitmapToDir(final Activity act, final String dirPath, final String namePrefix, final Bitmap bitmap, final boolean triggerMediaScanner, final SaveBitmapCallBack callBack) {
        NewBeeThreadPool.getCommonExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // SDK_INT above P means Q or newer, where the MediaStore path is used instead of
                // writing a raw file.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    saveBitmapToDirQ(act, dirPath, namePrefix, bitmap, triggerMediaScanner, callBack);
                } else {
                    File saveDir = new File(dirPath);
                    // The directory is usable if it already exists as a directory or mkdirs
                    // creates it; if a plain file holds that path, the directory check fails and
                    // onCreateDirFailed is reported.
                    if ((saveDir.exists() && saveDir.isDirectory()) || saveDir.mkdirs()) {
                        try {
                            // createTempFile inserts a unique generated part between the prefix
                            // and ".png", so repeated saves with the same prefix never overwrite
                            // each other.
                            File file = File.createTempFile(namePrefix, ".png", saveDir);
                            // try-with-resources closes the stream before the media scanner or
                            // callback sees the file.
                            try (FileOutputStream out = new FileOutputStream(file)) {
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                                out.flush();
                            }
                            if (triggerMediaScanner) {
                                MediaScannerConnectionUtils.refresh(act, file);
                            }
                            // Every callback is posted to the UI thread, so callers may touch
                            // views directly.
                            act.runOnUiThread(() -> {
                                callBack.onSuccess(file, bitmap);
                            });
                        } catch (IOException e) {
                            act.runOnUiThread(() -> {
                                callBack.onIOFailed(e);
                            });
                        }
                    } else {
                        act.runOnUiThread(() -> {
                            callBack.onCreateDirFailed();
                        });
                    }
                }
            }
        });
    }

    /**
     * Runs synchronously on the calling thread; when reached from saveBitmapToDir, that is the
     * pool thread. The display name is the prefix plus the current millisecond time.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static void saveBitmapToDirQ(final Activity act, final String dirPath, final String namePrefix, final Bitmap bitmap, boolean triggerMediaScanner, final SaveBitmapCallBack callBack) {

        String fileName = namePrefix + System.currentTimeMillis() + ".png";
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/png");
        // Takes the last path segment as the folder under DCIM, allowing for a trailing slash:
        // "/sdcard/photos/" gives 14, then 7 from "/sdcard/photo", so RELATIVE_PATH is
        // "DCIM/photos/"; "/sdcard/photos" gives "DCIM/photos".
        int position = dirPath.lastIndexOf("/");
        if (position == dirPath.length() - 1) {
            position = dirPath.substring(0, position - 1).lastIndexOf("/");
        }
        String relativePath = dirPath.substring(position + 1);
        values.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, "DCIM/" + relativePath);

        ContentResolver contentResolver = act.getContentResolver();

        // The external images collection is used when external storage is mounted, otherwise the
        // internal one.
        Uri external = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ? MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL) : MediaStore.Images.Media.INTERNAL_CONTENT_URI;
        Uri insertUri = contentResolver.insert(external, values);
        // A null insert means no MediaStore row exists to write to, which is reported as a
        // directory failure.
        if (insertUri == null) {
            act.runOnUiThread(() -> callBack.onCreateDirFailed());
            return;
        }
        OutputStream outputStream = null;
        try {
            outputStream = contentResolver.openOutputStream(insertUri);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);

            // Flushing and closing here happens before success is posted; the finally block closes
            // again and ignores any error from that.
            if (outputStream != null) {
                outputStream.flush();
                outputStream.close();
            }
            act.runOnUiThread(() -> {
                // The file path is resolved from the content URI on the UI thread; if it cannot be
                // resolved, onCreateDirFailed is reported even though the image was written.
                String originPath = UriUtils.getPathByUri(act, insertUri);
                if (originPath != null) {

                    callBack.onSuccess(new File(originPath), bitmap);
                } else {
                    callBack.onCreateDirFailed();
                }
            });
        } catch (IOException e) {

            e.printStackTrace();
            act.runOnUiThread(() -> callBack.onIOFailed(e));
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
        }

    }


    public interface SaveBitmapCallBack {

        void onCreateDirFailed();

        void onSuccess(File file, Bitmap bitmap);

        void onIOFailed(IOException e);
    }


    /**
     * Decoding runs on the common pool; the result is delivered only while the activity is
     * non-null and not finishing, and a null callback is tolerated. BitmapFactory.decodeFile
     * returns null rather than throwing for undecodable files, so onComplete can receive null.
     */
    public static void readBitmapFromFile(Activity activity, File file, ReadBitmapCallback callback) {
        NewBeeThreadPool.getCommonExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                    if (activity != null && !activity.isFinishing()) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onComplete(bitmap);
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    if (activity != null && !activity.isFinishing()) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onFail(e);
                                }
                            }
                        });
                    }
                }
            }
        });
    }


    public interface ReadBitmapCallback {

        void onComplete(Bitmap bitmap);

        void onFail(Exception e);
    }


    /**
     * RGB_565 drops alpha, so transparent areas come out black; the view must already be laid out,
     * since a zero width or height makes createBitmap throw.
     */
    public static Bitmap createBitmapFromView(View view) {
        Bitmap shareBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(shareBitmap);
        view.draw(canvas);
        return shareBitmap;
    }
}
