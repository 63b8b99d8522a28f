/*
 * Confirm callback that ignores the activity it is given and does nothing on confirm.
 */
package app.ui.coupon;

import app.dialog.TostDialog;

class NearbySearchCouponNoopListener implements TostDialog.ClickCallback {
    NearbySearchCouponNoopListener(NearbySearchCouponActivity activity) {
    }

    @Override
    public void onConfirm() {
    }
}
