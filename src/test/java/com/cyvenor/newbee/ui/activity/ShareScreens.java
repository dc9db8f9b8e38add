package com.cyvenor.newbee.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.cyvenor.newbee.model.video.NBShareEntity;
import com.cyvenor.newbee.utils.app_status.AppStatusManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Test support for the share screens: opens the portrait one as the player's share button does
 * (NBSharePortraitActivity.Companion.start from the player screen), once the splash has run.
 */
public final class ShareScreens {

    public static final String ALBUM = "album-7";
    public static final String VID = "vid-42";
    public static final String TITLE = "Episode 3";

    private ShareScreens() {
    }

    /** What the player's provideShare hands over, with a cover picture on the device. */
    public static NBShareEntity entity() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        Bitmap cover = Bitmap.createBitmap(90, 120, Bitmap.Config.ARGB_8888);
        cover.eraseColor(Color.rgb(200, 60, 40));
        File file = new File(app.getCacheDir(), "cover.png");
        try (FileOutputStream os = new FileOutputStream(file)) {
            cover.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return new NBShareEntity(TITLE, "A short drama", "", file.getAbsolutePath(), ALBUM, VID, false);
    }

    /** Grants (or not) the storage permissions the share screen and the share service ask for. */
    public static void storage(boolean granted) {
        Application app = RuntimeEnvironment.getApplication();
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (granted) {
            shadowOf(app).grantPermissions(storage);
        } else {
            shadowOf(app).denyPermissions(storage);
        }
    }

    /** Opens the portrait share screen for entity and waits until its card is laid out with the QR code. */
    public static NBSharePortraitActivity openPortrait(NBShareEntity entity) throws InterruptedException {
        AppStatusManager.sAppStatus = 1;
        Activity player = Robolectric.buildActivity(Activity.class).setup().get();
        NBSharePortraitActivity.Companion.start(player, entity);
        Intent intent = shadowOf(player).getNextStartedActivity();
        NBSharePortraitActivity screen = Robolectric.buildActivity(NBSharePortraitActivity.class, intent).setup().get();
        Screens.await(() -> screen.getBinding().ivQrCode.getDrawable() != null
                && screen.getBinding().clShared.getWidth() > 0, 10_000);
        return screen;
    }
}
