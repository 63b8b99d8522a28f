/*
 * Reloads the goods detail on the activity, passing false, only when the launched screen returned
 * OK; any other result is ignored.
 */
package app.ui.chat.merchant;

import android.content.Intent;

import app.base.listener.ActivityResultCallback;

class GoodsDetailResultListener extends ActivityResultCallback {
    final GroupGoodsDetailActivity activity;

    GoodsDetailResultListener(GroupGoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleResult(boolean returnedOk, Intent resultIntent) {
        if (!returnedOk) {
            return;
        }
        activity.loadGoodsDetail(false);
    }
}
