/*
 * Loads images through NBImageLoadService with NoahApplication as the test application. One test
 * loads a PNG written to the cache dir into an ImageView. The other makes a load-only request for
 * a file that does not exist and passes a listener. Both wait with idleUntil for the load to
 * finish, then check the drawable size or which listener callback fired.
 */
package com.cyvenor.newbeeimpls.imageload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyvenor.newbee.bcal.imageload.ImageConfigImpl;
import com.cyvenor.newbee.bcal.imageload.ImageRequestListener;
import com.cyvenor.newbee.bcal.imageload.NBImageLoadService;
import com.cyvenor.noah.NoahApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
@Config(application = NoahApplication.class)
public class NewBeeImageLoadServiceTest {

    /**
     * Idles the main looper and sleeps 10 ms in turn until done is true or ten seconds pass. On
     * timeout it returns without failing and leaves the following asserts to fail.
     */
    private static void idleUntil(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void loadsAFileIntoTheImageView() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The source is a 40x30 red bitmap, saved as cover.png.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        File file = new File(app.getCacheDir(), "cover.png");
        try (FileOutputStream os = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        ImageView view = new ImageView(app);
        // The view is given the image's exact 40x30 size, and the asserts expect the drawable's
        // intrinsic size to match.
        view.setLayoutParams(new ViewGroup.LayoutParams(40, 30));

        NBImageLoadService.loadImage(view, file.getAbsolutePath());
        idleUntil(() -> view.getDrawable() != null);

        assertEquals(40, view.getDrawable().getIntrinsicWidth());
        assertEquals(30, view.getDrawable().getIntrinsicHeight());
    }

    @Test
    public void aMissingImageReachesTheListenerAsAFailure() throws Exception {
        // outcome[0] marks onResourceReady and outcome[1] marks onLoadFailed. An array is used so
        // the anonymous listener can set them.
        boolean[] outcome = new boolean[2];
        NBImageLoadService.load(RuntimeEnvironment.getApplication(), ImageConfigImpl.builder()
                .url(new File(RuntimeEnvironment.getApplication().getCacheDir(), "missing.png").getAbsolutePath())
                .loadListener(new ImageRequestListener() {
                    @Override
                    public void onResourceReady(Drawable resource) {
                        outcome[0] = true;
                    }

                    @Override
                    public void onLoadFailed() {
                        outcome[1] = true;
                    }
                })
                .isLoadOnly(true)
                .build());
        // Stops waiting as soon as either callback has fired.
        idleUntil(() -> outcome[0] || outcome[1]);

        // The failure callback must have fired and the ready callback must not.
        assertTrue(outcome[1]);
        assertEquals(false, outcome[0]);
    }
}
