/*
 * Closing screen of an onboarding submission, with two exits. The records button opens the apply
 * records screen on its first tab and closes this one without setting a result. The main button
 * closes with RESULT_OK, so the screen that started this one can react.
 */
package cn.fenberel.library.merchant_ca.activity;

import android.content.Context;
import android.os.Bundle;

import cn.fenberel.library.base.activity.ActivityIntent;
import cn.fenberel.library.merchant_ca.R;

public class MerchantCACompleteActivity extends MerchantBaseActivity {

    public static ActivityIntent newIntent(Context context) {
        return new ActivityIntent(context, MerchantCACompleteActivity.class);
    }

    @Override
    protected void onContentReady() {
        super.onContentReady();
        findViewById(R.id.merchant_ca_complete_record_btn)
                .setOnClickListener(view -> {
                    MerchantApplyRecordsActivity.newIntent(getContext()).start();
                    finish();
                });

        findViewById(R.id.merchant_ca_complete_btn)
                .setOnClickListener(view -> {
                    setResult(RESULT_OK);
                    finish();
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.merchant_ca_complete_activity);
    }
}
