/*
 * Handles the SMS code response for submitForm's first pass. On success it opens a fresh,
 * non-cancelable code dialog on the fragment, shows the phone, starts the countdown, and wires
 * resend and confirm to listeners. Those listeners reach the fragment, phone form and card form
 * through this callback.
 */
package app.ui;

import android.text.TextUtils;

import app.model2.CashCardForm;
import app.model2.SmsCodeForm;

import app.api.ApiCallback;
import app.dialog.SmsCodeDialog;

class SmsCodeCallback extends ApiCallback<String> {
    final ActCashCardAdd.CashCardFormFragment fragment;
    final SmsCodeForm smsForm;
    final CashCardForm cardForm;

    SmsCodeCallback(ActCashCardAdd.CashCardFormFragment fragment,Object object,SmsCodeForm smsForm,CashCardForm cardForm) {
        super(object);
        this.fragment=fragment;
        this.smsForm=smsForm;
        this.cardForm=cardForm;
    }

    @Override public void onResponse(boolean success,String message,String data) {
        fragment.getPresenter().showLoading(null);
        if(!success) {
            fragment.getPresenter().showToast(TextUtils.isEmpty(message)?"操作失败":message);
            return;
        }

        // Any dialog still showing is closed before the new one replaces it in fragment.pwdDialog.
        if(fragment.pwdDialog!=null&&fragment.pwdDialog.isShowing()) {
            fragment.pwdDialog.dismiss();
            fragment.pwdDialog=null;
        }

        fragment.pwdDialog=new SmsCodeDialog(fragment.getContext());
        fragment.pwdDialog.show();
        fragment.pwdDialog.phoneText.setText(smsForm.phone);
        fragment.pwdDialog.countDownText.startCountDown();
        fragment.pwdDialog.countDownText.setOnClickListener(new ResendCodeClickListener(this));
        fragment.pwdDialog.submitText.setOnClickListener(new ConfirmCodeClickListener(this));
        // Back presses and outside taps do not close the dialog; submitForm dismisses it after the
        // card is created.
        fragment.pwdDialog.setCancelable(false);
    }
}
