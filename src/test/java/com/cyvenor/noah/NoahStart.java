package com.cyvenor.noah;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.cyvenor.newbee.R;
import com.cyvenor.newbee.bcal.player.NBPlayer;
import com.cyvenor.newbee.net.NBServer;
import com.cyvenor.newbee.ui.activity.NBFeedV2Activity;
import com.cyvenor.newbee.ui.activity.NBSplashActivity;
import com.cyvenor.newbee.ui.activity.Screens;
import com.cyvenor.newbee.ui.fragment.NBFeedSimpleFragment;
import com.cyvenor.newbee.ui.view.NewBeeBanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

/**
 * The app's host here (not a test): starts the server stand-in with its sample data, opens the
 * launcher as a user does on a Wi-Fi device (agreeing to the notice), waits for the main screen to
 * play, then prints the texts on screen and writes the window to a PNG (-Dnoah.png, default
 * target/noah-start.png). Run: mvn -o -q test -Dtest=NoahStart#start (#banner: the banner screen)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = NoahApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NoahStart {

    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.fromFile("stubs/standin/sample-data.json").start(0);
        System.setProperty(NBServer.PROPERTY, server.base());
        // The splash video lasts 3 s, an episode 7 min.
        DataSource splashVideo = DataSource.toDataSource(Uri.fromFile(
                new File(RuntimeEnvironment.getApplication().getCacheDir(), "newbee_splash_v4.mp4")).toString());
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(
                source.equals(splashVideo) ? 3000 : 420_000, 0));
        Screens.network(ConnectivityManager.TYPE_WIFI);

        NBSplashActivity splash = Robolectric.buildActivity(NBSplashActivity.class).setup().get();
        show("Launcher", splash.getWindow().getDecorView());
        splash.findViewById(R.id.policy_agree).performClick();
        Intent main = Screens.await(() -> shadowOf(splash).getNextStartedActivity(), 20000);

        NBFeedV2Activity feed = Robolectric.buildActivity(NBFeedV2Activity.class, main).setup().get();
        NBFeedSimpleFragment page = feed.mCurrentFragment;
        NBPlayer player = Screens.await(() -> {
            NBPlayer current = page.mPlayerManager.provideCurPlayer();
            return current != null && current.isPlaying() ? current : null;
        }, 20000);
        Screens.pass(3000);
        View window = feed.getWindow().getDecorView();
        show("Main screen", window);
        // The user taps the slide guide away, then taps the video for its controls.
        ((View) feed.findViewById(R.id.slide_guide_text).getParent()).performClick();
        View video = page.mPlayerManager.provideCurVh().itemView;
        long now = SystemClock.uptimeMillis();
        video.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 200, 0));
        video.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, 200, 0));
        Screens.pass(1000);
        System.out.println("Playing: " + page.mMasterAlbum.getTitle() + ", video " + page.mCurrentPlayVideo.getVid()
                + " at " + player.getCurrentPosition() / 1000 + " s of " + player.getDuration() / 1000 + " s");
        show("Main screen", window);

        draw(window, System.getProperty("noah.png", "target/noah-start.png"));
        server.stop();
    }

    /**
     * The banner screen (com.cyvenor.noah.MainActivity, which no screen opens): opens it, prints its
     * texts, swipes its pages to the left as a finger does, printing the page shown after each, and
     * draws it (-Dnoah.banner.png, default target/noah-banner.png). Run: mvn -o -q test -Dtest=NoahStart#banner
     */
    @Test
    public void banner() throws Exception {
        StandInServer server = StandInServer.fromFile("stubs/standin/sample-data.json").start(0);
        System.setProperty(NBServer.PROPERTY, server.base());
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        NewBeeBanner banner = screen.findViewById(com.cyvenor.noah.R.id.test_banner);
        View window = screen.getWindow().getDecorView();
        Screens.pass(500);
        show("Banner screen", window);
        for (int turn = 0; turn < 3; turn++) {
            int y = banner.getHeight() / 2;
            long now = SystemClock.uptimeMillis();
            window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, banner.getWidth() - 20, y, 0));
            for (int step = 1; step <= 10; step++) {
                window.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 20, MotionEvent.ACTION_MOVE,
                        banner.getWidth() - 20 - step * banner.getWidth() / 15f, y, 0));
            }
            window.dispatchTouchEvent(MotionEvent.obtain(now, now + 220, MotionEvent.ACTION_UP, 20, y, 0));
            Screens.pass(1000);
            System.out.println("Banner page " + (banner.mViewPager.getCurrentItem() + 1) + " of " + banner.mData.size());
        }
        show("Banner screen", window);
        draw(window, System.getProperty("noah.banner.png", "target/noah-banner.png"));
        server.stop();
    }

    static void draw(View window, String path) throws Exception {
        File png = new File(path);
        png.getAbsoluteFile().getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Window drawn to " + png.getAbsolutePath());
    }

    static void show(String screen, View window) {
        List<String> texts = new ArrayList<>();
        Screens.texts(window, texts);
        System.out.println(screen + ": " + String.join(" | ", texts));
    }
}
