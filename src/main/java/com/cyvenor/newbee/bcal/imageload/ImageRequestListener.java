package com.cyvenor.newbee.bcal.imageload;

import android.graphics.drawable.Drawable;

/**
 * Result of an {@link ImageConfigImpl} load: the drawable, or the failure.
 */
public interface ImageRequestListener {

    void onResourceReady(Drawable resource);

    void onLoadFailed();
}
