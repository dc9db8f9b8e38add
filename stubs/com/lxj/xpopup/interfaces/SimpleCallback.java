/*
 * Stand-in for the XPopup library (com.lxj.xpopup), which is not served: the popup callback with
 * the three hooks the app overrides.
 */
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public class SimpleCallback {

    /** The popup is on screen. */
    public void onShow(BasePopupView popupView) {
    }

    /** The popup has left the screen. */
    public void onDismiss(BasePopupView popupView) {
    }

    /**
     * Back was pressed while the popup showed. Return true to consume it; false lets the popup
     * dismiss itself if its options allow.
     */
    public boolean onBackPressed(BasePopupView popupView) {
        return false;
    }
}
