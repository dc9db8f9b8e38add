package com.cyvenor.newbee.collectdata;

import com.cyvenor.newbee.bcal.datacollection.NBDataCollector;

import java.util.Map;

/**
 * Exposure of items on a page.
 */
public class NBShowEvent extends NBReportEvent {

    public NBShowEvent() {
        super("show");
    }

    public static NBShowEvent create() {
        return new NBShowEvent();
    }

    public void setCntp(String cntp) {
        mParams.put("cntp", cntp);
    }

    public String getCntp() {
        return (String) mParams.get("cntp");
    }

    public void setCpid(String cpid) {
        mParams.put("cpid", cpid);
    }

    /**
     * Reports several exposed items at once: lobList holds one lob string per item
     * ("k=v&k=v"), joined by commas, and is sent as the lob.
     */
    public void report4LobList(String lobList) {
        Map<String, Object> params = buildParams();
        params.put("lob", lobList == null ? "" : lobList);
        NBDataCollector.getIns().send(params);
    }
}
