/*
 * Shows a confirmation screen for one coupon: the coupon serial and the user nickname arrive as
 * intent extras, are read in onCreate and are written into two labels by initViews. Creating the
 * screen also posts a refresh event on the default EventBus, which an open coupon detail screen
 * handles by marking its coupon as used and reloading.
 */
package app.ui.coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.BaseActivity;
import app.component.OkTitleBar;
import app.model2.event.coupon.ScanUserCouponEvent;

import cn.fenberel.app.R;

import com.ruffian.library.widget.RTextView;

import org.greenrobot.eventbus.EventBus;

public class MerchantCouponScanSuccessActivity extends BaseActivity {
    private TextView tvSn;
    private TextView tvName;
    private RTextView tvFinish;
    private RTextView tvMore;

    private String couponSn;
    private String userName;

    /**
     * The extra keys here must match the ones read in onCreate, including the capitalised
     * "UserName".
     */
    public static void start(Context context, String couponSn, String userName) {
        Intent intent = new Intent(context, MerchantCouponScanSuccessActivity.class);

        intent.putExtra("couponSn", couponSn);
        intent.putExtra("UserName", userName);
        context.startActivity(intent);
    }

    private void initViews() {
        OkTitleBar okTitleBar = (OkTitleBar) findViewById(R.id.okTitleBar);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.lins);
        tvSn = (TextView) findViewById(R.id.tvScanCouponSuccessSn);
        tvSn.setText("券号:" + couponSn);
        tvName = (TextView) findViewById(R.id.tvScanCouponSuccessUserName);
        tvName.setText("用户昵称:" + userName);
        tvFinish = (RTextView) findViewById(R.id.tvScanCouponSuccessFinish);
        tvFinish.setOnClickListener(view -> finish());
        tvMore = (RTextView) findViewById(R.id.tvScanCouponSuccessMore);
        // The second button opens the redemption record list without finishing this screen, so
        // back returns here.
        tvMore.setOnClickListener(v -> MerchantCouponUserRecoderActivity.start(getContext()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_coupon_scan_success);
        couponSn = getIntent().getStringExtra("couponSn");
        userName = getIntent().getStringExtra("UserName");
        // Posted before the views are set up, so subscribers react as soon as this screen is
        // created, whatever the user taps next.
        EventBus.getDefault().post(new ScanUserCouponEvent(ScanUserCouponEvent.REFRESH_COUPON_DATA));
        initViews();
    }
}
