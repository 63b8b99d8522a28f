/*
 * Asks the edit-address screen to delete its address when the dialog reports choice 1; any other
 * choice leaves everything unchanged.
 */
package app.ui.mall.address;

import app.dialog.CouponOpenVipDialog;

class EditAddressRefreshCallback implements CouponOpenVipDialog.OnVipChoiceListener {
    final EditAddressActivity activity;

    EditAddressRefreshCallback(EditAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChoice(int choice) {
        if (choice == 1) {
            activity.deleteAddress();
        }
    }
}
