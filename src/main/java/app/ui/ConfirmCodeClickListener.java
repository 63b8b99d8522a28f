/*
 * Handles the confirm button in the SMS code dialog. It ignores an empty code; otherwise it copies
 * the trimmed code into the pending card form and calls submitForm again, which now takes the
 * create path.
 */
package app.ui;

import android.view.View;

import app.model2.CashCardForm;

/** 确认验证码并提交表单的点击事件 */
class ConfirmCodeClickListener implements View.OnClickListener {
    final SmsCodeCallback callback;

    ConfirmCodeClickListener(SmsCodeCallback callback) {
        this.callback=callback;
    }

    @Override public void onClick(View view) {
        String code=callback.fragment.pwdDialog.codeEdit.getText().toString().trim();
        if(code.isEmpty()) return;

        CashCardForm cardForm=callback.cardForm;
        cardForm.code=code;
        callback.fragment.submitForm(cardForm);
    }
}
