package app.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
    public static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static SimpleDateFormat fileNameFormat;

    static {
        new SimpleDateFormat("yyyy.MM.dd");
        fileNameFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
    }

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
        Object value = time == null ? Long.valueOf(System.currentTimeMillis()) : time;
        return fileNameFormat.format(value);
    }
}
