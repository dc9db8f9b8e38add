/*
 * Puts the platform, app version and device id into a request parameter map, turning null values
 * into empty strings.
 */
package com.cyvenor.newbee.danmu.stuffer;

import com.cyvenor.newbee.bcal.device.NBDeviceInfo;
import com.cyvenor.newbee.utils.AppUtil;

import java.util.Map;

/**
 * Parameters every barrage request carries.
 */
public class BarrageUtil {

    /**
     * put replaces by key, so any osType, appVersion or did already in the map is overwritten and
     * keys added afterwards win.
     */
    public static void buildParams(Map<String, String> params) {
        params.put("osType", "android");
        params.put("appVersion", nonNull(AppUtil.getVersionName()));
        params.put("did", nonNull(NBDeviceInfo.getDeviceId()));
    }

    /**
     * Retrofit refuses null map values.
     */
    public static String nonNull(String value) {
        return value == null ? "" : value;
    }
}
