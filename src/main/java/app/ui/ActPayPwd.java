/*
 * Sets the user's six-digit payment password in two stages: the two password fields are checked,
 * an SMS code is requested for the profile's phone, and the code entered in a dialog is sent with
 * the password to the server. Control passes from click_submit to sendSmsCode, then to
 * showPayPwdDialog, whose countdown button calls sendSmsCode again to resend. The payPwdDialog
 * field is shared between the two: a resend while it is showing updates it in place, otherwise a
 * new dialog is built. The static checkPayPwd lets other screens gate an action on a password
 * being set, and offers to open this screen when it is not.
 */
package app.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.adapter2.ItemViewHolder;
import app.api.ApiCallback;
import app.api.UserApi;
import app.base.BaseActivity;
import app.content.ContextClassHolder;
import app.dialog.CommonDialog;
import app.dialog.SmsCodeDialog;
import app.model2.PayPwdForm;
import app.model2.SmsCodeForm;
import app.util.UserProfileManager;

import butterknife.OnClick;

import cn.fenberel.app.R;

public class ActPayPwd extends BaseActivity {

    /**
     * The one code dialog in use; it is replaced only when it is null or no longer showing.
     */
    private SmsCodeDialog payPwdDialog;
    /**
     * Assigned in onCreate and read by click_submit to get the two password fields.
     */
    ItemViewHolder viewHelper;

    /**
     * Requests an SMS code for the phone in the current profile. On failure it shows the server
     * message, or a fallback text when that is empty, and leaves the dialog as it was. On success
     * it copies the phone into the form and opens or refreshes the code dialog.
     */
    private void sendSmsCode(final PayPwdForm form) {
        final SmsCodeForm smsForm = new SmsCodeForm();
        smsForm.phone = UserProfileManager.getProfile().phone;
        getPageDelegate().showLoading("");
        UserApi.requestData(smsForm.phone, new ApiCallback<String>(getContext()) {
            @Override
            public void onResponse(boolean success, String msg, String data) {
                // Ends the loading state begun before the request, on both success and failure.
                getPageDelegate().showLoading(null);
                if (!success) {
                    getPageDelegate().showCenteredToast(TextUtils.isEmpty(msg) ? "操作失败": msg);
                    return;
                }
                getPageDelegate().showToast("短信发送成功");
                form.phone = smsForm.phone;
                // No dialog, or a dismissed one, means this is the first send: drop the old
                // reference and build a fresh dialog. A showing dialog means this is a resend from
                // its countdown, so only the phone text and countdown are refreshed.
                if (payPwdDialog == null || !payPwdDialog.isShowing()) {
                    payPwdDialog = null;
                    showPayPwdDialog(form);
                }else {
                    payPwdDialog.phoneText.setText(form.phone);
                    payPwdDialog.countDownText.startCountDown();
                }
            }
        });
    }

    @OnClick(R.id.pay_pwd_submit) void click_submit() {
        PayPwdForm form = new PayPwdForm();

        form.password = viewHelper.getText(R.id.pay_pwd_edit1, true);
        // Empty fields end the click silently, with no toast.
        if(TextUtils.isEmpty(form.password)) return;
        form.password2 = viewHelper.getText(R.id.pay_pwd_edit2, true);
        if(TextUtils.isEmpty(form.password2)) return;

        // toggleSoftInput flips the keyboard's visibility, and it runs only once both fields hold
        // text, before any validation toast.
        InputMethodManager inputMethodManager=(InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);

        // Each entry must be exactly 6 characters before they are compared: "12345" stops here,
        // while "123456" against "123457" reaches the mismatch toast.
        if(form.password.length()!=6){
            getPageDelegate().showToast("支付密码长度必须是6位数");
            return;
        }
        if(form.password2.length()!=6){
            getPageDelegate().showToast("确认密码长度必须是6位数");
            return;
        }
        if (!form.password.equals(form.password2)) {
            getPageDelegate().showToast("支付密码和确认密码不一致");
            return;
        }
        // The SMS request is made only after every check above has passed.
        sendSmsCode(form);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_pay_pwd);
        viewHelper = ItemViewHolder.fromActivity(this);
    }

    /**
     * Returns true when the current profile already has a payment password. Otherwise it shows a
     * prompt and returns false at once, so the caller must stop; the confirm button opens this
     * screen and nothing here waits for its result.
     */
    static public boolean checkPayPwd(final BaseActivity activity) {
        boolean hasPayPwd = UserProfileManager.getProfile().hasPayPwd();
        if(!hasPayPwd){
            new CommonDialog(activity).useAlertLayout()
                    .setTitleText("您还没设置支付密码哦！")
                    .setHint("此操作涉及账号安全，请先设置支付密码")
                    .setCancelButton("暂不设置", null)
                    .setConfirmButton("立即设置", new CommonDialog.OnButtonClickListener() {
                        @Override
                        public void onButtonClick(CommonDialog dialog, int button) {
                            new ContextClassHolder(activity, ActPayPwd.class).start();
                        }
                    }).show();
            return false;
        }
        return true;
    }

    /**
     * Builds the code dialog around a form that already holds a checked password and the phone the
     * code was sent to.
     */
    void showPayPwdDialog(final PayPwdForm payForm) {
        payPwdDialog = new SmsCodeDialog(getContext());
        payPwdDialog.show();
        payPwdDialog.phoneText.setText(payForm.phone);
        payPwdDialog.countDownText.startCountDown();
        payPwdDialog.countDownText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Phone and code are cleared before a resend, so the form gets its phone again
                // only if the new send succeeds.
                payForm.phone = null;
                payForm.code = null;
                sendSmsCode(payForm);
            }
        });
        payPwdDialog.submitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = payPwdDialog.codeEdit.getText().toString().trim();
                // A blank code, after trimming, ignores the tap.
                if (code.isEmpty()) return;

                payForm.code = code;
                getPageDelegate().showLoading("");
                UserApi.setPayPassword(payForm, new ApiCallback<Object>(getContext()) {
                    @Override
                    public void onResponse(boolean success, String msg, Object data) {
                        getPageDelegate().showLoading(null);
                        if (!success){
                            getPageDelegate().showCenteredToast(TextUtils.isEmpty(msg) ? "操作失败": msg);
                            return;
                        }
                        // After success the profile is refreshed so hasPayPwd reflects the new
                        // password, and RESULT_OK tells a caller that started this screen for a
                        // result that the password is set.
                        payPwdDialog.dismiss();
                        getPageDelegate().showToast("设置成功");
                        UserProfileManager.refreshProfile();
                        setResult(RESULT_OK);
                        finish();
                    }
                });
            }
        });
        // The back key and taps outside cannot close the dialog.
        payPwdDialog.setCancelable(false);
        payPwdDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Any dismissal clears the phone held in the form.
                payForm.phone = null;
            }
        });
        payPwdDialog.show();

    }

}
