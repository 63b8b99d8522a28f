/*
 * Shows a read-only version of the merchant coupon detail for a coupon id and status passed in the
 * intent. onCreate reads both extras and calls loadDetail. Its anonymous callback fills the same
 * detail fields as CouponDetailCallback, but it keeps the bottom action bar hidden and uses the
 * status only to decide whether the ivCouponDetailCouponHaveUser image is shown. No tabs, shelf
 * actions or dialogs are set up here.
 */
package app.ui.coupon;

import app.api.StoreCouponApi;
import app.api.ActivityApiCallback;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.base.BaseActivity;
import app.model2.coupon.MerchantDetailModel;
import app.ui.coupon.util.CouponDataUtil;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.ToastUtils;

import app.adapter2.ItemViewHolder;

public class MerchantCouponDetailDetailActivity extends BaseActivity {
    private ItemViewHolder viewHelper;
    private String couponId;
    private String status;

    public void loadDetail() {
        getPageDelegate().showLoading("");
        StoreCouponApi.loadMerchantCouponDetail(couponId, new ActivityApiCallback<MerchantDetailModel>() {
            @Override
            public void onResponse(int code, String msg, MerchantDetailModel model) {
                // Called first, so the loading state from loadDetail is replaced whether or not
                // the request succeeded.
                MerchantCouponDetailDetailActivity.this.getPageDelegate().showLoading(null);
                // Non-200 responses show the message as a toast and change no fields.
                if (code != 200) {
                    ToastUtils.show(MerchantCouponDetailDetailActivity.this.getContext(), msg);
                    return;
                }
                if (model != null) {
                    viewHelper.setText(R.id.tvCouponDetailUserData, model.getCoupon_info().getCoupon_use_stime() + "至" + model.getCoupon_info().getCoupon_use_etime());
                    viewHelper.setText(R.id.tvCouponDetailStopTime, model.getCoupon_info().getCoupon_use_date());
                    viewHelper.setText(R.id.tvCouponDetailUserData1, model.getCoupon_info().getCoupon_use_time());
                    viewHelper.setText(R.id.tvCouponDetailOtherDes, model.getCoupon_info().getCoupon_desc());
                    viewHelper.setText(R.id.tvCouponDetailArea, model.getCoupon_info().getCoupon_use_limit());
                    viewHelper.setGone(R.id.lyCouponDetailCouponServer, TextUtils.isEmpty(model.getCoupon_info().getCoupon_server()));
                    viewHelper.setText(R.id.tvCouponDetailCouponServer, model.getCoupon_info().getCoupon_server());
                    viewHelper.setGone(R.id.lyCouponDetailRole, TextUtils.isEmpty(model.getCoupon_info().getCoupon_use_rule()));
                    viewHelper.setText(R.id.tvCouponDetailRole, model.getCoupon_info().getCoupon_use_rule());
                    // Unlike CouponDetailCallback, the name here is the store name followed by the
                    // text CouponDataUtil.couponTypeName returns for the coupon type.
                    viewHelper.setText(R.id.tvCouponDetailCouponName, model.getStore().getName() + CouponDataUtil.couponTypeName(model.getCoupon_info().getCoupon_type()));
                    viewHelper.setText(R.id.tvCouponDetailCouponOther, model.getCoupon_info().getCoupon_ext_given_name());
                    viewHelper.setText(R.id.tvCouponDetailCouponContent, model.getCoupon_info().getCoupon_title());
                    viewHelper.setText(R.id.tvCouponDetailStoreName, model.getStore().getName());
                    // The bottom bar and the ivCouponDetailCouponHaveUser image both start hidden;
                    // only a status of "3" shows the image again.
                    viewHelper.findView(R.id.lyBottom).setVisibility(View.GONE);
                    viewHelper.findView(R.id.ivCouponDetailCouponHaveUser).setVisibility(View.GONE);
                    if (status.equals("1")) {
                        viewHelper.findView(R.id.lyBottom).setVisibility(View.GONE);
                    }
                    if (status.equals("3")) {
                        viewHelper.findView(R.id.ivCouponDetailCouponHaveUser).setVisibility(View.VISIBLE);
                    }
                    viewHelper.findView(R.id.tvMystoreShare).setOnClickListener(view -> {
                    });
                }
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_coupon_detail_detail);
        viewHelper = ItemViewHolder.fromActivity(this);
        couponId = getIntent().getStringExtra("couponId");
        // Both extras are read before loadDetail, because the callback compares status.
        status = getIntent().getStringExtra("status");
        loadDetail();
    }


}
