/*
 * Runs when the delete screen returns: on success it removes the row at the position captured when
 * deletion started and notifies the adapter, without reloading from the server.
 */
package app.ui;

import android.content.Intent;

import app.base.listener.ActivityResultCallback;

class DeleteCallback extends ActivityResultCallback {
    final CashCardAdapter adapter;
    final int position;

    DeleteCallback(CashCardAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void handleResult(boolean success, Intent result) {
        if(!success)
            return;
        adapter.getItems().remove(position);
        adapter.notifyItemRemoved(position);
    }
}
