package com.cyvenor.newbee.bcal.socialize;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.cyvenor.newbee.bcal.INewBeeBCALService;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 分享组件服务
 */
public interface INBSocializeService extends INewBeeBCALService {

    /**
     * 分享入参Key
     */
    interface ParamsKey {
    }

    /**
     * 平台type
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface Platform {
    }

    /**
     * 分享样式
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ShareStyle {
    }

    /**
     * 监听回调
     */
    interface OnShareListener {
        /**
         * 正常回调
         *
         * @param platform {@link Platform}
         */
        void onSuccess(@Platform int platform);

        /**
         * 失败回调
         *
         * @param platform {@link Platform}
         * @param error    异常信息
         */
        void onFail(@Platform int platform, String error);

        /**
         * 取消回调
         *
         * @param platform {@link Platform}
         */
        void onCancel(@Platform int platform);
    }


    /**
     * 平台分享
     *
     * @param platform 平台 {@link Platform}
     * @param activity activity
     * @param param    {@link Bundle}
     * @see INBSocializeService.ParamsKey
     */
    void share(@Platform int platform, Activity activity, Bundle param, OnShareListener onShareListener);

    //静默初始化
    void preInit(Context ctx);

    //初始化
    void init(Context ctx);

}
