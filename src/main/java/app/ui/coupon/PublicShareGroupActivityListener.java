/*
 * Share dialog callback for PublicShareGroupActivity; its constructor does not keep the activity
 * argument.
 */
package app.ui.coupon;

import app.dialog.PublicShareDialog;

class PublicShareGroupActivityListener implements PublicShareDialog.ShareDialogCallback {

    PublicShareGroupActivityListener(PublicShareGroupActivity activity) {
    }
}
