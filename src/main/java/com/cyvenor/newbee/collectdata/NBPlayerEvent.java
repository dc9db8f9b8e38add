package com.cyvenor.newbee.collectdata;

/**
 * Base of the playback events of one video: video id (vid), play session (suuid), definition
 * (def), album (plid), duration in ms (vts) and page (cntp). cpt is sent only when a page
 * overrides it.
 */
public abstract class NBPlayerEvent extends NBReportEvent {

    public NBPlayerEvent(String logtype) {
        super(logtype);
    }

    public void setVid(String vid) {
        mParams.put("vid", vid);
    }

    public void setSuuid(String suuid) {
        mParams.put("suuid", suuid);
    }

    public void setDef(int def) {
        mParams.put("def", def);
    }

    public void setPlid(String plid) {
        mParams.put("plid", plid);
    }

    public void setCntp(String cntp) {
        mParams.put("cntp", cntp);
    }

    public void setVts(long vts) {
        mParams.put("vts", vts);
    }

    public void overrideCpt(int cpt) {
        mParams.put("cpt", cpt);
    }
}
