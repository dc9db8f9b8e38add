package com.cyvenor.newbee.danmu.entity;

import java.util.List;

/**
 * Reply of the barrage config endpoint; status 0 means data is valid.
 */
public class BarrageApiConfigEntity {
    public int status;
    public Data data;

    public static class Data {
        /**
         * 1 when barrages are shown for this video.
         */
        public int isOpen;
        /**
         * Hosts serving the per-segment barrage files.
         */
        public List<String> cdnDomains;
        public String cdnVersion;
        /**
         * Length of one barrage segment, in seconds.
         */
        public int interval;
    }
}
