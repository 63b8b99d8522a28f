package app.ui.b2c.order;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import cn.fenberel.library.base.activity.ActivityResultRequest;

/**
 * Runs when the started screen returns a result. It marks the order screen RESULT_OK so its own
 * caller can react, then reloads order orderId.
 */
class OrderResultCallback extends ActivityResultRequest {

    final B2COrderDetailActivity.ActionHandler owner;

    final int orderId;

    OrderResultCallback(B2COrderDetailActivity.ActionHandler owner, int orderId) {
        this.owner = owner;
        this.orderId = orderId;
    }

    @Override
    protected void onResult(@NonNull Intent data) {

        owner.activity.setResult(Activity.RESULT_OK);
        owner.activity.loadOrderDetail(orderId);
    }
}
