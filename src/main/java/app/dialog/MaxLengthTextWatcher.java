/*
 * Once the password text length equals the edit layout's maximum, closes the password dialog and
 * passes the text to the transfer dialog's submitTransfer.
 */
package app.dialog;

import android.text.Editable;

import app.util.SimpleTextWatcher;

class MaxLengthTextWatcher extends SimpleTextWatcher {
    final AdTransferDialog listener;
    final PayPasswordDialog dialog;

    MaxLengthTextWatcher(AdTransferDialog listener, PayPasswordDialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (editable.length() == dialog.editLayout.getMaxLength()) {
            dialog.dismiss();
            listener.submitTransfer(editable.toString());
        }
    }
}
