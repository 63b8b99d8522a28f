/*
 * Supplies a CouponOpenVipDialog choice listener whose onChoice takes no action.
 */
package app.ui.b2c;

import app.dialog.CouponOpenVipDialog;

class ZeroPageListener implements CouponOpenVipDialog.OnVipChoiceListener {
	ZeroPageListener(B2cZeroActivity activity) {

	}

	@Override
	public void onChoice(int choice) {

	}
}
