/*
 * Handles the reply to setting a default card: a failure shows the server message or a fallback
 * toast, and a success reloads the card list through the adapter's activity so the new default is
 * shown.
 */
package app.ui;

import android.text.TextUtils;

import app.api.ApiCallback;

class DefaultSetCallback extends ApiCallback {

    final CashCardAdapter adapter;

    DefaultSetCallback(CashCardAdapter adapter, Object o) {
        super(o);
        this.adapter = adapter;
    }

    @Override
    public void onResponse(boolean success, String message, Object data) {
        if(!success) {
            adapter.activity.getPageDelegate().showToast(TextUtils.isEmpty(message) ? "操作失败" : message);
            return;
        }
        adapter.activity.loadCards();
    }
}
