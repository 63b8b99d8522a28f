/*
 * Handles a profile request from ActContactProfile. A failure shows the error, or "操作失败" when it
 * is empty, and keeps the page open. A success sets RESULT_OK and closes the page.
 */
package app.ui.contact;

import android.app.Activity;
import android.text.TextUtils;

import app.api.ApiCallback;

class ProfileFinishCallback extends ApiCallback {
    final ActContactProfile contactProfileAct;

    ProfileFinishCallback(ActContactProfile act, Object thisPage) {
        super(thisPage);
        this.contactProfileAct = act;
    }

    @Override
    public boolean isFinished() {
        return contactProfileAct.isFinishing();
    }

    @Override
    public void onResponse(boolean success, String error, Object _data) {
        if (!success) {
            if (TextUtils.isEmpty(error)) {
                error = "操作失败";
            }
            contactProfileAct.getPageDelegate().showToast(error);
            return;
        }
        this.contactProfileAct.setResult(Activity.RESULT_OK);
        this.contactProfileAct.finish();
    }
}
