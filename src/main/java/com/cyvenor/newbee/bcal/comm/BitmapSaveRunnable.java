/*
 * Saves a bitmap as a PNG in the background and reports the saved path or an I/O failure to the
 * callback on the activity's UI thread. Above Android 9 the whole job goes to
 * BitmapUtils.saveBitmapToDirQ, which stores the image through MediaStore. Otherwise a uniquely
 * named file is written into dirPath and can be handed to the media scanner.
 */
package com.cyvenor.newbee.bcal.comm;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 *  保存runable类
 */
public final class BitmapSaveRunnable implements Runnable{
    public String dirPath;
    public String namePrefix;
    public Bitmap bitmap;
    public Activity act;
    public BitmapUtils.SaveBitmapCallBack callBack;
    /**
     * Consulted by both routes: here before the media scanner call, and passed on to
     * saveBitmapToDirQ.
     */
    public boolean notifyMedia;

    @Override
    public void run() {
        // P is API 28, so only API 29 and above take the MediaStore route.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            BitmapUtils.saveBitmapToDirQ(act, dirPath, namePrefix, bitmap, notifyMedia, callBack);
            return;
        }
        File path = new File(dirPath);
        FileOutputStream fileOutputStream = null;
        boolean isOpen = true;
        if (!path.exists() || !path.isDirectory()) {
            // If the directory cannot be created, nothing is written and no callback fires.
            isOpen = path.mkdirs();
        }
        if (isOpen){
            try {
                // createTempFile inserts a random part between prefix and .png, so saves with one
                // prefix never overwrite each other; the prefix needs at least three characters.
                File file = File.createTempFile(namePrefix, ".png", path);
                fileOutputStream = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
                if (notifyMedia){
                    MediaScannerConnectionUtils.refresh(act, file);
                }
                act.runOnUiThread(() -> callBack.onSuccess(file.getAbsolutePath()));
            }catch (IOException e) {
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException ignored) {
                    }
                }
                act.runOnUiThread(callBack::onIOFailed);
            }
        }
    }
}
