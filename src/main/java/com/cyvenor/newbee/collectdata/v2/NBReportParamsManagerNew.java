package com.cyvenor.newbee.collectdata.v2;

import java.util.UUID;

/**
 * Values shared by the v2 events: the play session id (sUUId) and the time the app was launched
 * (useDuration, in epoch ms, set by the launch report; 0 before it).
 */
public class NBReportParamsManagerNew {
    public static volatile NBReportParamsManagerNew sIns;

    public String sUUId = UUID.randomUUID().toString();
    public long useDuration = 0L;

    public static NBReportParamsManagerNew getIns() {
        if (sIns == null) {
            synchronized (NBReportParamsManagerNew.class) {
                if (sIns == null) {
                    sIns = new NBReportParamsManagerNew();
                }
            }
        }
        return sIns;
    }
}
