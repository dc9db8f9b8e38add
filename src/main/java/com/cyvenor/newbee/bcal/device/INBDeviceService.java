package com.cyvenor.newbee.bcal.device;

import com.cyvenor.newbee.bcal.INewBeeBCALService;

/**
 * Facts about this device.
 */
public interface INBDeviceService extends INewBeeBCALService {

    /** A stable id of this installation. */
    String getDeviceId();
}
