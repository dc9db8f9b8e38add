package com.cyvenor.newbee.collectdata.v2;

import com.cyvenor.newbee.bcal.datacollection.NBDataCollector;
import com.cyvenor.newbee.collectdata.NBCommonReportParams;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the v2 events: an event name plus its own fields, sent over the common params. Once the
 * launch has been reported, "duration" carries the ms since then.
 */
public abstract class NBEventNew {
    public Map<String, Object> mParams = new HashMap<>();

    public NBEventNew(String event) {
        mParams.put("event", event);
    }

    public void setIsFull(boolean isFull) {
        mParams.put("is_full", isFull ? 1 : 0);
    }

    public Map<String, Object> buildParams() {
        Map<String, Object> params = new HashMap<>(NBCommonReportParams.get().toMap());
        long launchTime = NBReportParamsManagerNew.getIns().useDuration;
        if (launchTime > 0) {
            params.put("duration", System.currentTimeMillis() - launchTime);
        }
        params.putAll(mParams);
        return params;
    }

    public void report() {
        NBDataCollector.getIns().send(buildParams());
    }
}
