/*
 * Decides the first screen on each start. A stored consent flag of "1" goes straight to enter();
 * otherwise the privacy dialog is shown, and agreeing stores the flag and enters, while refusing
 * finishes this screen. enter() reopens the home screen if it is already in the foreground and
 * sends a logged-out user to login. Otherwise it fetches the profile, then the start ad, and picks
 * the next screen from both. Each route that reaches a result finishes this activity.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;

import app.api.ApiCallback;
import app.api.ApiRequests;
import app.base.BaseActivity;
import app.dialog.PrivacyAgreementDialog;
import app.model2.LauchAdvModel;
import app.ui.userInfo.EditPersonalInformationActivity;
import app.util.LoginManager;
import app.util.PrefManager;
import app.util.SharedPrefs;
import app.util.UserProfileManager;
import cn.fenberel.app.R;

/**
 * 启动页: the privacy consent on the first run, then the login screen, or the profile and the start ad on the way
 * to the home screen.
 */
public class ActLaunch extends BaseActivity {

    /** Stored under this key in PrefManager once the user agrees. */
    static final String KEY_AGREED = "privacy_agreed";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_launch);
        setTranslucentStatus(true);
        // Reading with a null default and calling equals on "1" means a missing value, or any
        // other stored value, shows the dialog again.
        if ("1".equals(new PrefManager(this).getString(KEY_AGREED, null))) {
            enter();
            return;
        }
        new PrivacyAgreementDialog(this, new PrivacyAgreementDialog.AgreementCallback() {
            @Override
            public void onSuccess() {
                // The flag is written before enter() so a later start skips the dialog.
                new PrefManager(ActLaunch.this).put(KEY_AGREED, "1").apply();
                enter();
            }

            @Override
            public void onFail() {
                finish();
            }
        }).show();
    }

    void enter() {
        if (ActHome.isForeground) {
            ActHome.start(this, false);
            finish();
            return;
        }
        // LoginManager is initialised here, before isLoggedIn is asked.
        LoginManager.getInstance().init(this);
        if (!LoginManager.getInstance().isLoggedIn()) {
            startActivity(new Intent(this, ActLogin.class));
            finish();
            return;
        }
        UserProfileManager.fetchProfileWithCallback(this, (code, message, profile) -> {
            // Any code other than 200, or a missing profile, falls back to the login screen.
            if (code != 200 || profile == null) {
                startActivity(new Intent(this, ActLogin.class));
                finish();
                return;
            }
            if (profile.toolbar_show_redbag == null) {
                profile.toolbar_show_redbag = SharedPrefs.getInstance().getString("toolbar_show_redbag", "0");
            }
            UserProfileManager.setProfile(profile);
            // The same rule as ActLogin: "0" leads to profile editing, as LaunchAdvActivity.skipToNext reads it.
            String type = profile.needEditInfomation() ? "1" : "0";
            // The response code is not checked: a null ad, whatever the code, leads to direct
            // routing, and type "1" goes home.
            ApiRequests.loadStartAds("other", new ApiCallback<LauchAdvModel>(this) {
                @Override
                public void onResponse(int code, String message, LauchAdvModel ad) {
                    if (ad != null) {
                        LaunchAdvActivity.start(ActLaunch.this, ad, type);
                    } else if (type.equals("0")) {
                        startActivity(new Intent(ActLaunch.this, EditPersonalInformationActivity.class));
                    } else {
                        Intent intent = new Intent(ActLaunch.this, ActHome.class);
                        if (!profile.hasInterest()) {
                            // The extra category is added only when the profile reports no
                            // interest.
                            intent.addCategory(ActLogin.class.getName());
                        }
                        startActivity(intent);
                    }
                    finish();
                }
            });
        });
    }
}
