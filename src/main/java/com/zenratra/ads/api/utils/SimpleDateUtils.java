/*
 * Reads the current time in the device's default time zone: getCurrentDay formats it as an
 * eight-digit year-month-day string, getCurrentHour returns the 24-hour value 0 to 23, and
 * getCurrentMinute returns 0 to 59.
 */
package com.zenratra.ads.api.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SimpleDateUtils {

    public static String getCurrentDay() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        return dateFormat.format(new Date(System.currentTimeMillis()));
    }

    public static int getCurrentHour() {
        Calendar cal=Calendar.getInstance();
        cal.setTime(new Date(System.currentTimeMillis()));
        return cal.get(Calendar.HOUR_OF_DAY);
    }
    public static int getCurrentMinute() {
        Calendar cal=Calendar.getInstance();
        cal.setTime(new Date(System.currentTimeMillis()));
        return cal.get(Calendar.MINUTE);
    }
}
