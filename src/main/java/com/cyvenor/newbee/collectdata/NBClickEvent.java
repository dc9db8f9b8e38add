/*
 * Builds one click-log record as a map and sends it through the data collector. The constructor
 * seeds the fixed fields, and callers set position, label and lob entries. report() then merges in
 * the shared common parameters and sends the map.
 */
package com.cyvenor.newbee.collectdata;

import com.cyvenor.newbee.bcal.datacollection.NBDataCollector;
import com.cyvenor.newbee.collectdata.utils.LobUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class NBClickEvent {
    public Map<String, Object> mParams = new HashMap<>();

    public Map<String, Object> mLob = new HashMap<>();

    /**
     * Each instance gets a fresh random UUID under "dc", so every event carries its own id.
     */
    public NBClickEvent(String mod) {
        mParams.put("logtype", "click");
        mParams.put("mod", mod);
        mParams.put("dc", UUID.randomUUID().toString());
        mParams.put("bid", "32.1.1");
    }


    /**
     * With no argument the mod defaults to "dm".
     */
    public static NBClickEvent create() {
        return new NBClickEvent("dm");
    }

    public static NBClickEvent create(String mod) {
        return new NBClickEvent(mod);
    }

    public void setPos(int p) {
        this.mParams.put("pos", p);
    }

    public void setLabel(String label) {
        this.mParams.put("label", label);
    }

    public int getPos() {
        Object pos = this.mParams.get("pos");
        // Returns 0 when no pos was set or the stored value is not an Integer.
        return pos instanceof Integer ? (Integer) pos : 0;
    }

    public String getLabel() {
        return (String) this.mParams.get("label");
    }

    public void addLob(String key, Object value) {
        this.mLob.put(key, value);
    }


    /**
     * The common values are written over any same-named keys already set. Calling report() again
     * re-merges and sends the same accumulated map.
     */
    public void report() {
        Map<String, Object> map = NBCommonReportParams.get().toMap();

        this.mParams.putAll(map);
        // The lob entries are serialized to one string by LobUtils rather than nested as a map.
        this.mParams.put("lob", LobUtils.arrayMapToString(mLob));
        this.mParams.put("cntp", NBReportParamsManager.getIns().cntp);

        NBDataCollector.getIns().send(mParams);
    }
}
