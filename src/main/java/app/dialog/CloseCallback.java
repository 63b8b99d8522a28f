/*
 * Dismisses the holder's dialog when option 1 is selected; any other option does nothing.
 */
package app.dialog;

class CloseCallback implements CouponDialog.OnOptionSelectedListener {

    final VipRedbagDialog holder;

    CloseCallback(VipRedbagDialog holder) {
        this.holder = holder;
    }

    @Override
    public void onOptionSelected(int option) {
        if(option == 1) {
            holder.dialog.dismiss();
        }
    }
}
