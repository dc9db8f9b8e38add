/*
 * Exercises the share screens the way the player opens them. Each test opens a screen through
 * ShareScreens with a fixed share entity. Storage access is first set up as either granted or
 * refused. The tests then check the QR code, where saving the card goes, and the target reached by
 * each button, in both orientations. They also check the tip shown when the user refuses the
 * permission. Saves are detected through the paths recorded by ShadowMediaScannerConnection.
 */
package com.cyvenor.newbee.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;

import com.cyvenor.newbee.R;
import com.cyvenor.newbee.bcal.NewBeeBCALContext;
import com.cyvenor.newbee.bcal.socialize.INBSocializeService;
import com.cyvenor.newbee.common.NBGlobalSetting;
import com.cyvenor.newbee.schema.SchemeProducer;
import com.cyvenor.newbee.ui.activity.i.INBShareContainer;
import com.cyvenor.newbeeimpls.socialize.WeChatApp;
import com.cyvenor.noah.NoahApplication;
import com.cyvenor.noah.wbapi.WBProxyActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import standin.StandInRule;

/** The share screens as the player opens them: the QR code, each button's target, saving the card, a refused permission. */
@RunWith(RobolectricTestRunner.class)
@Config(application = NoahApplication.class, qualifiers = "xxhdpi")
public class NBShareActivityTest {

    /**
     * The rule is created with no JSON data, unlike the feed and album tests.
     */
    @Rule
    public StandInRule server = new StandInRule();

    @Test
    public void theCardCarriesTheAlbumsLinkAsAQrCode() throws Exception {
        // The refused test passes false and then sees a permission request, so true lets the save
        // go ahead without asking.
        ShareScreens.storage(true);
        NBSharePortraitActivity screen = ShareScreens.openPortrait(ShareScreens.entity());

        // The entity's URL must equal the feed link that SchemeProducer builds for the album and
        // video, with no extra suffix.
        String link = SchemeProducer.generateFeed(ShareScreens.ALBUM, ShareScreens.VID, false, "");
        assertEquals(link, screen.getShareEntity().getUrl());
        Bitmap qr = ((BitmapDrawable) screen.getBinding().ivQrCode.getDrawable()).getBitmap();
        // Under the xxhdpi qualifier the density is 3, so the bitmap is 3 * 74 = 222 pixels wide,
        // that is, 74 dp.
        assertEquals(3 * 74, qr.getWidth());
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        // Copies the ARGB pixels into an array, because RGBLuminanceSource reads an int array
        // rather than a Bitmap.
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        // TRY_HARDER makes the reader spend more effort, and the decoded text must match the link
        // exactly.
        assertEquals(link, new QRCodeReader().decode(image,
                Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText());

        assertEquals(ShareScreens.TITLE, screen.getBinding().tvEpisodeName.getText().toString());
        // The cover and its blurred copy load asynchronously, so the test waits for both
        // drawables.
        Screens.await(() -> screen.getBinding().ivCover.getDrawable() != null
                && screen.getBinding().ivBlur.getDrawable() != null, 10_000);
    }

    @Test
    public void savingPutsTheCardInTheGallery() throws Exception {
        ShareScreens.storage(true);
        NBSharePortraitActivity screen = ShareScreens.openPortrait(ShareScreens.entity());

        screen.getBinding().llSave.performClick();

        // Returns null until a toast has been shown, so await keeps running the looper until then.
        String toast = Screens.await(ShadowToast::getTextOfLatestToast, 10_000);
        assertEquals(screen.getString(R.string.newbee_save_gallery), toast);
        Set<String> scanned = ShadowMediaScannerConnection.getSavedPaths();
        // Exactly one path is scanned, so the click saved one file.
        assertEquals(1, scanned.size());
        File picture = new File(scanned.iterator().next());
        File album = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                screen.getString(R.string.newbee_app_name));
        // The card must land in DCIM, in a folder named after the app.
        assertEquals(album, picture.getParentFile());
        assertTrue(picture.length() > 0);
        // The loading mask shown while saving must be hidden when the save is done.
        Screens.await(() -> screen.getBinding().loadingMask.getVisibility() == View.GONE, 5_000);
    }

    @Test
    public void aTapOnEachButtonReachesItsOwnTarget() throws Exception {
        // The start-up's socialize init; WeChat is installed, the link is shared.
        ((INBSocializeService) NewBeeBCALContext.getIns().getService("socialize")).init(RuntimeEnvironment.getApplication());
        WeChatApp.install();
        ShareScreens.storage(true);
        // Restored in finally, because this static setting would otherwise carry "0" into later
        // tests in the same process.
        NBGlobalSetting.sShareLinkType = "0";
        try {
            // Both orientations are driven through the INBShareContainer interface, so the same
            // taps run against each.
            for (Class<? extends INBShareContainer> type : List.of(NBSharePortraitActivity.class, NBShareLandscapeActivity.class)) {
                INBShareContainer screen = ShareScreens.open(type, ShareScreens.entity());
                // Scanned paths pile up across the loop, so each orientation counts from its own
                // starting size.
                int saved = ShadowMediaScannerConnection.getSavedPaths().size();

                ShareScreens.tap(screen, R.id.ll_wechat);
                assertNotNull(Screens.await(WeChatApp::nextRequest, 10_000));
                ShareScreens.tap(screen, R.id.ll_weibo);
                Intent weibo = Screens.await(() -> shadowOf(screen).getNextStartedActivity(), 5_000);
                assertEquals(WBProxyActivity.class.getName(), weibo.getComponent().getClassName());
                // Neither ll_wechat nor ll_weibo may write a picture; only ll_save adds a path.
                assertEquals(saved, ShadowMediaScannerConnection.getSavedPaths().size());
                ShareScreens.tap(screen, R.id.ll_save);
                // Saving adds exactly one scanned path, for example two before the tap and three
                // after it.
                Screens.await(() -> ShadowMediaScannerConnection.getSavedPaths().size() == saved + 1, 10_000);
            }
        } finally {
            NBGlobalSetting.sShareLinkType = "1";
        }
    }

    @Test
    public void aRefusedStoragePermissionShowsItsTipAndSavesNothing() throws Exception {
        ShareScreens.storage(false);
        NBSharePortraitActivity screen = ShareScreens.openPortrait(ShareScreens.entity());

        screen.getBinding().llSave.performClick();
        // The system asks; the user refuses every permission.
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        int[] refused = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        // Answers as the system would, with PERMISSION_DENIED for every permission asked.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, refused);
        Screens.pass(500);

        assertEquals(screen.getString(R.string.newbee_io_permission_tip), ShadowToast.getTextOfLatestToast());
        // One toast per refused permission, so two permissions asked means two toasts.
        assertEquals(asked.requestedPermissions.length, ShadowToast.shownToastCount());
        // Nothing may be saved once storage is refused.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().isEmpty());
    }
}
