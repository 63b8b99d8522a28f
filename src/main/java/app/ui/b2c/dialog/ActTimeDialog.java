/*
 * Full-screen dialog that shows how many activity chances were unlocked, with one button to
 * dismiss it. The constructor only stores the count and turns on both cancel flags. onCreate sets
 * the layout, stretches the window to the display's pixel width and height in a transparent
 * format, and then calls bindViews. bindViews must run after setContentView because it finds the
 * views by id, puts the count into the tip text and makes the confirm view dismiss.
 */
package app.ui.b2c.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.fenberel.app.R;

public class ActTimeDialog extends Dialog {
    private Context context;
    private int unlockCount;
    private TextView tipsView,confirmButton;

    /**
     * Both cancel flags are on, so a tap outside the dialog or the back key also dismisses it.
     */
    public ActTimeDialog(Context context, int unlockCount) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.unlockCount = unlockCount;
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    public void bindViews() {
        tipsView = (TextView) findViewById(R.id.tvtips);
        tipsView.setText("成功解锁"+unlockCount+"次活动机会！");
        confirmButton = (TextView) findViewById(R.id.tvSure);
        confirmButton.setOnClickListener(view->{
            dismiss();
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_act_time);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.format= PixelFormat.TRANSPARENT;
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        lp.height = context.getResources().getDisplayMetrics().heightPixels;
        dialogWindow.setAttributes(lp);
        bindViews();
    }
}
