// Stand-in for the Aliyun short-video SDK's ToastUtil (com.aliyun.common.utils), which no Maven registry
// serves: a short toast.
package com.aliyun.common.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    public static void showToast(Context context, String message) {
        if (context == null || message == null || message.isEmpty()) return;
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
