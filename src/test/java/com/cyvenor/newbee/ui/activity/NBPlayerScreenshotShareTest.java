/*
 * Checks that a screenshot taken while the feed plays opens the portrait share screen exactly
 * once, with the screenshot as the cover. A small content provider registered under the media
 * store authority answers every query with one picture path and time, both set by the test. The
 * test preloads the feed, builds the main screen and waits for album p1. It then writes a real PNG
 * and sends two media store change notifications 200 ms apart. It ends by checking that a single
 * share intent carries that path and album.
 */
package com.cyvenor.newbee.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.cyvenor.newbee.model.video.NBShareEntity;
import com.cyvenor.newbee.utils.app_status.AppStatusManager;
import com.cyvenor.newbee.vm.NBStateData;
import com.cyvenor.noah.NoahApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;

import standin.StandInRule;

/** A screenshot taken while the feed plays opens the share screen with it as the cover. */
@RunWith(RobolectricTestRunner.class)
@Config(application = NoahApplication.class)
public class NBPlayerScreenshotShareTest {

    /**
     * The JSON holds one brand, one album p1 with a single episode, and a feed that lists p1.
     */
    @Rule
    public StandInRule server = StandInRule.json("{config:{},brands:[{uuid:'b1',nickname:'Studio One'}],"
            + "albums:[{albumId:'p1',title:'Night Shift',screenStyle:1,artistUuid:'b1',"
            + "anthologies:[{vid:'p1e1',serialno:1,definition:2,duration:60}]}],feed:[{albumId:'p1'}]}");

    /** The system's media store, as far as the screenshot observer asks it: the newest picture. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Static so the test can set it even though Robolectric creates the provider instance;
         * null until the test writes it.
         */
        static String sNewest;
        /**
         * Set from System.currentTimeMillis, so it counts milliseconds since the epoch.
         */
        static long sTaken;

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded.
            return true;
        }

        /**
         * Ignores the uri, selection and sort, and always returns the same single row.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // MatrixCursor.addRow throws IllegalArgumentException unless the projection has
            // exactly two columns, so the caller must ask for the path first and the time second.
            cursor.addRow(new Object[]{sNewest, sTaken});
            return cursor;
        }

        /**
         * The remaining operations do nothing, because only query is used here.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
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

    @Test
    public void aScreenshotOpensTheShareScreenOnceWithItAsTheCover() throws Exception {
        // The album page tests set the same value before building a screen.
        AppStatusManager.sAppStatus = 1;
        // Every media source reports 60 000 ms of duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        Screens.network(ConnectivityManager.TYPE_WIFI);
        ShareScreens.storage(true);
        // Registers the provider under MediaStore.AUTHORITY, so the app's media store queries
        // reach it instead of the real store.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        // The splash's preload of the feed, then the main screen playing it.
        assertEquals(NBStateData.DataStatus.SUCCESS, Screens.preload(5_000).getStatus());
        NBFeedV2Activity player = Robolectric.buildActivity(NBFeedV2Activity.class).setup().get();
        // The current fragment reports album p1 only after the feed has reached the screen;
        // provideShare is polled until then.
        Screens.await(() -> "p1".equals(player.mCurrentFragment.provideShare(1).getAlbumId()), 10_000);
        // Takes any start made during setup off Robolectric's queue, so the next read can only
        // return a start caused by the screenshot.
        shadowOf(player).getNextStartedActivity();

        // The user takes a screenshot: the system writes it and the media store tells its observers.
        File shot = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Screenshots/Screenshot_20240102-101500.png");
        // The Screenshots folder does not exist yet; without mkdirs the FileOutputStream would
        // throw FileNotFoundException.
        shot.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(shot)) {
            // Writes a real 40 by 80 PNG so the file is a decodable, non-empty image.
            Bitmap.createBitmap(40, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        MediaStoreProvider.sNewest = shot.getAbsolutePath();
        MediaStoreProvider.sTaken = System.currentTimeMillis();
        player.getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        Screens.pass(200);
        // A second notification for the same picture; the final null check proves it opens no
        // second screen.
        player.getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);

        Intent share = Screens.await(() -> shadowOf(player).getNextStartedActivity(), 10_000);
        assertEquals(NBSharePortraitActivity.class.getName(), share.getComponent().getClassName());
        NBShareEntity entity = share.getParcelableExtra("share_entity");
        assertEquals(shot.getAbsolutePath(), entity.getCover());
        assertEquals("p1", entity.getAlbumId());
        // Another second of looper time, after which the queue of started activities must still be
        // empty.
        Screens.pass(1000);
        assertNull(shadowOf(player).getNextStartedActivity());
    }
}
