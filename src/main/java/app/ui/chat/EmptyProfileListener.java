/*
 * Confirm callback with no effect: its constructor ignores the activity and onConfirm is empty.
 */
package app.ui.chat;

import app.dialog.TostDialog;

class EmptyProfileListener implements TostDialog.ClickCallback{

    EmptyProfileListener(GroupProfileActivity activity) {

    }

    @Override
    public void onConfirm() {

    }
}
