package com.cyvenor.newbee.collectdata.utils;

import java.util.Map;

/**
 * Turns lob entries into the "key=value&key=value" string the reports carry. A null value is
 * sent as an empty one.
 */
public class LobUtils {

    public static String arrayMapToString(Map<String, Object> map) {
        if (map == null || map.isEmpty()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(entry.getKey()).append('=');
            if (entry.getValue() != null) {
                builder.append(entry.getValue());
            }
        }
        return builder.toString();
    }
}
