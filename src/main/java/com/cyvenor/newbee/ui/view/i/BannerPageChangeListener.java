package com.cyvenor.newbee.ui.view.i;

/**
 * The banner settled on another page: its position and the url of its image.
 */
public interface BannerPageChangeListener {
    void onPageChange(int position, String imageUrl);
}
