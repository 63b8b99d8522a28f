/*
 * Handles the ActPay screen result: success runs the caller's runnable if one was given, and
 * failure shows a non-cancelable dialog. That dialog's retry button starts the same order again
 * through RetryClickListener, which reads this object's three fields.
 */
package app.util;

import android.app.AlertDialog;
import android.content.Intent;

import app.base.BaseActivity;
import app.base.listener.ActivityResultCallback;
import app.model2.PayOrder;

final class PayResultCallback extends ActivityResultCallback {
    final Runnable runnable;
    final BaseActivity activity;
    final PayOrder order;

    PayResultCallback(Runnable runnable, BaseActivity activity, PayOrder order) {
        this.runnable = runnable;
        this.activity = activity;
        this.order = order;
    }

    @Override
    public void onResult(boolean isSuccess, Intent data) {
        if (isSuccess) {
            if (runnable != null) {
                runnable.run();
            }
        } else {
            // setCancelable(false) forces a choice between cancel, which ends the flow, and retry.
            new AlertDialog.Builder(activity).setCancelable(false)
                    .setMessage("支付未完成")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("再试试", new RetryClickListener(this))
                    .show();
        }
    }
}
