/*
 * Shows a tax explanation text in a dialog that can be dismissed. The constructor only stores the
 * content and makes the dialog cancelable, including by a touch outside. onCreate sets the layout,
 * sizes the window to the display and then binds the text and the confirm button, which only
 * dismisses.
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

/**
 * 税费说明弹窗
 */

public class TaxTipDialog extends Dialog {
    private Context context;
    private String content;

    private TextView sureView;

    private TextView contentText;

    public TaxTipDialog(Context context, String content) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.content = content;
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    public void initViews() {
        TextView titleText = (TextView) findViewById(R.id.tvTitle);

        contentText = (TextView) findViewById(R.id.tvContent);
        // The text passed to the constructor is shown as given, once, at creation.
        contentText.setText(content);

        sureView = (TextView) findViewById(R.id.tvSure);
        sureView.setOnClickListener(view -> {
            dismiss();
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because findViewById searches it.
        setContentView(R.layout.dialog_tax);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.format = PixelFormat.TRANSPARENT;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Sizes the window to the full display in pixels, with a transparent pixel format.
        lp.width = dm.widthPixels;
        lp.height = dm.heightPixels;
        window.setAttributes(lp);

        initViews();
    }
}
