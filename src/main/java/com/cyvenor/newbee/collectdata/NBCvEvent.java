/*
 * Builds one report event as a key-value map. The constructor seeds fixed keys, and callers add a
 * module name and extra values. Then report merges the shared parameters, packs the extra values
 * into one string, adds cntp and hands the map to the data collector.
 */
package com.cyvenor.newbee.collectdata;

import com.cyvenor.newbee.bcal.datacollection.NBDataCollector;
import com.cyvenor.newbee.collectdata.utils.LobUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Description 公共上报事件
 */
public class NBCvEvent {

    public Map<String /*key*/, Object/*value*/> mParams = new HashMap<>();
    /**
     * Extra values, sent as a single string under the key lob when report runs.
     */
    public Map<String /*key*/, Object/*value*/> mLob = new HashMap<>();

    public NBCvEvent() {
        mParams.put("logtype", "cv");
        mParams.put("bid", "32.1.1");
    }

    public void putMod(String mod) {
        mParams.put("mod", mod);
    }

    public void addLob(String key, Object value) {
        mLob.put(key, value);
    }

    public static NBCvEvent create() {
        return new NBCvEvent();
    }

    public void report() {
        Map<String, Object> map = NBCommonReportParams.get().toMap();
        // Any key the shared map also holds replaces the value set earlier, including logtype, bid
        // or mod.
        mParams.putAll(map);
        mParams.put("lob", LobUtils.arrayMapToString(mLob));
        mParams.put("cntp", NBReportParamsManager.getIns().cntp);
        NBDataCollector.getIns().send(mParams);
    }

}
