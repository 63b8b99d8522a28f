/*
 * Two overloads that test a string with TextUtils.isEmpty, which treats null and zero length
 * alike.
 */
package app.util;

import android.text.TextUtils;

public class TextCheck {

    public static void checkNotEmpty(String fieldName, String value) {
        if (TextUtils.isEmpty(value)) {

        }
    }

    public static void checkNotEmpty(String value) {
        if (TextUtils.isEmpty(value)) {

        }
    }
}
