/*
 * Loads images through Glide. load turns an ImageConfigImpl into one request: it picks the source
 * type, stacks the crop, blur and corner transformations, and applies size and placeholder. It
 * then either shows the result in the config's ImageView or only hands it to the config's
 * listener. The other load methods are fixed recipes over the same Glide calls, FillTop serves
 * loadRadiusImageFillTop, and getBitmapSync blocks until a bitmap is decoded.
 */
package com.cyvenor.newbeeimpls.imageload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.cyvenor.newbee.bcal.imageload.ImageConfigImpl;
import com.cyvenor.newbee.bcal.imageload.ImageRequestListener;
import com.cyvenor.newbee.bcal.imageload.INBImageLoadService;
import com.cyvenor.newbee.bcal.imageload.NBImageLoadListener;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/**
 * The "imageLoad" service, on Glide.
 */
public class NewBeeImageLoadService implements INBImageLoadService {

    /** Blur of the cover backgrounds (loadCoverBgImage with blur). */
    public static final int COVER_BLUR_RADIUS = 25;
    /**
     * Sampling 4 blurs a quarter-size copy, so radius 25 there spans about 100 source pixels each
     * way at roughly a sixteenth of the work of a full-size blur.
     */
    public static final int COVER_BLUR_SAMPLING = 4;

