/*
 * Handles the answer from the draft-delete confirmation dialog: on confirm it sends the delete
 * request for the held draft's id, and DeleteResponseCallback applies the outcome to the list.
 */
package app.ui;

import app.model2.DraftsItem;

import app.api.ApiRequests;
import app.dialog.AlertDialogBuilder;

class ConfirmDeleteListener implements AlertDialogBuilder.OnConfirmListener {

    final DeleteClickListener deleteClickListener;
    final DraftsItem item;

    ConfirmDeleteListener(DeleteClickListener deleteClickListener, DraftsItem item) {
        this.deleteClickListener = deleteClickListener;
        this.item = item;
    }

    @Override
    public void onResult(AlertDialogBuilder dialog, boolean confirmed) {
        // Declining does nothing.
        if (!confirmed) return;
        ApiRequests.deleteDraft(String.valueOf(item.id), new DeleteResponseCallback(this, deleteClickListener.adapter.activity));
    }
}
