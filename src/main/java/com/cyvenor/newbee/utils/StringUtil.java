package com.cyvenor.newbee.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class StringUtil {

    /**
     * A play time in ms as "mm:ss", or "h:mm:ss" from one hour on. A negative time shows as 00:00.
     */
    public static String getVideoFormatTime(long millis) {
        long totalSeconds = Math.max(0L, millis) / 1000L;
        long hours = totalSeconds / 3600L;
        long minutes = (totalSeconds % 3600L) / 60L;
        long seconds = totalSeconds % 60L;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" (or just "yyyy-MM-dd") in local time to epoch ms; 0 when the text is
     * none of these.
     */
    public static long date2Timestamp(String date) {
        if (date == null || date.trim().isEmpty()) {
            return 0L;
        }
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"};
        for (String pattern : patterns) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
                format.setLenient(false);
                return format.parse(date.trim()).getTime();
            } catch (ParseException ignore) {
            }
        }
        return 0L;
    }
}
