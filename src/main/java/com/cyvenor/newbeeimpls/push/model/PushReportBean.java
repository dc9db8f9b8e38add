package com.cyvenor.newbeeimpls.push.model;

/**
 * One opened push channel as reported in pushToken: its register type and register id.
 */
public class PushReportBean {
    private int regType;
    private String regId;

    public PushReportBean(int regType, String regId) {
        this.regType = regType;
        this.regId = regId;
    }

    public int getRegType() {
        return regType;
    }

    public String getRegId() {
        return regId;
    }
}
