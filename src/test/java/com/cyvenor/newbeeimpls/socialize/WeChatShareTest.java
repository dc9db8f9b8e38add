/*
 * Exercises two share paths into WeChat, with WeChatApp playing WeChat: the share screen's WeChat
 * button under both link types, and NBSocializer.share to the timeline. Before each test, device
 * storage points at one temp directory, WeChat is installed, ShareScreens.storage(true) is
 * applied, and the socialize service is initialised as at start-up. Requests come off the
 * started-activity queue through Screens.await and are answered through WXEntryActivity. tearDown
 * puts the static link type back to "1", since the first test changes it.
 */
package com.cyvenor.newbeeimpls.socialize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.OpenableColumns;

import androidx.fragment.app.FragmentActivity;

import com.cyvenor.newbee.bcal.NewBeeBCALContext;
import com.cyvenor.newbee.bcal.socialize.INBSocializeService;
import com.cyvenor.newbee.bcal.socialize.NBSocializer;
import com.cyvenor.newbee.common.NBGlobalSetting;
import com.cyvenor.newbee.model.video.NBShareEntity;
import com.cyvenor.newbee.ui.activity.NBSharePortraitActivity;
import com.cyvenor.newbee.ui.activity.Screens;
import com.cyvenor.newbee.ui.activity.ShareScreens;
import com.cyvenor.noah.NoahApplication;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import standin.StandInRule;

/** Sharing to WeChat from the share screen and from the JS bridge, with the test playing WeChat. */
@RunWith(RobolectricTestRunner.class)
@Config(application = NoahApplication.class)
public class WeChatShareTest {

    @Rule
    public StandInRule server = new StandInRule();

    /**
     * Static so that every test in the run reuses the same directory, for the reason given in
     * setUp.
     */
    private static Path sStorage;

    @Before
    public void setUp() throws Exception {
        // A device's storage, where the public folders lie under the external storage root (one
        // for the whole run, as FileProvider keeps the roots it has read).
        if (sStorage == null) {
            sStorage = Files.createTempDirectory("sdcard");
        }
        // Both the external root and the public directory are set to the same temp path, so the
        // DCIM folder used below lies under that root.
        ShadowEnvironment.setExternalStorageDirectory(sStorage);
        ShadowEnvironment.setExternalStoragePublicDirectory(sStorage);
        WeChatApp.install();
        ShareScreens.storage(true);
        // The start-up's socialize init (NBFeedVM.initSdk).
        ((INBSocializeService) NewBeeBCALContext.getIns().getService("socialize")).init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // Restores the static link type that the first test sets to "0".
        NBGlobalSetting.sShareLinkType = "1";
    }

    @Test
    public void theShareScreenSendsTheCardOrTheLinkByTheLinkType() throws Exception {
        // Runs the same screen flow twice: "1" expects an image card and "0" a webpage link.
        for (String linkType : new String[]{"1", "0"}) {
            NBGlobalSetting.sShareLinkType = linkType;
            NBShareEntity entity = ShareScreens.entity();
            NBSharePortraitActivity screen = ShareScreens.openPortrait(entity);

            screen.getBinding().llWechat.performClick();

            // Polls nextRequest for up to 10 000 ms until it returns a request.
            SendMessageToWX.Req req = Screens.await(WeChatApp::nextRequest, 10_000);
            assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
            assertEquals(ShareScreens.TITLE, req.message.title);
            if ("1".equals(linkType)) {
                // The card's picture, handed over through the app's FileProvider.
                String path = ((WXImageObject) req.message.mediaObject).imagePath;
                assertTrue(path, path.startsWith("content://com.cyvenor.noah.fileprovider/"));
                // Querying the content URI through the resolver proves the provider serves the
                // file. A first row whose SIZE is above 0 means the picture was written.
                try (Cursor picture = screen.getContentResolver().query(Uri.parse(path), null, null, null, null)) {
                    assertTrue(picture.moveToFirst());
                    assertTrue(picture.getLong(picture.getColumnIndex(OpenableColumns.SIZE)) > 0);
                }
            } else {
                // The link of the share screen, with the compressed cover as the thumbnail.
                assertEquals(screen.getShareEntity().getUrl(), ((WXWebpageObject) req.message.mediaObject).webpageUrl);
                assertNotNull(req.message.thumbData);
            }
            // Answering with ERR_OK makes the entry activity finish after passing the reply on,
            // which ends this round before the next link type.
            assertTrue(WeChatApp.answer(req.transaction, BaseResp.ErrCode.ERR_OK).isFinishing());
        }
    }

    @Test
    public void weChatsAnswerReachesTheListenerOnce() throws Exception {
        // A bare FragmentActivity stands as the page that starts the share.
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> heard = new ArrayList<>();
        Bundle card = new Bundle();
        card.putString("_title_", "t");
        File picture = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "card.png");
        picture.getParentFile().mkdirs();
        // The cover is copied into DCIM, under the storage root set in setUp, and its absolute
        // path becomes the picture the share reads.
        Files.copy(Paths.get(ShareScreens.entity().getCover()), picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
        card.putString("_bitmap_data_", picture.getAbsolutePath());
        card.putInt("_style_", 1);

        // Platform 3 with style 1 sends the request to the timeline scene, as asserted below.
        NBSocializer.share(3, page, card, new INBSocializeService.OnShareListener() {
            @Override
            public void onSuccess(int platform) {
                heard.add("success " + platform);
            }

            @Override
            public void onFail(int platform, String error) {
                heard.add("fail " + platform);
            }

            @Override
            public void onCancel(int platform) {
                heard.add("cancel " + platform);
            }
        });

        SendMessageToWX.Req req = Screens.await(WeChatApp::nextRequest, 10_000);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        // Two answers with the same transaction, cancel first and then OK. The listener records
        // only "cancel 3", so a second answer to an already answered request does not reach it.
        WeChatApp.answer(req.transaction, BaseResp.ErrCode.ERR_USER_CANCEL);
        WeChatApp.answer(req.transaction, BaseResp.ErrCode.ERR_OK);
        assertEquals(List.of("cancel 3"), heard);
    }
}
