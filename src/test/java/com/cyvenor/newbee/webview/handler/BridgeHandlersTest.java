/*
 * Drives the bridge handlers through BridgePage, which opens NBWebActivity under Robolectric,
 * posts messages the way the page would, and reads the JSON that native sends back under callback
 * "js_cb_1". setUp attaches NBApplication before each test, and each test then builds its own
 * page. The tests check that a page of another origin gets no reply, that a policy page gets only
 * the skin field, and which fields the device info holds. They also save a data-URI image into a
 * media store whose ContentResolver is faked.
 */
package com.cyvenor.newbee.webview.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Base64;

import com.cyvenor.newbee.NBApplication;
import com.cyvenor.newbee.webview.BridgePage;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.ByteArrayOutputStream;
import java.util.Collections;
import java.util.List;

/**
 * The bridge handlers as a page calls them (BridgePage plays the page).
 */
@RunWith(RobolectricTestRunner.class)
public class BridgeHandlersTest {

    /**
     * The origin the page loads from. The first test pushes a different origin into the history to
     * check that calls made from it get no answer.
     */
    private static final String PAGE = "https://h5.example/act/index.html";
    /**
     * The policy page URL. getDeviceInfoOnAPolicyPageAnswersOnlyTheSkin expects the answer for
     * this page to hold the single key isNightSkin.
     */
    private static final String POLICY_PAGE = "https://policy.example/noah-policy-h5/#/privacy?isNightSkin=0";

    @Before
    public void setUp() {
        // Runs before each test, so BridgePage builds NBWebActivity with the application already
        // attached under channel "test".
        NBApplication.attach(RuntimeEnvironment.getApplication(), "test");
    }

    @Test
    public void aPageOfAnotherOriginReachedByALinkIsNotServed() throws Exception {
        BridgePage page = new BridgePage(PAGE);
        // Makes another origin the web view's current history entry, as if a link had navigated
        // away. The handler is then expected to send nothing back.
        shadowOf(page.webView).pushEntryToHistory("https://other.example/offer.html");

        // Uses post rather than call, because call would loop until its ten-second limit and fail
        // when no answer comes.
        page.post("getDeviceInfo", "");

        // null means no _handleMessageFromNative script was evaluated at all, which is stronger
        // than having no answer for js_cb_1.
        assertNull(page.lastMessage());
    }

    @Test
    public void getDeviceInfoAnswersTheDeviceFields() throws Exception {
        BridgePage page = new BridgePage(PAGE);
        JSONObject answer = page.call("getDeviceInfo", "");

        assertEquals(200, answer.getInt("code"));
        JSONObject info = answer.getJSONObject("data");
        assertEquals("android", info.getString("osType"));
        // sver and aver are derived values. With release "13", for example, sver must read
        // "aphone-13". aver must be its prefix followed by the appVersion field of the same
        // answer.
        assertEquals("aphone-" + Build.VERSION.RELEASE, info.getString("sver"));
        assertEquals("imgotv-dm-" + info.getString("appVersion"), info.getString("aver"));
        // Only the presence of these keys is checked, because their values depend on the device
        // and environment.
        for (String key : new String[]{"did", "channel", "net", "isNightSkin"}) {
            assertTrue(key, info.has(key));
        }
    }

    @Test
    public void getDeviceInfoOnAPolicyPageAnswersOnlyTheSkin() throws Exception {
        BridgePage page = new BridgePage(POLICY_PAGE);
        JSONObject info = page.call("getDeviceInfo", "").getJSONObject("data");

        // A length of 1 proves that every other device field was dropped for the policy origin.
        assertEquals(1, info.length());
        assertTrue(info.has("isNightSkin"));
    }

    @Test
    public void downloadImgsSavesTheImageToThePictures() throws Exception {
        // The media store: the picture's bytes and its path.
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // Collects whatever the handler writes for the inserted picture, so the test can check
        // that bytes were written.
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // Answers a query on the inserted row with a file path in the DATA column.
        RoboCursor path = new RoboCursor();
        path.setColumnNames(Collections.singletonList(MediaStore.MediaColumns.DATA));
        path.setResults(new Object[][]{{"/storage/emulated/0/DCIM/大芒/newbee_webview_1.png"}});
        // Row 1 is registered under both the external and the internal image store. Whichever
        // store the handler inserts into, it finds the output stream and the path cursor.
        for (Uri store : new Uri[]{MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL),
                MediaStore.Images.Media.INTERNAL_CONTENT_URI}) {
            shadowOf(resolver).registerOutputStream(Uri.parse(store + "/1"), saved);
            shadowOf(resolver).setCursor(Uri.parse(store + "/1"), path);
        }
        // Grants the storage permissions so the handler does not stop at a permission check.
        grantStorage();
        BridgePage page = new BridgePage(PAGE);
        // A 4x4 bitmap is compressed to PNG and wrapped as a base64 data URI, which is the image
        // form the page sends in imgList.
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        // NO_WRAP keeps the base64 text on one line, so the data URI contains no line breaks.
        String image = "data:image/png;base64," + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP);

        // data is the JSON text {"imgList":[image]}, carried as a string inside the bridge
        // message.
        JSONObject answer = page.call("downloadImgs", new JSONObject().put("imgList", new JSONArray().put(image)).toString());

        assertEquals(200, answer.getInt("code"));
        assertEquals("保存成功", answer.getString("data"));
        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(resolver).getInsertStatements();
        // One image in the list must give exactly one media-store insert.
        assertEquals(1, inserts.size());
        ContentValues values = inserts.get(0).getContentValues();
        // The relative path and the display-name prefix come from the ContentValues the handler
        // inserts. The rest of the display name is not checked.
        assertEquals("DCIM/大芒", values.getAsString(MediaStore.Images.Media.RELATIVE_PATH));
        assertTrue(values.getAsString(MediaStore.Images.Media.DISPLAY_NAME).startsWith("newbee_webview_"));
        // A non-empty stream means the PNG bytes reached the registered output stream.
        assertTrue(saved.size() > 0);
    }

    @Test
    public void downloadImgsRefusesAnEmptyList() throws Exception {
        grantStorage();
        BridgePage page = new BridgePage(PAGE);
        JSONObject answer = page.call("downloadImgs", "{\"imgList\":[]}");

        // An empty imgList is answered with code -1 and the message text, not with a 200.
        assertEquals(-1, answer.getInt("code"));
        assertEquals("图片列表为空", answer.getString("msg"));
    }

    /**
     * Grants both read and write external storage on the shadow application.
     */
    private void grantStorage() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }
}
