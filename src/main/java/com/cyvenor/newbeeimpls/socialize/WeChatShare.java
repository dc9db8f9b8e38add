/*
 * Shares images and web links to WeChat as a lazily created singleton. share checks that WeChat is
 * installed, maps the platform to a WeChat scene and reads a style from the Bundle. Style 1 sends
 * an image taken from a network URL, a local path or base64 data. Style 0 sends a webpage link
 * once its thumbnail has loaded. Images are passed either as a FileProvider URI granted to WeChat
 * or as a plain path, depending on the WeChat API level. onResp reports the result to the weakly
 * held listener and then drops it.
 */
package com.cyvenor.newbeeimpls.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.cyvenor.newbee.bcal.NewBeeBCALContext;
import com.cyvenor.newbee.bcal.comm.BitmapUtils;
import com.cyvenor.newbee.bcal.comm.NewBeeThreadPool;
import com.cyvenor.newbee.bcal.imageload.INBImageLoadService;
import com.cyvenor.newbee.bcal.imageload.ImageConfigImpl;
import com.cyvenor.newbee.bcal.imageload.ImageRequestListener;
import com.cyvenor.newbee.bcal.socialize.INBSocializeService;
import com.cyvenor.newbeeimpls.utils.ShareUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.File;
import java.lang.ref.WeakReference;

public class WeChatShare implements IShare {

    /**
     * Singleton instance, published through the double-checked locking in getIns.
     */
    public static volatile WeChatShare sIns;
    /**
     * Set by init and used by image loading and FileProvider URIs, so init must run before share.
     */
    public Context mAppCtx;
    /**
     * Listener for the share in progress, held weakly and cleared by onResp or release; each new
     * share replaces it.
     */
    public WeakReference<INBSocializeService.OnShareListener> mShareListener;
    public INBImageLoadService mImageLoader;
    public int mPlatform;

    public static WeChatShare getIns() {
        if (sIns == null) {
            synchronized (WeChatShare.class) {
                if (sIns == null) {
                    sIns = new WeChatShare();
                }
            }
        }
        return sIns;
    }

    public WeChatShare() {
        // The image loader is looked up from the service registry under the key imageLoad when the
        // singleton is first created.
        mImageLoader = (INBImageLoadService) NewBeeBCALContext.getIns().getService("imageLoad");
    }

    public void init(Context ctx) {
        mAppCtx = ctx.getApplicationContext();
    }

