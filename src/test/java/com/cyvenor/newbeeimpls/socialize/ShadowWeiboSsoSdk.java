package com.cyvenor.newbeeimpls.socialize;

import com.weibo.ssosdk.VisitorLoginListener;
import com.weibo.ssosdk.WeiboSsoSdk;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test stand-in for the Weibo SDK's sign-in core (com.weibo.ssosdk.WeiboSsoSdk), registered for every
 * test in robolectric.properties. The real class loads a native library built for Android devices
 * only and signs the app in as a visitor at Weibo's servers; here nothing is loaded and Weibo's answer
 * (a visitor without an aid) comes at once, so IWBAPI.registerApp (SinaWeiBoShare.init, run by the
 * start-up's socialize init) completes as on a device.
 */
@Implements(className = "com.weibo.ssosdk.WeiboSsoSdk", isInAndroidSdk = false)
public class ShadowWeiboSsoSdk {

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected void __constructor__() {
    }

    @Implementation
    protected void visitorLogin(VisitorLoginListener listener) {
        listener.handler(new WeiboSsoSdk.VisitorLoginInfo());
    }
}
