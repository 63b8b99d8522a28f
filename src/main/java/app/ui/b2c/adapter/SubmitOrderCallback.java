/*
 * Handles the server's answer to whether an order may be paid. On failure the message is toasted.
 * canOrder 0 shows a tips dialog whose buttons do nothing. canOrder 4 shows a dialog whose button
 * 1 opens a share dialog with the invite rules. Any other value goes straight to payment, using
 * the captured item's order id and pay money.
 */
package app.ui.b2c.adapter;

import app.api.ApiCallback;
import android.widget.Toast;

import app.dialog.CouponOpenVipDialog;
import app.model2.b2c.BaseSubmitOrder;
import app.model2.b2c.OrderList;
import app.ui.b2c.OrderActions;
import app.ui.b2c.dialog.ShareDialog;

class SubmitOrderCallback extends ApiCallback<BaseSubmitOrder> {
    final OrderListAdapter adapter;
    final OrderList.OrderItem orderItem;

    /**
     * tag is handed to ApiCallback unchanged, and the adapter is kept for its host.
     */
    SubmitOrderCallback(OrderListAdapter adapter, Object tag, OrderList.OrderItem orderItem) {
        super(tag);
        this.adapter = adapter;
        this.orderItem = orderItem;
    }

    @Override
    public void onResponse(boolean isSuccess, String msg, BaseSubmitOrder response) {
        if (!isSuccess) {
            // On failure the server message is toasted.
            Toast.makeText(adapter.host, msg, Toast.LENGTH_LONG).show();
            return;
        }
        // On success the response is read without a null check, so a successful reply must carry a
        // body.
        if (response.canOrder == 0) {
            new CouponOpenVipDialog(adapter.host, response.tips, "提示", "取消",
                    "确定", new CouponOpenVipDialog.OnVipChoiceListener() {
                @Override
                public void onChoice(int button) {
                }
            }).show();
        } else if (response.canOrder == 4) {
            new CouponOpenVipDialog(adapter.host, response.tips, "提示", "取消",
                    "立即邀请", new CouponOpenVipDialog.OnVipChoiceListener() {
                @Override
                public void onChoice(int button) {
                    // Only button 1 reacts; the other button just closes the dialog.
                    if (button == 1) {
                        //分享弹框
                        new ShareDialog(adapter.host, response.activityRulesInvite).show();
                    }
                }
            }).show();
            return;
        } else {
            // Example: canOrder 1, or any value other than 0 and 4, pays; the amount is passed as
            // String.valueOf of orderPayMoney, not as a formatted price.
            OrderActions.payWithSelectedType(adapter.host, orderItem.orderInfo.id, false, String.valueOf(orderItem.orderInfo.orderPayMoney));
        }
    }
}
