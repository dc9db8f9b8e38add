package com.cyvenor.newbee.vm;

/**
 * desc:   横屏菜单VM. The landscape menu container binds it to its layout's {@code vm}; the menu keeps
 * no data of its own.
 */
public class NBLandscapeMenuVM extends NBBaseVM {
}
