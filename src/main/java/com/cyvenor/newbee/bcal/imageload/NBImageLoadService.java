/*
 * Each static method looks up the "imageLoad" service at call time and forwards its arguments; the
 * overloads without a placeholder pass 0. While no service is registered nothing loads, listeners
 * are never called and getBitmapSync returns null.
 */
package com.cyvenor.newbee.bcal.imageload;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.cyvenor.newbee.bcal.NewBeeBCALContext;

/**
 * Static facade over the "imageLoad" service; calls do nothing while no service is registered.
 */
public final class NBImageLoadService {

    private NBImageLoadService() {
    }

    @Nullable
    private static INBImageLoadService service() {
        // A service of another type under this key would make the cast throw ClassCastException.
        return (INBImageLoadService) NewBeeBCALContext.getIns().getService("imageLoad");
    }

    public static void load(Context context, ImageConfigImpl config) {
        INBImageLoadService s = service();
        if (s != null) s.load(context, config);
    }

    @WorkerThread
    @Nullable
    public static Bitmap getBitmapSync(Context context, String url) {
        INBImageLoadService s = service();
        // null both when no service exists and when the service finds no bitmap; callers cannot
        // tell these apart.
        return s == null ? null : s.getBitmapSync(context, url);
    }

    public static void loadImage(ImageView view, String url) {
        INBImageLoadService s = service();
        if (s != null) s.loadImage(view, url);
    }

    public static void loadImage(ImageView view, @DrawableRes int resId) {
        INBImageLoadService s = service();
        if (s != null) s.loadImage(view, resId);
    }

    public static void loadCircleImage(ImageView view, String url) {
        // 0 stands for no placeholder.
        loadCircleImage(view, url, 0);
    }

    public static void loadCircleImage(ImageView view, String url, @DrawableRes int placeholder) {
        INBImageLoadService s = service();
        if (s != null) s.loadCircleImage(view, url, placeholder);
    }

    public static void loadRadiusImage(ImageView view, String url, int radius) {
        loadRadiusImage(view, url, radius, 0);
    }

    /**
     * The resource id is boxed to an Integer source, and this overload always passes placeholder
     * 0.
     */
    public static void loadRadiusImage(ImageView view, @DrawableRes int resId, int radius) {
        INBImageLoadService s = service();
        if (s != null) s.loadRadiusImage(view, resId, radius, 0);
    }

    public static void loadRadiusImage(ImageView view, String url, int radius, @DrawableRes int placeholder) {
        INBImageLoadService s = service();
        if (s != null) s.loadRadiusImage(view, url, radius, placeholder);
    }

    public static void loadRadiusImageFillTop(ImageView view, String url, int topLeft, int topRight, int bottomRight, int bottomLeft) {
        INBImageLoadService s = service();
        if (s != null) s.loadRadiusImageFillTop(view, url, topLeft, topRight, bottomRight, bottomLeft);
    }

    /** radii: top-left, top-right, bottom-right, bottom-left. */
    public static void loadRadiusImageFillTop(ImageView view, String url, int[] radii) {
        // radii needs at least four entries, or an ArrayIndexOutOfBoundsException is thrown before
        // any lookup; extra entries are ignored. Example: {16, 16, 0, 0} rounds only the top
        // corners.
        loadRadiusImageFillTop(view, url, radii[0], radii[1], radii[2], radii[3]);
    }

    public static void loadRadiusBlurImage(ImageView view, String url, int radius, int blur) {
        INBImageLoadService s = service();
        if (s != null) s.loadRadiusBlurImage(view, url, radius, blur);
    }

    public static void loadBlurImage(ImageView view, String url, int blur) {
        INBImageLoadService s = service();
        if (s != null) s.loadBlurImage(view, url, blur);
    }

    /** blur null or false: the plain cover; true: blurred. */
    public static void loadCoverBgImage(ImageView view, String url, @DrawableRes int placeholder, @Nullable Boolean blur) {
        INBImageLoadService s = service();
        // The null check comes first, so a null Boolean is never unboxed, which would throw
        // NullPointerException.
        if (s != null) s.loadCoverBgImage(view, url, placeholder, blur != null && blur);
    }

    public static void preloadRadius(Context context, String url, int width, int height, int radius, NBImageLoadListener listener) {
        INBImageLoadService s = service();
        // Without a service the listener is never called, so a caller waiting on it hears nothing.
        if (s != null) s.preloadRadius(context, url, width, height, radius, listener);
    }
}
