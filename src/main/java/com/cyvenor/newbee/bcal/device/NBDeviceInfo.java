package com.cyvenor.newbee.bcal.device;

import com.cyvenor.newbee.bcal.NewBeeBCALContext;

/**
 * Static facade over the "device" service.
 */
public final class NBDeviceInfo {

    private NBDeviceInfo() {
    }

    /** The device id, or "" while no device service is registered. */
    public static String getDeviceId() {
        INBDeviceService s = (INBDeviceService) NewBeeBCALContext.getIns().getService("device");
        return s == null ? "" : s.getDeviceId();
    }
}
