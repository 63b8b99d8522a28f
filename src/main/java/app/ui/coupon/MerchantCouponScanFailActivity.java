/*
 * Shows why a coupon scan failed, taking the reason text from the intent, and closes itself when
 * the back button is tapped.
 */
package app.ui.coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.BaseActivity;
import app.component.OkTitleBar;

import cn.fenberel.app.R;

import com.ruffian.library.widget.RTextView;

public class MerchantCouponScanFailActivity extends BaseActivity {

    private TextView reasonView;
    private RTextView backButton;
    private String reason;

    public static void start(Context context, String reason) {
        Intent intent = new Intent(context, MerchantCouponScanFailActivity.class);
        // The extra key is spelled "failReson" and must match the key onCreate reads.
        intent.putExtra("failReson", reason);
        context.startActivity(intent);
    }

    private void initViews() {
        OkTitleBar titleBar = (OkTitleBar) findViewById(R.id.okTitleBar);
        LinearLayout lins = (LinearLayout) findViewById(R.id.lins);
        reasonView = (TextView) findViewById(R.id.tvScanCouponFailReson);
        // Relies on onCreate reading reason before it calls initViews.
        reasonView.setText(reason);
        backButton = (RTextView) findViewById(R.id.tvScanCouponFailBack);
        backButton.setOnClickListener(view -> finish());
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_coupon_scan_fail);
        reason = getIntent().getStringExtra("failReson");
        initViews();
    }
}
