/*
 * Glide bitmap transformation that cuts an image to the outline of a drawable. It scales the
 * source to the output width, can tint it and can blur it. It then draws the shape onto a new
 * output bitmap and paints the image through it with SRC_IN. The shape resource, blur flag and
 * shade colour fixed at construction decide the result and also form the disk cache key.
 */
package com.cyvenor.newbeeimpls.imageload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.cyvenor.newbee.utils.blur.BlurKit;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * desc:   通过形状图片抠图
 */
public class BezierShapeTransform implements Transformation<Bitmap> {
    public final BitmapPool mBitmapPool;
    //目标图的形状
    @DrawableRes
    public final int mShapeRes;
    public final Paint mPaint;
    //是否需要给当前bitmap添加模糊效果
    public final boolean mNeedBlur;
    /**
     * -1 means "no shade", so opaque white, whose int value is also -1, cannot be used as a shade
     * colour.
     */
    public int mShadeColor;
    public final Paint mShadePaint;

    public BezierShapeTransform(Context context, @DrawableRes int shapeRes) {
        this(context, shapeRes, false, -1);
    }

    public BezierShapeTransform(Context context, @DrawableRes int shapeRes, boolean needBlur) {
        this(context, shapeRes, needBlur, -1);
    }

    public BezierShapeTransform(Context context, @DrawableRes int shapeRes, boolean needBlur, @ColorInt int shadeColor) {
        mBitmapPool = Glide.get(context).getBitmapPool();
        mShapeRes = shapeRes;
        mNeedBlur = needBlur;

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setFilterBitmap(true);
        // SRC_IN keeps source pixels only where the destination, which is the shape drawn earlier,
        // is already opaque.
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        mShadePaint = new Paint();
        mShadePaint.setAntiAlias(true);
        mShadePaint.setFilterBitmap(true);


        mShadeColor = shadeColor;
    }


    @NonNull
    @Override
    public Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource,
                                      int outWidth,
                                      int outHeight) {


        Bitmap source = resource.get();
        Drawable shape = ContextCompat.getDrawable(context, mShapeRes);


        int w = source.getWidth();
        int h = source.getHeight();
        int finalWidth = outWidth;
        // Keeps the source aspect ratio at the output width using integer math: a 200x100 source
        // with outWidth 400 gives finalHeight 200.
        int finalHeight = h * finalWidth / w;
        source = TransformationUtils.centerCrop(mBitmapPool, source, finalWidth, finalHeight);

        if (mShadeColor != -1) {
            // The colour is painted over the cropped bitmap in place, before any blur, so the blur
            // also softens the tint.
            Canvas shadeCanvas = new Canvas(source);
            shadeCanvas.drawColor(mShadeColor);
            shadeCanvas.drawBitmap(source, 0, 0, mShadePaint);
        }

        //local effect blur
        if (mNeedBlur) {
            Bitmap blurred = BlurKit.getInstance().blur(source, 10, 0.2f);
            // The blurred bitmap is cropped again to exactly outWidth x outHeight. Without blur,
            // source stays at outWidth x finalHeight.
            source = TransformationUtils.centerCrop(mBitmapPool, blurred, outWidth, outHeight);
        }


        // A new ARGB_8888 bitmap is created here rather than taken from the pool, so its
        // transparent areas survive the masking.
        Bitmap target = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(target);

        // The shape is scaled to the full output width while keeping its own aspect ratio: a
        // 100x50 shape with outWidth 300 is drawn 150 high.
        int shapeHeight = shape.getMinimumHeight() * outWidth / shape.getMinimumWidth();
        shape.setBounds(0, 0, outWidth, shapeHeight);
        // The shape has to be drawn before the image, because SRC_IN masks against whatever the
        // canvas already holds.
        shape.draw(canvas);
        canvas.drawBitmap(source, 0, 0, mPaint);
        return BitmapResource.obtain(target, mBitmapPool);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key varies with mShapeRes, mNeedBlur and mShadeColor.
        messageDigest.update(("BezierShapeTransform(shapeRes=" + mShapeRes + ", needBlur=" + mNeedBlur
                + ", shadeColor=" + mShadeColor + ")")
                .getBytes(StandardCharsets.UTF_8));
    }
}
