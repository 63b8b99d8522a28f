/*
 * When the time dialog reports choice 1, sends the coupon id from the model's coupon_info and the
 * entered reason to StoreCouponApi.putCouponOnshelf. A 200 reply reloads the owner activity's
 * detail and posts refresh events for tabs 2 and 1, but leaves the screen open. Any other code
 * shows the server message as a toast.
 */
package app.ui.coupon;

import app.api.ActivityApiCallback;
import app.api.StoreCouponApi;

import app.dialog.CouponTimeDialog;
import app.model2.coupon.MerchantDetailModel;
import app.model2.coupon.PublicBaseModel;
import app.model2.event.coupon.StoreCouponEvent;

import cn.fenberel.library.base.support.ToastUtils;

import org.greenrobot.eventbus.EventBus;

class MerchantCouponRevokeWithReasonListener implements CouponTimeDialog.OnTimeSelectListener {
    final CouponDetailCallback owner;
    final MerchantDetailModel model;
    MerchantCouponRevokeWithReasonListener(CouponDetailCallback owner,MerchantDetailModel model) {
        this.owner = owner;
        this.model=model;
    }
    @Override
    public void onTimeSelected(int state, String reason) {
        // Other state values send nothing. The reason is passed on without any check, so null or
        // empty text reaches the API as given.
        if (state == 1) {
            StoreCouponApi.putCouponOnshelf(model.getCoupon_info().getId(), reason, new ActivityApiCallback<PublicBaseModel>() {
                @Override
                public void onResponse(int code, String message, PublicBaseModel item) {
                    super.onResponse(code, message, item);
                    if (code != 200) {
                        ToastUtils.show(owner.activity.getContext(), message);
                    } else {
                        owner.activity.loadDetail();
                        EventBus.getDefault().post(new StoreCouponEvent(StoreCouponEvent.REFRESH_TAB2_DATA));
                        EventBus.getDefault().post(new StoreCouponEvent(StoreCouponEvent.REFRESH_TAB1_DATA));
                    }
                }


            });
        }
    }
}
