package com.cyvenor.newbeeimpls.socialize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cyvenor.newbee.common.NBGlobalSetting;
import com.cyvenor.newbee.ui.activity.NBSharePortraitActivity;
import com.cyvenor.newbee.ui.activity.Screens;
import com.cyvenor.newbee.ui.activity.ShareScreens;
import com.cyvenor.noah.NoahApplication;
import com.cyvenor.noah.wbapi.WBProxyActivity;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.ShareTransActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;

import standin.StandInRule;

/** Sharing the link on Weibo from the share screen, with the test playing the Weibo side. */
@RunWith(RobolectricTestRunner.class)
@Config(application = NoahApplication.class)
public class WeiboShareTest {

    @Rule
    public StandInRule server = new StandInRule();

    @After
    public void tearDown() {
        NBGlobalSetting.sShareLinkType = "1";
    }

    @Test
    public void theShareScreenSharesTheLinkOnWeibo() throws Exception {
        weiboSdkRegistered();
        NBGlobalSetting.sShareLinkType = "0";
        ShareScreens.storage(true);
        NBSharePortraitActivity screen = ShareScreens.openPortrait(ShareScreens.entity());

        screen.getBinding().llWeibo.performClick();

        Intent toProxy = Screens.await(() -> shadowOf(screen).getNextStartedActivity(), 5_000);
        assertEquals(WBProxyActivity.class.getName(), toProxy.getComponent().getClassName());
        Bundle params = toProxy.getBundleExtra("params");
        assertEquals(0, params.getInt("_style_"));
        assertNull(params.getString("_bitmap_data_"));
        WBProxyActivity proxy = Robolectric.buildActivity(WBProxyActivity.class, toProxy).setup().get();

        // Without the Weibo app the SDK shares through its own page, opened for a result.
        ShadowActivity.IntentForResult toWeibo = shadowOf(proxy).getNextStartedActivityForResult();
        assertEquals(ShareTransActivity.class.getName(), toWeibo.intent.getComponent().getClassName());
        TextObject text = toWeibo.intent.getParcelableExtra("_weibo_message_text");
        assertTrue(text.text, text.text.contains(screen.getShareEntity().getUrl()));
        assertEquals(ShareScreens.TITLE, text.title);

        shadowOf(proxy).receiveResult(toWeibo.intent, Activity.RESULT_OK,
                new Intent().putExtra("_weibo_resp_errcode", 0));
        assertTrue(proxy.isFinishing());
        assertNull(SinaWeiBoShare.getIns().mWBApi);
    }

    /**
     * The Weibo SDK counts itself registered (SinaWeiBoShare.init → IWBAPI.registerApp) only once its
     * visitor sign-in has answered, which needs its native library and Weibo's servers; the test
     * stands in for that answer.
     */
    private static void weiboSdkRegistered() throws Exception {
        Class<?> sdk = Class.forName("com.sina.weibo.sdk.a");
        Field authInfo = sdk.getDeclaredField("b");
        authInfo.setAccessible(true);
        authInfo.set(null, new AuthInfo(RuntimeEnvironment.getApplication(), "YOUR_WEIBO_APP_KEY",
                "https://api.weibo.com/oauth2/default.html", "email"));
        Field registered = sdk.getDeclaredField("a");
        registered.setAccessible(true);
        registered.setBoolean(null, true);
    }
}
