/*
 * Shares a text message, with an optional image, to Weibo from a Bundle of parameters, then waits
 * for the Weibo result and closes. A caller uses start to pack the Bundle into the launch Intent.
 * onCreate reads it, builds the text part with getTextObj and finds the image from a network URL,
 * a local file path or Base64 data. It then calls shareMessage on the UI thread, after writing
 * network and Base64 images to a file on a worker thread. onActivityResult hands the result to
 * SinaWeiBoShare and finishes.
 */
package com.cyvenor.noah.wbapi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.cyvenor.newbee.bcal.NewBeeBCALContext;
import com.cyvenor.newbee.bcal.comm.BitmapUtils;
import com.cyvenor.newbee.bcal.comm.NewBeeThreadPool;
import com.cyvenor.newbee.bcal.imageload.INBImageLoadService;
import com.cyvenor.newbee.bcal.imageload.ImageConfigImpl;
import com.cyvenor.newbee.bcal.imageload.ImageRequestListener;
import com.cyvenor.newbeeimpls.socialize.SinaWeiBoShare;
import com.cyvenor.newbeeimpls.utils.ShareUtil;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;

import java.io.File;

public class WBProxyActivity extends Activity {

    /**
     * Created in onCreate and used by every share path, including lambdas that run later; it is
     * also handed to SinaWeiBoShare.onShareStart.
     */
    public IWBAPI mWBApi    ;
    /**
     * Fetched from the NewBeeBCALContext service registry under the key imageLoad; it is used only
     * when the image is a network URL.
     */
    public INBImageLoadService mImageLoader;

    /**
     * Wraps the caller's Bundle under the extra key params, which onCreate reads back; any failure
     * to start the activity is printed and ignored, so the caller gets no signal.
     */
    public static void start(Activity context, Bundle bundle) {
        try {
            Intent intent = new Intent(context, WBProxyActivity.class);
            intent.putExtra("params", bundle);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mImageLoader = (INBImageLoadService) NewBeeBCALContext.getIns().getService("imageLoad");
        try {
            mWBApi = WBAPIFactory.createWBAPI(getApplicationContext());

            Bundle params = (getIntent() == null) ? new Bundle() : getIntent().getBundleExtra("params");
            // Bundle.getInt returns 0 for a missing key, so a Bundle without _style_ takes the
            // text-only branch; values other than 0 and 1 share nothing but still reach
            // onShareStart.
            int style = params.getInt("_style_");
            if (style == 1) {
                final WeiboMultiMessage message = new WeiboMultiMessage();
                final String title = params.getString("_title_");
                final String dsc = params.getString("_dsc_");
                final String linkUrl = params.getString("_link_url_");
                final String bitmapData = params.getString("_bitmap_data_");

                message.textObject = getTextObj(title, dsc, linkUrl);

                // The image source is tried in this order: network URL, local file path, Base64
                // PNG or JPG, otherwise text only.
                if (BitmapUtils.isNetUrl(bitmapData)) {
                    mImageLoader.load(
                            this,
                            ImageConfigImpl.builder()
                                    .url(bitmapData)
                                    .loadListener(new ImageRequestListener() {
                                        @Override
                                        public void onLoadFailed() {

                                        }

                                        @Override
                                        public void onResourceReady(Drawable drawable) {
                                            // Saving the bitmap is file I/O, so it runs on the
                                            // shared executor; the share itself is posted back to
                                            // the UI thread with runOnUiThread.
                                            NewBeeThreadPool.getCommonExecutor().execute(() -> {
                                                File picFile = ShareUtil.saveBitmapToDirSync(WBProxyActivity.this, ((BitmapDrawable) drawable).getBitmap());
                                                String pic = picFile == null ? null : picFile.getAbsolutePath();
                                                // If the bitmap could not be saved, the message is
                                                // still shared with its text only.
                                                if (pic == null) {
                                                    runOnUiThread(() -> mWBApi.shareMessage(WBProxyActivity.this, message, false));
                                                    return;
                                                }
                                                runOnUiThread(() -> {
                                                    // An image path is attached only when the Weibo app
                                                    // is installed; otherwise the same message goes out
                                                    // text-only.
                                                    if (mWBApi.isWBAppInstalled()) {
                                                        ImageObject imageObject = new ImageObject();
                                                        imageObject.imagePath = pic;
                                                        message.imageObject = imageObject;
                                                    }
                                                    mWBApi.shareMessage(WBProxyActivity.this, message, false);
                                                });
                                            });

                                        }
                                    })
                                    .build());
                } else if (BitmapUtils.isLocalFilePath(bitmapData)) {
                    // The given path is used as is, without copying it to another file.
                    if (mWBApi.isWBAppInstalled()) {
                        ImageObject imageObject = new ImageObject();
                        imageObject.imagePath = bitmapData;
                        message.imageObject = imageObject;
                    }
                    mWBApi.shareMessage(this, message, false);
                } else if (BitmapUtils.isPngOrJpgBase64(bitmapData)) {
                    // Decoding and saving run off the UI thread, following the same
                    // save-then-share steps as the network-image branch.
                    NewBeeThreadPool.getCommonExecutor().execute(() -> {
                        File picFile = ShareUtil.saveBitmapToDirSync(WBProxyActivity.this, BitmapUtils.base64ToBitmap(bitmapData));
                        String pic = picFile == null ? null : picFile.getAbsolutePath();
                        if (pic == null) {
                            runOnUiThread(() -> mWBApi.shareMessage(WBProxyActivity.this, message, false));
                            return;
                        }
                        runOnUiThread(() -> {
                            if (mWBApi.isWBAppInstalled()) {
                                ImageObject imageObject = new ImageObject();
                                imageObject.imagePath = pic;
                                message.imageObject = imageObject;
                            }
                            mWBApi.shareMessage(WBProxyActivity.this, message, false);
                        });
                    });
                } else {
                    mWBApi.shareMessage(this, message, false);
                }

            } else if (style == 0) {
                final WeiboMultiMessage message = new WeiboMultiMessage();
                message.textObject = getTextObj(params.getString("_title_"), params.getString("_dsc_"), params.getString("_link_url_"));
                mWBApi.shareMessage(this, message, false);
            }
            // Called right after the synchronous branches share, but before the asynchronous image
            // branches have reached shareMessage.
            SinaWeiBoShare.getIns().onShareStart(mWBApi);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The Weibo result arrives here; finishing afterwards closes this activity once the share
        // has completed.
        SinaWeiBoShare.getIns().onShareComplete(requestCode, resultCode, data);

        finish();
    }

    /**
     * Builds the Weibo text part. With a link, text becomes title, link and description joined by
     * single spaces: title T, dsc D and link L give T L D, and a null title or dsc prints as null.
     * With a null or empty link, text is just dsc.
     */
    public static TextObject getTextObj(String title, String dsc, String linkurl) {
        TextObject textObject = new TextObject();
        textObject.title = title;
        textObject.text = dsc;
        textObject.actionUrl = linkurl;

        if (!TextUtils.isEmpty(linkurl)) {
            textObject.text = String.format("%s %s %s", textObject.title, textObject.actionUrl, textObject.text);
        }

        return textObject;
    }
}
