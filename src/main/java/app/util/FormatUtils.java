/*
 * Static, stateless helpers that turn counts, sizes, durations, prices and comment data into
 * display text, plus small clipboard, phone-number and EditText utilities. The methods do not
 * depend on one another, except that both comment span builders call spToPx to size their trailing
 * date text and color it the same grey.
 */
package app.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;

import app.model2.Comment;

import java.text.DecimalFormat;

public class FormatUtils {

    /**
     * Format pattern for an inline image placeholder; imageTag(3) fills it to ##IMG_3##.
     */
    static final String IMAGE_TAG = "##IMG_%s##";

    /**
     * 判断字符串是否为空
     */
    public static boolean isEmpty(CharSequence charSequence) {
        return charSequence == null ? true : charSequence.length() == 0;
    }

    /**
     * Returns def if it is non-empty, otherwise takes values in order and stops at the first
     * non-empty one; def "" with (null, "a", "b") gives "a". If every value is empty the last one
     * is returned, which may be null, and a null or zero-length values array returns def
     * unchanged.
     */
    public static String firstNonEmpty(String def, String ...values) {
        if (values != null) {
            for (int i = 0; i < values.length && isEmpty(def); i++) {
                def = values[i];
            }
        }
        return def;
    }

    /**
     * 手机号码格式化
     */
    public static String maskPhone(String phone) {
        // Keeps the first three and last four characters, so 12345678901 becomes 123****8901; null
        // and strings of seven characters or fewer come back unchanged.
        if (phone != null && phone.length() > 7) {
            return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
        }
        return phone;
    }

    /**
     * 判断是否是手机号码
     */
    public static boolean isPhoneNumber(String phone) {
        // Only the trimmed length of 11 is checked, not the characters.
        return phone != null && phone.trim().length() == 11;
    }

    /**
     * 格式化 数字显示
     */
    public static String formatCount(int count) {
        // From 10000 up the count is cut to thousands and shown in tens of thousands with one
        // decimal: 12345 gives 12 and then 1.2W, while 20000 gives 20, whose last digit is 0, so
        // 2W. Negative counts return null.
        if (count >= 10000) {
            // 大于一万
            int count2 = count / 1000;
            if (count2 % 10 == 0) {// 尾数是xW，不显示X.0W
                return count2 / 10 + "W";
            }
            return count2 / 10f + "W";
        } else if (count >= 0) {
            return String.valueOf(count);
        }
        return null;
    }

    public static String formatBadgeCount(int count) {
        if (count >= 100) {
            return "99+";
        }
        return String.valueOf(count);
    }

    /**
     * 剪贴板复制
     */
    public static void copyToClipboard(Context context, String label, String content) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Creates a new text clip to put on the clipboard
        ClipData clip = ClipData.newPlainText(label, content);
        manager.setPrimaryClip(clip);
    }

    public static String formatDecimal(float f) {
        // Up to two fraction digits with trailing zeros dropped, so 3.10 gives 3.1 and 2.0 gives
        // 2.
        DecimalFormat df = new DecimalFormat("####.##");
        return df.format(f);
    }

    public static String formatFileSize(long size) {
        DecimalFormat df = new DecimalFormat("###.#");
        // Each branch divides by a power of 1024 and appends the next unit letter, keeping one
        // decimal: 2048 gives 2M and 1536 gives 1.5M. Values of 1024 or less are printed as they
        // are with K.
        if (size > 1024 * 1024 * 1024) {
            return df.format(size / (float) (1024 * 1024 * 1024)) + "T";
        } else if (size > 1024 * 1024) {
            return df.format(size / (float) (1024 * 1024)) + "G";
        } else if (size > 1024) {
            return df.format(size / (float) (1024)) + "M";
        }
        return size + "K";
    }

    public static String formatDuration(long duration) {
        // The input is in seconds and d holds hours; the hour part is left out when zero, so 65
        // gives 01:05 and 3725 gives 01:02:05.
        long d = duration / (60 * 60);
        long m = (duration % (60 * 60)) / 60;
        long s = duration % 60;
        StringBuffer sb = new StringBuffer();
        if (d > 0) {
            sb.append(d >= 10 ? d : "0" + d).append(":");
        }
        sb.append(m >= 10 ? m : "0" + m).append(":");
        sb.append(s >= 10 ? s : "0" + s);
        return sb.toString();
    }

    /**
     * Same split as formatDuration, but hours are always printed, so 65 gives 00:01:05.
     */
    public static String formatDurationFull(long duration) {
        long d = duration / (60 * 60);
        long m = (duration % (60 * 60)) / 60;
        long s = duration % 60;
        StringBuffer sb = new StringBuffer();
        sb.append(d >= 10 ? d : "0" + d).append(":");
        sb.append(m >= 10 ? m : "0" + m).append(":");
        sb.append(s >= 10 ? s : "0" + s);
        return sb.toString();
    }

    public static String formatPrice(float money) {
        return new DecimalFormat("0.00").format(money);
    }

    public static String imageTag(int index) {
        return String.format(IMAGE_TAG, String.valueOf(index));
    }

    public static SpannableString buildCommentSpan(Context context, Comment comment) {
        // dateText is always the tail of the built text, so the date styling below covers the last
        // dateText.length() characters; an absent date gives an empty range.
        String dateText = comment.time_create_format == null ? "" : comment.time_create_format;
        SpannableString span;
        if (comment.isForward == 1) {
            // Forward text starts with the two characters 转发, which the span below colors; null
            // content leaves only the prefix, the spaces and the date.
            String text = "转发" + (comment.content == null ? "" : " · " + comment.content) + "  " + dateText;
            span = new SpannableString(text);
            span.setSpan(new ForegroundColorSpan(Color.parseColor("#26D4D0")), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            span = new SpannableString(comment.content + " " + dateText);
        }

        /* 时间 */
        span.setSpan(new AbsoluteSizeSpan(spToPx(context, 10)), span.length() - dateText.length(), span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#B3B9C2")), span.length() - dateText.length(), span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    public static SpannableString buildForwardTag(String content) {
        String text = "转发" + (content == null ? "" : " · " + content);
        SpannableString span = new SpannableString(text);
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#26D4D0")), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    public static SpannableString buildReplySpan(Context context, Comment comment) {
        String nameText = (comment.user2 != null ? comment.user2.name : "") + "：";
        String dateText = comment.time_create_format == null ? "" : comment.time_create_format;
        SpannableString span = new SpannableString(String.format("回复 %s%s  %s", nameText, comment.content, dateText));
        // The name span starts at 3, the length of the 回复 prefix and its space, and covers the
        // name plus the full-width colon.
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#B3B9C2")), 3, 3 + nameText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        /* 时间 */
        span.setSpan(new AbsoluteSizeSpan(spToPx(context, 10)), span.length() - dateText.length(), span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#B3B9C2")), span.length() - dateText.length(), span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    public static int spToPx(Context context, float sp) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10sp at scale 2.75 is 27.5,
        // plus 0.5 gives 28.
        return (int) (sp * scale + 0.5f);
    }

    public static void setTextKeepCursor(EditText et, CharSequence text) {
        et.setText(text);
        if (text != null) {
            et.setSelection(text.length());
        }
    }

    public static String fallbackIfEmpty(String def, String ifEmpty) {
        if (TextUtils.isEmpty(def)) {
            return ifEmpty;
        }
        return def;
    }
}
