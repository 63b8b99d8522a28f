/*
 * Resets the secret. It sends the form fields collected by ActLoginBase, plus a second secret
 * field, as a set-secret request. When the reply holds an sid, it finishes with RESULT_OK and that
 * sid in the result intent, which ActLoginSecret.click_reset reads.
 */
package app.ui;

import app.api.ApiCallback;
import app.api.UserApi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import app.model2.LoginForm;
import app.model2.SecretLogin;

import butterknife.BindView;

import cn.fenberel.app.R;

public class ActLoginSecretReset extends ActLoginBase {

    @BindView(R.id.login_pwd2)
    EditText tvPwd2;

    @Override
    void doSubmit(final LoginForm what) {
        SecretLogin sl = new SecretLogin();
        sl.pwd2 = ActLoginBase.textOf(tvPwd2);
        // An empty second field stops submission and shows the field's hint as the toast text.
        if (TextUtils.isEmpty(sl.pwd2)) {
            getPageDelegate().showToast(tvPwd2.getHint());
            return;
        }
        // The base form's password becomes the new secret, and the form's code is sent along with
        // it.
        sl.pwd = what.password;
        sl.code = what.code;
        getPageDelegate().toggleLoading("", true);
        UserApi.setPasswordVisit(sl, new ApiCallback<SecretLogin>(getContext()) {
            @Override
            public void onResponse(boolean success, String message, SecretLogin data) {
                // Loading is hidden before either branch runs.
                ActLoginSecretReset.this.getPageDelegate().showLoading(null);
                // Failure keeps this page open for another try, unlike ActLoginSecret, which
                // closes on a failed reply.
                if (data == null || data.sid == null) {
                    ActLoginSecretReset.this.getPageDelegate().showToast(TextUtils.isEmpty(message) ? "操作失败" : message);
                    return;
                }
                ActLoginSecretReset.this.getPageDelegate().showToast("操作成功");
                ActLoginSecretReset.this.setResult(RESULT_OK, new Intent().putExtra("sid", data.sid));
                ActLoginSecretReset.this.finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_login_secret_reset);
    }
}
