package com.cyvenor.newbee.repo.feed.video;

import androidx.annotation.Nullable;

import com.cyvenor.newbee.model.video.NBVideoSourceInfo;

import java.util.List;

/**
 * Picks, among the sources of a video, the one of a given definition.
 */
public class VideoSourceHelper {

    /**
     * The source of definition def; the first source when none has it; null for no sources.
     */
    @Nullable
    public static NBVideoSourceInfo findMatchDef(int def, List<NBVideoSourceInfo> sources) {
        if (sources == null || sources.isEmpty()) return null;
        for (NBVideoSourceInfo source : sources) {
            if (source != null && source.getDefinition() == def) {
                return source;
            }
        }
        return sources.get(0);
    }

    /**
     * The playlist address of the source of definition def (see findMatchDef).
     */
    @Nullable
    public static String findMatchDefM3u8Url(int def, List<NBVideoSourceInfo> sources) {
        NBVideoSourceInfo source = findMatchDef(def, sources);
        return source == null ? null : source.getM3u8();
    }

    /**
     * The seek key of the source of definition def (see findMatchDef).
     */
    @Nullable
    public static String findMatchDefSeekUrl(int def, List<NBVideoSourceInfo> sources) {
        NBVideoSourceInfo source = findMatchDef(def, sources);
        return source == null ? null : source.getSeekContent();
    }
}
