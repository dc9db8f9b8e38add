package com.cyvenor.newbee.ui.view.layoutManager;

/**
 * Where CardLayoutManager stacks the cards scrolled past.
 */
public enum Align {
    /**
     * At the top of the list.
     */
    TOP
}
