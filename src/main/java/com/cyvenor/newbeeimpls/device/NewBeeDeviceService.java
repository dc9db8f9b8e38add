package com.cyvenor.newbeeimpls.device;

import android.text.TextUtils;

import com.cyvenor.newbee.bcal.device.INBDeviceService;
import com.cyvenor.newbee.bcal.kv.NBKV;

import java.util.UUID;

/**
 * The "device" service: the device id is made once per installation and kept in the key-value
 * settings.
 */
public class NewBeeDeviceService implements INBDeviceService {

    public static final String KEY_DEVICE_ID = "device_id";

    private String mDeviceId;

    @Override
    public synchronized String getDeviceId() {
        if (TextUtils.isEmpty(mDeviceId)) {
            String id = NBKV.getString(KEY_DEVICE_ID, "");
            if (TextUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString().replace("-", "");
                NBKV.putString(KEY_DEVICE_ID, id);
            }
            mDeviceId = id;
        }
        return mDeviceId;
    }

    @Override
    public void dispose() {
    }
}
