/*
 * Re-checks the user's phone. onCreate fills the phone field with a masked form of the profile
 * phone, while getPhone returns the unmasked number. A non-empty sid in the reply is returned with
 * RESULT_OK; otherwise the page shows a message and stays open.
 */
package app.ui;

import app.api.ApiCallback;
import app.api.UserApi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import app.model2.Login;
import app.model2.LoginForm;
import app.util.ViewUtils;
import app.util.KeyboardUtils;
import app.util.UserProfileManager;
import app.util.FormatUtils;

import cn.fenberel.app.R;

import java.util.Arrays;

public class ActLoginTestPhone extends ActLoginBase {

    /**
     * Unmasked phone from the profile; the field only ever shows the masked form set in onCreate.
     */
    String phone;

    @Override
    void doSubmit(LoginForm what) {
        KeyboardUtils.toggleSoftInput(getPage());
        ApiCallback<Login> c = new ApiCallback<Login>(getContext()) {
            @Override
            public void onResponse(int code, String message, Login data) {
                final String sid = (data == null ? null : data.sid);
                // An empty sid counts as failure, just like a missing reply.
                if (TextUtils.isEmpty(sid)) {
                    ActLoginTestPhone.this.getPageDelegate().showToast(TextUtils.isEmpty(message) ? "操作失败" : message);
                    return;
                }
                ActLoginTestPhone.this.setResult(RESULT_OK, new Intent().putExtra("sid", sid));
                ActLoginTestPhone.this.finish();
            }
        };
        UserApi.loginBySid(what, c);
    }

    /**
     * Returns the stored number rather than the masked text shown in the phone field.
     */
    @Override
    public String getPhone() {
        return phone;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_login_test_phone);
        phone = UserProfileManager.getProfile().phone;
        tvPhone.setText(FormatUtils.maskPhone(phone));
        ViewUtils.focusFirstEditText(500, Arrays.asList(new TextView[]{tvPhone, tvSmsCode}));
    }
}
