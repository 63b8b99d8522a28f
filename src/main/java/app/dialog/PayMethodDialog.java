/*
 * Shows a 280dp-wide centered dialog whose title, message and wx label come from the caller. It
 * also has a sub-card pay option, which opens CarPayActivity with the given data and then closes
 * the dialog. All texts are set once, at construction.
 */
package app.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.ui.wallet.CarPayActivity;
import app.util.ScreenUtils2;
import app.util.SizedDialog;

import cn.fenberel.app.R;

/**
 * 支付方式
 */
public class PayMethodDialog {

    private Activity activity;
    private String title;
    private String contentText;
    private String wxText;
    private String subCardPayData;
    private SizedDialog dialog;
    private TextView titleView, contentView, wxView, subCardPayView;


    public PayMethodDialog(Activity activity, String title, String contentText, String wxText, String subCardPayData) {
        this.activity = activity;
        this.title = title;
        this.wxText = wxText;
        this.contentText = contentText;
        this.subCardPayData = subCardPayData;
        initViews();
    }

    public void initViews() {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_alipay, null);
        dialog = new SizedDialog(activity, R.style.MyDialog, view);
        // The width is 280dp converted to pixels, whatever the screen width.
        dialog.width = ScreenUtils2.dp2px(activity, 280.0F);

        titleView = (TextView) view.findViewById(R.id.tvTitle);
        contentView = (TextView) view.findViewById(R.id.tvContent);
        wxView = (TextView) view.findViewById(R.id.tvWx);
        subCardPayView = (TextView) view.findViewById(R.id.tvSubCardPay);

        //根据传过来的值进行赋值显示
        titleView.setText(title);
        contentView.setText(contentText);
        wxView.setText(wxText);

        //点击卡券支付，传递所需的数据，跳转到支付界面
        subCardPayView.setOnClickListener(v -> {
            CarPayActivity.start(activity, subCardPayData);
            dialog.dismiss();
        });
    }

    public void show() {
        // Skips the call while the dialog is already showing; gravity is set to CENTER each time.
        if (!dialog.isShowing()) {
            dialog.setGravity(Gravity.CENTER);
            dialog.show();
        }
    }

}