    @Override
    public void load(Context context, ImageConfigImpl config) {
        if (config == null) return;
        ImageView view = config.imageView;
        // Without a view the request follows the given context's lifecycle.
        RequestManager manager = view != null ? Glide.with(view) : Glide.with(context);
        // An Integer url is a resource id; anything else is cast to String, so url must be one of
        // the two or null.
        RequestBuilder<Drawable> request = config.url instanceof Integer
                ? manager.load((Integer) config.url)
                : manager.load((String) config.url);

        List<Transformation<Bitmap>> transforms = new ArrayList<>();
        // Order matters: CenterCrop first fits the image to the target, the blur then works on the
        // cropped pixels, and the corners are cut last so the blur does not soften them.
        if (config.corner > 0 || config.blurValue > 0) transforms.add(new CenterCrop());
        if (config.blurValue > 0) {
            transforms.add(new BlurTransform(config.blurValue, config.blurSampling, config.blurColorInt));
        }
        if (config.corner > 0) transforms.add(new RoundedCorners(config.corner));
        if (!transforms.isEmpty()) request = request.transform(new MultiTransformation<>(transforms));
        // The size is overridden only when both sides are positive; otherwise Glide sizes the
        // request from its target.
        if (config.width > 0 && config.height > 0) request = request.override(config.width, config.height);
        // The placeholder doubles as the error image.
        if (config.placeholder != 0) request = request.placeholder(config.placeholder).error(config.placeholder);

        ImageRequestListener listener = config.loadListener;
        // With no view, or in load-only mode, the drawable goes only to the listener through a
        // CustomTarget, which without a size asks for the original size. Nothing keeps the
        // drawable, so onLoadCleared has nothing to release.
        if (view == null || config.isLoadOnly) {
            request.into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    if (listener != null) listener.onResourceReady(resource);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    if (listener != null) listener.onLoadFailed();
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
            return;
        }
        if (listener != null) {
            // Returning false lets Glide go on to set the drawable or the error image on the view
            // after the listener has run.
            request = request.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    listener.onLoadFailed();
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    listener.onResourceReady(resource);
                    return false;
                }
            });
        }
        request.into(view);
    }

    @Nullable
    @Override
    public Bitmap getBitmapSync(Context context, String url) {
        try {
            // The application context keeps the request off any screen's lifecycle. get() blocks,
            // so this must run off the main thread, and any failure, an interrupted wait included,
            // returns null.
            return Glide.with(context.getApplicationContext()).asBitmap().load(url).submit().get();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void loadImage(ImageView view, String url) {
        Glide.with(view).load(url).into(view);
    }

    @Override
    public void loadImage(ImageView view, int resId) {
        Glide.with(view).load(resId).into(view);
    }

    @Override
    public void loadCircleImage(ImageView view, String url, int placeholder) {
        RequestBuilder<Drawable> request = Glide.with(view).load(url).transform(new CircleCrop());
        if (placeholder != 0) {
            // fallback is what shows when url is null.
            request = request.placeholder(placeholder).error(placeholder).fallback(placeholder);
        }
        request.into(view);
    }

    @Override
    public void loadRadiusImage(ImageView view, Object source, int radius, int placeholder) {
        RequestManager manager = Glide.with(view);
        RequestBuilder<Drawable> request = source instanceof Integer
                ? manager.load((Integer) source) : manager.load((String) source);
        // A radius of 0 or less keeps only the centre crop.
        request = radius > 0
                ? request.transform(new CenterCrop(), new RoundedCorners(radius))
                : request.transform(new CenterCrop());
        if (placeholder != 0) request = request.placeholder(placeholder).error(placeholder);
        request.into(view);
    }

    @Override
    public void loadRadiusImageFillTop(ImageView view, String url, int topLeft, int topRight, int bottomRight, int bottomLeft) {
        // FillTop runs first, so TopRoundTransform receives a bitmap already at the target size.
        Glide.with(view).load(url)
                .transform(new FillTop(), new TopRoundTransform(topLeft, topRight, bottomRight, bottomLeft))
                .into(view);
    }

    @Override
    public void loadRadiusBlurImage(ImageView view, String url, int radius, int blur) {
        // RoundedCorners needs a radius above zero, so 0 or less becomes 1; the blur runs at full
        // size (sampling 1) with no overlay.
        Glide.with(view).load(url)
                .transform(new CenterCrop(), new BlurTransform(blur, 1, 0), new RoundedCorners(Math.max(1, radius)))
                .into(view);
    }

    @Override
    public void loadBlurImage(ImageView view, String url, int blur) {
        Glide.with(view).load(url).transform(new CenterCrop(), new BlurTransform(blur, 1, 0)).into(view);
    }

    @Override
    public void loadCoverBgImage(ImageView view, String url, int placeholder, boolean blur) {
        RequestBuilder<Drawable> request = Glide.with(view).load(url);
        request = blur
                ? request.transform(new CenterCrop(), new BlurTransform(COVER_BLUR_RADIUS, COVER_BLUR_SAMPLING, 0))
                : request.transform(new CenterCrop());
        if (placeholder != 0) request = request.placeholder(placeholder).error(placeholder);
        request.into(view);
    }

    @Override
    public void preloadRadius(Context context, String url, int width, int height, int radius, NBImageLoadListener listener) {
        // preload only fills Glide's caches at width by height; nothing is shown. The listener's
        // answers go back to Glide, and with no listener both callbacks return false.
        Glide.with(context).load(url)
                .transform(new CenterCrop(), new RoundedCorners(Math.max(1, radius)))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return listener != null && listener.onLoadFailed();
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return listener != null && listener.onResourceReady();
                    }
                })
                .preload(width, height);
    }

    @Override
    public void dispose() {
    }

    /** Scales to cover the target size, keeping the top edge and centring across. */
    static class FillTop extends BitmapTransformation {
        private static final byte[] ID = FillTop.class.getName().getBytes(Key.CHARSET);

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap source, int outWidth, int outHeight) {
            if (source.getWidth() == outWidth && source.getHeight() == outHeight) return source;
            // The larger scale covers both sides. A 200x100 source into 100x100 scales by 1 and
            // shifts left 50 to centre it. A 100x200 source scales by 1, keeps rows 0 to 99 and
            // loses the bottom half.
            float scale = Math.max(outWidth / (float) source.getWidth(), outHeight / (float) source.getHeight());
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            matrix.postTranslate((outWidth - source.getWidth() * scale) / 2f, 0);
            Bitmap out = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888);
            // The filter flag smooths the scaled pixels.
            new Canvas(out).drawBitmap(source, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
            return out;
        }

        /**
         * FillTop has no settings, so every instance is equal and shares one cache key.
         */
        @Override
        public boolean equals(Object o) {
            return o instanceof FillTop;
        }

        @Override
        public int hashCode() {
            return FillTop.class.getName().hashCode();
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            messageDigest.update(ID);
        }
    }
}
