/*
 * Finishes a draft delete request: it updates the loading dialog, then removes the row at the
 * stored position on success or shows an error toast otherwise.
 */
package app.ui;

import app.api.ApiCallback;

class DeleteResponseCallback extends ApiCallback<Object> {

    final ConfirmDeleteListener confirmListener;

    DeleteResponseCallback(ConfirmDeleteListener confirmDeleteListener, Object context) {
        super(context);
        this.confirmListener = confirmDeleteListener;
    }

    @Override
    public void onResponse(boolean success, String message, Object data) {
        confirmListener.deleteClickListener.adapter.activity.getPageDelegate().updateLoadingDialog(null, true);
        // Nothing touches the list once the activity is finishing.
        if (confirmListener.deleteClickListener.adapter.activity.isFinishing()) {
            return;
        }
        if (success) {
            DeleteClickListener clickListener = confirmListener.deleteClickListener;
            // Guards against the list having shrunk since the row was bound.
            if (clickListener.position < clickListener.adapter.activity.drafts.size()) {
                clickListener.adapter.activity.drafts.remove(clickListener.position);
            }
            // Rebinds every row so each row's listeners get the shifted positions.
            clickListener.adapter.notifyDataSetChanged();
        } else {
            confirmListener.deleteClickListener.adapter.activity.getPageDelegate().showToast(super.getMessage(message, "删除失败"));
        }
    }
}
