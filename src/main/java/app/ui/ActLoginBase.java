package app.ui;

import app.api.ApiCallback;
import app.api.UserApi;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.base.BaseActivity;
import app.model2.LoginForm;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenberel.app.R;

/**
 * Base of the account forms that confirm a phone number by SMS code (set password, set phone,
 * test phone, secret reset). The layout holds a phone row, a code row with its send button and a
 * password field; each screen shows the rows it needs and handles the form in doSubmit.
 */
public abstract class ActLoginBase extends BaseActivity {

    @BindView(R.id.login_row_phone)
    View rowPhone;
    @BindView(R.id.login_row_sms)
    View rowSmsCode;
    @BindView(R.id.login_phone)
    TextView tvPhone;
    @BindView(R.id.login_sms)
    TextView tvSmsCode;
    @BindView(R.id.login_pwd)
    TextView tvPwd;
    @BindView(R.id.login_send_code)
    TextView vSendCode;

    CountDownTimer countDown;

    /**
     * Trimmed text of a field; a field of only spaces reads as empty.
     */
    static String textOf(TextView textView) {
        return textView.getText().toString().trim();
    }

    /**
     * Handles the filled-in form: phone, code and password as read from the shown rows.
     */
    abstract void doSubmit(LoginForm form);

    /**
     * The phone the code is sent to. By default the number typed in the phone field; a screen that
     * confirms a known number returns that one.
     */
    public String getPhone() {
        return textOf(tvPhone);
    }

    @OnClick(R.id.login_send_code)
    void click_send_code() {
        String phone = getPhone();
        if (TextUtils.isEmpty(phone)) {
            getPageDelegate().showToast(tvPhone.getHint());
            return;
        }
        vSendCode.setEnabled(false);
        getPageDelegate().showLoading("");
        UserApi.requestData(phone, new ApiCallback<String>(getContext()) {
            @Override
            public void onResponse(boolean success, String message, String data) {
                getPageDelegate().showLoading(null);
                if (!success) {
                    vSendCode.setEnabled(true);
                    getPageDelegate().showToast(TextUtils.isEmpty(message) ? "验证码发送失败" : message);
                    return;
                }
                getPageDelegate().showToast("验证码已发送");
                startCountDown();
            }
        });
    }

    /**
     * The send button stays disabled for 60 s and shows the seconds left.
     */
    void startCountDown() {
        if (countDown != null) countDown.cancel();
        countDown = new CountDownTimer(60 * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                vSendCode.setText(String.format("%ds", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                vSendCode.setEnabled(true);
                vSendCode.setText("重新获取");
            }
        };
        countDown.start();
    }

    @OnClick(R.id.login_submit)
    void click_submit() {
        LoginForm form = new LoginForm();
        if (rowPhone.getVisibility() == View.VISIBLE) {
            form.phone = getPhone();
            if (TextUtils.isEmpty(form.phone)) {
                getPageDelegate().showToast(tvPhone.getHint());
                return;
            }
        }
        if (rowSmsCode.getVisibility() == View.VISIBLE) {
            form.code = textOf(tvSmsCode);
            if (TextUtils.isEmpty(form.code)) {
                getPageDelegate().showToast(tvSmsCode.getHint());
                return;
            }
        }
        form.password = textOf(tvPwd);
        if (TextUtils.isEmpty(form.password)) {
            getPageDelegate().showToast(tvPwd.getHint());
            return;
        }
        doSubmit(form);
    }

    @Override
    public void onDestroy() {
        if (countDown != null) countDown.cancel();
        super.onDestroy();
    }
}
