package com.cyvenor.newbee.collectdata;

/**
 * Page view. Reporting it makes its page (cntp) and page access id (paid) the current ones, so
 * the clicks and exposures that follow carry them.
 */
public class NBPvEvent extends NBReportEvent {

    public NBPvEvent() {
        super("pv");
    }

    public static NBPvEvent create() {
        return new NBPvEvent();
    }

    public void setCntp(String cntp) {
        mParams.put("cntp", cntp);
    }

    public String getCntp() {
        return (String) mParams.get("cntp");
    }

    public void setPaid(String paid) {
        mParams.put("paid", paid);
    }

    public String getPaid() {
        return (String) mParams.get("paid");
    }

    @Override
    public void report() {
        NBReportParamsManager manager = NBReportParamsManager.getIns();
        if (getCntp() != null) {
            manager.cntp = getCntp();
        }
        if (getPaid() != null) {
            manager.paid = getPaid();
        }
        super.report();
    }
}
