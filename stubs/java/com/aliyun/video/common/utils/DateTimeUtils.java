// Stand-in for the Aliyun short-video SDK's common utils (com.aliyun.video.common.utils.DateTimeUtils),
// which no Maven registry serves. Written from the app's calls; times are "yyyy-MM-dd HH:mm:ss" text.
package com.aliyun.video.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtils {

    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    /** The current time as "yyyy-MM-dd HH:mm:ss". */
    public static String getNowDateTimeFromMillisecond() {
        return new SimpleDateFormat(PATTERN, Locale.getDefault()).format(new Date());
    }

    /** A time stamp in milliseconds as "yyyy-MM-dd HH:mm:ss". */
    public static String stampToDate(long millis) {
        return new SimpleDateFormat(PATTERN, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * True when the two times lie at most {@code days} days apart; false when either does not parse.
     */
    public static boolean dateDiff(String first, String second, int days) {
        SimpleDateFormat format = new SimpleDateFormat(PATTERN, Locale.getDefault());
        try {
            long a = format.parse(first).getTime();
            long b = format.parse(second).getTime();
            return Math.abs(a - b) <= days * 24L * 3600L * 1000L;
        } catch (ParseException | NullPointerException e) {
            return false;
        }
    }
}
