/*
 * Implemented by the service under "imageLoad". NBImageLoadService forwards each call here, first
 * filling in placeholder 0 where the caller gave none and turning its nullable blur flag into a
 * plain boolean.
 */
package com.cyvenor.newbee.bcal.imageload;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.cyvenor.newbee.bcal.INewBeeBCALService;

/**
 * Image loading service behind {@link NBImageLoadService}. Radii are in pixels, placeholders are
 * drawable resource ids (0 for none).
 */
public interface INBImageLoadService extends INewBeeBCALService {

    void load(Context context, ImageConfigImpl config);

    /**
     * The one synchronous method: it blocks for the bitmap, so it is marked for worker threads,
     * and it may return null.
     */
    @WorkerThread
    @Nullable
    Bitmap getBitmapSync(Context context, String url);

    void loadImage(ImageView view, String url);

    void loadImage(ImageView view, @DrawableRes int resId);

    void loadCircleImage(ImageView view, String url, @DrawableRes int placeholder);

    /**
     * source is an Object because the facade passes either a String URL or a boxed Integer
     * resource id.
     */
    void loadRadiusImage(ImageView view, Object source, int radius, @DrawableRes int placeholder);

    /**
     * The four radii run clockwise from top-left, matching the array overload in the facade.
     */
    void loadRadiusImageFillTop(ImageView view, String url, int topLeft, int topRight, int bottomRight, int bottomLeft);

    void loadRadiusBlurImage(ImageView view, String url, int radius, int blur);

    void loadBlurImage(ImageView view, String url, int blur);

    void loadCoverBgImage(ImageView view, String url, @DrawableRes int placeholder, boolean blur);

    void preloadRadius(Context context, String url, int width, int height, int radius, NBImageLoadListener listener);
}
