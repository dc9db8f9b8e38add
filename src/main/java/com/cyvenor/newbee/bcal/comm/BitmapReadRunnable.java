/*
 * Decodes an image file on a worker thread and passes the bitmap or the exception to the callback
 * on the activity's UI thread. The caller sets file, activity and callback before the runnable
 * executes. Nothing is delivered when the activity is null or already finishing.
 */
package com.cyvenor.newbee.bcal.comm;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 *  bitmap读取run
 */
public final class BitmapReadRunnable implements Runnable {

    public File file;
    public Activity activity;
    public BitmapUtils.ReadBitmapCallback callback;

    @Override
    public void run() {
        try {
            // decodeFile returns null instead of throwing for an unreadable image, so onComplete
            // can receive null; a null file throws here and goes to onFail.
            final Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            if (activity != null && !activity.isFinishing()) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) callback.onComplete(bitmap);
                    }
                });
            }
        } catch (final Exception e) {
            if (activity != null && !activity.isFinishing()) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) callback.onFail(e);
                    }
                });
            }
        }
    }
}
