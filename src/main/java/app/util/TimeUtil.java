/*
 * Comparisons and validity text for times in epoch seconds; formatValidity splits the remaining
 * time into days, hours and minutes and picks long-term wording, a day count with the end date, or
 * hours and minutes.
 */
package app.util;

import java.text.SimpleDateFormat;

public class TimeUtil {

    /**
     * 时间 a > dest 返回true
     */
    public static boolean isAfter(Long a, Long dest) {

        return a > dest;
    }

    /**
     * 有效期格式化
     *
     * @param endTime 过期时间
     * @param nowTime 当前时间
     */
    public static String formatValidity(Long endTime, Long nowTime) {
        StringBuffer sb = new StringBuffer();
        // Example: 5400 s left gives 0 days, 1 hour and 30 minutes, so the text is 1小时30分内有效; an
        // expired time gives non-positive parts and an empty string.
        long diff = endTime - nowTime;
        long days = diff / 86400;
        long hours = (diff % 86400) / 3600;
        long minutes = (diff % 3600) / 60;
        long seconds = (diff % 60) / 1;

        if (days >= 30) {
            sb.append("长期有效");
        } else if (days < 30 && days >= 1) {
            SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
            // endTime is in seconds, so it is scaled to milliseconds for the date formatter.
            String time = sdf.format(endTime * 1000);
            sb.append(days + "天内(").append(time).append(")有效");

        } else if (days < 1) {
            if (hours > 0) {
                sb.append(hours);
                sb.append("小时");
            }
            if (minutes > 0) {
                sb.append(minutes);
                sb.append("分内有效");
            }
        }
        return sb.toString();
    }
}
