/*
 * Converts between "yyyy-MM-dd HH:mm:ss" timestamp strings, epoch milliseconds and Date values,
 * and builds timestamped file names. parseTime and formatShortTime share the static
 * dateTimeFormat, and formatFileTime uses fileNameFormat. The two day-based helpers build their
 * own "yyyy-MM-dd" format on each call. Parse failures are printed and turned into a fallback
 * value instead of being thrown.
 */
package app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
    public static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static SimpleDateFormat fileNameFormat;

    static {
        new SimpleDateFormat("yyyy.MM.dd");
        fileNameFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
    }

    /**
     * Returns epoch milliseconds. Because any Throwable is caught, it returns 0 when the string is
     * null or does not match the shared pattern.
     */
    public static long parseTime(String time) {
        try {
            return dateTimeFormat.parse(time).getTime();
        } catch (Throwable e) {
            e.printStackTrace();
            return 0L;
        }
    }

    /**
     * 去掉秒；今天只显示时分，今年内省略年份
     */
    public static String formatShortTime(String time) {
        String trimmed;
        // Dropping the last three characters turns a 19-character "yyyy-MM-dd HH:mm:ss" value into
        // the 16-character "yyyy-MM-dd HH:mm". A null input, or one shorter than three characters,
        // throws here and is returned unchanged.
        try {
            trimmed = time.substring(0, time.length() - 3);
        } catch (Throwable e) {
            e.printStackTrace();
            return time;
        }
        try {
            Date date = dateTimeFormat.parse(time);
            Date now = new Date();
            if (now.getYear() == date.getYear()) {
                if (now.getMonth() == date.getMonth() && now.getDate() == date.getDate()) {
                    // On today's date, the last five characters of the trimmed string remain,
                    // which is "HH:mm". Within the current year, substring(5) leaves "MM-dd
                    // HH:mm". In any other year, the trimmed string is returned as is.
                    return trimmed.substring(trimmed.length() - 5);
                }
                return trimmed.substring(5);
            }
            return trimmed;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return trimmed;
    }

    /**
     * 为空时使用当前时间
     */
    public static String formatFileTime(Object time) {
        // DateFormat.format(Object) accepts either a Date or a Number of epoch milliseconds, so
        // callers may pass either one.
        Object value = time == null ? Long.valueOf(System.currentTimeMillis()) : time;
        return fileNameFormat.format(value);
    }


    public static int compareWithDay(Date start, Date end) {
        Date current_day = end != null ? end : new Date();//现在的日期
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        String now_day = sdf.format(current_day);//现在的日期

        Date today = null;
        try {
            // Formatting and then re-parsing with a date-only pattern truncates the reference
            // instant to midnight of its day in the default time zone.
            today = sdf.parse(now_day);
        } catch (ParseException e) {
            e.printStackTrace();
        }//今天凌晨零点的日期

        // Let diff be that midnight minus start. If 0 < diff ≤ 86,400,000 ms, the method returns
        // 0; for example, a start at 18:00 the previous day gives six hours. A start at or after
        // that midnight returns -1, and anything older returns 1.
        if ((today.getTime() - start.getTime()) > 0 && (today.getTime() - start.getTime()) <= (1000 * 3600 * 24)) {
            return 0;
        } else if ((today.getTime() - start.getTime()) <= 0) {
            return -1;
        }

        return 1;
    }

    public static Date parseDate(String date) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date d1 = null;
        try {
            d1 = sdf.parse(date);
            return d1;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Returns null when the string does not match "yyyy-MM-dd".
        return null;
    }
}
