/*
 * Stand-in for the XPopup library (com.lxj.xpopup), which is not served: a popup whose content
 * sits in the middle of the window.
 */
package com.lxj.xpopup.core;

import android.content.Context;

import androidx.annotation.NonNull;

public class CenterPopupView extends BasePopupView {

    public CenterPopupView(@NonNull Context context) {
        super(context);
    }
}
