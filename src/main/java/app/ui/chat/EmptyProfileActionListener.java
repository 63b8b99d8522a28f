/*
 * Dialog confirm callback that keeps no state and does nothing on confirm.
 */
package app.ui.chat;

import app.dialog.TostDialog;

class EmptyProfileActionListener implements TostDialog.ClickCallback{

    EmptyProfileActionListener(GroupProfileActivity activity) {

    }

    @Override
    public void onConfirm() {

    }
}
