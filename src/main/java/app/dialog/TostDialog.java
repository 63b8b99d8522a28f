/*
 * Confirmation dialog with a title, content text and sure/cancel buttons, set up through chained
 * setters. Calls must run in a fixed order: onCreate sets the layout, which show() triggers;
 * initViews then looks up the views; only after that can the text setters be used, since each one
 * uses a view field that is null until initViews runs. Both buttons dismiss the dialog before
 * calling their own ClickCallback, and either callback may be null.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import cn.fenberel.app.R;

public class TostDialog extends Dialog {

    private Context context;

    private ClickCallback sureListener;
    private ClickCallback cancelListener;

    private TextView contentView; // 内容
    private TextView titleView; // 标题
    private Button sureButton; //确定
    private Button cancelButton; //取消

    public TostDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
        setCanceledOnTouchOutside(false);
        // Only the back key can close the dialog without a button; outside taps are ignored.
        setCancelable(true);
    }


    public TostDialog setContentText(String contentText) {
        contentView.setText(contentText);
        return this;
    }

    public TostDialog setCancelText(String contentText) {
        cancelButton.setText(contentText);
        return this;
    }

    public TostDialog setSureText(String contentText) {
        sureButton.setText(contentText);
        return this;
    }

    public TostDialog setTitleText(String titleText) {
        titleView.setText(titleText);
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_sub_dialog);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.format = PixelFormat.TRANSPARENT;
        DisplayMetrics d = this.context.getResources().getDisplayMetrics();
        lp.width = d.widthPixels;
        lp.height = d.heightPixels;
        dialogWindow.setAttributes(lp);
    }

    /**
     * GONE rather than INVISIBLE, so a hidden content line takes no space in the layout.
     */
    public TostDialog setContentVisible(boolean isVisible) {
        contentView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * Listeners are read at click time, so they can be set before or after initViews.
     */
    public TostDialog setSureListener(ClickCallback clickCallback) {
        this.sureListener = clickCallback;
        return this;
    }

    public TostDialog setCancelListener(ClickCallback clickCallback) {
        this.cancelListener = clickCallback;
        return this;
    }

    /**
     * One callback type serves both buttons; the cancel button also calls onConfirm.
     */
    public interface ClickCallback {
        public void onConfirm();
    }

    /**
     * Needs the layout set in onCreate; called earlier, the views are not found and the listener
     * calls below fail on null.
     */
    public TostDialog initViews() {

        titleView = findViewById(R.id.tvTostTitle);
        contentView = findViewById(R.id.tvTostContent);

        cancelButton = findViewById(R.id.btTostCancel);
        cancelButton.setOnClickListener(view -> {
            dismiss();
            if (cancelListener != null) cancelListener.onConfirm();
        });

        sureButton = findViewById(R.id.btTostSure);
        sureButton.setOnClickListener(view -> {
            dismiss();
            if (sureListener != null) sureListener.onConfirm();
        });

        findViewById(R.id.viewCenter);

        return this;
    }
}
