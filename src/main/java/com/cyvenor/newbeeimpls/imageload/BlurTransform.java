/*
 * Blurs images for Glide. transform shrinks the source by the sampling factor and reads its pixels
 * into an array. It runs boxBlur along rows into a scratch array and then down columns back again,
 * then writes the result into a pooled ARGB_8888 bitmap with the overlay drawn on top. equals,
 * hashCode and updateDiskCacheKey cover all three settings, so Glide caches each blur setting
 * separately.
 */
package com.cyvenor.newbeeimpls.imageload;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Blurs a bitmap: scales it down by sampling, runs a box blur of the given radius across and down,
 * and lays an optional colour over it.
 */
public class BlurTransform extends BitmapTransformation {

    private static final byte[] ID_BYTES = BlurTransform.class.getName().getBytes(Key.CHARSET);

    private final int radius;
    private final int sampling;
    @ColorInt
    private final int overlay;

    public BlurTransform(int radius, int sampling, @ColorInt int overlay) {
        // A negative radius becomes 0 (no blur). A sampling below 1 becomes 1, which also keeps
        // the divisions in transform from dividing by zero.
        this.radius = Math.max(0, radius);
        this.sampling = Math.max(1, sampling);
        this.overlay = overlay;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap source, int outWidth, int outHeight) {
        // The result keeps the reduced size: a 400x300 source with sampling 4 becomes 100x75, and
        // a side never drops below 1 pixel.
        int w = Math.max(1, source.getWidth() / sampling);
        int h = Math.max(1, source.getHeight() / sampling);
        Bitmap scaled = Bitmap.createScaledBitmap(source, w, h, true);
        int[] pixels = new int[w * h];
        scaled.getPixels(pixels, 0, w, 0, 0, w, h);
        // createScaledBitmap can hand back the source itself when the size is unchanged, as with
        // sampling 1, and the source must not be recycled here.
        if (scaled != source) scaled.recycle();
        if (radius > 0) {
            int[] tmp = new int[pixels.length];
            boxBlur(pixels, tmp, w, h, radius, true);
            boxBlur(tmp, pixels, w, h, radius, false);
        }
        Bitmap out = pool.get(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        if (overlay != 0) {
            new Canvas(out).drawColor(overlay);
        }
        return out;
    }

    /** One pass of a box blur, along rows (horizontal) or columns, from src into dst. */
    static void boxBlur(int[] src, int[] dst, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the edges and n counts only the pixels summed. With len
                // 5 and r 2, pixel 0 averages pixels 0 to 2 (n 3), while pixel 2 averages 0 to 4
                // (n 5).
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                    int c = src[horizontal ? line * w + k : k * w + line];
                    // The unsigned shift keeps alpha in 0 to 255 instead of turning negative for
                    // opaque pixels.
                    a += c >>> 24;
                    red += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                dst[horizontal ? line * w + i : i * w + line] = (a / n) << 24 | (red / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BlurTransform)) return false;
        BlurTransform other = (BlurTransform) o;
        return radius == other.radius && sampling == other.sampling && overlay == other.overlay;
    }

    @Override
    public int hashCode() {
        return (BlurTransform.class.getName().hashCode() * 31 + radius) * 31 * 31 + sampling * 31 + overlay;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        messageDigest.update(ByteBuffer.allocate(12).putInt(radius).putInt(sampling).putInt(overlay).array());
    }
}
