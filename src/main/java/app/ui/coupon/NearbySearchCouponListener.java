/*
 * On dialog confirm, asks the server to clear the "store" search history. A 200 reply rebinds the
 * activity's history list with null items, and any other code toasts the server message.
 */
package app.ui.coupon;

import app.api.ActivityApiCallback;
import app.api.StoreCouponApi;

import app.dialog.TostDialog;
import app.model2.coupon.PublicBaseModel;

import cn.fenberel.library.base.support.ToastUtils;

import app.adapter2.ItemAdapter;

class NearbySearchCouponListener implements TostDialog.ClickCallback {
    final NearbySearchCouponActivity activity;
    NearbySearchCouponListener(NearbySearchCouponActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onConfirm() {
        StoreCouponApi.clearSearchHistory("store", new ActivityApiCallback<PublicBaseModel>() {
            @Override
            public void onResponse(int code, String message, PublicBaseModel item) {
                super.onResponse(code, message, item);
                if (code != 200) {
                    ToastUtils.show(activity.getContext(), message);
                } else {
                    // The list is rebound only after the server returns 200, so a failed request
                    // leaves the shown history as it was.
                    ItemAdapter.bindItems(activity.historyList, null);
                }
            }
        });
    }
}
