/*
 * Closes the owning HbReceiveDialog's dialog when option index 1 is chosen and ignores every other
 * index, reaching the owner's package-private dialog field directly.
 */
package app.dialog;

class ConfirmDismissListener implements CouponDialog.OnOptionSelectedListener {
    final HbReceiveDialog owner;

    ConfirmDismissListener(HbReceiveDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onOptionSelected(int index) {
        if (index == 1) {
            owner.dialog.dismiss();
        }
    }
}
