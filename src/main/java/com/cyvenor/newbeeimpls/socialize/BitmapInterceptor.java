/*
 * Re-encodes a bitmap carried in a parameter bundle so that its JPEG bytes fall under a fixed size
 * limit. intercept takes the bitmap stored under "_bitmap_" and passes it to bitmapToByteArray,
 * which compresses it and shrinks it if needed. The decoded result then replaces the original
 * entry in the same bundle.
 */
package com.cyvenor.newbeeimpls.socialize;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;

public class BitmapInterceptor implements ParamsInterceptor {
    /**
     * Any failure is caught and printed, and the bundle is returned with its entry unchanged. This
     * includes a missing bitmap, for which bitmapToByteArray returns null and the decode step
     * throws.
     */
    @Override
    public Bundle intercept(Bundle params) {
        try {
            Bitmap bitmap = params.getParcelable("_bitmap_");
            byte[] bitmap_data = bitmapToByteArray(bitmap);
            Bitmap newBitmap = BitmapFactory.decodeByteArray(bitmap_data, 0, bitmap_data.length);
            params.putParcelable("_bitmap_", newBitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    public final byte[] bitmapToByteArray(Bitmap img) {
        if (img != null) {
            byte[] data = null;
            ByteArrayOutputStream outputStream = null;
            int quality = 100;
            try {
                outputStream = new ByteArrayOutputStream();
                // Lower JPEG quality step by step; if still too large, halve the size and start over
                do {
                    outputStream.reset();
                    img.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
                    quality -= 10;
                    data = outputStream.toByteArray();
                    // Qualities 100, 90 and so on down to 10 are tried at each size. Only after 10
                    // fails does quality reach 0 and the image get halved, for example 2000x1000
                    // to 1000x500, with quality starting again at 100.
                    if (data.length >= 1069820) {
                        if (quality > 0) {
                            continue;
                        }
                        img = Bitmap.createScaledBitmap(img, img.getWidth() / 2, img.getHeight() / 2, true);
                        quality = 100;
                    } else {
                        break;
                    }
                } while (true);

            } catch (Exception e) {
                return null;
            } finally {
                try {
                    outputStream.close();
                } catch (Exception e1) {
                    ;
                }
            }
            return data;
        }
        return null;
    }
}
