package com.cyvenor.newbee.ui.fragment;

import com.cyvenor.newbee.ui.base.NBCommonFragment;

/**
 * Base of the settings pages (NBSettingPortraitFragment): the switches of the player saved in
 * NBSetting. A page is shown in the settings pop (with a close icon) or on a back stack.
 */
public abstract class NBSettingFragment extends NBCommonFragment {
}
