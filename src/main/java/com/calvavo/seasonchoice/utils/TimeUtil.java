/*
 * Converts between date strings, timestamps and Chinese countdown texts; every timestamp here is
 * in seconds, not milliseconds.
 */
package com.calvavo.seasonchoice.utils;

import java.text.SimpleDateFormat;

public class TimeUtil {

    /**
     * 日期转时间戳
     */
    public static long date2TimeStamp(String date_str, String format) {
        // Stays 0 when the format or the text can't be parsed, because the exception is only
        // printed; callers can't tell that apart from the epoch itself.
        long timeStamp = 0;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            // Dividing by 1000 drops the milliseconds, giving whole seconds, with the text read in
            // the device's default time zone.
            timeStamp = sdf.parse(date_str).getTime() / 1000;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeStamp;
    }

    public static long getCurrentTime() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Formats a remaining duration in seconds with hours not capped at 24; for example, 90061
     * gives h=25, m=1, s=1, so the text reads 仅剩25小时1分1秒. A null argument throws when it is
     * unboxed.
     */
    public static String countTimeToSecond(Long dist) {
        int m = (int) (dist % 3600 / 60);  //分
        int h = (int) (dist / 3600);   //时
        int s = (int) (dist % 60);          //秒

        String shour = "";
        if (h < 10) {
            shour = "0" + h;
        } else {
            shour = "" + h;
        }

        String sminute = "";
        if (m < 10) {
            sminute = "0" + m;
        } else {
            sminute = "" + m;
        }
        return String.format("仅剩%d小时%d分%d秒", h, m, s);
    }

    /**
     * Splits the duration into days, hours within the day and minutes, dropping seconds; for
     * example, 90061 gives d=1, h=25%24=1, m=61/60=1.
     */
    public static String countTimeToDay(Long dist) {
        int m = (int) (dist % 3600 / 60);  //分
        int h = (int) (dist / 3600) % 24;   //时
        int d = (int) (dist / 86400);       //天

        String shour = "";

        if (h < 10) {
            shour = "0" + h;
        } else {
            shour = "" + h;
        }

        String sminute = "";
        if (m < 10) {
            sminute = "0" + m;
        } else {
            sminute = "" + m;
        }
        return String.format("仅剩%d天%d小时%d分", d, h, m);
    }
}
