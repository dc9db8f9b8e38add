/*
 * Checks the Weibo link share from the share screen with link type "0". The Weibo button starts
 * WBProxyActivity with a params bundle of style 0 and no bitmap. The proxy opens the SDK's
 * ShareTransActivity for a result carrying the link text, and a successful result finishes the
 * proxy. The socialize init runs first so the app is registered with the SDK. tearDown restores
 * the static link type to "1".
 */
package com.cyvenor.newbeeimpls.socialize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cyvenor.newbee.bcal.NewBeeBCALContext;
import com.cyvenor.newbee.bcal.socialize.INBSocializeService;
import com.cyvenor.newbee.common.NBGlobalSetting;
import com.cyvenor.newbee.ui.activity.NBSharePortraitActivity;
import com.cyvenor.newbee.ui.activity.Screens;
import com.cyvenor.newbee.ui.activity.ShareScreens;
import com.cyvenor.noah.NoahApplication;
import com.cyvenor.noah.wbapi.WBProxyActivity;
import com.sina.weibo.sdk.api.TextObject;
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

import standin.StandInRule;

/** Sharing the link on Weibo from the share screen, with the test playing the Weibo side. */
@RunWith(RobolectricTestRunner.class)
@Config(application = NoahApplication.class)
public class WeiboShareTest {

    @Rule
    public StandInRule server = new StandInRule();

    @After
    public void tearDown() {
        // Puts back the link type that the test sets to "0".
        NBGlobalSetting.sShareLinkType = "1";
    }

    @Test
    public void theShareScreenSharesTheLinkOnWeibo() throws Exception {
        // The start-up's socialize init (NBFeedVM.initSdk), which registers the app with the Weibo SDK.
        ((INBSocializeService) NewBeeBCALContext.getIns().getService("socialize")).init(RuntimeEnvironment.getApplication());
        // Link type "0" makes the screen share the link, which is why the params below carry no
        // bitmap.
        NBGlobalSetting.sShareLinkType = "0";
        ShareScreens.storage(true);
        NBSharePortraitActivity screen = ShareScreens.openPortrait(ShareScreens.entity());

        screen.getBinding().llWeibo.performClick();

        // Polls the screen's started activities for up to 5 000 ms.
        Intent toProxy = Screens.await(() -> shadowOf(screen).getNextStartedActivity(), 5_000);
        assertEquals(WBProxyActivity.class.getName(), toProxy.getComponent().getClassName());
        Bundle params = toProxy.getBundleExtra("params");
        assertEquals(0, params.getInt("_style_"));
        assertNull(params.getString("_bitmap_data_"));
        // Building the proxy with the captured intent runs it as the system would launch it.
        WBProxyActivity proxy = Robolectric.buildActivity(WBProxyActivity.class, toProxy).setup().get();

        // Without the Weibo app the SDK shares through its own page, opened for a result.
        ShadowActivity.IntentForResult toWeibo = shadowOf(proxy).getNextStartedActivityForResult();
        assertEquals(ShareTransActivity.class.getName(), toWeibo.intent.getComponent().getClassName());
        // The message's text must contain the entity's URL, and its title must equal the screen's
        // title.
        TextObject text = toWeibo.intent.getParcelableExtra("_weibo_message_text");
        assertTrue(text.text, text.text.contains(screen.getShareEntity().getUrl()));
        assertEquals(ShareScreens.TITLE, text.title);

        // RESULT_OK with error code 0 plays the SDK page's success reply.
        shadowOf(proxy).receiveResult(toWeibo.intent, Activity.RESULT_OK,
                new Intent().putExtra("_weibo_resp_errcode", 0));
        assertTrue(proxy.isFinishing());
        // After the result, SinaWeiBoShare's mWBApi is back to null.
        assertNull(SinaWeiBoShare.getIns().mWBApi);
    }
}
