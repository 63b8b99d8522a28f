/*
 * Shows toasts either as plain text or with an icon-and-text layout. Plain toasts are placed by a
 * gravity read from the theme attribute toast_gravity; icon toasts are always centered. The
 * gravity is stored in a static field after the first showWithGravity call, so a later theme or
 * context change is not picked up. The show helper always uses Toast.LENGTH_LONG.
 */
package cn.fenberel.library.base.support;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;

import cn.fenberel.library.base.R;

public class ToastUtils {

    private static int gravity;

    public static void show(Context context, String msg) {
        showWithGravity(context, msg, Toast.LENGTH_LONG);
    }

    public static void showWithGravity(Context context, CharSequence msg, int duration) {
        if (context == null) return;
        Toast toast = Toast.makeText(context, msg, duration);
        // Zero means not yet read; if the theme attribute itself resolves to 0, the stored value
        // stays 0 and the theme is read again on every call.
        if (gravity == 0) {
            gravity = getGravity(context);
        }
        int gravity = ToastUtils.gravity;
        // A centered toast drops the default offsets so it sits exactly in the middle; any other
        // gravity keeps the toast's own default offsets.
        if (gravity == Gravity.CENTER) {
            toast.setGravity(gravity, 0, 0);
        } else {
            toast.setGravity(gravity, toast.getXOffset(), toast.getYOffset());
        }
        toast.show();
    }

    public static void showWithIcon(Context context, @DrawableRes int resId, CharSequence msg) {
        // The toast is tied to the application context, while the layout is inflated with the
        // caller's context and so uses its theme.
        Toast toast = new Toast(context.getApplicationContext());
        View view = LayoutInflater.from(context).inflate(R.layout.toast_icon, null);
        ImageView icon = view.findViewById(R.id.toast_icon);
        icon.setImageResource(resId);
        TextView tvMsg = view.findViewById(R.id.toast_text);
        tvMsg.setText(msg);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    private static int getGravity(Context context) {
        try {
            int[] attr = new int[]{R.attr.toast_gravity};
            int index = 0;
            Resources.Theme theme = context.getTheme();
            // Style resource 0 makes the value come from the theme alone; when the attribute is
            // missing, the default Gravity.CENTER is returned.
            TypedArray ta = theme.obtainStyledAttributes(index, attr);
            int g = ta.getInt(0, Gravity.CENTER);
            ta.recycle();
            return g;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Gravity.CENTER;
    }
}
