/*
 * Dialog click handler that restarts payment for its owning PayResultCallback's order, reusing
 * that callback's activity and success runnable.
 */
package app.util;

import android.content.DialogInterface;

class RetryClickListener implements DialogInterface.OnClickListener {
    final PayResultCallback owner;

    RetryClickListener(PayResultCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PayManager.payOrder(owner.activity, owner.order, owner.runnable);
    }
}
