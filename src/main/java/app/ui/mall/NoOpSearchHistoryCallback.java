/*
 * Dialog click callback whose constructor and onConfirm both do nothing.
 */
package app.ui.mall;

import app.dialog.TostDialog;

class NoOpSearchHistoryCallback  implements TostDialog.ClickCallback  {
    NoOpSearchHistoryCallback(MallSearchActivity activity) {
    }

    @Override
    public void onConfirm() {

    }
}
