/*
 * Implements the socialize service by setting up the WeChat and Weibo helpers and routing each
 * share to the platform implementation that ShareProvider picks. share first makes sure both
 * external-storage permissions are held and asks for them if not. shareInternal then either
 * dispatches the request or reports an unsupported platform. dispose releases the two share
 * singletons and detaches the WeChat API.
 */
package com.cyvenor.newbeeimpls.socialize;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.cyvenor.newbee.bcal.comm.PermissionRequestCallback;
import com.cyvenor.newbee.bcal.comm.PermissionSupport;
import com.cyvenor.newbee.bcal.socialize.INBSocializeService;

public class NBSocializeService implements INBSocializeService {

    @Override
    public void preInit(Context ctx) {
        // preInit touches only the WeChat API; init later completes it and sets up both share
        // helpers.
        WechatApi.getInstance().preInit(ctx);
    }

    @Override
    public void init(Context ctx) {
        WechatApi.getInstance().init(ctx);

        WeChatShare.getIns().init(ctx);
        SinaWeiBoShare.getIns().init(ctx);
    }

    @Override
    public void share(int platform, Activity activity, Bundle shareParams, OnShareListener shareListener) {
        boolean hasWrite = PermissionSupport.hasPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE");
        boolean hasRead = PermissionSupport.hasPermission(activity, "android.permission.READ_EXTERNAL_STORAGE");
        // Sharing starts at once only when read and write are both granted. If either one is
        // missing, both are requested together.
        if (hasWrite && hasRead) {
            shareInternal(platform, activity, shareParams, shareListener);
        } else {
            String[] permissions = new String[] {
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.READ_EXTERNAL_STORAGE"};
            PermissionSupport.requestPermission(activity, permissions, new PermissionRequestCallback() {
                @Override
                public void onPermissionGranted(String name, boolean granted) {
                    // The share goes ahead only on a granted callback; a callback with granted set
                    // to false does nothing.
                    if (granted) {
                        shareInternal(platform, activity, shareParams, shareListener);
                    }
                }

                @Override
                public void onPermissionRejected(String name, boolean never, boolean granted) {
                    if (shareListener != null && granted) {
                        shareListener.onFail(platform, "未获取读写文件权限");
                    }
                }
            });
        }
    }

    /**
     * For an unknown platform, ShareProvider returns null and the listener gets an
     * unsupported-platform failure. With a null listener the request is silently dropped.
     */
    public final void shareInternal(int platform, Activity activity, Bundle shareParams, OnShareListener shareListener) {
        IShare share = ShareProvider.get(platform);
        if (share != null) {
            share.share(platform, activity, shareParams, shareListener);
        } else {
            if (shareListener != null) {
                shareListener.onFail(platform, "暂不支持其他平台分享");
            }
        }
    }

    @Override
    public void dispose() {
        WeChatShare.getIns().release();
        SinaWeiBoShare.getIns().release();
        WechatApi.getInstance().detach();
    }
}
