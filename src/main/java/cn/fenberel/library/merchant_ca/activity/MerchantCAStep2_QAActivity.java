/*
 * Second of the three onboarding steps: it collects the business licence and, when required, a
 * permit for an ApplyForm passed in as JSON. onCreate decodes the form and the flag and closes at
 * once if the form is missing. Otherwise it starts OCR setup, sets the layout and gives the "2/3"
 * title a partly grey colour. Two upload buttons open sub-screens carrying the form, with
 * callbacks that receive this activity. The next button checks the form and opens step 3. When
 * step 3 returns OK, this screen also returns RESULT_OK and closes.
 */
package cn.fenberel.library.merchant_ca.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import cn.fenberel.library.base.activity.ActivityIntent;
import cn.fenberel.library.base.activity.ActivityResultRequest;
import cn.fenberel.library.base.support.GsonUtils;
import app.dialog.AlertDialogBuilder;
import cn.fenberel.library.merchant_ca.R;
import cn.fenberel.library.merchant_ca.model.ApplyForm;
import cn.fenberel.library.merchant_ca.log.MerchantLogger;
import cn.fenberel.library.real_name_auth.ocr.OcrClient;

/**
 * 上传资质信息
 */

public class MerchantCAStep2_QAActivity extends MerchantBaseActivity {
    /**
     * Read from "need_licence" in onCreate. When it is false, the next button reaches step 3
     * without a permit.
     */
    private boolean needLicence;
    public static ActivityIntent newIntent(Context context, ApplyForm form, boolean needLicence) {

        // The form travels as a JSON string, so this screen works on its own decoded object, and
        // changes made here do not reach the caller's instance.
        ActivityIntent intent = new ActivityIntent(context, MerchantCAStep2_QAActivity.class);
        intent.putString("form_data", GsonUtils.toJson(form));
        intent.putBoolean("need_licence", needLicence);
        return intent;
    }

    /**
     * Non-null after a successful onCreate. The code that follows reads form.licenceInfo directly,
     * so a decoded form needs licenceInfo present.
     */
    ApplyForm form;

    @Override
    protected void onContentReady() {
        super.onContentReady();
        findViewById(R.id.merchant_ca_step2_fqa).setOnClickListener(view -> {
            AlertDialogBuilder dialog = AlertDialogBuilder.createAlert(MerchantCAStep2_QAActivity.this.getContext());
            // the custom layout hides the title, so the title is set after it
            dialog.setCustomLayout(R.layout.merchant_ca_step2_cer_dialog);
            dialog.setTitle("证件类型");

            dialog.setAlertText("我知道了");
            dialog.show();
        });
        findViewById(R.id.merchant_ca_step2_upload1).setOnClickListener(view -> {
            ActivityIntent intent = MerchantCAStep2_QACer1Activity.buildIntent(getContext(), form);
            // QaFormFirstStepCallback is given this activity, through which form and
            // updateUploadState are reachable from the package.
            getPageDelegate().startIntentRequest(intent, new QaFormFirstStepCallback(this));
        });
        findViewById(R.id.merchant_ca_step2_upload2).setOnClickListener(view -> {
            ActivityIntent intent = MerchantCAStep2_QACer2Activity.createIntent(getContext(), form);
            getPageDelegate().startIntentRequest(intent, new QaFormSecondStepCallback(this));
        });

        findViewById(R.id.merchant_ca_step2_next_btn).setOnClickListener(view -> {
            submitIfValid();
        });

        // Rows for documents the incoming form already carries start as uploaded. Example: a form
        // with businessLicense set shows the first row as uploaded.
        if (!TextUtils.isEmpty(form.licenceInfo.businessLicense)) {
            updateUploadState(0, true);
        }
        if (!TextUtils.isEmpty(form.licenceInfo.licence)) {
            updateUploadState(1, true);
        }
    }

    private void submitIfValid() {
        // The business licence is always required, and the permit only when needLicence is true.
        // The checks run in that order, so a form missing both shows only the licence toast.
        if (TextUtils.isEmpty(form.licenceInfo.businessLicense)) {
            getPageDelegate().showToast("请上传营业执照");
            return;
        }
        if (needLicence && TextUtils.isEmpty(form.licenceInfo.licence)) {
            getPageDelegate().showToast("请上传许可证");
            return;
        }
        ActivityIntent intent = MerchantCAStep3_SfzActivity.createIntent(getContext(), form);
        // Step 3 returning OK closes this screen with RESULT_OK as well. Any other outcome keeps
        // the user here with the form as it was.
        getPageDelegate().startIntentRequest(intent, new ActivityResultRequest() {
            @Override
            public void handleResult(boolean ok, Intent intent) {
                if (ok) {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate. A null or undecodable form_data leaves form
        // null.
        needLicence = getIntent().getBooleanExtra("need_licence", false);
        form = GsonUtils.fromJson(getIntent().getStringExtra("form_data"), ApplyForm.class);
        if (form == null) {
            // On this path super.onCreate still runs, the toast goes through the page delegate and
            // the screen finishes. No OCR setup or layout happens.
            super.onCreate(savedInstanceState);
            getPageDelegate().showToast("参数错误");
            finish();
            return;
        }

        // OCR setup starts before the layout is set, and its callbacks arrive afterwards.
        initOcr();
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.merchant_ca_step2_qa_activity);
        SpannableString spannableString = new SpannableString("2/3资质信息");
        if (!isDarkTitleBar()) {
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#999999"));
            // Example: in "2/3资质信息" the span covers indices 1 to 3, end exclusive. This greys "/3"
            // and leaves "2" in the normal colour. It is applied unless isDarkTitleBar()
            // returns true.
            spannableString.setSpan(span, 1, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        super.setTitle(spannableString);
    }

    private void initOcr() {
        OcrClient.initOcr(this, new OcrClient.OcrCallback() {
            @Override
            public void onResult(String... authKey) {
                MerchantLogger.logDebug("百度OCR初始化成功");
            }

            @Override
            public void onError(String errorMsg) {
                MerchantLogger.logError("百度OCR初始化失败：" + errorMsg);
                // Posting through a view of this screen's layout runs the toast on that view's UI
                // thread.
                findViewById(R.id.merchant_ca_step2_fqa).post(() -> {
                    getPageDelegate().showToast(errorMsg);
                });
            }
        });
    }

    /**
     * Index 0 selects the business licence row, and any other value selects the permit row.
     * ok=true shows "已上传" ("Uploaded") with a tick icon in the main text colour. ok=false restores
     * the row's upload label in the sub colour with no icon. Example: updateUploadState(1, false)
     * resets the permit row to "上传许可证".
     */
    void updateUploadState(int index, boolean ok) {
        TextView view;
        String label;
        if (index == 0) {
            view = (TextView) findViewById(R.id.merchant_ca_step2_upload1_result);
            label = "上传营业执照";
        } else {
            view = (TextView) findViewById(R.id.merchant_ca_step2_upload2_result);
            label = "上传许可证";
        }

        if (ok) {
            view.setTextColor(getResources().getColor(R.color.main_text_color));
            view.setText("已上传");
            view.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.msg_icon_ok, 0, 0, 0);
        } else {
            view.setTextColor(getResources().getColor(R.color.main_text_sub_color));
            view.setText(label);
            view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }
    }
}
