/*
 * Reacts to the choice made in a CouponOpenVipDialog on the merchant coupon detail. A result of 1
 * calls StoreCouponApi.takeCouponOffshelf with the id of the merchant's coupon_info, and any other
 * result does nothing. On a non-200 response the server message is toasted. On 200 the detail is
 * reloaded through the holder's activity, and one StoreCouponEvent is posted for each of the two
 * tab refresh constants.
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

class MerchantCouponReceiveDialogListener implements CouponOpenVipDialog.OnVipChoiceListener {

        final CouponDetailCallback holder;
        final MerchantDetailModel merchantDetail;

        MerchantCouponReceiveDialogListener(CouponDetailCallback callback, MerchantDetailModel merchantDetail) {
            this.holder = callback;
            this.merchantDetail = merchantDetail;
        }

        @Override
        public void onChoice(int result) {

            if (result == 1) {

                StoreCouponApi.takeCouponOffshelf(merchantDetail.getCoupon_info().getId(), new ActivityApiCallback<PublicBaseModel>(){

                  @Override
                  public void onResponse(int code, String msg, PublicBaseModel data) {

                    // The base callback runs first for every response, before the code check
                    // decides between the toast and the refresh.
                    super.onResponse(code, msg, data);

                    if (code != 200) {

                      ToastUtils.show(holder.activity.getContext(), msg);
                      return;
                    }

                    holder.activity.loadDetail();
                    EventBus.getDefault().post(new StoreCouponEvent(StoreCouponEvent.REFRESH_TAB1_DATA));
                    EventBus.getDefault().post(new StoreCouponEvent(StoreCouponEvent.REFRESH_TAB2_DATA));
                  }
                });
            }
        }
    }
