package app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    /**
     * Works at whole-day level in the default time zone, against midnight of end's day (now if end
     * is null). Returns 0 when start falls in the 24 h before that midnight and -1 when start is
     * at or after it. Returns 1 when start is older.
     */
    public static int compareWithDay(Date start, Date end) {
        Date current_day = end != null ? end : new Date();//现在的日期
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        String now_day = sdf.format(current_day);//现在的日期

        Date today = null;
        try {
            today = sdf.parse(now_day);
        } catch (ParseException e) {
            e.printStackTrace();
        }//今天凌晨零点的日期

        if ((today.getTime() - start.getTime()) > 0 && (today.getTime() - start.getTime()) <= (1000 * 3600 * 24)) {
            return 0;
        } else if ((today.getTime() - start.getTime()) <= 0) {
            return -1;
        }

        return 1;
    }

    /**
     * Expects "yyyy-MM-dd" and returns null when the text cannot be parsed.
     */
    public static Date parseDate(String date) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date d1 = null;
        try {
            d1 = sdf.parse(date);
            return d1;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }
}
