package app.ui.contact;

import android.text.TextUtils;

import app.api.ApiCallback;

/**
 * Same failure handling as ProfileFinishCallback, but on success the page stays open and
 * reloadUser is called.
 */
class ProfileCallback extends ApiCallback {
    final ActContactProfile contactProfileAct;

    ProfileCallback(ActContactProfile act, Object thisPage) {
        super(thisPage);
        this.contactProfileAct = act;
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
        this.contactProfileAct.reloadUser();
    }
}