    @Override
    public void share(final int platform, Activity act, Bundle bundle, final INBSocializeService.OnShareListener shareListener) {
        // Stored before any check, so even the not-installed failure reports the right platform. A
        // later share overwrites it while an earlier one is still pending.
        mPlatform = platform;
        try {
            if (!WechatApi.getInstance().isWechatAppInstalled()) {
                if (shareListener != null) {
                    shareListener.onFail(mPlatform, "请先安装微信");
                }
                return;
            }

            // Platform 2 maps to scene 0 (chat session) and platform 3 to scene 1 (timeline); any
            // other code keeps scene 0.
            int scene = 0;
            if (platform == 2) {
                scene = 0;
            } else if (platform == 3) {
                scene = 1;
            }

            // The listener is stored only after the install check, so that failure goes straight
            // to the argument instead.
            mShareListener = new WeakReference<>(shareListener);

            // getInt returns 0 when _style_ is absent, so a Bundle with no style is shared as a
            // webpage.
            int style = bundle.getInt("_style_");
            if (style == 1) {
                final WXImageObject obj = new WXImageObject();
                final String title = bundle.getString("_title_");

                final String dsc = bundle.getString("_dsc_");
                final String bitmap = bundle.getString("_bitmap_data_");
                // A missing or empty image string fails at once, because TextUtils.isEmpty covers
                // both null and empty.
                if (TextUtils.isEmpty(bitmap)) {
                    if (shareListener != null) {
                        shareListener.onFail(mPlatform, "分享图片为空");
                    }
                    return;
                }

                // A final copy of scene, so the anonymous callbacks and the lambda below can
                // capture it even though scene is reassigned.
                final int _scene = scene;
                // The image string is tested as a network URL first, then as a local file path,
                // then as PNG or JPG base64 data.
                if (BitmapUtils.isNetUrl(bitmap)) {
                    mImageLoader.load(mAppCtx, ImageConfigImpl.builder()
                                                              .url(bitmap)
                                                              .loadListener(new ImageRequestListener() {
                            @Override
                            public void onResourceReady(Drawable drawable) {
                                // The cast requires the loader to deliver a BitmapDrawable.
                                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                                ShareUtil.saveBitmapToDir(act, bitmap, new ShareUtil.SaveBitmapCallBack() {
                                    @Override
                                    public void onSuccess(File file, Bitmap bitmap) {
                                        //判断微信版本是否支持
                                        if (WechatApi.getInstance().getWXAppSupportAPI() > 0x27000d00) {
                                            // WeChat API levels above 0x27000d00 get a
                                            // FileProvider content URI that WeChat can read; older
                                            // levels get the absolute file path.
                                            obj.imagePath = getFileUri(mAppCtx, file);
                                        } else {
                                            obj.imagePath = file.getAbsolutePath();
                                        }
                                        startWeChatImageShare(_scene, title, dsc, obj);
                                    }
                                });
                            }

                            @Override
                            public void onLoadFailed() {
                            }
                        }).isLoadOnly(true).build());
                } else if (BitmapUtils.isLocalFilePath(bitmap)) {
                    // Older WeChat API levels get the local path as given. Newer ones get a
                    // content URI, which is null if the file does not exist.
                    if (WechatApi.getInstance().getWXAppSupportAPI() > 0x27000d00) {
                        File file = new File(bitmap);
                        obj.imagePath = getFileUri(mAppCtx, file);
                    } else {
                        obj.imagePath = bitmap;
                    }
                    startWeChatImageShare(_scene, title, dsc, obj);
                } else if (BitmapUtils.isPngOrJpgBase64(bitmap)) {
                    // Base64 decoding and the file write run on the shared background executor;
                    // only the WeChat request goes back to the UI thread through the Activity.
                    NewBeeThreadPool.getCommonExecutor().execute(() -> {
                        Bitmap bitmap1 = BitmapUtils.base64ToBitmap(bitmap);
                        File file = ShareUtil.saveBitmapToDirSync(act, bitmap1);
                        if (file == null) {
                            return;
                        }
                        act.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //判断微信版本是否支持
                                if (WechatApi.getInstance().getWXAppSupportAPI() > 0x27000d00) {
                                    obj.imagePath = getFileUri(mAppCtx, file);
                                } else {
                                    obj.imagePath = file.getAbsolutePath();
                                }
                                startWeChatImageShare(_scene, title, dsc, obj);
                            }
                        });
                    });
                }
            } else if (style == 0) {
                final int _scene = scene;
                String link = bundle.getString("_link_url_");
                String iconUrl = bundle.getString("_image_");
                // The link becomes the webpage object, and title and description come from the
                // same Bundle keys as in the image style.
                final WXWebpageObject webpageObject = new WXWebpageObject(link);
                final WXMediaMessage msg = new WXMediaMessage(webpageObject);
                msg.title = bundle.getString("_title_");
                msg.description = bundle.getString("_dsc_");
                // The request is sent only after the icon loads, because the thumbnail is set in
                // onResourceReady; the icon is requested at 200 by 200.
                mImageLoader.load(mAppCtx, ImageConfigImpl.builder()
                                                          .size(200, 200)
                                                          .loadListener(new ImageRequestListener() {
                    @Override
                    public void onResourceReady(Drawable drawable) {
                        msg.setThumbImage(((BitmapDrawable) drawable).getBitmap());
                        sendReq(msg, _scene);
                    }

                    @Override
                    public void onLoadFailed() {

                    }
                }).url(iconUrl).isLoadOnly(true).build());
            }
        } catch (Exception e) {
            // Synchronous failures inside share reach the listener with the exception message,
            // which may be null. For example, a null Bundle throws NullPointerException at getInt.
            if (shareListener != null) {
                shareListener.onFail(mPlatform, e.getMessage());
            }
        }
    }

    /**
     * Sends a prepared media message to the given scene, with a transaction tagged webpage plus
     * the current time.
     */
    public static void sendReq(WXMediaMessage msg, int scene) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = scene;
        WechatApi.getInstance().sendReq(req);
    }

    /**
     * Wraps the image object with its title and description and sends it, with a transaction
     * tagged img plus the current time.
     */
    public final void startWeChatImageShare(int scene, final String title,
                                       final String dsc, WXMediaMessage.IMediaObject obj) {
        WXMediaMessage msg = new WXMediaMessage(obj);
        msg.title = title;
        msg.description = dsc;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = scene;
        WechatApi.getInstance().sendReq(req);
    }

    /**
     * Returns null for a null or missing file. Otherwise it builds a content URI under the fixed
     * FileProvider authority and grants the WeChat package read access to it.
     */
    public String getFileUri(Context ctx, File file) {
        if (file == null || !file.exists()) {
            return null;
        }

        Uri uriForFile = FileProvider.getUriForFile(ctx, "com.cyvenor.noah.fileprovider", file);
        ctx.grantUriPermission("com.tencent.mm", uriForFile, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return uriForFile.toString();
    }

    public void onReq(BaseReq baseReq) {
    }

    /**
     * Only responses that carry a transaction are reported. Denied maps to onFail with the SDK's
     * error text, cancel to onCancel and OK to onSuccess; any other code reports nothing.
     */
    public void onResp(final BaseResp baseResp) {
        if (baseResp.transaction != null) {
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_AUTH_DENIED://分享被拒绝
                    if (mShareListener != null && mShareListener.get() != null) {
                        mShareListener.get().onFail(mPlatform, baseResp.errStr);
                    }
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL://分享取消
                    if (mShareListener != null && mShareListener.get() != null) {
                        mShareListener.get().onCancel(mPlatform);
                    }
                    break;
                case BaseResp.ErrCode.ERR_OK://分享成功
                    if (mShareListener != null && mShareListener.get() != null) {
                        mShareListener.get().onSuccess(mPlatform);
                    }
                    break;
                default:
                    break;
            }
        }
        // The listener is dropped after every response, reported or not, so one share gets at most
        // one result.
        if (mShareListener != null) {
            mShareListener.clear();
            mShareListener = null;
        }
    }

    public void release() {
        if (mShareListener != null) {
            mShareListener.clear();
            mShareListener = null;
        }
    }

    /**
     * A null type gives just the millisecond timestamp. For example, type img at 12345 ms gives
     * img12345.
     */
    public static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
