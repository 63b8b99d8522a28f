/*
 * Shows a full-screen confirm popup from layout item_public_tost with a title, a message, a cancel
 * button and an OK button. The constructor fixes the style and the cancel rules, and onCreate sets
 * the content and sizes the window to the display. setup then fills the views, so it must run
 * after onCreate, for example after show(); before that, findViewById finds no content.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import cn.fenberel.app.R;

/**
 * 确认框弹窗
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {
    private Context context;

    public interface CancelCallback {
        void onCancel();
    }

    private CancelCallback cancelCallback;// 取消回调

    private TextView contentText;// 内容文字

    private TextView titleText;// 标题文字
    private Button cancelButton;// 取消按钮
    private Button sureButton;

    /**
     * OK clicks go only to okListener, which must dismiss the dialog itself if needed; cancel
     * clicks run cancelCallback when it is set and then dismiss.
     */
    public void setup(String title, String msg, String cancel, String nok, boolean showCancel, boolean showOk, View.OnClickListener okListener) {
        sureListener = okListener;

        titleText = findViewById(R.id.tvTostTitle);
        cancelButton = findViewById(R.id.btTostCancel);
        contentText = findViewById(R.id.tvTostContent);
        // An empty or null message hides the content row instead of showing a blank line.
        if (TextUtils.isEmpty(msg)) {
            contentText.setVisibility(View.GONE);
        } else {
            contentText.setText(msg);
            contentText.setVisibility(View.VISIBLE);
        }

        cancelButton.setText(cancel);
        cancelButton.setOnClickListener(view -> {
            if (cancelCallback != null) cancelCallback.onCancel();
            dismiss();
        });

        sureButton = findViewById(R.id.btTostSure);
        sureButton.setText(nok);
        sureButton.setOnClickListener(sureListener);

        titleText.setText(title);

        // Hiding is one-way: a later setup call with true does not make a hidden button visible
        // again.
        if (!showCancel) cancelButton.setVisibility(View.GONE);
        if (!showOk) sureButton.setVisibility(View.GONE);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_public_tost);

        //下面这块代码是将dialog的宽度设置为手机屏幕的宽度大小，
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.format = PixelFormat.TRANSPARENT;
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        // For example, a 1080 by 2340 pixel display gives a 1080 by 2340 window.
        lp.width = d.widthPixels; // 宽度为屏幕宽度
        lp.height = d.heightPixels; // 高度为屏幕高度
        dialogWindow.setAttributes(lp);
    }

    public ConfirmDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
        // The back key closes the dialog, but touches outside it do not.
        setCanceledOnTouchOutside(false);
        setCancelable(true);
    }

    private View.OnClickListener sureListener;

    @Override
    public void onClick(View v) {
    }
}
