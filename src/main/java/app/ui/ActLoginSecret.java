/*
 * Gates entry to a target screen behind a fixed-length secret. When the launching intent already
 * carries a session id (sid), the screen forwards at once. Otherwise it shows one of two pad
 * layouts, chosen by whether the user profile already holds a saved secret. Submitting sends
 * either a set-secret request (two pads) or a verify request (one pad); a returned sid goes into
 * the field, and login() opens the target class with it and closes this screen. The reset link
 * opens ActLoginSecretReset for a result and forwards the sid it returns the same way.
 */
package app.ui;

import app.api.ApiCallback;
import app.api.ApiRequests;
import app.api.UserApi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.base.BaseActivity;
import app.base.listener.ActivityResultCallback;
import app.component.BitsLayout;
import app.content.ContextClassHolder;
import app.model2.SecretLogin;
import app.util.KeyboardUtils;
import app.util.UserProfileManager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import cn.fenberel.app.R;

public class ActLoginSecret extends BaseActivity {

    @BindView(R.id.password_pad_1)
    BitsLayout vPwd1;
    /**
     * Present only in the set-up layout; the binder looks it up as optional, so it is null in the
     * verify layout.
     */
    @Nullable
    @BindView(R.id.password_pad_2)
    BitsLayout vPwd2;
    String sid;
    Class targetClass;
    /**
     * True when the profile has no stored secret; it decides both the layout shown and which
     * request click_submit sends.
     */
    boolean needsPasswordSetup;

    /**
     * Packs the sid and target class as extras under the keys "sid" and "cls", which onCreate
     * reads back.
     */
    public static ContextClassHolder newIntent(Context context, String sid, Class<? extends Activity> cls) {
        final ContextClassHolder it = new ContextClassHolder(context, ActLoginSecret.class);
        it.putString("sid", sid);
        it.putSerializable("cls", cls);
        return it;
    }

    @OnClick(R.id.login_secret_close)
    void click_finish() {
        finish();
    }

    @Optional
    @OnClick(R.id.login_secret_reset)
    void click_reset() {
        // The result code is not checked here; only a non-null sid in the returned data triggers
        // login(), otherwise sid becomes null and the screen stays open.
        getPageDelegate().startIntentRequest(new Intent(getContext(), ActLoginSecretReset.class), new ActivityResultCallback() {
            @Override
            public void onResult(boolean resultOk, Intent data) {
                sid = (data == null ? null : data.getStringExtra("sid"));
                if (sid != null) {
                    login();
                }
            }
        });
    }

    @OnClick(R.id.login_secret_submit)
    void click_submit() {
        final SecretLogin what = new SecretLogin();
        KeyboardUtils.toggleSoftInput(getPage());
        what.pwd = vPwd1.getText().toString();
        // A pad must be completely filled before anything is sent: with a max length of 6, five
        // digits return silently with no message.
        if (what.pwd.length() < vPwd1.getMaxLength()) return;
        if (needsPasswordSetup && vPwd2 != null) {
            what.pwd2 = vPwd2.getText().toString();
            if (what.pwd2.length() < vPwd2.getMaxLength()) return;
        }
        ApiCallback<SecretLogin> c = new ApiCallback<SecretLogin>(getContext()) {
            @Override
            public void onResponse(int code, String message, SecretLogin data) {
                // A missing sid closes the screen after the toast, so the user starts over instead
                // of retrying on this page.
                sid = (data == null ? null : data.sid);
                if (sid == null) {
                    ActLoginSecret.this.getPageDelegate().showToast(TextUtils.isEmpty(message) ? "操作失败" : message);
                    ActLoginSecret.this.finish();
                    return;
                }
                // Storing the entered secret in the profile means a later visit finds it non-empty
                // and shows the verify layout.
                UserProfileManager.getProfile().passwordVisit = what.pwd;
                login();
            }
        };
        if (needsPasswordSetup) {
            UserApi.setPasswordVisit(what, c);
        } else {
            ApiRequests.passwordVisitLogin(what, c);
        }
    }

    void login() {
        // Without a target class nothing is opened and this screen stays up.
        if (targetClass == null) {
            return;
        }
        final Intent it = new Intent(getContext(), targetClass);
        it.putExtra("sid", sid);
        startActivity(it);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sid = getIntent().getStringExtra("sid");
        targetClass = (Class) getIntent().getSerializableExtra("cls");
        // An sid in the launch intent skips the pad; no layout is set in this branch.
        if (sid != null) {
            login();
            return;
        }
        needsPasswordSetup = TextUtils.isEmpty(UserProfileManager.getProfile().passwordVisit);
        if (!needsPasswordSetup) {
            setContentView(R.layout.act_login_secret);
        } else {
            setContentView(R.layout.act_login_secret2);
        }
        vPwd1.requestFocusDelayed(100);
    }

}
