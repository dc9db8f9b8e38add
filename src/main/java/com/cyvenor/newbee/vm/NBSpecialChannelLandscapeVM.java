package com.cyvenor.newbee.vm;

/**
 * desc:   横屏专题频道VM. The landscape page asks for the same rows with screen type 0.
 */
public class NBSpecialChannelLandscapeVM extends NBSpecialChannelVM {
}
