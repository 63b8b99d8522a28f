/*
 * Handles a detail-screen request response bound to the given object. Every code shows the server
 * message as a toast. Only code 200 goes on to send countdownStartMsg to the activity's handler.
 */
package app.ui.coupon;

import app.api.ApiCallback;

import app.model2.coupon.PublicBaseModel;

import cn.fenberel.library.base.support.ToastUtils;

class CouponDetailRequestCallback extends ApiCallback<PublicBaseModel> {

  final CouponDetailActivity activity;

  CouponDetailRequestCallback(CouponDetailActivity activity, Object boundObject) {
    super(boundObject);
    this.activity = activity;
  }

  @Override
  public void onResponse(int code, String msg, PublicBaseModel data) {

    activity.getPageDelegate().showLoading(null);

    if (code != 200) {

      ToastUtils.show(activity.getContext(), msg);
      return;
    }


    ToastUtils.show(activity.getContext(), msg);

    activity.handler.sendEmptyMessage(CouponDetailActivity.countdownStartMsg);
  }
}
