/*
 * Keeps one shared WeChat API client and passes install checks, intent handling, requests and
 * detach through to it. preInit or init must run first to set mWxApi. Until then every
 * pass-through method does nothing, returns false or returns 0.
 */
package com.cyvenor.newbeeimpls.socialize;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信单例封装
 */
public class WechatApi {

    public IWXAPI mWxApi;

    public static volatile WechatApi sIns;

    /**
     * Double-checked locking. The volatile field lets the first, unlocked check see a fully built
     * instance. The second check inside the lock stops two threads that both saw null from each
     * creating one.
     */
    public static WechatApi getInstance() {
        if (sIns == null) {
            synchronized (WechatApi.class) {
                if (sIns == null) {
                    sIns = new WechatApi();
                }
            }
        }
        return sIns;
    }

    /**
     * 创建wxapi实例，但不注册
     */
    public void preInit(Context ctx) {
        mWxApi = WXAPIFactory.createWXAPI(ctx.getApplicationContext(), "WECHAT_APP_ID_PLACEHOLDER", true);
    }

    /**
     * Unlike preInit, this also registers the app with WeChat. Calling it after preInit replaces
     * the earlier client with a new one.
     */
    public void init(Context ctx) {
        mWxApi = WXAPIFactory.createWXAPI(ctx.getApplicationContext(), "WECHAT_APP_ID_PLACEHOLDER", true);
        // 将该app注册到微信
        mWxApi.registerApp("WECHAT_APP_ID_PLACEHOLDER");
    }

    /**
     * 检测是否安装微信app
     */
    public boolean isWechatAppInstalled() {
        return mWxApi != null && mWxApi.isWXAppInstalled();
    }

    /**
     * 处理微信发出的向第三方应用请求app message
     */
    public void handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (mWxApi != null) {
            mWxApi.handleIntent(intent, handler);
        }
    }

    public int getWXAppSupportAPI() {
        return mWxApi == null ? 0 : mWxApi.getWXAppSupportAPI();
    }

    public void sendReq(BaseReq req) {
        if (mWxApi != null) {
            mWxApi.sendReq(req);
        }
    }

    public void detach() {
        if (mWxApi != null) {
            mWxApi.detach();
        }
    }
}
