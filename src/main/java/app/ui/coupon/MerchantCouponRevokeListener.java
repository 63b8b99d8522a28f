/*
 * When the confirm dialog reports choice 1, deletes the coupon through
 * StoreCouponApi.deleteCoupon, using the id from the model's coupon_info. A 200 reply reloads the
 * owner activity's detail, posts refresh events for tabs 2 and 3, and then finishes that activity.
 * Any other code shows the server message as a toast and leaves the screen open.
 */
package app.ui.coupon;

import app.api.ActivityApiCallback;
import app.api.StoreCouponApi;

import app.dialog.CouponOpenVipDialog;
import app.model2.coupon.MerchantDetailModel;
import app.model2.coupon.PublicBaseModel;
import app.model2.event.coupon.StoreCouponEvent;

import cn.fenberel.library.base.support.ToastUtils;

import org.greenrobot.eventbus.EventBus;

class MerchantCouponRevokeListener implements CouponOpenVipDialog.OnVipChoiceListener {
    final CouponDetailCallback owner;
    final MerchantDetailModel model;
    MerchantCouponRevokeListener(CouponDetailCallback owner, MerchantDetailModel model) {
        this.owner = owner;
        this.model=model;
    }
    @Override
    public void onChoice(int state) {
        if (state == 1) {
            // The model must already hold coupon_info when the choice arrives, because its id is
            // read before any request is sent; any state other than 1 sends nothing.
            StoreCouponApi.deleteCoupon(model.getCoupon_info().getId(), new ActivityApiCallback<PublicBaseModel>() {
                @Override
                public void onResponse(int code, String message, PublicBaseModel item) {
                    super.onResponse(code, message, item);
                    if (code != 200) {
                        ToastUtils.show(owner.activity.getContext(), message);
                    } else {
                        owner.activity.loadDetail();
                        EventBus.getDefault().post(new StoreCouponEvent(StoreCouponEvent.REFRESH_TAB2_DATA));
                        EventBus.getDefault().post(new StoreCouponEvent(StoreCouponEvent.REFRESH_TAB3_DATA));
                        owner.activity.finish();
                    }
                }
            });
        }
    }

}
