/*
 * Shares to Weibo through a proxy Activity and reports the result to the caller's listener. share
 * records the platform and a weak reference to the listener, then starts WBProxyActivity with the
 * share Bundle. onShareStart stores the IWBAPI that onShareComplete later uses to parse the result
 * Intent. That result is mapped to success, failure or cancel on the listener. release drops both
 * the listener and the API.
 */
package com.cyvenor.newbeeimpls.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cyvenor.newbee.bcal.socialize.INBSocializeService;
import com.cyvenor.noah.wbapi.WBProxyActivity;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.sina.weibo.sdk.share.WbShareCallback;

import java.lang.ref.WeakReference;

public class SinaWeiBoShare implements IShare {

    /**
     * Lazily created singleton. The volatile field lets the double-checked locking in getIns
     * publish a fully built instance.
     */
    public static volatile SinaWeiBoShare sIns;
    public int mPlatform;
    /**
     * Held weakly, so a pending share does not keep the listener alive; once it has been
     * collected, every callback is skipped.
     */
    public WeakReference<INBSocializeService.OnShareListener> mShareListener;
    /**
     * Set by onShareStart and cleared after one onShareComplete, so each stored API handles at
     * most one result.
     */
    public IWBAPI mWBApi;

    public static SinaWeiBoShare getIns() {
        if (sIns == null) {
            synchronized (SinaWeiBoShare.class) {
                if (sIns == null) {
                    sIns = new SinaWeiBoShare();
                }
            }
        }
        return sIns;
    }

    public void init(Context ctx) {
        // Registers the app with the Weibo SDK using the application context, the redirect URL and
        // the requested scope list.
        AuthInfo ai = new AuthInfo(ctx.getApplicationContext(),
                                   "YOUR_WEIBO_APP_KEY",
                                   "https://api.weibo.com/oauth2/default.html",
                                   "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        IWBAPI api = WBAPIFactory.createWBAPI(ctx);
        api.registerApp(ctx.getApplicationContext(), ai);
    }

    @Override
    public void share(int platform, Activity act, Bundle bundle, INBSocializeService.OnShareListener shareListener) {
        mPlatform = platform;
        WBProxyActivity.start(act, bundle);
        mShareListener = new WeakReference<>(shareListener);
    }

    public void onShareStart(IWBAPI api) {
        mWBApi = api;
    }

    public void onShareComplete(int requestCode, int resultCode, Intent data) {
        // If onShareStart never ran, or a result was already handled, the result Intent is ignored
        // and the listener is not called.
        if (mWBApi != null) {
            mWBApi.doResultIntent(data, new WbShareCallback() {
                @Override
                public void onComplete() {
                    if (mShareListener != null && mShareListener.get() != null) {
                        mShareListener.get().onSuccess(mPlatform);
                    }
                }

                @Override
                public void onError(UiError uiError) {
                    if (mShareListener != null && mShareListener.get() != null) {
                        // Errors are reported with an empty message; the UiError details are not
                        // passed on.
                        mShareListener.get().onFail(mPlatform, "");
                    }
                }

                @Override
                public void onCancel() {
                    if (mShareListener != null && mShareListener.get() != null) {
                        mShareListener.get().onCancel(mPlatform);
                    }
                }
            });
            mWBApi = null;
        }
    }

    public void release() {
        if (mShareListener != null) {
            mShareListener.clear();
            mShareListener = null;
        }

        mWBApi = null;
    }
}
