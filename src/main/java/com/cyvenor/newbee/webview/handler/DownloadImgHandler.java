/*
 * Handles "downloadImgs" by saving each entry of the request's imgList into a folder under the
 * public DCIM directory. Each entry is either a network URL or a PNG/JPG base64 string.
 * onHandleMessage first makes sure storage read and write permissions are held, requesting them if
 * needed, and then calls downloadImages. downloadImages checks the list on the calling thread,
 * then loads, decodes and writes the bitmaps on a shared background executor. The activity is held
 * weakly and read again on the worker thread. Results go back to the page as success or failure
 * messages, and clear() releases the activity reference.
 */
package com.cyvenor.newbee.webview.handler;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;

import com.cyvenor.newbee.bcal.comm.BitmapUtils;
import com.cyvenor.newbee.bcal.comm.NewBeeThreadPool;
import com.cyvenor.newbee.bcal.comm.PermissionRequestCallback;
import com.cyvenor.newbee.bcal.comm.PermissionSupport;
import com.cyvenor.newbee.bcal.imageload.NBImageLoadService;
import com.cyvenor.newbee.webview.CallbackFunctionHelper;
import com.cyvenor.newbee.webview.NBBridgeHandler;
import com.cyvenor.newbee.webview.NBCallbackFunction;
import com.cyvenor.newbee.webview.ui.NBBridgeWebViewCoreFragment;

import java.lang.ref.WeakReference;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <p>下载图片</p>
 */
public class DownloadImgHandler implements NBBridgeHandler {

    /**
     * Computed once, when the class loads, from the external public DCIM directory.
     */
    public static final String SHARE_DIR_PATH = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DCIM).getAbsolutePath() + "/大芒";
    /**
     * Held weakly so a pending request does not keep a closed activity alive. It is null after
     * clear().
     */
    public WeakReference<Activity> mAct;

    public DownloadImgHandler(NBBridgeWebViewCoreFragment core) {
        mAct = new WeakReference<>(core.getActivity());
    }

    @Override
    public String name() {
        return "downloadImgs";
    }

    @Override
    public void onHandleMessage(final String data, final NBCallbackFunction function) {
        final Activity activity = getActivity();
        if (PermissionSupport.hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && PermissionSupport.hasPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            downloadImages(data, function);
        } else {
            PermissionSupport.requestPermission(activity, new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE},
                    new PermissionRequestCallback() {
                        @Override
                        public void onPermissionGranted(String permission, boolean lasted) {
                            // Acts only when lasted is set, so callbacks that arrive without it
                            // are ignored.
                            if (lasted) {
                                downloadImages(data, function);
                            }
                        }

                        @Override
                        public void onPermissionRejected(String permission,
                                boolean shouldShowRequestPermissionRationale, boolean lasted) {
                            if (lasted) {
                                CallbackFunctionHelper.callbackFail(function, "未获取读写文件权限");
                            }
                        }
                    });
        }
    }

    public final void downloadImages(final String data, final NBCallbackFunction function) {
        try {
            final JSONArray array = new JSONObject(data).optJSONArray("imgList");
            // A missing or empty imgList fails at once, without queuing any work on the executor.
            if (array == null || array.length() <= 0) {
                CallbackFunctionHelper.callbackFail(function, "图片列表为空");
                return;
            }
            NewBeeThreadPool.getCommonExecutor().execute(() -> {
                // Read again on the worker thread because the activity may have been collected or
                // started finishing since the request arrived.
                final Activity act = getActivity();
                if (act == null || act.isFinishing()) {
                    CallbackFunctionHelper.callbackFail(function, "未知错误");
                    return;
                }
                try {
                    final int length = array.length();
                    for (int i = 0; i < length; i++) {
                        String imgContent = getImageData(array, i);
                        // Entries that pass neither check are skipped and do not count as a
                        // failure.
                        if (BitmapUtils.isNetUrl(imgContent)) {
                            Bitmap bitmap = NBImageLoadService.getBitmapSync(
                                    act.getApplicationContext(), imgContent);
                            // A null bitmap from a failed load is ignored by saveBitmap, so the
                            // loop goes on to the next entry.
                            saveBitmap(act, bitmap);
                        } else if (BitmapUtils.isPngOrJpgBase64(imgContent)) {
                            Bitmap bitmap = BitmapUtils.base64ToBitmap(imgContent);
                            saveBitmap(act, bitmap);
                        }
                    }
                    // Reports success once every entry has been tried, even if some were skipped.
                    // The reply is posted to the UI thread.
                    act.runOnUiThread(() ->
                            CallbackFunctionHelper.callback(function, "保存成功"));
                } catch (Exception e) {
                    e.printStackTrace();
                    act.runOnUiThread(() ->
                            CallbackFunctionHelper.callbackFail(function, "保存失败"));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // A body that is not valid JSON is answered through callback with an empty string, not
            // through callbackFail.
            CallbackFunctionHelper.callback(function, "");
        }
    }

    /**
     * 保存图片到本地
     */
    public static void saveBitmap(Activity context, Bitmap bmp) {
        if (bmp != null) {
            // Writes synchronously on the caller's thread, which is the worker thread when called
            // from downloadImages, using the file-name prefix "newbee_webview_".
            BitmapUtils.saveBitmapToDirSync(context, SHARE_DIR_PATH, "newbee_webview_", bmp);
        }
    }

    @Override
    public void clear() {
        // Both clears and nulls the reference, so getActivity returns null from then on.
        if (mAct != null) {
            mAct.clear();
            mAct = null;
        }
    }

    public Activity getActivity() {
        return mAct == null ? null : mAct.get();
    }

    /**
     * optString turns non-string values into text and returns "" for an index out of range.
     */
    public static String getImageData(JSONArray imgArray, int index) {
        try {
            return imgArray.optString(index, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
