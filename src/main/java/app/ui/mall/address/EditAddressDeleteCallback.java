/*
 * Closes the edit-address screen when the dialog reports choice 1, hiding the soft keyboard before
 * finishing; any other choice does nothing.
 */
package app.ui.mall.address;

import app.dialog.CouponOpenVipDialog;
import app.util.KeyboardUtils;

class EditAddressDeleteCallback implements CouponOpenVipDialog.OnVipChoiceListener {
    final EditAddressActivity activity;

    EditAddressDeleteCallback(EditAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChoice(int choice) {
        if (choice == 1) {
            KeyboardUtils.hideSoftInput(activity.getPage());
            activity.finish();
        }
    }
}
