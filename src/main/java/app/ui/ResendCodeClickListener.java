/*
 * Handles a tap on the countdown text in the code dialog. It shows loading and requests a new code
 * for the same phone, and ResendCodeCallback handles the reply.
 */
package app.ui;

import android.view.View;

import app.api.UserApi;

/** 重新发送倒计时结束的点击事件 */
class ResendCodeClickListener implements View.OnClickListener {
    final SmsCodeCallback callback;

    ResendCodeClickListener(SmsCodeCallback callback) {
        this.callback=callback;
    }

    @Override public void onClick(View view) {
        callback.fragment.getPresenter().showLoading("");
        UserApi.requestData(callback.smsForm.phone,new ResendCodeCallback(this,callback.fragment.getContext()));
    }
}
