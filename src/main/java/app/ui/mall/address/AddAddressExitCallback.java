/*
 * Listens for the confirmation dialog's answer and closes the add-address screen only when the
 * choice is 1; any other choice leaves it open.
 */
package app.ui.mall.address;

import app.dialog.CouponOpenVipDialog;

class AddAddressExitCallback implements CouponOpenVipDialog.OnVipChoiceListener {
    final AddAddressActivity activity;

    AddAddressExitCallback(AddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChoice(int choice) {
        if (choice == 1) {
            activity.finish();
        }
    }
}
