package com.cyvenor.newbee.ui.view.recyclerview;

/**
 * Pages of NBViewPagerLayoutManager.
 */
public interface OnPageChangeCallback {

    /**
     * A page settled as the current one (also the first page once it is laid out).
     */
    void onPageSelected(int position);

    /**
     * A page left the screen; isNext is true when the list moved on to a later page.
     */
    void onPageReleased(boolean isNext, int position);

    /**
     * The user scrolled to a new page.
     */
    void onPageScrolled(int position);

    /**
     * The list is moving.
     */
    void onScroll();

    void onScrollStateChanged(int state);
}
