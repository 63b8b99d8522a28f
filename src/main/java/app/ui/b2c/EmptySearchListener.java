/*
 * Supplies a dialog click callback whose confirm handler takes no action.
 */
package app.ui.b2c;

import app.dialog.TostDialog;

class EmptySearchListener implements TostDialog.ClickCallback {
	EmptySearchListener(B2cSearchActivity activity) {

	}

	@Override
	public void onConfirm() {

	}
}
