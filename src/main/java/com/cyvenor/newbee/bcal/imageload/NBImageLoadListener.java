package com.cyvenor.newbee.bcal.imageload;

/**
 * Result of a preload; the return values are the listener's "handled" flags.
 */
public interface NBImageLoadListener {

    boolean onResourceReady();

    boolean onLoadFailed();
}
