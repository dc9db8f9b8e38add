/*
 * Calls NBBitmapCompressService.compressBitmapSync with NoahApplication as the test application
 * and checks the CompressResult. A successful call writes a scaled image to options.output and
 * reports that path. A null bitmap gives success false with an IllegalArgumentException as the
 * error, and no file is written.
 */
package com.cyvenor.newbeeimpls.bitmapcompress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.cyvenor.newbee.bcal.bitmapcompress.CompressOptions;
import com.cyvenor.newbee.bcal.bitmapcompress.CompressResult;
import com.cyvenor.newbee.bcal.bitmapcompress.NBBitmapCompressService;
import com.cyvenor.noah.NoahApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(application = NoahApplication.class)
public class NBBitmapCompressServiceImplTest {

    @Test
    public void compressesABitmapToTheOutputFile() {
        // The source is 400x200. Bounded to 100x100 with its 2:1 ratio kept, it should come out
        // 100x50, which the asserts below expect.
        Bitmap bitmap = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        CompressOptions options = new CompressOptions();
        options.width = 100;
        options.height = 100;
        options.config = Bitmap.Config.RGB_565;
        // The output goes into a "share" subdirectory of the external files dir.
        options.output = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "share/cover.jpg").getAbsolutePath();

        CompressResult result = NBBitmapCompressService.compressBitmapSync(bitmap, options);

        // The error is used as the assertion message, so a failure shows its cause.
        assertTrue(String.valueOf(result.error), result.success);
        assertEquals(options.output, result.output);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // inJustDecodeBounds reads only the dimensions of the written file, without decoding its
        // pixels.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(result.output, bounds);
        assertEquals(100, bounds.outWidth);
        assertEquals(50, bounds.outHeight);
    }

    @Test
    public void noBitmapIsAFailureWithItsCause() {
        CompressOptions options = new CompressOptions();
        // A path in the cache dir that must still be absent after the failed call.
        options.output = new File(RuntimeEnvironment.getApplication().getCacheDir(), "none.jpg").getAbsolutePath();

        CompressResult result = NBBitmapCompressService.compressBitmapSync(null, options);

        assertFalse(result.success);
        assertTrue(result.error instanceof IllegalArgumentException);
        assertFalse(new File(options.output).exists());
    }
}
