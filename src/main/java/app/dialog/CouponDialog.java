/*
 * Shows a full-screen dialog with a content line, a notice line and two labelled buttons, and
 * reports which button was tapped through one callback. The constructor only stores the texts and
 * the listener. onCreate inflates the layout, stretches the window to the display size and then
 * calls bindViews, which needs that layout in place to find its views. Either button dismisses the
 * dialog first and then calls the listener with 0 for cancel or 1 for open. Tapping outside or
 * pressing back closes the dialog without calling the listener.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.fenberel.app.R;

public class CouponDialog extends Dialog {
    private Context context;
    private String notice;
    private String content;
    /**
     * Used by both button handlers without a null check, so it must be non-null.
     */
    private OnOptionSelectedListener listener;

    private TextView contentView;
    private TextView cancelView;
    private TextView noticeView;
    private TextView openView;
    private String cancelText;
    private String openText;

    public CouponDialog(Context context, String content, String notice, String cancelText, String openText, OnOptionSelectedListener listener) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.listener = listener;
        this.content = content;
        this.notice = notice;
        this.cancelText = cancelText;
        this.openText = openText;
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    public void bindViews() {
        // findViewById only finds views after setContentView in onCreate, so this method must not
        // run before the dialog is created.
        contentView = (TextView) findViewById(R.id.tvCouponContent);
        contentView.setText(content);
        cancelView = (TextView) findViewById(R.id.tvCancer);
        cancelView.setText(cancelText);
        cancelView.setOnClickListener(view -> {
            dismiss();
            // The option number is the only thing passed back: 0 for the cancel view.
            listener.onOptionSelected(0);
        });
        noticeView = (TextView) findViewById(R.id.tvNotice);
        noticeView.setText(notice);
        openView = (TextView) findViewById(R.id.tvOpen);
        openView.setText(openText);
        openView.setOnClickListener(view -> {
            dismiss();
            listener.onOptionSelected(1);
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_dialog_new_hb);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.format = -2;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Width and height are the raw display pixels, so the window covers the whole screen, e.g.
        // 1080 by 2340 on such a display.
        lp.width = dm.widthPixels;
        lp.height = dm.heightPixels;
        dialogWindow.setAttributes(lp);
        bindViews();
    }

    public interface OnOptionSelectedListener {
        void onOptionSelected(int option);
    }

}
