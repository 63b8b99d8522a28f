/*
 * Receives a result returned to the order detail screen. It marks that screen's own result as OK
 * and reloads the order whose id was captured at construction, so both this screen and its caller
 * see the change.
 */
package app.ui.b2c.order;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import cn.fenberel.library.base.activity.ActivityResultRequest;

class OrderResultCallback extends ActivityResultRequest {

    final B2COrderDetailActivity activity;

    final int orderId;

    OrderResultCallback(B2COrderDetailActivity activity, int orderId) {
        this.activity = activity;
        this.orderId = orderId;
    }

    @Override
    protected void onResult(@NonNull Intent data) {

        activity.setResult(Activity.RESULT_OK);
        activity.loadOrderDetail(orderId);
    }
}
