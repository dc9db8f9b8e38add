/*
 * A single back-press callback whose boolean result is returned to the caller.
 */
package com.cyvenor.newbee.ui.view.pop.i;

public interface IBackPressedHandler {

    boolean onBackPressed();
}
