/*
 * Serves two password flows from one layout, selected by a boolean extra. Forgot mode shows the
 * phone and code rows and sends a recover request. Change mode shows the current-password row and
 * sends a change request. Both flows share one callback that, on success, copies the new password,
 * phone and any returned token into the stored login and finishes with RESULT_OK.
 */
package app.ui;

import app.api.ApiCallback;
import app.api.ApiRequests;
import app.api.UserApi;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.content.ContextClassHolder;
import app.model2.Login;
import app.model2.LoginForm;
import app.util.ViewUtils;
import app.util.KeyboardUtils;
import app.util.LoginManager;

import butterknife.BindView;

import cn.fenberel.app.R;

public class ActLoginSetPwd extends ActLoginBase {

    /**
     * Set from the "data" extra; it stays false when the extra is absent, because its own default
     * value is passed as the fallback.
     */
    boolean forgetMode;

    public static ContextClassHolder newIntent(Context context, boolean forget) {
        final ContextClassHolder it = new ContextClassHolder(context, ActLoginSetPwd.class);
        it.putExtra("data", forget);
        return it;
    }

    @BindView(R.id.login_row_pwd0)
    View rowPwd0;
    @BindView(R.id.login_pwd0)
    TextView tvPwd0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        forgetMode = getIntent().getBooleanExtra("data", forgetMode);
        setContentView(R.layout.act_login_set_pwd);
        if (forgetMode) {
            setTitle("忘记密码");
            rowPhone.setVisibility(View.VISIBLE);
            rowSmsCode.setVisibility(View.VISIBLE);
            rowPwd0.setVisibility(View.GONE);
        } else {
            setTitle("修改密码");
            rowPhone.setVisibility(View.GONE);
            rowSmsCode.setVisibility(View.GONE);
            rowPwd0.setVisibility(View.VISIBLE);
        }
    }

    @Override
    void doSubmit(final LoginForm what) {
        KeyboardUtils.toggleSoftInput(getPage());
        // The old password is required only when its row is visible, which onCreate arranges in
        // change mode alone.
        if (ViewUtils.isViewShown(tvPwd0)) {
            what.password0 = ActLoginBase.textOf(tvPwd0);
            if (TextUtils.isEmpty(what.password0)) {
                getPageDelegate().showToast(tvPwd0.getHint());
                return;
            }
        }
        ApiCallback<Login> c = new ApiCallback<Login>(getContext()) {
            @Override
            public void onResponse(boolean success, String message, Login data) {
                if (!success) {
                    ActLoginSetPwd.this.getPageDelegate().showToast(TextUtils.isEmpty(message) ? "操作失败" : message);
                    return;
                }
                // On success a non-empty server message is still shown, as information.
                if (!TextUtils.isEmpty(message)) {
                    ActLoginSetPwd.this.getPageDelegate().showToast(message);
                }
                // Only fields the request actually set overwrite the stored login; a null token in
                // the reply keeps the current token.
                Login login = LoginManager.getInstance().getLogin();
                if (what.password != null) login.password = what.password;
                if (what.phone != null) login.username = what.phone;
                if (data != null && data.token != null) login.token = data.token;
                LoginManager.getInstance().setLogin(ActLoginSetPwd.this.getContext(), login);
                ActLoginSetPwd.this.setResult(RESULT_OK);
                ActLoginSetPwd.this.finish();
            }
        };
        if (forgetMode) {
            UserApi.passBackLogin(what, c);
        } else {
            ApiRequests.changePassword(what, c);
        }
    }


}
