package com.cyvenor.newbee.collectdata;

import java.util.UUID;

/**
 * Report values shared by all events of the process. sid is the app session (renewed by
 * NBRootActivity after a long stay in the background); cntp and paid name the page last reported
 * by a PV event; sUuid is the play session of the current video.
 */
public class NBReportParamsManager {
    public static volatile NBReportParamsManager sIns;

    public String sid = UUID.randomUUID().toString();
    public String cntp = "";
    public int abroad = 0;
    public int p2p = 0;
    public String paid = "";
    public String rdc = "";
    public String rch = "";
    public String sUuid = "";

    public static NBReportParamsManager getIns() {
        if (sIns == null) {
            synchronized (NBReportParamsManager.class) {
                if (sIns == null) {
                    sIns = new NBReportParamsManager();
                }
            }
        }
        return sIns;
    }
}
