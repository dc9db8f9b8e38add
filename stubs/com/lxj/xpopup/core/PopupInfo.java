/*
 * Stand-in for the XPopup library (com.lxj.xpopup), which is not served: the options a popup is
 * shown with. The defaults are those of a popup built without XPopup.Builder.
 */
package com.lxj.xpopup.core;

import com.lxj.xpopup.interfaces.SimpleCallback;

public class PopupInfo {
    public boolean hasShadowBg = true;
    public boolean isViewMode = false;
    public Boolean isDismissOnBackPressed = true;
    public Boolean isDismissOnTouchOutside = true;
    public boolean isDestroyOnDismiss = false;
    public SimpleCallback xPopupCallback;
}
