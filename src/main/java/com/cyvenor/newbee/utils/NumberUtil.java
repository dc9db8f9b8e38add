package com.cyvenor.newbee.utils;

public class NumberUtil {

    /**
     * An int from server text; 0 for null, empty or malformed text.
     */
    public static int parseInt(String text) {
        if (text == null) {
            return 0;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
