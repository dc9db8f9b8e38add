/*
 * Helpers for image data: recognising web URLs, existing paths and data-URI images, decoding
 * base64 images, drawing a view into a bitmap and saving bitmaps as PNG. Saving picks its route by
 * SDK level. Below Android 10 a temp file is written straight into the directory. From Android 10
 * up, a MediaStore entry is inserted under DCIM and its content URI is resolved back to a path
 * through UriUtils. The sync savers return the File or null, and the callback saver reports on the
 * UI thread.
 */
package com.cyvenor.newbee.bcal.comm;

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
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import androidx.annotation.RequiresApi;
import androidx.annotation.WorkerThread;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 *  bitmap 相关工具类
 */

public class BitmapUtils {

    /**
     * 判断是否是一个网络url
     */
    public static boolean isNetUrl(String str) {
        if (!TextUtils.isEmpty(str)) {
            return str.startsWith("http://") || str.startsWith("https://");
        } else {
            return false;
        }
    }

    /**
     * 判断是否是一个本地文件路径
     */
    public static boolean isLocalFilePath(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        // Directories count too, since only existence is checked.
        File file = new File(path);
        return file.exists();
    }

    /**
     * 判断是否是PNG、JPG格式的base64格式
     *
     * @param path 路径
     */
    public static boolean isPngOrJpgBase64(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        // Only this prefix is tested; the subtype after image/ and the payload are not read.
        return path.startsWith("data:image/");
    }

