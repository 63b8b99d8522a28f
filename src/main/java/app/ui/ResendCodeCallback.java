/*
 * Handles the response to a resend request. It always hides the loading shown by
 * ResendCodeClickListener, then either toasts the failure message or restarts the dialog's
 * countdown.
 */
package app.ui;

import android.text.TextUtils;

import app.api.ApiCallback;

class ResendCodeCallback extends ApiCallback<String> {
    final ResendCodeClickListener listener;

    ResendCodeCallback(ResendCodeClickListener listener,Object object) {
        super(object);
        this.listener=listener;
    }

    @Override public void onResponse(boolean success,String message,String data) {
        listener.callback.fragment.getPresenter().showLoading(null);
        if(!success) {
            listener.callback.fragment.getPresenter().showToast(TextUtils.isEmpty(message)?"操作失败":message);
            return;
        }
        listener.callback.fragment.pwdDialog.countDownText.startCountDown();
    }
}
