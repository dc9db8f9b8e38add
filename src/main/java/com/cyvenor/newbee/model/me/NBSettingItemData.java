package com.cyvenor.newbee.model.me;

/**
 * One row of the settings list: which setting (1 to 4), its label and whether it is on.
 */
public class NBSettingItemData {
    private int settingItem;
    private String itemText;
    private boolean itemChecked;

    public NBSettingItemData(int settingItem, String itemText, boolean itemChecked) {
        this.settingItem = settingItem;
        this.itemText = itemText;
        this.itemChecked = itemChecked;
    }

    public int getSettingItem() {
        return settingItem;
    }

    public String getItemText() {
        return itemText;
    }

    public boolean isItemChecked() {
        return itemChecked;
    }

    public void setItemChecked(boolean itemChecked) {
        this.itemChecked = itemChecked;
    }
}