    /**
     * 将base64转换为bitmap
     *
     * @param base64 base64文件
     */
    @WorkerThread
    public static Bitmap base64ToBitmap(String base64) {
        Bitmap bitmap = null;
        try {
            // Expects text such as data:image/png;base64,<data>: the part between the first and
            // any second comma is decoded.
            String[] baseStrs = base64.split(",");
            byte[] bytes = Base64.decode(baseStrs[1], Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 将Bitmap保存到文件夹
     *
     * @param activity    调用的activity，必须
     * @param dir         保存到的文件夹，比如：/sdcard/com_imgotv_test/
     * @param filePrefix  文件前缀
     * @param bmp         要保存的bitmap
     */
    @WorkerThread
    public static File saveBitmapToDirSync(final Activity activity, final String dir, final String filePrefix, final Bitmap bmp) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            return saveBitmapToDirQSync(activity, dir, filePrefix, bmp);
        }
        File path = new File(dir);
        FileOutputStream fileOutputStream;
        boolean isOpen = true;
        // A path that exists as a plain file also goes to mkdirs, which then fails, and the method
        // returns null.
        if (!path.exists() || !path.isDirectory()) {
           isOpen = path.mkdirs();
        }
        if (isOpen){
            try {
                // As in BitmapSaveRunnable, the random part of the temp name prevents overwrites,
                // and the prefix needs at least three characters.
                File file = File.createTempFile(filePrefix, ".png", path);
                fileOutputStream = new FileOutputStream(file);
                bmp.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
                // Unlike BitmapSaveRunnable, this route always asks the media scanner to index the
                // new file.
                MediaScannerConnectionUtils.refresh(activity, file);
                return file;
            }catch (IOException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * 10 兼容 截屏保存可以使用此方法
     * @param activity 尽量不要使用activity句柄
     * @param dir 保存的目录路径
     * @param filePrefix 前缀
     * @param bmp Bitmap对象
     */
    @WorkerThread
    public static File saveBitmapToDirQSync(final Activity activity, final String dir, final String filePrefix, final Bitmap bmp) {
        // The current time in milliseconds after the prefix keeps display names apart between
        // saves.
        String fileName  = filePrefix + System.currentTimeMillis() + ".png";
        //设置保存的参数
        ContentValues values =new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME,fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE,"image/png");
        // Keeps only the last path segment as the DCIM subfolder. /sdcard/test gives index 7 and
        // picDir test. For /sdcard/test/ the slash search reruns before the final slash, also
        // finds 7, and gives test/.
        int startIndex = dir.lastIndexOf("/");
        String picDir = "";
        // 以"/"结尾时取上一级"/"之后的目录名
        if (startIndex <= 0 || startIndex != dir.length() - 1){
            picDir = dir.substring(startIndex + 1);
        }else{
            startIndex = dir.substring(0,startIndex - 1).lastIndexOf("/");
        }
        if (startIndex != dir.length()){
            picDir = dir.substring(startIndex + 1);
        }
        // Any directories before the last segment of dir are dropped, e.g. DCIM/test.
        values.put(MediaStore.Images.Media.RELATIVE_PATH,"DCIM/"+ picDir);
        //执行插入操作
        final ContentResolver cr = activity.getContentResolver();
        // The external volume is used when it is mounted, internal storage otherwise.
        Uri uri = cr.insert(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ?
                MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL) :
                MediaStore.Images.Media.INTERNAL_CONTENT_URI,values);

        if (uri ==null ){
            return null;
        }

        OutputStream out =null;
        try {
            out=cr.openOutputStream (uri);
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            if(out!=null){
                out.flush ();
                out.close ();
            }
            // The returned File uses the path UriUtils resolves for the content URI; with no path
            // the caller gets null.
            final String path = UriUtils.getPathByUri(activity, uri);
            if (path == null) {
                return null;
            }
            return new File(path);
        } catch (IOException e) {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
            return null;
        }
    }

    /**
     * 10 兼容 截屏保存可以使用此方法
     * @param activity 尽量不要使用activity句柄
     * @param dir 保存的目录路径
     * @param filePrefix 前缀
     * @param bmp Bitmap对象
     * @param notifyMedia true 通知媒体库进行扫描
     * @param callBack 回调
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static void saveBitmapToDirQ(final Activity activity, final String dir, final String filePrefix, final Bitmap bmp, final boolean notifyMedia, final SaveBitmapCallBack callBack){
        // Builds the name and the DCIM folder the same way as saveBitmapToDirQSync, but reports to
        // callBack on the activity's UI thread instead of returning.
        String fileName  = filePrefix + System.currentTimeMillis() + ".png";
        //设置保存的参数
        ContentValues values =new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME,fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE,"image/png");
        int startIndex = dir.lastIndexOf("/");
        String picDir = "";
        // 以"/"结尾时取上一级"/"之后的目录名
        if (startIndex <= 0 || startIndex != dir.length() - 1){
            picDir = dir.substring(startIndex + 1);
        }else{
            startIndex = dir.substring(0,startIndex - 1).lastIndexOf("/");
        }
        if (startIndex != dir.length()){
            picDir = dir.substring(startIndex + 1);
        }
        values.put(MediaStore.Images.Media.RELATIVE_PATH,"DCIM/"+ picDir);
        //执行插入操作
        final ContentResolver cr = activity.getContentResolver();
        Uri uri = cr.insert(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ?
                MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL) :
                MediaStore.Images.Media.INTERNAL_CONTENT_URI,values);

        // A failed insert reports onIOFailed on the UI thread.
        if (uri ==null ){
            activity.runOnUiThread(() -> callBack.onIOFailed());
            return;
        }

        OutputStream out = null;
        try {
            out=cr.openOutputStream (uri);
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            if(out!=null){
                out.flush ();
                out.close ();
            }
            // The path is resolved on the UI thread; when UriUtils finds none, neither onSuccess
            // nor onIOFailed is called.
            activity.runOnUiThread(() -> {
                final String path = UriUtils.getPathByUri(activity, uri);
                if (path!=null){
                    callBack.onSuccess(path);
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
            // Open, flush and close failures all end here after a best-effort close.
            activity.runOnUiThread(() -> callBack.onIOFailed());
        }
    }
    /**
     * view转bitmap
     */
    public static Bitmap createBitmapFromView(View view) {
        // RGB_565 keeps no alpha channel; the view must already be laid out, since a zero width or
        // height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.RGB_565);
        view.draw(new Canvas(bitmap)); //cavans 绘制 view
        return bitmap;
    }
    /**
     * ui线程回调
     */
    public static class ReadBitmapCallback {
        public void onComplete(Bitmap bitmap) {
        }

        public void onFail(Exception e) {
        }
    }

    /**
     * Empty defaults. The save routes call onSuccess with the saved path, or onIOFailed, on the UI
     * thread.
     */
    public static class SaveBitmapCallBack{
        public void onSuccess(String filePath) {
        }
        public void onIOFailed(){

        }
    }
}
