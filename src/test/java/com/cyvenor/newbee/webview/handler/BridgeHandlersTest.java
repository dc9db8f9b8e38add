package com.cyvenor.newbee.webview.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Base64;

import androidx.test.core.app.ApplicationProvider;

import com.cyvenor.newbee.R;
import com.cyvenor.newbee.webview.ui.NBBridgeWebView;
import com.cyvenor.newbee.webview.ui.NBWebActivity;
import com.cyvenor.newbee.webview.ui.NBWebFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * The bridge handlers as a page calls them: the test posts the message the page's
 * NBJSBridge.callHandler sends, and reads what native sends back to the page.
 */
@RunWith(RobolectricTestRunner.class)
public class BridgeHandlersTest {

    private static final String PAGE = "https://h5.example/act/index.html";
    private static final String POLICY_PAGE = "https://policy.example/noah-policy-h5/#/privacy?isNightSkin=0";

    private NBBridgeWebView webView;

    @Test
    public void getDeviceInfoAnswersTheDeviceFields() throws Exception {
        open(PAGE);
        JSONObject answer = call("getDeviceInfo", "");

        assertEquals(200, answer.getInt("code"));
        JSONObject info = answer.getJSONObject("data");
        assertEquals("android", info.getString("osType"));
        assertEquals("aphone-" + Build.VERSION.RELEASE, info.getString("sver"));
        assertEquals("imgotv-dm-" + info.getString("appVersion"), info.getString("aver"));
        for (String key : new String[]{"did", "channel", "net", "isNightSkin"}) {
            assertTrue(key, info.has(key));
        }
    }

    @Test
    public void getDeviceInfoOnAPolicyPageAnswersOnlyTheSkin() throws Exception {
        open(POLICY_PAGE);
        JSONObject info = call("getDeviceInfo", "").getJSONObject("data");

        assertEquals(1, info.length());
        assertTrue(info.has("isNightSkin"));
    }

    @Test
    public void downloadImgsSavesTheImageToThePictures() throws Exception {
        FakeMediaStore.inserts.clear();
        Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
        grantStorage();
        open(PAGE);
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        String image = "data:image/png;base64," + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP);

        JSONObject answer = call("downloadImgs", new JSONObject().put("imgList", new JSONArray().put(image)).toString());

        assertEquals(200, answer.getInt("code"));
        assertEquals("保存成功", answer.getString("data"));
        assertEquals(1, FakeMediaStore.inserts.size());
        assertEquals("DCIM/大芒", FakeMediaStore.inserts.get(0).getAsString(MediaStore.Images.Media.RELATIVE_PATH));
        assertTrue(FakeMediaStore.inserts.get(0).getAsString(MediaStore.Images.Media.DISPLAY_NAME).startsWith("newbee_webview_"));
        assertTrue(FakeMediaStore.file(1).length() > 0);
    }

    @Test
    public void downloadImgsRefusesAnEmptyList() throws Exception {
        grantStorage();
        open(PAGE);
        JSONObject answer = call("downloadImgs", "{\"imgList\":[]}");

        assertEquals(-1, answer.getInt("code"));
        assertEquals("图片列表为空", answer.getString("msg"));
    }

    @Test
    public void shareToReachesTheShareServiceAndSendsTheResultBack() throws Exception {
        grantStorage();
        open(PAGE);
        post("shareTo", new JSONObject().put("type", "wechat").put("title", "t").put("shareUrl", PAGE).toString());

        // Without WeChat on the device the share service fails the share, and the page hears it.
        JSONObject message = lastMessage();
        assertEquals("showShareMenusCallback", message.getString("handlerName"));
        JSONObject result = new JSONObject(message.getString("data"));
        assertEquals(200, result.getInt("code"));
        assertEquals("wechat", result.getJSONObject("data").getString("name"));
        assertEquals(0, result.getJSONObject("data").getInt("value"));
        assertEquals("showShareMenusCallback", result.getJSONObject("data").getString("methodName"));
    }

    private void open(String url) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), NBWebActivity.class).putExtra("url", url);
        NBWebActivity activity = Robolectric.buildActivity(NBWebActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        NBWebFragment page = (NBWebFragment) activity.getSupportFragmentManager().findFragmentById(R.id.web_activity_container);
        webView = page.getCoreFragment().mWebView;
    }

    private void grantStorage() {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private void post(String handler, String data) throws Exception {
        NBBridgeWebView.NativeBridge bridge = (NBBridgeWebView.NativeBridge)
                shadowOf(webView).getJavascriptInterface(NBBridgeWebView.NATIVE_NAME);
        assertNotNull(bridge);
        bridge.postMessage(new JSONObject().put("handlerName", handler).put("data", data)
                .put("callbackId", "js_cb_1").toString());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Calls the handler and waits for its answer to the page's callback. */
    private JSONObject call(String handler, String data) throws Exception {
        post(handler, data);
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            JSONObject message = lastMessage();
            if (message != null && "js_cb_1".equals(message.optString("responseId"))) {
                return new JSONObject(message.getString("responseData"));
            }
            assertTrue("no answer", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The last message native sent to the page (through NBJSBridge._handleMessageFromNative). */
    private JSONObject lastMessage() throws Exception {
        String js = shadowOf(webView).getLastEvaluatedJavascript();
        String prefix = "_handleMessageFromNative(";
        if (js == null || !js.contains(prefix)) {
            return null;
        }
        String literal = js.substring(js.indexOf(prefix) + prefix.length(), js.lastIndexOf(");"));
        return new JSONObject(new JSONArray("[" + literal + "]").getString(0));
    }

    /** The media store: each inserted picture gets a file in the app's cache. */
    public static class FakeMediaStore extends ContentProvider {
        static final List<ContentValues> inserts = new ArrayList<>();

        static File file(long id) {
            return new File(ApplicationProvider.getApplicationContext().getCacheDir(), "media-" + id);
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            inserts.add(values);
            return ContentUris.withAppendedId(uri, inserts.size());
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(file(ContentUris.parseId(uri)),
                    ParcelFileDescriptor.MODE_WRITE_ONLY | ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_TRUNCATE);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            cursor.addRow(new Object[]{file(ContentUris.parseId(uri)).getAbsolutePath()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
