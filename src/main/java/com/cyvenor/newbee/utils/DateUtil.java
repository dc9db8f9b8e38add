package com.cyvenor.newbee.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date labels of the history timeline: the day of the month, and the year and month.
 */
public class DateUtil {

    public static String getDate(long timestamp) {
        return new SimpleDateFormat("dd", Locale.getDefault()).format(new Date(timestamp));
    }

    public static String getYearAndMonth(long timestamp) {
        return new SimpleDateFormat("yyyy.MM", Locale.getDefault()).format(new Date(timestamp));
    }
}
