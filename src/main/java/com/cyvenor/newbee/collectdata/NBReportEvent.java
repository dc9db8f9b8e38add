package com.cyvenor.newbee.collectdata;

import com.cyvenor.newbee.bcal.datacollection.NBDataCollector;
import com.cyvenor.newbee.collectdata.utils.LobUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the report events built with create(): own params plus lob entries. Each report sends a
 * new map: the common params first, then the event's own params over them, the lob string, and
 * the current page (cntp) when the event has none of its own. So an event can be reported again
 * (heartbeats) without changing a map that is still waiting in the upload queue.
 */
public abstract class NBReportEvent {
    public Map<String, Object> mParams = new HashMap<>();
    public Map<String, Object> mLob = new HashMap<>();

    public NBReportEvent(String logtype) {
        mParams.put("logtype", logtype);
        mParams.put("bid", "32.1.1");
    }

    public void addLob(String key, Object value) {
        mLob.put(key, value);
    }

    public Map<String, Object> buildParams() {
        Map<String, Object> params = new HashMap<>(NBCommonReportParams.get().toMap());
        params.putAll(mParams);
        params.put("lob", LobUtils.arrayMapToString(mLob));
        if (!mParams.containsKey("cntp")) {
            params.put("cntp", NBReportParamsManager.getIns().cntp);
        }
        return params;
    }

    public void report() {
        NBDataCollector.getIns().send(buildParams());
    }
}
