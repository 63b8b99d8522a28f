/*
 * Watches the pay-password field. When its length reaches the field's maximum, it closes the
 * password dialog and passes the typed text to RiceTransferDialog.submitTransfer as the password.
 */
package app.dialog;

import android.text.Editable;

import app.util.SimpleTextWatcher;

class PayPwdTextWatcher extends SimpleTextWatcher{
    final PayPasswordDialog dialog;
    final RiceTransferDialog owner;
    PayPwdTextWatcher(RiceTransferDialog owner, PayPasswordDialog payPasswordDialog) {
        this.owner = owner;
        dialog = payPasswordDialog;
    }

    @Override
    public void afterTextChanged(Editable e) {
        if (e.length() == dialog.editLayout.getMaxLength()) {
            dialog.dismiss();
            owner.submitTransfer(e.toString());
        }
    }
}
