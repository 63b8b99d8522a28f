package app.ui.task.publish;

import android.app.Dialog;
import android.view.View;

/**
 * Cancel button of the custom amount dialog of {@link ActPublishTask}: closes the dialog and
 * changes nothing.
 */
class DismissDialogListener implements View.OnClickListener {
    private final ActPublishTask activity;
    private final Dialog dialog;

    DismissDialogListener(ActPublishTask activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
