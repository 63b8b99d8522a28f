/*
 * Shows one coupon's details and lets the user act on it. onCreate reads the coupon id from the
 * launching intent, builds the view finder, wires click handlers in initViews, then loadDetail
 * requests the detail with the device's current coordinates. DetailResponseCallback receives the
 * result, stores it in couponDetail and fills the views. A Handler runs a countdown that swaps the
 * remind view for a seconds label, and onDestroy drops any pending countdown messages.
 */
package app.ui.coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.api.StoreCouponApi;
import app.base.BaseActivity;
import app.component.OkTitleBar;
import app.model2.LocalLocation;
import app.model2.coupon.CouponDetail;
import app.ui.coupon.util.CouponDataUtil;
import app.util.ClickThrottle;
import app.util.LocationHelper;

import cn.fenberel.app.R;

import app.adapter2.ItemViewHolder;

/**
 * 优惠券详情
 */
public class CouponDetailActivity extends BaseActivity {
    /**
     * Message codes for the countdown Handler: the start code resets the timer to 60 and the tick
     * code advances it by one second.
     */
    public static int countdownStartMsg = 215478, countdownTickMsg = 215479;//消息定义
    ItemViewHolder finder;
    String couponId;//优惠券id
    CouponDetail couponDetail;//优惠券详情数据
    private TextView codeRemindView, codeTimeRemindView;
    /**
     * secondsLeft is overwritten with 60 whenever a countdown starts; tapCount counts only taps
     * that pass ClickThrottle.
     */
    private int secondsLeft = 5, tapCount = 0;


    public void loadDetail() {//数据绑定

        getPageDelegate().showLoading("");
        LocalLocation currentLatLng = LocationHelper.getInstance().getLocalLocation();
        // Coordinates go to the API longitude first, then latitude; the response arrives in
        // DetailResponseCallback, not here.
        StoreCouponApi.loadCouponDetail(couponId, currentLatLng.getLongitude(), currentLatLng.getLatitude(), new DetailResponseCallback(this));
    }

    public void initViews() {

        ((OkTitleBar) finder.findView(R.id.okTitleBar)).getRightView().setOnClickListener(view -> CouponDataUtil.shareCoupon(CouponDetailActivity.this, couponId));
        // Uses the store id from couponDetail, which is filled in only when the detail response
        // arrives.
        finder.findView(R.id.rlMyStory).setOnClickListener(view -> MyStoreActivity.start(getContext(), couponDetail.getStore().getId()));
        codeRemindView = (TextView) finder.findView(R.id.tvCouponDetailCodeRemind);
        codeTimeRemindView = (TextView) finder.findView(R.id.tvCouponDetailCodeTimeRemind);
        codeRemindView.setOnClickListener(view -> {
            if (ClickThrottle.isClickAllowed()) {
                tapCount++;
                // Only the fourth accepted tap selects the view without sending a request; taps 1
                // to 3 and 5 onward each send a notice, for example tap 5 sends again.
                if (tapCount == 4) {
                    codeRemindView.setSelected(true);

                } else {
                    getPageDelegate().showLoading("");
                    // The notice targets the user's own coupon id from the loaded detail, not
                    // couponId from the intent.
                    StoreCouponApi.sendCouponNotice(couponDetail.getCoupon_info().getUser_coupon_id(),
                            new CouponDetailRequestCallback(CouponDetailActivity.this, getPage()));
                }
            }

        });

    }

    /**
     * Created while the activity is constructed on the main thread, so messages are handled there
     * and may touch views directly.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            if (what == countdownStartMsg) {//开始倒计时
                // Trace: the start message shows "60s"; each tick a second later shows 59, 58 and
                // so on down to "1s". The tick that reaches 0 restores the remind view and
                // schedules nothing more, so a full run takes about 60 seconds.
                secondsLeft = 60;
                codeTimeRemindView.setVisibility(View.VISIBLE);
                codeRemindView.setVisibility(View.GONE);
                codeTimeRemindView.setText(secondsLeft + "s");
                handler.sendEmptyMessageDelayed(countdownTickMsg, 1 * 1000);
            } else if (what == countdownTickMsg) {
                secondsLeft = secondsLeft - 1;
                // Reaching zero is the only place the tick chain stops; any other value
                // reschedules the next tick.
                if (secondsLeft == 0) {
                    codeTimeRemindView.setVisibility(View.GONE);
                    codeRemindView.setVisibility(View.VISIBLE);
                } else {
                    codeTimeRemindView.setText(secondsLeft + "s");
                    handler.sendEmptyMessageDelayed(countdownTickMsg, 1 * 1000);
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_detail);
        couponId = getIntent().getStringExtra("couponId");
        finder = ItemViewHolder.fromActivity(this);
        // finder must exist before initViews, and couponId is read before loadDetail sends the
        // request.
        initViews();
        loadDetail();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Drops every pending tick so the handler does not update views of a destroyed
            // activity.
            handler.removeCallbacksAndMessages(null);
        } catch (Exception e) {

        }
    }

    /**
     * Launches the screen; the id is passed under the same "couponId" key that onCreate reads.
     */
    public static void start(Context context, String couponId) {
        Intent intent = new Intent(context, CouponDetailActivity.class);
        intent.putExtra("couponId", couponId);
        context.startActivity(intent);
    }
}
