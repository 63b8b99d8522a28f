package app.dialog;

class CloseDialogListener implements CouponDialog.OnOptionSelectedListener {
    final HbReceiveDialog owner;

    CloseDialogListener(HbReceiveDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onOptionSelected(int options) {
        // Only option 1 dismisses; other values are ignored.
        if (1 == options) {
            owner.dialog.dismiss();
        }
    }
}
