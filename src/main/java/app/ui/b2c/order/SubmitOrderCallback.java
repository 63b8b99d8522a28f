/*
 * Handles the server's reply to an order submission made from the confirm screen. Every reply
 * clears the loading indicator and sets orderSubmitting to 0. On failure only a toast appears. On
 * success, the confirm screen and any current product detail screen are closed, and the detail
 * screen of the new order, identified by data.id, is opened.
 */
package app.ui.b2c.order;

import app.api.ApiCallback;

import app.model2.b2c.OrderDetail;
import app.ui.b2c.B2CShoppingDetailActivity;

class SubmitOrderCallback extends ApiCallback<OrderDetail.OrderDetailInfo> {

    final OrderConfirmActivity activity;

    SubmitOrderCallback(OrderConfirmActivity activity, Object fence) {
        super(fence);
        this.activity = activity;
    }

    @Override
    public void onResponse(boolean success, String message, OrderDetail.OrderDetailInfo data) {

        activity.getPageDelegate().showLoading(null);
        activity.orderSubmitting = 0;

        if (!success) {
            activity.getPageDelegate().showToast(getMessage(message, "提交订单失败"));
            return;
        }

        activity.finish();
        activity.getPageDelegate().showToast(getMessage("购买成功", "购买成功"));

        if (B2CShoppingDetailActivity.getCurrentInstance() != null) {
            B2CShoppingDetailActivity.getCurrentInstance().finish();
        }

        B2COrderDetailActivity.buildIntent(activity.getPage(), data.id).start();
    }
}
