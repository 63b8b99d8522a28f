/*
 * Dialog whose window size and gravity come from public fields at show time: a width or height of
 * 0 means wrap content, a gravity of 0 means centered, and the values are written into the window
 * attributes just before the dialog is displayed.
 */
package app.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 可以从外部设置宽高的对话框
 */
public class SizedDialog extends Dialog {
    public SizedDialog contentDialog = this;
    protected int gravity;
    /**
     * Set width and height in pixels before show(); only show() reads them, so later changes apply
     * at the next show().
     */
    public int width = 0;
    public int height = 0;

    public SizedDialog(Context context, int themeResId, View view) {
        super(context, themeResId);

        if (view instanceof ViewGroup) {
            ((ViewGroup) view).getChildAt(0);
        }

        setContentView(view);
    }


    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    @Override
    public void show() {
        Window dialogWindow = contentDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = width == 0? WindowManager.LayoutParams.WRAP_CONTENT : width;
        lp.height = height == 0? WindowManager.LayoutParams.WRAP_CONTENT : height;

        if (gravity == 0) {
            gravity = Gravity.CENTER;
        }
        dialogWindow.setGravity(gravity);
        dialogWindow.setAttributes(lp);
        super.show();//显示对话框
    }
}
