/*
 * Static helpers for screen size, duration text, coarse date labels and timestamp-based image file
 * names.
 */
package cn.fenberel.library.imagepicker.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class MediaUtils {
    /**
     * Returns {width, height} of the default display in pixels.
     */
    public static int[] getScreenSize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        return new int[]{width, height};
    }

    public static String formatDuration(long duration) {
        // Anything under a second shows as one second, so a short clip never reads 00:00.
        if (duration < 1000) {
            return "00:01";
        }
        // An hour or more switches to hours, minutes and seconds. For example, 3725000 ms is 3725
        // s, which gives 01:02:05.
        if (duration >= 3600000) {
            long seconds = duration / 1000;
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        // Shorter durations are formatted as a clock time. For example, 65000 ms gives 01:05.
        Date date = new Date(duration);
        SimpleDateFormat format = new SimpleDateFormat("mm:ss");
        // 时长不受本地时区偏移影响
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    public static String formatDateLabel(long timesMills) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(timesMills);
        // Checks run from the narrowest span to the widest, and each one also requires the same
        // year. Anything older falls back to year and month in "yyyy/MM" form.
        if (calendar.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)
                && calendar.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
            return "今天";
        } else if (calendar.get(Calendar.WEEK_OF_YEAR) == then.get(Calendar.WEEK_OF_YEAR)
                && calendar.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
            return "本周";
        } else if (calendar.get(Calendar.MONTH) == then.get(Calendar.MONTH)
                && calendar.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
            return "本月";
        } else {
            Date date = new Date(timesMills);
            return new SimpleDateFormat("yyyy/MM").format(date);
        }
    }

    /**
     * Builds the name from the prefix, a yyyyMMdd_HHmmss timestamp and the suffix. Only the File
     * object is made, not the file. Calls in the same second with equal prefix and suffix give the
     * same name.
     */
    public static File createImageFile(@NonNull File storage, @Nullable String prefix, @Nullable String suffix) {
        storage.mkdirs();
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date(System.currentTimeMillis()));
        if (!TextUtils.isEmpty(prefix)) {
            timeStamp = prefix + timeStamp;
        }
        if (!TextUtils.isEmpty(suffix)) {
            timeStamp += suffix;
        }
        return new File(storage, timeStamp);
    }
}
