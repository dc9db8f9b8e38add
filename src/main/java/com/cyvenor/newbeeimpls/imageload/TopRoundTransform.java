/*
 * Glide transformation that crops the input to the requested size and rounds each corner with its
 * own radius. equals, hashCode and the disk cache key all depend on the same four radii, which
 * lets Glide's memory cache and disk cache treat transformations with equal radii as one.
 */
package com.cyvenor.newbeeimpls.imageload;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * desc:   按四个角分别设置圆角的变换
 */
public class TopRoundTransform extends BitmapTransformation {

    /**
     * The class name prefixes the disk cache key so this transformation's entries differ from
     * those of other transformations.
     */
    public static final byte[] ID_BYTES = (TopRoundTransform.class.getName()).getBytes(Key.CHARSET);


    public final float topLeft;
    public final float topRight;
    public final float bottomRight;
    public final float bottomLeft;

    public TopRoundTransform(float topLeft,float topRight,float bottomRight,float bottomLeft) {
        this.topLeft=topLeft;
        this.topRight=topRight;
        this.bottomRight=bottomRight;
        this.bottomLeft=bottomLeft;
    }


    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform,
                               int outWidth, int outHeight) {
        // Takes the top-left outWidth x outHeight region, limited to the input's own bounds so
        // createBitmap does not throw.
        Bitmap source = Bitmap.createBitmap(toTransform, 0, 0,
                Math.min(outWidth, toTransform.getWidth()), Math.min(outHeight, toTransform.getHeight()));
        // The radii are passed in clockwise order from top-left, which is the order
        // TransformationUtils.roundedCorners expects.
        return TransformationUtils.roundedCorners(pool, source, topLeft,topRight,bottomRight,bottomLeft);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof TopRoundTransform) {
            TopRoundTransform other = (TopRoundTransform) o;
            // All four radii must match exactly, so transformations that round only the top
            // corners and only the bottom corners are never equal.
            return topLeft == other.topLeft
                    && topRight == other.topRight
                    && bottomRight == other.bottomRight
                    && bottomLeft == other.bottomLeft;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the four radii and a fixed constant into one hash, in the same field set that
        // equals compares.
        return Util.hashCode(
                bottomLeft,
                Util.hashCode(
                        bottomRight,
                        Util.hashCode(topRight,
                                Util.hashCode(-1176439964,
                                        Util.hashCode(topLeft)))));
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);

        // Sixteen bytes hold the four 4-byte floats in a fixed order, so radii 8,8,0,0 and 0,0,8,8
        // give different keys.
        ByteBuffer buffer = ByteBuffer.allocate(16);
        buffer.putFloat(topLeft).putFloat(topRight).putFloat(bottomRight).putFloat(bottomLeft);
        byte[] data=buffer.array();
        messageDigest.update(data);
    }
}
