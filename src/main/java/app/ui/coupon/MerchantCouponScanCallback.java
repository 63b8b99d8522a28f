/*
 * Handles the server reply to a coupon scan. Code 200 opens the success screen and closes the
 * detail screen. Any other code toasts the message, opens the failure screen with it, and leaves
 * the detail screen open.
 */
package app.ui.coupon;

import app.api.ActivityApiCallback;

import app.model2.coupon.PublicBaseModel;

import cn.fenberel.library.base.support.ToastUtils;

class MerchantCouponScanCallback extends ActivityApiCallback<PublicBaseModel> {
    final MerchantCouponScanDetailActivity activity;
    MerchantCouponScanCallback(MerchantCouponScanDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResponse(int code, String message, PublicBaseModel item) {
        activity.getPageDelegate().showLoading(null);
        if (code != 200) {
            ToastUtils.show(activity.getContext(), message);
            MerchantCouponScanFailActivity.start(activity.getContext(), message);
        } else {
            // couponInfo and couponUser are read from the activity when the reply arrives, so both
            // must be set before the request completes.
            MerchantCouponScanSuccessActivity.start(
                    activity.getContext(), 
                    activity.couponInfo.getCoupon_sn(), 
                    activity.couponUser.getNickname());
            activity.finish();
        }
    }
}
