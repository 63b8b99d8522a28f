/*
 * Shows a full-screen prompt with a message, a notice line and two buttons, and reports which
 * button was tapped to the caller's listener. The constructor only stores the texts and the
 * listener. onCreate inflates the layout, sizes the window, then calls initViews, which fills in
 * the texts and wires the buttons. Each button closes the dialog before calling back, so the
 * listener runs with the dialog already dismissed.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.fenberel.app.R;

//开会员
public class CouponOpenVipDialog extends Dialog {

    private Context context;
    private TextView contentView,cancelView,noticeView,openView;
    private String content,notice,cancelText,openText;
    private OnVipChoiceListener listener;

    /**
     * The four strings go straight into TextViews in initViews. The listener is called without a
     * null check on either button.
     */
    public CouponOpenVipDialog(Context context, String content, String notice, String cancelText, String openText, OnVipChoiceListener listener) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.listener = listener;
        this.content = content;
        this.notice = notice;
        this.cancelText = cancelText;
        this.openText= openText;
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_coupon_open_vip);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.format = PixelFormat.TRANSPARENT;
        // The window is stretched to the full screen size in pixels, and the transparent format
        // lets the layout draw its own dimmed backdrop.
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕宽、高用
        lp.width = d.widthPixels; // 宽度
        lp.height = d.heightPixels; // 高度
        dialogWindow.setAttributes(lp);
        // initViews looks views up with findViewById, so it only works after setContentView above.
        initViews();
    }

    public void initViews() {
        contentView = findViewById(R.id.tvCouponContent);
        contentView.setText(content);
        cancelView = findViewById(R.id.tvCancer);
        cancelView.setText(cancelText);
        // Cancel reports index 0; dismiss runs first, so the dialog is already closing when the
        // callback fires.
        cancelView.setOnClickListener(view -> {
            dismiss();
            listener.onChoice(0);
        });

        noticeView = findViewById(R.id.tvNotice);
        noticeView.setText(notice);

        openView = findViewById(R.id.tvOpen);
        openView.setText(openText);
        // The open button reports index 1.
        openView.setOnClickListener(view -> {
            dismiss();
            listener.onChoice(1);
        });
    }

    public interface OnVipChoiceListener {
        void onChoice(int index);
    }
}
