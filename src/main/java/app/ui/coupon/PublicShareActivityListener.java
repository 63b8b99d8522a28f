/*
 * Share dialog callback for PublicShareActivity; its constructor ignores the activity argument.
 */
package app.ui.coupon;

import app.dialog.PublicShareDialog;

class PublicShareActivityListener implements PublicShareDialog.ShareDialogCallback {

    PublicShareActivityListener(PublicShareActivity activity) {
    }

}
