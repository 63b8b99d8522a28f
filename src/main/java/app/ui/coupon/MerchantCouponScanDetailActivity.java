/*
 * Shows a scanned coupon and its holder and lets the merchant redeem it. start packs the coupon
 * and user JSON strings into the intent. onCreate parses them with GsonUtils into QrCodeModel
 * beans and leaves with a toast if either is null. Otherwise it calls initData, which fills the
 * views and wires the submit button to StoreCouponApi.useCoupon with a MerchantCouponScanCallback.
 */
package app.ui.coupon;

import app.api.StoreCouponApi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.base.BaseActivity;
import app.model2.coupon.QrCodeModel;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.GsonUtils;
import cn.fenberel.library.base.support.ToastUtils;

import app.adapter2.ItemViewHolder;

public class MerchantCouponScanDetailActivity extends BaseActivity {

    private String couponBeanJson;
    private String userBeanJson;
    private ItemViewHolder viewHelper;
    QrCodeModel.CouponInfoBean couponInfo;
    QrCodeModel.CouponUserBean couponUser;

    public void initData() {
        viewHelper.loadImage(R.id.ivScanDetailPic, couponUser.getPic());
        viewHelper.setText(R.id.tvScanDetailUserName, couponUser.getNickname());
        viewHelper.setText(R.id.tvScanDetailUserTime, "领取时间:" + couponInfo.getUser_get_time());
        viewHelper.setText(R.id.tvScanDetailCouponName, couponInfo.getCoupon_type());
        viewHelper.setText(R.id.tvScanDetailCouponNameTitle, couponInfo.getCoupon_title());
        viewHelper.setText(R.id.tvScanDetailCouponSn, "券号: " + couponInfo.getCoupon_sn());
        viewHelper.setText(R.id.tvScanDetailCouponTime, "有效期: " + couponInfo.getCoupon_use_stime() + "-" + couponInfo.getCoupon_use_etime());
        viewHelper.setText(R.id.tvScanDetailCouponOther, "额外赠送:" + couponInfo.getCoupon_ext_given_name());
        viewHelper.setText(R.id.tvCouponDetailStopTime, couponInfo.getCoupon_use_date());
        viewHelper.setText(R.id.tvCouponDetailUserData, couponInfo.getCoupon_use_stime() + "至" + couponInfo.getCoupon_use_etime());
        viewHelper.setText(R.id.tvCouponDetailUserData1, couponInfo.getCoupon_use_time());
        viewHelper.setText(R.id.tvCouponDetailArea, couponInfo.getCoupon_use_limit());
        viewHelper.setText(R.id.tvCouponDetailOtherDes, couponInfo.getCoupon_desc());
        viewHelper.findView(R.id.tvScanDetailCouponSub).setOnClickListener(view -> {
            getPageDelegate().showLoading("");
            // Loading is shown before the request, and the response goes to
            // MerchantCouponScanCallback with this activity.
            StoreCouponApi.useCoupon(couponInfo.getId(), new MerchantCouponScanCallback(this));
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_coupon_scan_detail);
        couponBeanJson = getIntent().getStringExtra("couponBean");
        userBeanJson = getIntent().getStringExtra("userBean");
        viewHelper = ItemViewHolder.fromActivity(this);
        // Parsing comes after viewHelper is created and before initData, which dereferences both
        // beans.
        couponInfo = GsonUtils.fromJson(couponBeanJson, QrCodeModel.CouponInfoBean.class);
        couponUser = GsonUtils.fromJson(userBeanJson, QrCodeModel.CouponUserBean.class);
        // Without both beans nothing can be shown, so the screen closes after a toast instead of
        // calling initData.
        if (couponInfo == null || couponUser == null) {
            ToastUtils.show(getContext(), "扫码失败");
            finish();
            return;
        }
        initData();
    }

    /**
     * The extra keys "couponBean" and "userBean" must match the keys read in onCreate.
     */
    public static void start(Context context, String couponBeanJson, String userBeanJson) {
        Intent intent = new Intent(context, MerchantCouponScanDetailActivity.class);
        intent.putExtra("couponBean", couponBeanJson);
        intent.putExtra("userBean", userBeanJson);
        context.startActivity(intent);
    }

}
