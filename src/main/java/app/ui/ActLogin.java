/*
 * Hosts the login flow as a chain of fragments swapped inside one container: phone entry for an
 * SMS code, password login, code entry, a returning-user screen for third-party accounts, and a
 * password-plus-invite setup step. The activity starts on F1 and calls logout on the application
 * cache. After a short delay it asks SmsLoginManager whether quick login is available and forwards
 * the answer to every BF fragment. Fragments move forward with navigateTo, passing phone, sid and
 * user as Intent extras. Every credential path ends in BF.onLoginResult, which stores the login
 * and loads the profile or routes to the next step.
 */
package app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.adapter2.ItemViewHolder;
import app.api.ApiCallback;
import app.api.ApiRequests;
import app.api.UserApi;
import app.base.ApplicationCacheManager;
import app.base.BaseActivity;
import app.base.BaseFragment;
import app.base.listener.ActivityResultCallback;
import app.component.BitsLayout;
import app.component.CountDownTextView;
import app.dialog.AlertDialogBuilder;
import app.model2.Login;
import app.model2.LoginForm;
import app.model2.QuickLoginForm;
import app.model2.SmsCodeForm;
import app.ui.userInfo.EditPersonalInformationActivity;
import app.util.CollectionUtils;
import app.util.ImageUtils;
import app.util.KeyboardUtils;
import app.util.KeyboardWatcher;
import app.util.LoginManager;
import app.util.MaintainNotifier;
import app.util.PrefManager;
import app.util.SimpleTextWatcher;
import app.util.SmsLoginManager;
import app.util.ThirdPartyAuth;
import app.util.ToastHelper;
import app.util.UserProfileManager;
import app.util.ViewUtils;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.GsonUtils;
import cn.fenberel.library.base.support.ViewHolder;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class ActLogin extends BaseActivity {
    /**
     * Container that holds every login fragment; BF.navigateTo later reuses whichever container
     * each fragment was created in.
     */
    @BindView(R.id.login_container) ViewGroup vContainer;
    @BindView(R.id.login_video_mask) View vMask;
    /**
     * Its height callback is empty; the watcher is only detached in onDestroy through
     * setView(null).
     */
    KeyboardWatcher callback;
    /**
     * Static, so all fragment instances share it; it limits the automatic quick-login prompt to
     * the first time the quick entry becomes visible, and onCreate resets it.
     */
    static boolean quickLoginShown;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTranslucentStatus(true);
        setContentView(R.layout.act_login);
        callback = new KeyboardWatcher(this) {
            @Override
            public void onKeyboardHeightChanged(int height) {
            }
        };
        FragmentManager fm = getSupportFragmentManager();
        // Reset on each creation, because the static value would otherwise carry over from an
        // earlier ActLogin and suppress the automatic quick-login prompt.
        quickLoginShown = false;
        // F1 is placed without a back-stack entry, unlike later steps that navigateTo adds with
        // addToBack set.
        fm.beginTransaction().replace(vContainer.getId(), new F1()).commit();
        // Show the quick login entry once the pre-verification reports whether it is available.
        vContainer.postDelayed(() -> SmsLoginManager.getInstance().preVerify(result -> {
            try {
                // The pre-verify result can arrive after the user has left; fragments are not
                // touched once the activity is finishing.
                if (isFinishing()) {
                    return;
                }
                // Only fragments currently in the manager receive the result. A fragment added
                // later keeps the quick entry's visibility from its own layout.
                for (Fragment fragment : fm.getFragments()) {
                    if (fragment instanceof BF) {
                        ((BF) fragment).setQuickLoginVisible(result);
                    }
                }
            } catch (Exception e) {
                // A failing fragment update is printed here and does not propagate out of the
                // pre-verify callback.
                e.printStackTrace();
            }
        }), 200);
        // Every creation of this screen calls logout() on the application cache before any login
        // attempt.
        ApplicationCacheManager.getInstance().logout();
        // The notifier gets a main-looper Handler, so whatever it posts runs on the UI thread.
        MaintainNotifier.showMaintainNotify(this, new Handler(Looper.getMainLooper()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (callback != null) {
            // Detaches the keyboard watcher from its view when the activity is destroyed.
            callback.setView(null);
        }
    }

    /**
     * Returns the field's text with leading and trailing whitespace removed. Callers then treat an
     * all-space entry as empty: "  " becomes "" and fails their TextUtils.isEmpty checks.
     */
    static String getTrimmedText(TextView tvPhone) {
        return tvPhone.getText().toString().trim();
    }

    /**
     * Base of every login fragment. It knows its own layout id and records the container it was
     * inflated into for navigation. It also owns the shared login-result handling.
     */
    abstract static class BF extends BaseFragment {
        /**
         * Nullable because not every login layout has a note view; FX writes the phone number into
         * it.
         */
        @BindView(R.id.login_note) @Nullable TextView tvNote;
        /**
         * Captured in onCreateView and used as the replace target in navigateTo, so navigation
         * works only after this fragment's view has been created.
         */
        ViewGroup rootContainer;

        /**
         * Zero means no layout; onCreate passes the id to setLayoutRes only when a subclass
         * returns a non-zero value.
         */
        public int getLayoutId() {
            return 0;
        }

        /**
         * Empty by default. F.onSubmitClicked calls it after the agreement check, and F1, F2 and
         * F4 supply the actual request.
         */
        public void submit() {
        }

        /**
         * Replaces the current fragment in the same container with a fresh instance of clazz,
         * using the extras of extra as its arguments; for example, F1.submit passes phone this
         * way. It returns without doing anything when there is no fragment manager. addToBack
         * decides whether Back can return to this fragment.
         */
        public void navigateTo(Class<? extends Fragment> clazz, boolean addToBack, Intent extra) {
            FragmentManager fm = getFragmentManager();
            if (fm == null) {
                return;
            }
            Fragment fragment = null;
            try {
                // Needs a public no-argument constructor. Any failure is printed and leaves
                // fragment null, which skips the transaction.
                fragment = clazz.newInstance();
                if (extra != null) {
                    fragment.setArguments(extra.getExtras());
                }
            } catch (Throwable err) {
                err.printStackTrace();
            }
            if (fragment != null) {
                FragmentTransaction trans = fm.beginTransaction();
                if (addToBack) {
                    trans.addToBackStack(null);
                }
                trans.replace(rootContainer.getId(), fragment);
                trans.commit();
            }
        }

        /**
         * Finishing a fragment finishes the whole hosting activity.
         */
        @Override public void finish() {
            getActivity().finish();
        }

        /**
         * Loads the user profile after a login has been stored. With resultCode 200 and a non-null
         * profile, it saves the profile and starts either the personal-information editor or
         * ActHome, chosen by needEditInfomation(). Any other outcome shows a failure toast.
         * finish() runs in all three branches.
         */
        public void fetchProfileAndEnter() {
            UserProfileManager.fetchProfileWithCallback(getActivity(), (resultCode, resultMessage, profile) -> {
                if (resultCode == 200) {
                    if (profile != null) {
                        UserProfileManager.setProfile(profile);
                        if (!profile.needEditInfomation()) {
                            startActivity(new Intent(getContext(), EditPersonalInformationActivity.class));
                        } else {
                            Intent intent = new Intent(getContext(), ActHome.class);
                            // Marks the home intent with this activity's class name as a category.
                            intent.addCategory(ActLogin.class.getName());
                            startActivity(intent);
                        }
                        finish();
                    } else {
                        ToastHelper.showToast(getContext(), "登录失败");
                        finish();
                    }
                } else {
                    ToastHelper.showToast(getContext(), "登录失败");
                    finish();
                }
            });
        }

        /**
         * Bound optionally because some layouts have no go-back view; it forwards to the
         * activity's own Back handling.
         */
        @Optional @OnClick(R.id.login_go_back) public void onBackPressed() {
            getActivity().onBackPressed();
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            int layoutId = getLayoutId();
            if (layoutId != 0) {
                setLayoutRes(layoutId);
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Remembered before inflation so navigateTo can replace fragments inside the same
            // parent.
            rootContainer = container;
            return super.onCreateView(inflater, container, savedInstanceState);
        }

        /**
         * Central outcome handler for every credential path. A non-empty token means a finished
         * login: the login is stored, with phone and password when the form has a phone, and the
         * profile is fetched. Without a token, an empty sid ends with a toast showing the server
         * message or a default. With a sid and a phone, the user goes to F4 to set a password.
         * With a sid and no phone, a known WeChat or Douyin user goes to ReturningUserFragment,
         * and any other account goes to ActLoginSetPhone.
         */
        public void onLoginResult(LoginForm loginForm, int resultCode, String resultMessage, Login login) {
            // Passing null clears the loading indicator that callers show before sending their
            // request.
            getPresenter().showLoading(null);
            final String phone = loginForm.phone;
            // login may be null when the request failed; that case reads as no token.
            if (!TextUtils.isEmpty(login == null ? null : login.token)) {
                if (phone != null) {
                    login.set(phone, loginForm.password);
                }
                LoginManager.getInstance().setLogin(getContext(), login);
                fetchProfileAndEnter();
                return;
            }
            String sid = login == null ? null : login.sid;
            if (TextUtils.isEmpty(sid)) {
                getPresenter().showCenteredToast(TextUtils.isEmpty(resultMessage) ? "登录失败" : resultMessage);
                return;
            }
            if (phone != null) {
                if (login == null) {
                    login = new Login();
                }
                LoginManager.getInstance().setLogin(getContext(), login.set(phone, loginForm.password));
                navigateTo(F4.class, true, new Intent().putExtra("sid", sid));
            } else {
                // sid was read from login, so login is non-null on this branch.
                Map<String, Object> userData = new HashMap<>();
                // WeChat data wins when both are present; Douyin supplies avatar and nickname
                // under the same head and name keys.
                if (login.wechatUser != null) {
                    userData.put("head", login.wechatUser.head);
                    userData.put("name", login.wechatUser.name);
                } else if (login.douyinUser != null) {
                    userData.put("head", login.douyinUser.avatar);
                    userData.put("name", login.douyinUser.nickname);
                }
                // A third-party login with known user data shows the returning-user screen,
                // carrying the user map as JSON together with the sid.
                if (userData.size() > 0) {
                    navigateTo(ReturningUserFragment.class, true, new Intent().putExtra("user", GsonUtils.toJson(userData)).putExtra("sid", sid));
                    return;
                }
                // With no user data, the phone number is collected in ActLoginSetPhone, and only a
                // successful result continues to the profile fetch.
                getPresenter().startIntentRequest(ActLoginSetPhone.newIntent(getContext(), sid), new ActivityResultCallback() {
                    @Override public void onResult(boolean success, Intent data) {
                        if (!success) {
                            return;
                        }
                        fetchProfileAndEnter();
                    }
                });
            }
        }

        /**
         * No-op in the base; F shows or hides its quick-login entry here.
         */
        void setQuickLoginVisible(boolean visible) {
        }
    }

    /**
     * Shared form logic for the phone-based screens. It tracks the input fields that gate the
     * submit button and runs the agreement check before a WeChat, Douyin or form login. It also
     * owns the third-party authorization helper for WeChat, Douyin and quick login.
     */
    abstract static class F extends BF {
        @BindView(R.id.login_input_phone) @Nullable EditText tvPhone;
        @BindView(R.id.login_input_pwd) @Nullable EditText tvPwd;
        @BindView(R.id.login_submit) @Nullable View vSubmit;
        @BindView(R.id.login_agree_check) @Nullable CompoundButton vAgree;

        /**
         * Created in onCreate; register() there and unregister() in onDestroy bracket its
         * lifetime.
         */
        private ThirdPartyAuth loginHelper;
        /**
         * Stores the last login method under the loginType key, which restoreLastLogin reads back.
         */
        protected PrefManager loginStore;
        /**
         * Declared as HashMap but built as LinkedHashMap, so iteration keeps registration order,
         * e.g. phone before password. updateSubmitState and focusFirstEditText walk the fields in
         * that order. Only the keys are used; every put in this document stores null as the value.
         */
        HashMap<TextView, Object> inputViews = new LinkedHashMap<>();

        /**
         * Routes each authorization result. A denial shows a failure toast naming the method. A
         * success records the method in loginStore, exchanges extra for a Login through the
         * matching API, and hands the response to onLoginResult.
         */
        private void initLoginHelper() {
            loginHelper = new ThirdPartyAuth(getActivity());
            loginHelper.setCallback(new ThirdPartyAuth.AuthCallback() {
                @Override public void onAuthResult(boolean authorized, ThirdPartyAuth.AuthType type, String extra) {
                    if (!authorized) {
                        getPresenter().showToast(type.getLabel() + "登录失败");
                    } else {
                        // Saved before the exchange request, so the method counts as last used
                        // even if the server call then fails.
                        loginStore.put("loginType", type.getKey());
                        loginStore.apply();
                        if (type == ThirdPartyAuth.AuthType.WECHAT) {
                            getPresenter().showLoading("");
                            ApiRequests.wxLogin(extra, new ApiCallback<Login>(getContext()) {
                                @Override public void onResponse(int resultCode, String resultMessage, Login data) {
                                    getPresenter().showLoading(null);
                                    // No form fields are filled for third-party logins; the
                                    // returned Login decides the outcome.
                                    onLoginResult(new LoginForm(), resultCode, resultMessage, data);
                                }
                            });
                        } else if (type == ThirdPartyAuth.AuthType.DOUYIN) {
                            getPresenter().showLoading("");
                            UserApi.loginDouyin(extra, new ApiCallback<Login>(getContext()) {
                                @Override public void onResponse(int resultCode, String resultMessage, Login data) {
                                    getPresenter().showLoading(null);
                                    onLoginResult(new LoginForm(), resultCode, resultMessage, data);
                                }
                            });
                        } else if (type == ThirdPartyAuth.AuthType.QUICK) {
                            // For quick login, extra is a JSON object whose token, opToken and
                            // operator entries are copied into the request form.
                            Map<String, String> json = GsonUtils.fromJson(extra, Map.class);
                            QuickLoginForm quickLoginForm = new QuickLoginForm();
                            quickLoginForm.token = json.get("token");
                            quickLoginForm.opToken = json.get("opToken");
                            quickLoginForm.operator = json.get("operator");
                            quickLoginForm.md5 = "";
                            getPresenter().showLoading("");
                            UserApi.loginQuick(quickLoginForm, new ApiCallback<Login>(getContext()) {
                                @Override public void onResponse(boolean success, String message, Login res) {
                                    getPresenter().showLoading(null);
                                    if (!success) {
                                        getPresenter().showCenteredToast(TextUtils.isEmpty(message) ? "快捷登录失败" : message);
                                    } else {
                                        // A successful quick login is passed on as result code 200
                                        // before the shared handler runs.
                                        onLoginResult(new LoginForm(), 200, message, res);
                                    }
                                }
                            });
                        }
                    }
                }
            });
        }

        @OnClick(R.id.login_by_wechat) @Optional void click_by_wechat() {
            loginWith(ThirdPartyAuth.AuthType.WECHAT);
        }

        @OnClick(R.id.login_by_douyin) @Optional void click_by_douyin() {
            loginWith(ThirdPartyAuth.AuthType.DOUYIN);
        }

        @OnClick(R.id.login_by_quick) @Optional void click_by_quick() {
            if (tvPhone != null) {
                tvPhone.clearFocus();
            }
            // Clears focus from the phone field first, then starts quick-login authorization
            // directly.
            loginHelper.authorize(ThirdPartyAuth.AuthType.QUICK);
        }

        /**
         * Adds the fields that must be filled before submit is enabled; subclasses call super and
         * append more, as F4 does with the second password. Null views may be inserted here; the
         * watcher loop and isFieldValid skip them.
         */
        public void registerFields(HashMap<TextView, Object> inputViews) {
            inputViews.put(tvPhone, null);
            inputViews.put(tvPwd, null);
        }

        /**
         * Stops when the agreement dialog is shown, so the user has to tap the method again after
         * accepting. A false return from authorize is reported as a failed login for that method.
         */
        private void loginWith(ThirdPartyAuth.AuthType type) {
            if (!checkAgreement()) {
                return;
            }
            if (tvPhone != null) {
                tvPhone.clearFocus();
            }
            if (!loginHelper.authorize(type)) {
                getPresenter().showToast(type.getLabel() + "登录失败");
            }
        }

        /**
         * After the password-reset screen reports success, the stored username is refilled and
         * focus moves to the first registered field with no delay.
         */
        @OnClick(R.id.login_reset_pwd) @Optional void click_reset_pwd() {
            getPresenter().startIntentRequest(ActLoginSetPwd.newIntent(getContext(), true), new ActivityResultCallback() {
                @Override public void onResult(boolean success, Intent data) {
                    if (!success) {
                        return;
                    }
                    fillLastPhone();
                    ViewUtils.focusFirstEditText(0, inputViews.keySet());
                }
            });
        }

        /**
         * Runs once the content view exists. It registers the fields and attaches one shared
         * watcher that recomputes the submit state after every edit. It then routes the submit
         * view to onSubmitClicked, fills the last phone and focuses the first field after 500 ms.
         */
        @Override public void onContentReady() {
            super.onContentReady();
            Set<TextView> watchedViews = null;
            if (inputViews != null) {
                registerFields(inputViews);
                watchedViews = inputViews.keySet();
            }
            if (!CollectionUtils.isEmpty(watchedViews)) {
                SimpleTextWatcher watcher = new SimpleTextWatcher() {
                    @Override public void afterTextChanged(Editable s) {
                        updateSubmitState();
                    }
                };
                for (TextView text : watchedViews) {
                    if (text != null) {
                        text.addTextChangedListener(watcher);
                    }
                }
            }
            vSubmit.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    onSubmitClicked();
                }
            });
            fillLastPhone();
            ViewUtils.focusFirstEditText(500, watchedViews);
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Must exist before the helper is registered, because the auth callback writes the
            // login type through loginStore.
            loginStore = new PrefManager(getActivity());
            if (loginHelper == null) {
                initLoginHelper();
            }
            loginHelper.register();
        }

        /**
         * Returns true when there is no agreement box, when it is hidden, or when it is already
         * checked. Otherwise it shows the agreement dialog and returns false at once. Confirming
         * the dialog only checks the box; it does not resume the interrupted action.
         */
        public boolean checkAgreement() {
            if (vAgree == null) {
                return true;
            }
            if (ViewUtils.isViewShown(vAgree) && !vAgree.isChecked()) {
                final Dialog dialog = new Dialog(getContext());
                dialog.setContentView(R.layout.dialog_login_agree);
                dialog.show();
                AlertDialogBuilder.adjustDialogWidth(getContext(), dialog);
                Window window = dialog.getWindow();
                // A transparent window background leaves only the dialog layout's own drawing
                // visible.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.findViewById(R.id.dialog_confirm).setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        dialog.dismiss();
                        vAgree.setChecked(true);
                    }
                });
                return false;
            }
            return true;
        }
        
        /**
         * Shows or hides the quick-login entry. The first time it becomes visible in this
         * activity, quick-login authorization starts by itself, guarded by the static
         * quickLoginShown flag. Does nothing if the layout has no quick-login view.
         */
        @Override void setQuickLoginVisible(boolean visible) {
            View view = findView(R.id.login_by_quick);
            if (view != null) {
                view.setVisibility(visible ? View.VISIBLE : View.GONE);
                if (visible && !quickLoginShown) {
                    quickLoginShown = true;
                    loginHelper.authorize(ThirdPartyAuth.AuthType.QUICK);
                }
            }
        }

        @Override public void onDestroy() {
            super.onDestroy();
            loginHelper.unregister();
        }

        /**
         * Enables submit only while every registered field is valid. The loop stops at the first
         * invalid field, so valid ends up false. With no fields registered the result is true.
         */
        public boolean updateSubmitState() {
            boolean valid = true;
            if (inputViews != null) {
                for (TextView field : inputViews.keySet()) {
                    if (!(valid = isFieldValid(field))) {
                        break;
                    }
                }
            }
            if (vSubmit != null) {
                vSubmit.setEnabled(valid);
            }
            return valid;
        }

        /**
         * Null or hidden fields do not block submission; a shown field needs at least one
         * character, so a visible empty password field returns false.
         */
        public boolean isFieldValid(@Nullable TextView field) {
            if (field == null) {
                return true;
            }
            return !ViewUtils.isViewShown(field) || !TextUtils.isEmpty(field.getText());
        }

        /**
         * Common entry for the submit view; the agreement must be accepted before the subclass
         * request runs.
         */
        public void onSubmitClicked() {
            if (!checkAgreement()) {
                return;
            }
            submit();
        }

        /**
         * Reads the loginType preference and puts a last-used label on the button of that method.
         * Only the WeChat, Douyin and quick-login buttons are handled; a key for which fromKey
         * returns null changes nothing.
         */
        void restoreLastLogin() {
            ThirdPartyAuth.AuthType type = ThirdPartyAuth.AuthType.fromKey(loginStore.getString("loginType", null));
            if (type != null) {
                // Wraps the content view so the buttons can be addressed by id.
                ViewHolder holder = new ItemViewHolder(getContentView());
                if (type == ThirdPartyAuth.AuthType.WECHAT) {
                    holder.setText(R.id.login_by_wechat, "上次登录");
                } else if (type == ThirdPartyAuth.AuthType.DOUYIN) {
                    holder.setText(R.id.login_by_douyin, "上次登录");
                } else if (type == ThirdPartyAuth.AuthType.QUICK) {
                    holder.setText(R.id.login_by_quick, "上次登录");
                }
            }
        }

        /**
         * Copies the stored username into the phone field; screens without a phone field skip
         * this.
         */
        void fillLastPhone() {
            if (tvPhone == null) {
                return;
            }
            Login login = LoginManager.getInstance().getLogin();
            tvPhone.setText(login.username);
        }
    }

    /**
     * Base of the SMS-code screens. It reads the phone from its extras and submits the code
     * automatically once it reaches full length. Its countdown view, when tapped, goes back.
     */
    abstract static class FX extends BF {
        /**
         * Filled from the phone extra in onContentReady and sent with the code.
         */
        String phone;
        @BindView(R.id.login_count_down) @Nullable CountDownTextView vCount;
        @BindView(R.id.login_sms_code) @Nullable BitsLayout vSmsCode;

        /**
         * With a sid in the extras, the code binds the phone to that third-party session through
         * bindAccount; without one it logs in by code. Both responses go to onLoginResult with
         * this form, whose phone comes from the extras.
         */
        public void submitCode(String code) {
            final LoginForm form = new LoginForm();
            form.phone = phone;
            form.sid = getIntent().getStringExtra("sid");
            form.code = code;
            if (form.sid != null) {
                UserApi.bindAccount(form, new ApiCallback<Login>(getContext()) {
                    @Override public void onResponse(int resultCode, String resultMessage, Login data) {
                        onLoginResult(form, resultCode, resultMessage, data);
                    }
                });
            } else {
                UserApi.loginByCode(form, new ApiCallback<Login>(getContext()) {
                    @Override public void onResponse(int resultCode, String resultMessage, Login data) {
                        onLoginResult(form, resultCode, resultMessage, data);
                    }
                });
            }
        }

        public void onContentReady() {
            super.onContentReady();
            phone = getIntent().getStringExtra("phone");
            if (tvNote != null) {
                tvNote.setText(phone);
            }
            if (vSmsCode != null) {
                final EditText codeEdit = vSmsCode.getEdit();
                codeEdit.addTextChangedListener(new SimpleTextWatcher() {
                    @Override public void afterTextChanged(Editable s) {
                        // Submits as soon as the typed length equals getMaxLength(): if that is 6,
                        // the sixth digit triggers the request. Any later edit that reaches that
                        // length again submits again.
                        if (s.length() == vSmsCode.getMaxLength()) {
                            submitCode(s.toString());
                        }
                    }
                });
                // Requests focus and the soft keyboard three times; for i = 0, 1, 2 the delay 200
                // * i + 100 gives 100, 300 and 500 ms.
                for (int i = 0; i < 3; i++) {
                    codeEdit.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            codeEdit.requestFocus();
                            getPresenter().setSoftInputVisible(true, codeEdit);
                        }
                    }, 200 * i + 100);
                }
            }
            // The countdown starts as soon as the screen is ready; tapping it returns to the
            // previous screen.
            if (vCount != null) {
                vCount.start();
                vCount.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        onBackPressed();
                    }
                });
            }
        }
    }

    /**
     * Code screen opened from F1; it differs from FX only in its layout.
     */
    public static class F1X extends FX {
        @Override public int getLayoutId() {
            return R.layout.act_login_f1_x;
        }
    }

    /**
     * Code screen opened from ReturningUserFragment. It also shows the user's avatar and name from
     * the forwarded user extra.
     */
    public static class F3X extends FX {
        @Override
        public int getLayoutId() {
            return R.layout.act_login_f3_x;
        }

        @Override
        public void onContentReady() {
            super.onContentReady();
            ReturningUserFragment.bindUserInfo(this, getIntent().getStringExtra("user"));
        }
    }

    /**
     * Phone-and-code login and the first screen shown; ReturningUserFragment reuses its submit
     * flow.
     */
    public static class F1 extends F {
        @Override public int getLayoutId() {
            return R.layout.act_login_f1;
        }

        @OnClick(R.id.login_by_pwd)
        @Optional
        void click_login_by_pwd() {
            // Replaces without a back-stack entry, so F1 and F2 swap in place and Back does not
            // move between them.
            navigateTo(F2.class, false, null);
        }

        /**
         * Requests a code for the trimmed phone. On success it opens the screen from
         * getCodeFragmentClass, with the phone as an extra and a back-stack entry. Empty input
         * returns without a request.
         */
        public void submit() {
            final SmsCodeForm credential = new SmsCodeForm();
            credential.phone = getTrimmedText(tvPhone);
            if (TextUtils.isEmpty(credential.phone)) {
                return;
            }
            getPresenter().showLoading("");
            UserApi.requestData(credential.phone, new ApiCallback<String>(getContext()) {
                @Override public void onResponse(boolean success, String message, String data) {
                    getPresenter().showLoading(null);
                    if (!success) {
                        getPresenter().showCenteredToast(TextUtils.isEmpty(message) ? "操作失败" : message);
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("phone", credential.phone);
                        navigateTo(getCodeFragmentClass(), true, intent);
                    }
                }
            });
            // Written right after the request is sent, before its result is known.
            loginStore.put("loginType", "phoneCode");
            loginStore.apply();
        }

        @Override public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            super.restoreLastLogin();
        }

        /**
         * ReturningUserFragment overrides this so its code step uses F3X.
         */
        public Class<? extends Fragment> getCodeFragmentClass() {
            return F1X.class;
        }
    }

    public static class F2 extends F {
        @Override public int getLayoutId() {
            return R.layout.act_login_f2;
        }

        @OnClick(R.id.login_no_pwd) void click_login_no_pwd() {
            navigateTo(F1.class, false, null);
        }

        /**
         * Toggles the selected state of the clicked view and switches the password field between
         * visible and masked text. The selection is saved and restored around setInputType so the
         * cursor stays where it was.
         */
        @OnClick(R.id.login_pwd_show) void click_pwd_show(View vPwdShow) {
            if (tvPwd == null) {
                return;
            }
            boolean vis = !vPwdShow.isSelected();
            vPwdShow.setSelected(vis);
            // The variation flag is combined with TYPE_CLASS_TEXT when applied, because a
            // variation alone does not set an input class.
            int type = vis ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD;
            int selStart = tvPwd.getSelectionStart(), selEnd = tvPwd.getSelectionEnd();
            tvPwd.setInputType(type | InputType.TYPE_CLASS_TEXT);
            tvPwd.setSelection(selStart, selEnd);
        }

        public void submit() {
            KeyboardUtils.toggleSoftInput(getActivity());
            final LoginForm form = new LoginForm();
            form.phone = getTrimmedText(tvPhone);
            // Both phone and password must be non-empty after trimming, or the method returns
            // without a request.
            if (TextUtils.isEmpty(form.phone)) {
                return;
            }
            form.password = getTrimmedText(tvPwd);
            if (TextUtils.isEmpty(form.password)) {
                return;
            }
            getPresenter().showLoading("");
            ApiRequests.login(form, new ApiCallback<Login>(getContext()) {
                @Override public void onResponse(int resultCode, String resultMessage, Login data) {
                    onLoginResult(form, resultCode, resultMessage, data);
                }
            });
            // Recorded right after the request is sent, before its result is known.
            loginStore.put("loginType", "password");
            loginStore.apply();
        }

        @Override public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            super.restoreLastLogin();
        }
    }

    /**
     * F1 variant for a returning third-party user. It shows the user's avatar and name, and
     * forwards its own extras, including user and sid, to each screen it opens.
     */
    public static class ReturningUserFragment extends F1 {
        @Override
        public int getLayoutId() {
            return R.layout.act_login_f3;
        }

        @Override public void onContentReady() {
            super.onContentReady();
            bindUserInfo(this, getIntent().getStringExtra("user"));
        }

        @Override
        public Class<? extends Fragment> getCodeFragmentClass() {
            return F3X.class;
        }

        /**
         * Parses the user JSON into a map and fills the head image, with the default head drawable
         * as fallback, and the name view. Null data, a null parse result or a missing view skips
         * the matching step.
         */
        static void bindUserInfo(BF self, String data) {
            if (data == null) {
                return;
            }
            Map<String, Object> json = GsonUtils.fromJson(data, Map.class);
            if (json == null) {
                return;
            }
            ImageView vHead = (ImageView) self.findView(R.id.login_user_head);
            TextView vName = (TextView) self.findView(R.id.login_user_name);
            if (vHead != null) {
                ImageUtils.loadImage(vHead, json.get("head"), R.mipmap.dft_head);
            }
            if (vName != null) {
                // The name value is cast to CharSequence; onLoginResult stores it from the WeChat
                // or Douyin user.
                vName.setText((CharSequence) json.get("name"));
            }
        }

        /**
         * Merges this fragment's getIntent() extras into the outgoing extras, so the phone from
         * F1.submit travels to F3X together with user and sid. With no extra, the fragment's own
         * intent is passed unchanged.
         */
        @Override public void navigateTo(Class<? extends Fragment> target, boolean addToBack, Intent extra) {
            if (extra == null) {
                extra = getIntent();
            } else {
                extra.putExtras(getIntent());
            }
            super.navigateTo(target, addToBack, extra);
        }
    }

    /**
     * Final setup step for a phone account: password, repeated password and an optional invite
     * code, sent with the sid from the extras.
     */
    public static class F4 extends F {
        @BindView(R.id.login_input_pwd2) EditText tvPwd2;
        @BindView(R.id.login_input_invite) EditText tvInvite;
        @BindView(R.id.login_invite_confirm) View vConfirm;
        /**
         * True when the invite field is empty or the user has tapped the confirm view since the
         * last edit; submit is refused while it is false.
         */
        boolean inviteConfirmed;

        public int getLayoutId() {
            return R.layout.act_login_f4;
        }

        /**
         * Hides the confirm view once confirmed and shows it again otherwise. Typing a code sets
         * false and shows the view; clearing the field sets true and hides it.
         */
        void updateConfirmState(boolean confirmed) {
            vConfirm.setVisibility((inviteConfirmed = confirmed) ? View.GONE : View.VISIBLE);
        }

        @Override public void onContentReady() {
            super.onContentReady();
            vConfirm.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    updateConfirmState(true);
                }
            });
            tvInvite.addTextChangedListener(new SimpleTextWatcher() {
                @Override public void afterTextChanged(Editable s) {
                    updateConfirmState(s.length() == 0);
                }
            });
            // Sets the initial state from whatever the invite field holds when the screen is
            // ready.
            updateConfirmState(tvInvite.length() == 0);
        }

        /**
         * Refuses with a toast and hides the keyboard until the invite code is confirmed. Both
         * passwords must be non-empty after trimming. The invite code may be empty and is sent as
         * pid.
         */
        public void submit() {
            if (!inviteConfirmed) {
                getPresenter().setSoftInputVisible(false, tvInvite);
                getPresenter().showToast("请确认邀请码");
                return;
            }
            final LoginForm form = new LoginForm();
            form.password = getTrimmedText(tvPwd);
            if (TextUtils.isEmpty(form.password)) {
                return;
            }
            form.password2 = getTrimmedText(tvPwd2);
            if (TextUtils.isEmpty(form.password2)) {
                return;
            }
            form.pid = getTrimmedText(tvInvite);
            form.sid = getIntent().getStringExtra("sid");
            getPresenter().showLoading("");
            ApiRequests.setupPassword(form, new ApiCallback<Login>(getContext()) {
                @Override public void onResponse(int resultCode, String resultMessage, Login data) {
                    onLoginResult(form, resultCode, resultMessage, data);
                }
            });
        }

        /**
         * Adds the second password, so submit stays disabled until it is filled too.
         */
        @Override public void registerFields(HashMap<TextView, Object> inputViews) {
            super.registerFields(inputViews);
            inputViews.put(tvPwd2, null);
        }
    }
}
