package com.cyvenor.newbee.ui.databinding;

import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.cyvenor.newbee.bcal.imageload.ImageConfigImpl;
import com.cyvenor.newbee.bcal.imageload.NBImageLoadService;

/**
 * Image loading called from the binding classes: a cover by url into an ImageView.
 */
public final class ImageUrlBindAdapter {

    private ImageUrlBindAdapter() {
    }

    /**
     * Loads url blurred: the image is first scaled down by sampling, then blurred with radius
     * blurValue.
     */
    public static void loadBlurImage4Sampling(ImageView view, String url, int blurValue, int sampling) {
        NBImageLoadService.load(view.getContext(), ImageConfigImpl.builder()
                .url(url)
                .imageView(view)
                .blurValue(blurValue)
                .blurSampling(sampling)
                .build());
    }

    /**
     * Loads url with rounded corners of radius px; placeholder (a drawable) shows until it loads,
     * none when null.
     */
    public static void bindCover(ImageView view, String url, float radius, @Nullable @DrawableRes Integer placeholder) {
        NBImageLoadService.loadRadiusImage(view, url, (int) radius, placeholder == null ? 0 : placeholder);
    }
}
