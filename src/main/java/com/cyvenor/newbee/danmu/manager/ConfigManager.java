package com.cyvenor.newbee.danmu.manager;

import android.text.TextUtils;

import com.cyvenor.newbee.danmu.entity.BarrageApiConfigEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The barrage settings the config endpoint last gave: on/off, CDN hosts and version, and the
 * segment length.
 */
public class ConfigManager {
    /**
     * How far ahead of the play position (ms) barrages are handed to the view on each tick. It is
     * a little over one progress tick, so ticks that land a few ms late miss nothing.
     */
    public static long sRendererFilterScope = 1500L;

    public static final int DEFAULT_INTERVAL = 60;

    public static volatile ConfigManager sInstance;

    public boolean mOpen;
    public List<String> mCDNDomain = new ArrayList<>();
    public String mCDNVersion = "";
    public int mInterval = DEFAULT_INTERVAL;

    public static ConfigManager getInstance() {
        if (sInstance == null) {
            synchronized (ConfigManager.class) {
                if (sInstance == null) {
                    sInstance = new ConfigManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * A missing or failed config turns barrages off and leaves no CDN host.
     */
    public synchronized void update(BarrageApiConfigEntity entity) {
        BarrageApiConfigEntity.Data data = entity == null || entity.status != 0 ? null : entity.data;
        mOpen = data != null && data.isOpen == 1;
        List<String> domains = new ArrayList<>();
        if (data != null && data.cdnDomains != null) {
            for (String domain : data.cdnDomains) {
                if (!TextUtils.isEmpty(domain)) {
                    domains.add(domain);
                }
            }
        }
        mCDNDomain = domains;
        mCDNVersion = data == null || data.cdnVersion == null ? "" : data.cdnVersion;
        mInterval = data == null || data.interval <= 0 ? DEFAULT_INTERVAL : data.interval;
    }

    public boolean isOpen() {
        return mOpen;
    }

    public boolean isCDNDomainNull() {
        return mCDNDomain.isEmpty();
    }

    public List<String> getCDNDomain() {
        return Collections.unmodifiableList(mCDNDomain);
    }

    public String getCDNVersion() {
        return mCDNVersion;
    }

    /**
     * Segment length in seconds, never 0.
     */
    public int getInterval() {
        return mInterval;
    }
}
