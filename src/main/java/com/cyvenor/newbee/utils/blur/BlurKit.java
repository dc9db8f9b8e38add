/*
 * A singleton, made by init or lazily by getInstance, whose blur works on a scaled mutable
 * ARGB_8888 copy and leaves the source unchanged. Each of the three passes blurs rows, transposes
 * so columns become rows, blurs again and transposes back. Both static helpers share the row-major
 * int[] layout.
 */
package com.cyvenor.newbee.utils.blur;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blurs bitmaps in plain Java: the source is scaled down by scale, then box-blurred three times
 * (close to a gaussian) with the given radius.
 */
public class BlurKit {
    public static BlurKit sInstance;
    public Context mContext;

    public static synchronized void init(Context context) {
        if (sInstance == null) {
            sInstance = new BlurKit();
        }
        if (context != null) {
            sInstance.mContext = context.getApplicationContext();
        }
    }

    public static synchronized BlurKit getInstance() {
        if (sInstance == null) {
            sInstance = new BlurKit();
        }
        return sInstance;
    }

    public Bitmap blur(Bitmap source, int radius, float scale) {
        int width = Math.max(1, Math.round(source.getWidth() * scale));
        int height = Math.max(1, Math.round(source.getHeight() * scale));
        Bitmap small = Bitmap.createScaledBitmap(source, width, height, true);
        Bitmap out = small.copy(Bitmap.Config.ARGB_8888, true);
        // createScaledBitmap can return the source itself when the size is unchanged, so only a
        // separate intermediate is recycled. With scale 0.25 a 400x200 source becomes 100x50.
        if (small != source && small != out) {
            small.recycle();
        }
        if (radius < 1) {
            return out;
        }
        int[] pixels = new int[width * height];
        out.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] temp = new int[pixels.length];
        for (int i = 0; i < 3; i++) {
            boxBlurHorizontal(pixels, temp, width, height, radius);
            // Transposing the row-blurred temp turns its columns into rows, so the same routine
            // blurs vertically into pixels, still height-by-width; the next line restores
            // width-by-height order.
            boxBlurHorizontal(transpose(temp, width, height), pixels, height, width, radius);
            pixels = transpose(pixels, height, width);
        }
        out.setPixels(pixels, 0, width, 0, 0, width, height);
        return out;
    }

    public static int[] transpose(int[] in, int width, int height) {
        int[] out = new int[in.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Element (x, y) of a width-wide array moves to row x of a height-wide one: for
                // width 3 and height 2, in[4] (x 1, y 1) lands at out[3].
                out[x * height + y] = in[y * width + x];
            }
        }
        return out;
    }

    /**
     * Each output pixel is the mean of the 2 * radius + 1 pixels around it in its row, the edge
     * pixels repeated past the ends.
     */
    public static void boxBlurHorizontal(int[] in, int[] out, int width, int height, int radius) {
        int window = radius * 2 + 1;
        for (int y = 0; y < height; y++) {
            int row = y * width;
            long a = 0, r = 0, g = 0, b = 0;
            for (int i = -radius; i <= radius; i++) {
                int p = in[row + Math.min(width - 1, Math.max(0, i))];
                a += p >>> 24; r += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
            }
            for (int x = 0; x < width; x++) {
                out[row + x] = (int) ((a / window) << 24 | (r / window) << 16 | (g / window) << 8 | (b / window));
                // The window slides one step, clamped to the row ends: with radius 1 and width 4,
                // x = 3 drops pixel 2 and adds pixel 3 again.
                int leave = in[row + Math.max(0, x - radius)];
                int enter = in[row + Math.min(width - 1, x + radius + 1)];
                a += (enter >>> 24) - (leave >>> 24);
                r += ((enter >> 16) & 0xff) - ((leave >> 16) & 0xff);
                g += ((enter >> 8) & 0xff) - ((leave >> 8) & 0xff);
                b += (enter & 0xff) - (leave & 0xff);
            }
        }
    }
}
