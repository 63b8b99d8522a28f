/*
 * Static shortcut that passes a context and text to the inherited toast helper.
 */
package app.util;

import android.content.Context;

import cn.fenberel.library.base.support.ToastUtils;

public class ToastHelper extends ToastUtils {
    public static void showToast(Context context, String showStr) {
        ToastUtils.show(context, showStr);
    }
}
