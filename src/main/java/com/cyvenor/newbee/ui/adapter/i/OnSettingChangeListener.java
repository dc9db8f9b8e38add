package com.cyvenor.newbee.ui.adapter.i;

/**
 * A setting switched by the user: which setting item, and whether it is now on.
 */
public interface OnSettingChangeListener {
    void onChange(int settingItem, boolean open);
}
