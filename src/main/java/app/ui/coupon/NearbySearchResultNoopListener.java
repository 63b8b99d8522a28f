/*
 * Confirm callback that ignores the search result activity it receives and does nothing on
 * confirm.
 */
package app.ui.coupon;

import app.dialog.TostDialog;

class NearbySearchResultNoopListener implements TostDialog.ClickCallback {
    NearbySearchResultNoopListener(NearbySearchCouponSearchResultSearchActivity activity) {
    }

    @Override
    public void onConfirm() {
    }
}
