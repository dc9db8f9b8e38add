package com.cyvenor.newbee.utils.app_status;

/**
 * sAppStatus is -1 in a fresh process and becomes 1 once the splash has run. A screen that finds
 * -1 was restored by the system without the splash (a cold start) and sends the user there.
 */
public class AppStatusManager {
    public static int sAppStatus = -1;
}
