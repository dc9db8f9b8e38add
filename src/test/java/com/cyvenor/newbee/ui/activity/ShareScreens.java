package com.cyvenor.newbee.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.cyvenor.newbee.R;
import com.cyvenor.newbee.model.video.NBShareEntity;
import com.cyvenor.newbee.ui.activity.i.INBShareContainer;
import com.cyvenor.newbee.utils.app_status.AppStatusManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Test support for the share screens: opens them as the player's share button does
 * (NBSharePortraitActivity.Companion.start from the player screen), once the splash has run, and taps them.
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
        return open(NBSharePortraitActivity.class, entity);
    }

    /** Opens the share screen of type as its start does and waits until its card is laid out with the QR code. */
    public static <T extends INBShareContainer> T open(Class<T> type, NBShareEntity entity) throws InterruptedException {
        AppStatusManager.sAppStatus = 1;
        Activity player = Robolectric.buildActivity(Activity.class).setup().get();
        if (type == NBSharePortraitActivity.class) {
            NBSharePortraitActivity.Companion.start(player, entity);
        } else {
            NBShareLandscapeActivity.Companion.start(player, entity);
        }
        Intent intent = shadowOf(player).getNextStartedActivity();
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        Screens.await(() -> ((ImageView) screen.findViewById(R.id.iv_qr_code)).getDrawable() != null
                && screen.sharedView().getWidth() > 0, 10_000);
        return screen;
    }

    /** A finger's tap on the middle of the view with this id, given to the screen's window. */
    public static void tap(Activity screen, int id) {
        View view = screen.findViewById(id);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View window = screen.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
