package com.cyvenor.newbee.utils;

import com.cyvenor.newbee.bcal.device.NBDeviceInfo;
import com.cyvenor.newbee.model.user.NBUserInfo;
import com.cyvenor.newbee.session.NBSessionManager;

/**
 * Who watches: the logged-in user's uuid, or the device id when nobody is logged in.
 */
public class UserUniqueUtils {

    public static String userUniqueId() {
        if (NBSessionManager.getSession().isLogged()) {
            NBUserInfo info = NBSessionManager.getSession().getUserInfo();
            if (info != null && info.getUuid() != null && !info.getUuid().isEmpty()) {
                return info.getUuid();
            }
        }
        return NBDeviceInfo.getDeviceId();
    }
}
