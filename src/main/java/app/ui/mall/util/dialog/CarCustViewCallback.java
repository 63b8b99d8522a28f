/*
 * Reacts to a choice in the coupon VIP dialog: button index 1 makes the given CarCustViewDialog
 * clear its cart, and any other index is ignored.
 */
package app.ui.mall.util.dialog;

import app.dialog.CouponOpenVipDialog;

class CarCustViewCallback implements CouponOpenVipDialog.OnVipChoiceListener {

    final CarCustViewDialog dialog;

    CarCustViewCallback(CarCustViewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onChoice(int buttonIndex) {
        if (buttonIndex == 1){
            dialog.clearCart();
        }
    }

}
