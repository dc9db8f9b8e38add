/*
 * Reports device facts for the player: the model, the SDK level as a string, the first supported
 * ABI and the name of a hardware H.264 decoder; each returns "" where the platform gives nothing.
 */
package com.cyvenor.newbeeimpls.player;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;

import com.cyvenor.newbee.bcal.player.INBMediaPlayerHelper;

/**
 * The "mediaPlayerHelper" service: model, API level, CPU ABI and hardware decoder of this
 * device.
 */
public class MgtvPlayerHelper implements INBMediaPlayerHelper {

    @Override
    public String getMod() {
        return Build.MODEL == null ? "" : Build.MODEL;
    }

    @Override
    public String getApiVersion() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    @Override
    public String getCputy() {
        String[] abis = Build.SUPPORTED_ABIS;
        // The first ABI in the list is the device's preferred one.
        return abis == null || abis.length == 0 || abis[0] == null ? "" : abis[0];
    }

    /**
     * The first H.264 decoder that is not a software one; "" when the list has none.
     */
    @Override
    public String getOmxcn() {
        try {
            // REGULAR_CODECS lists the codecs usable for normal playback; any exception from the
            // query returns "".
            MediaCodecInfo[] infos = new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos();
            for (MediaCodecInfo info : infos) {
                if (info.isEncoder()) {
                    continue;
                }
                String name = info.getName();
                // Names with these prefixes are the platform's software codecs.
                if (name == null || name.startsWith("OMX.google.") || name.startsWith("c2.android.")) {
                    continue;
                }
                for (String type : info.getSupportedTypes()) {
                    if ("video/avc".equalsIgnoreCase(type)) {
                        return name;
                    }
                }
            }
        } catch (Exception e) {
            return "";
        }
        return "";
    }

    @Override
    public void dispose() {
    }
}
