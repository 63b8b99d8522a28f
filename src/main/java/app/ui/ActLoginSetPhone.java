/*
 * Changes the account phone number. It submits the base form with the sid from the launch intent.
 * On success it writes the new phone and any password into the stored login and finishes with
 * RESULT_OK.
 */
package app.ui;

import app.api.ApiCallback;
import app.api.UserApi;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.content.ContextClassHolder;
import app.model2.Login;
import app.model2.LoginForm;
import app.util.KeyboardUtils;
import app.util.LoginManager;

import cn.fenberel.app.R;

/**
 * 更改手机号页面
 */

public class ActLoginSetPhone extends ActLoginBase {

    /**
     * The sid extra is read back in doSubmit rather than in onCreate.
     */
    public static ContextClassHolder newIntent(Context context, String sid) {
        final ContextClassHolder it = new ContextClassHolder(context, ActLoginSetPhone.class);
        it.putExtra("sid", sid);
        return it;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_login_set_phone);
    }


    @Override
    void doSubmit(LoginForm form) {
        KeyboardUtils.toggleSoftInput(getPage());
        form.sid = getIntent().getStringExtra("sid");
        UserApi.changeMobile(form, new ApiCallback<Login>(getContext()) {
            @Override
            public void onResponse(boolean success, String message, Login data) {
                // Failure keeps the page open and shows the server message, or a fixed fallback
                // text when the message is empty.
                if (!success) {
                    ActLoginSetPhone.this.getPageDelegate().showToast(TextUtils.isEmpty(message) ? "操作失败" : message);
                    return;
                }
                // When the reply carries no login, the stored one is updated in place; fields the
                // form left null keep their old values.
                Login login = (data != null ? data : LoginManager.getInstance().getLogin());
                if (form.phone != null) login.username = form.phone;
                if (form.password != null) login.password = form.password;
                LoginManager.getInstance().setLogin(ActLoginSetPhone.this.getContext(), login);
                ActLoginSetPhone.this.setResult(RESULT_OK);
                ActLoginSetPhone.this.finish();
            }
        });
    }

}
