package com.cyvenor.newbee.danmu.entity;

/**
 * Reply of the barrage list endpoints (CDN segment and API); status 0 means data is valid.
 */
public class NBDanmakusRawEntity {
    public int status;
    public NBDanmakusEntity data;
}
