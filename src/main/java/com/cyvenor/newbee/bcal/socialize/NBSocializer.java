package com.cyvenor.newbee.bcal.socialize;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.cyvenor.newbee.bcal.NewBeeBCALContext;

/**
 * 分享适配器
 */
public class NBSocializer {
    /**
     * The service is looked up once, when the class loads. If that lookup yields null, share()
     * below does nothing.
     */
    public static INBSocializeService sService = (INBSocializeService) NewBeeBCALContext.getIns().getService("socialize");

    /**
     * 分享操作
     *
     * @param platform  平台
     * @param activity  activity
     * @param param     分享参数 {@link Bundle}
     * @param listener  分享回调
     */
    public static void share(@INBSocializeService.Platform int platform, FragmentActivity activity, Bundle param, INBSocializeService.OnShareListener listener) {
        // Without a service the share is dropped and the listener gets no callback.
        if (sService != null) {
            sService.share(platform, activity, param, listener);
        }
    }

}
