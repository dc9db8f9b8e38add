package com.cyvenor.newbee.ui;

import androidx.annotation.Nullable;

import com.cyvenor.newbee.model.video.Point;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The album page's video sources. A source is either the playlist itself (FastSource) or a play
 * address; a History* source also says which episode, and where, the album was left. Sources
 * fetched ahead (the album's first episode) wait here until they are asked for, for as long as
 * they stay fresh.
 */
public class VodVideoSourcePool {
    public static final long EXPIRE_MILLIS = 10 * 60 * 1000L;

    public static class Source {
        public long seqId;
        public String vid;
        public int def;
        public int drm;
        public String videoWidth;
        public String videoHeight;
        public String filebitrate;
        public String videoFormat;
        public String audioFormat;
        public String fileFormat;
        /**
         * The playlist content (a fast source) or the play address.
         */
        public String content;
        @Nullable
        public String seekContent;
        @Nullable
        public Point headerPoint;
        @Nullable
        public Point footerPoint;
        /**
         * Where to start, in ms.
         */
        public int position;
        public long expireTime;

        public boolean isFast() {
            return this instanceof FastSource || this instanceof HistoryFastSource;
        }

        public boolean hasFooterPoint() {
            return footerPoint != null && footerPoint.getPointStart() > 0;
        }

        /**
         * The same source, answering request seqId and starting at position.
         */
        public Source copy(long seqId, int position, boolean history) {
            Source out = history ? (isFast() ? new HistoryFastSource() : new HistorySource())
                    : (isFast() ? new FastSource() : new Source());
            out.seqId = seqId;
            out.vid = vid;
            out.def = def;
            out.drm = drm;
            out.videoWidth = videoWidth;
            out.videoHeight = videoHeight;
            out.filebitrate = filebitrate;
            out.videoFormat = videoFormat;
            out.audioFormat = audioFormat;
            out.fileFormat = fileFormat;
            out.content = content;
            out.seekContent = seekContent;
            out.headerPoint = headerPoint;
            out.footerPoint = footerPoint;
            out.position = position;
            out.expireTime = expireTime;
            return out;
        }
    }

    /**
     * A source whose content is the playlist itself.
     */
    public static class FastSource extends Source {
    }

    /**
     * A play address, resuming the album from its history.
     */
    public static class HistorySource extends Source {
    }

    /**
     * A playlist, resuming the album from its history.
     */
    public static class HistoryFastSource extends HistorySource {
    }

    private static final Map<String, Source> sPool = new ConcurrentHashMap<>();

    public static void put(Source source) {
        source.expireTime = System.currentTimeMillis() + EXPIRE_MILLIS;
        sPool.put(source.vid + "_" + source.def, source);
    }

    /**
     * The fresh source of the video at that definition, or null.
     */
    @Nullable
    public static Source get(String vid, int def) {
        Source source = sPool.get(vid + "_" + def);
        if (source != null && source.expireTime < System.currentTimeMillis()) {
            sPool.remove(vid + "_" + def);
            return null;
        }
        return source;
    }
}
