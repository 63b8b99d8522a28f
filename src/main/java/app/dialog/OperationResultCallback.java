/*
 * Handles the result of an InterestDialog request. On failure it shows a fixed failure toast and
 * leaves the dialog open; on success it refreshes the user profile and then dismisses the owner.
 * The second constructor argument goes straight to ApiCallback.
 */
package app.dialog;

import app.api.ApiCallback;

import app.util.ToastHelper;
import app.util.UserProfileManager;

class OperationResultCallback extends ApiCallback {
    final InterestDialog owner;

    OperationResultCallback(InterestDialog owner, Object toast) {
        super(toast);
        this.owner = owner;
    }

    @Override
    public void onResponse(boolean isOk, String msg, Object data) {
        if (!isOk) {
            ToastHelper.show(owner.context, "操作失败");
            return;
        }

        UserProfileManager.refreshProfile();

        owner.dismiss();
    }
}
