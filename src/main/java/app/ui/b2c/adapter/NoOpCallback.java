/*
 * Implements the VIP choice listener with a constructor and a callback that both ignore their
 * arguments, so any choice does nothing.
 */
package app.ui.b2c.adapter;

import app.dialog.CouponOpenVipDialog;
import app.ui.coupon.list.CouponListFragment.CouponAdapter;

class NoOpCallback implements CouponOpenVipDialog.OnVipChoiceListener {
    NoOpCallback(CouponAdapter owner) {}

    @Override
    public void onChoice(int position) {}
}
