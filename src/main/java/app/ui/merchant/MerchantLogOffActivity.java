/*
 * Runs the log-off flow for one store, which arrives as JSON in the launch intent. The user asks
 * for a verification code sent to the store's mobile, and a countdown locks that button for 60
 * seconds. The submit button stays inert until the code field holds text. Submitting asks for
 * confirmation and then sends the mobile, the code and the store id. On success the activity
 * finishes with RESULT_OK.
 */
package app.ui.merchant;

import app.api.ApiCallback;
import app.api.UserApi;
import app.base.BaseActivity;
import app.dialog.AlertDialogBuilder;
import app.model2.StoreManageListModel;
import app.util.SimpleTextWatcher;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenberel.app.R;
import cn.fenberel.library.base.activity.ActivityIntent;
import cn.fenberel.library.base.http.TypedCallback;
import cn.fenberel.library.base.support.GsonUtils;
import cn.fenberel.library.base.support.ViewHolder;
import cn.fenberel.library.merchant_ca.MerchantCAManager;

public class MerchantLogOffActivity extends BaseActivity {

    @BindView(R.id.merchant_log_off_code)
    EditText inputCode;

    @BindView(R.id.merchant_log_off_get_code)
    TextView sendBtText;
    /**
     * Cleared after a code is sent and set again when the countdown reaches zero; while it is
     * false, taps on the get-code button do nothing.
     */
    private boolean codeSendable = true;
    /**
     * Tracks whether the code field is non-empty; only the text watcher set up in onCreate updates
     * it.
     */
    private boolean submitEnabled = false;

    private StoreManageListModel.ListData listData;
    private ViewHolder viewHelper;


    /**
     * The store record is sent as JSON under the key detail, which onCreate parses back into the
     * same type.
     */
    public static ActivityIntent createIntent(Context context, StoreManageListModel.ListData listData) {
        ActivityIntent intent = new ActivityIntent(context, MerchantLogOffActivity.class);
        intent.putString("detail", GsonUtils.toJson(listData));
        return intent;
    }


    @Override
    protected void onContentReady() {
        super.onContentReady();
        viewHelper = ViewHolder.fromActivity(this);

        viewHelper.loadImage(R.id.merchant_log_off_logo, listData.logo);

        viewHelper.setText(R.id.merchant_log_off_name, listData.name);
        viewHelper.setTextOrHide(R.id.merchant_log_off_group_tips, listData.getGroupTips());

        viewHelper.setTextOrHide(R.id.merchant_log_off_coupon_tips, listData.getCouponTips());

        viewHelper.setText(R.id.merchant_log_off_mobile, listData.getShowMobile());


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Parsed before super.onCreate and the layout so that onContentReady can read its fields;
        // a missing or unparsable extra leaves it null.
        listData = GsonUtils.fromJson(getIntent().getStringExtra("detail"), StoreManageListModel.ListData.class);
        if (listData == null) {
            // Android throws if an activity skips super.onCreate, so it is still called on this
            // early-exit path before finish.
            super.onCreate(savedInstanceState);
            getPageDelegate().showToast("参数错误");
            finish();
            return;
        }
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.merchant_log_off_activity);

        inputCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Any text enables submission and an empty field disables it; the button's
                // background drawable is switched to match.
                submitEnabled = !TextUtils.isEmpty(editable.toString());
                viewHelper.findView(R.id.merchant_log_off_btn).setBackgroundResource(submitEnabled ? R.drawable.corner_6dp_red_bg : R.drawable.corner_6dp_e5e5e5_bg);
            }
        });

    }

    @OnClick({R.id.merchant_log_off_btn})
    void click_merchant_log_off_btn() {
        if (!submitEnabled) {
            return;
        }
        String code = inputCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            getPageDelegate().showToast("请输入验证码");
            return;
        }
        AlertDialogBuilder builder = AlertDialogBuilder.createConfirm(this);
        builder.setTitle("注销店铺");
        builder.setMessage("注销后，将不可恢复，请谨慎操作");
        builder.setCancelDefault("我再想想");
        builder.setMessageDefault("确认注销");
        // confirmed true means the confirm button. The code was captured at tap time, so edits made
        // while the dialog is open are not sent.
        builder.setOnConfirmListener((dialog, confirmed) -> {
            if (confirmed) {
                logOffStore(code);
            }
        });
        builder.show();
    }

    private void logOffStore(String code) {
        if (TextUtils.isEmpty(code)) {
            getPageDelegate().showToast("请输入验证码");
            return;
        }
        getPageDelegate().showLoading(" ");
        // The server receives the store's mobile, the typed code and the store id together; the
        // RESULT_OK set below lets the manager screen drop the store's row.
        MerchantCAManager.getInstance().getApi().submitLicence(listData.mobile, code, listData.id, new TypedCallback<Object>(this) {
            @Override
            public void onResult(boolean success, String errorMsg, Object o) {
                // Hides the indicator opened by showLoading(" ") before either outcome is handled.
                getPageDelegate().showLoading(null);
                if (success) {
                    getPageDelegate().showToast("注销店铺成功");
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    getPageDelegate().showToast(defaultIfEmpty(errorMsg, "注销店铺失败"));
                }
            }
        });
    }

    @OnClick({R.id.merchant_log_off_get_code})
    void click_merchant_log_off_get_code() {
        if (!codeSendable) {
            return;
        }
        // Without a mobile number there is nowhere to send the code, so no request is made.
        if (TextUtils.isEmpty(listData.mobile)) {
            getPageDelegate().showToast("手机号错误");
            return;
        }
        getPageDelegate().showLoading(" ");
        UserApi.requestData(listData.mobile, new ApiCallback<String>(this) {
            @Override
            public void onResponse(boolean success, String msg, String data) {
                getPageDelegate().showLoading(null);
                if (success) {
                    // Sending is locked only once the server accepts, so a failed request can be
                    // retried at once.
                    codeSendable = false;
                    getPageDelegate().showToast("发送成功");
                    startCountdown(60);
                } else {
                    getPageDelegate().showToast(getMessage(msg, "发送失败"));
                }
            }
        });


    }

    /**
     * Counts down one step per second by reposting itself on the button view: startCountdown(60)
     * shows the retry label with 60s, then 59s down to 1s, and the call with 0 restores the label
     * and colour and unlocks sending about 60 seconds after the code was sent.
     */
    private void startCountdown(int i) {
        // Ends the chain once the activity is finishing, so no later post touches its views.
        if (isFinishing()) return;
        if (i <= 0) {
            sendBtText.setTextColor(getResources().getColor(R.color.main_theme_color));
            sendBtText.setText("获取验证码");
            codeSendable = true;
            return;
        }
        sendBtText.setTextColor(getResources().getColor(R.color.main_text_sub_color2));
        sendBtText.setText("重新获取" + i + "s");
        final int newIndex = i - 1;
        sendBtText.postDelayed(() -> startCountdown(newIndex), 1000);
    }
}
