package com.cyvenor.newbee.bcal.imageload;

import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

/**
 * One image request: the source (a URL, a path or a drawable resource id), where it goes (an
 * ImageView, or only the listener) and how it is shaped.
 */
public class ImageConfigImpl {

    /** A String (URL, path, content URI) or an Integer drawable resource id. */
    public final Object url;
    public final ImageView imageView;
    public final int width;
    public final int height;
    public final ImageRequestListener loadListener;
    public final int corner;
    @DrawableRes
    public final int placeholder;
    public final int blurValue;
    public final int blurSampling;
    @ColorInt
    public final int blurColorInt;
    public final boolean isLoadOnly;

    private ImageConfigImpl(Builder b) {
        url = b.url;
        imageView = b.imageView;
        width = b.width;
        height = b.height;
        loadListener = b.loadListener;
        corner = b.corner;
        placeholder = b.placeholder;
        blurValue = b.blurValue;
        blurSampling = b.blurSampling;
        blurColorInt = b.blurColorInt;
        isLoadOnly = b.isLoadOnly;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private Object url;
        private ImageView imageView;
        private int width;
        private int height;
        private ImageRequestListener loadListener;
        private int corner;
        private int placeholder;
        private int blurValue;
        private int blurSampling;
        private int blurColorInt;
        private boolean isLoadOnly;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder url(@DrawableRes int resId) {
            this.url = resId;
            return this;
        }

        public Builder imageView(ImageView imageView) {
            this.imageView = imageView;
            return this;
        }

        public Builder size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder loadListener(ImageRequestListener listener) {
            this.loadListener = listener;
            return this;
        }

        /** Rounded corners, in pixels. */
        public Builder corner(int corner) {
            this.corner = corner;
            return this;
        }

        public Builder placeholder(@DrawableRes int placeholder) {
            this.placeholder = placeholder;
            return this;
        }

        /** Blur radius; 0 is no blur. */
        public Builder blurValue(int blurValue) {
            this.blurValue = blurValue;
            return this;
        }

        /** Scale-down factor applied before blurring. */
        public Builder blurSampling(int blurSampling) {
            this.blurSampling = blurSampling;
            return this;
        }

        /** A colour laid over the blurred image. */
        public Builder blurColorInt(@ColorInt int color) {
            this.blurColorInt = color;
            return this;
        }

        /** Load for the listener only, even when an ImageView is given. */
        public Builder isLoadOnly(boolean loadOnly) {
            this.isLoadOnly = loadOnly;
            return this;
        }

        public ImageConfigImpl build() {
            return new ImageConfigImpl(this);
        }
    }
}
