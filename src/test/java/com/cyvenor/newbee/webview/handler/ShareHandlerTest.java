/*
 * Sends shareTo through BridgePage and reads the last message native sent to the page.
 * NoahApplication is the test application, so its share service is in place. The result does not
 * come back as an answer under js_cb_1. It comes as a native call to the page's
 * showShareMenusCallback handler, so the test uses post and lastMessage instead of call.
 */
package com.cyvenor.newbee.webview.handler;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.cyvenor.newbee.webview.BridgePage;
import com.cyvenor.noah.NoahApplication;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * shareTo as a page calls it, with the app's share service (NoahApplication registers it).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = NoahApplication.class)
public class ShareHandlerTest {

    @Test
    public void shareToReachesTheShareServiceAndSendsTheResultBack() throws Exception {
        // Storage permissions are granted first, so the share is not held up on a permission
        // check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        BridgePage page = new BridgePage("https://h5.example/act/index.html");

        page.post("shareTo", new JSONObject().put("type", "wechat").put("title", "t")
                .put("shareUrl", "https://h5.example/act/index.html").toString());

        // Without WeChat on the device the share service fails the share, and the page hears it.
        JSONObject message = page.lastMessage();
        assertEquals("showShareMenusCallback", message.getString("handlerName"));
        JSONObject result = new JSONObject(message.getString("data"));
        // The outer code is still 200 when the share fails. The failure shows in data.value being
        // 0, while data.name repeats the requested type "wechat".
        assertEquals(200, result.getInt("code"));
        JSONObject data = result.getJSONObject("data");
        assertEquals("wechat", data.getString("name"));
        assertEquals(0, data.getInt("value"));
        assertEquals("showShareMenusCallback", data.getString("methodName"));
    }
}
