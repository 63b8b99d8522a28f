/*
 * Dialog confirm callback that ignores its activity argument and does nothing on confirm.
 */
package app.ui.mall.order;

import app.dialog.TostDialog;

class NoOpOrderSearchListener implements TostDialog.ClickCallback {

    NoOpOrderSearchListener(OrderSearchActivity orderSearchActivity) {
    }

    @Override
    public void onConfirm() {
    }
}
