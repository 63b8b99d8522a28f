/*
 * Handles coupon codes. On response code 200 it opens a detail page; on any other code it opens a
 * failure page with the response message. Either way it then reports success and closes the
 * scanning page. Expiry is never checked, because isExpired is overridden to return false.
 */
package app.util.qrcode.handler;

import android.app.Activity;

import androidx.annotation.NonNull;

import app.model2.CommResponse;
import app.model2.QRCode;
import app.ui.coupon.MerchantCouponScanDetailActivity;
import app.ui.coupon.MerchantCouponScanFailActivity;
import app.util.qrcode.QrContext;
import app.util.qrcode.QrResult;

public class CouponQrHandler extends BaseQrHandler {
    private CommResponse<QRCode> response;
    private String couponInfo;
    private String couponUser;

    public CouponQrHandler(CommResponse<QRCode> response) {
        super(response.data);
        this.response = response;
        qrCode.getCodeType();
    }

    @Override
    protected QrResult doHandle(@NonNull QrContext activity) {
        Activity baseActivity = activity.getPage();

        // coupon_info and coupon_user are read from the code's data as JSON text and passed to the
        // detail page.
        if (response.code == 200) {
            couponInfo = getJson("coupon_info");
            couponUser = getJson("coupon_user");
            MerchantCouponScanDetailActivity.start(baseActivity, couponInfo, couponUser);
        } else {
            MerchantCouponScanFailActivity.start(baseActivity, response.msg);
        }
        // Success is reported for both branches before the scanning page is finished.
        activity.reportResult(true, "成功");
        baseActivity.finish();
        return new QrResult();
    }

    @Override
    public boolean isExpired() {
        return false;
    }
}
