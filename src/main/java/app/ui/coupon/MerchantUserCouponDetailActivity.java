/*
 * Shows one coupon's details, fetched by id, with extra controls chosen by a status string passed
 * at launch. loadDetail requests the data and fills the layout through an ItemViewHolder built
 * from the activity. Status "2" reveals a bottom bar whose button opens the QR scanner, and status
 * "3" reveals a used marker. While it is registered on the default EventBus, between onCreate and
 * onDestroy, a REFRESH_COUPON_DATA event switches status to "3" and reloads.
 */
package app.ui.coupon;

import app.api.ActivityApiCallback;
import app.api.StoreCouponApi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.adapter2.ItemViewHolder;
import app.base.BaseActivity;
import app.model2.coupon.MerchantUserDeatilModel;
import app.model2.event.coupon.ScanUserCouponEvent;
import app.ui.chat.scan.QRCodeScanActivity;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MerchantUserCouponDetailActivity extends BaseActivity {

    private ItemViewHolder holder;
    private String couponId;
    private String status;

    public void loadDetail() {
        getPageDelegate().showLoading("");
        StoreCouponApi.loadMerchantUseDetail(couponId, new ActivityApiCallback<MerchantUserDeatilModel>() {
            @Override
            public void onResponse(int code, String message, MerchantUserDeatilModel model) {
                getPageDelegate().showLoading(null);
                // Only code 200 counts as success; any other code shows the server message and
                // leaves the views as they were.
                if (code != 200) {
                    ToastUtils.show(getContext(), message);
                } else {
                    if (model != null) {
                        holder.setText(R.id.tvCouponDetailUserData, model.getCoupon_info().getCoupon_use_stime() + "至" + model.getCoupon_info().getCoupon_use_etime());
                        holder.setText(R.id.tvCouponDetailStopTime, model.getCoupon_info().getCoupon_use_date());
                        holder.setText(R.id.tvCouponDetailUserData1, model.getCoupon_info().getCoupon_use_time());
                        holder.setText(R.id.tvCouponDetailOtherDes, model.getCoupon_info().getCoupon_desc());
                        holder.setText(R.id.tvCouponDetailArea, model.getCoupon_info().getCoupon_use_limit());
                        holder.setText(R.id.tvCouponDetailCouponName, model.getCoupon_info().getCoupon_type_str());
                        holder.setText(R.id.tvCouponDetailCouponOther, model.getCoupon_info().getCoupon_ext_given_name());
                        holder.setText(R.id.tvCouponDetailCouponContent, model.getCoupon_info().getCoupon_title());
                        holder.setText(R.id.tvCouponDetailStoreName, model.getStore().getName());
                        holder.setText(R.id.tvCouponDetailCouponSn, "券号:" + model.getCoupon_info().getCoupon_sn());
                        holder.setText(R.id.tvCouponDetailCouponTime, "有效期:" + model.getCoupon_info().getCoupon_use_stime() + "至" + model.getCoupon_info().getCoupon_use_etime());
                        // Both status-dependent views are hidden first on every load, so a reload
                        // after the status changes does not keep the controls of the earlier
                        // status.
                        holder.findView(R.id.lyBottom).setVisibility(View.GONE);

                        holder.findView(R.id.ivCouponDetailCouponHaveUser).setVisibility(View.GONE);


                        // Status values other than "2" and "3" leave both controls hidden.
                        if (status.equals("2")) {
                            holder.findView(R.id.lyBottom).setVisibility(View.VISIBLE);
                            holder.setText(R.id.tvMystoreShare, "扫一扫核销");
                            holder.findView(R.id.tvMystoreShare).setOnClickListener(v -> QRCodeScanActivity.newIntent(getContext()).start());


                        }
                        if (status.equals("3")) {
                            holder.findView(R.id.ivCouponDetailCouponHaveUser).setVisibility(View.VISIBLE);
                        }

                    }
                }


            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_coupon_detail_detail);

        holder = ItemViewHolder.fromActivity(this);
        couponId = getIntent().getStringExtra("couponId");
        status = getIntent().getStringExtra("status");
        // Registered before the first request, so an event posted while it runs still triggers a
        // reload.
        EventBus.getDefault().register(this);
        loadDetail();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the register call in onCreate, so the bus stops delivering
        // events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(ScanUserCouponEvent scanUserCouponEvent) {
        if (scanUserCouponEvent.code == ScanUserCouponEvent.REFRESH_COUPON_DATA) {

            // Status is forced to "3" before reloading, so the rebuilt view drops the scan bar and
            // shows the used marker.
            status = "3";
            loadDetail();

        }
    }

    /**
     * The extra keys "couponId" and "status" must match the ones read in onCreate.
     */
    public static void start(Context context, String couponId, String status) {
        Intent intent = new Intent(context, MerchantUserCouponDetailActivity.class);
        intent.putExtra("couponId", couponId);
        intent.putExtra("status", status);
        context.startActivity(intent);
    }
}
