/*
 * Tells the merchant that an application was rejected. The reason passed under "reject_desc" is
 * shown when it is non-empty; otherwise the layout's own message text stays. The records button
 * opens the apply records screen on its first tab and closes this screen without a result.
 */
package cn.fenberel.library.merchant_ca.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import cn.fenberel.library.base.activity.ActivityIntent;
import cn.fenberel.library.merchant_ca.R;

public class MerchantCARejectActivity extends MerchantBaseActivity {

    /**
     * MerchantCAManager.rejectIntent builds its intent through this method, and onCreate reads the
     * same "reject_desc" key back.
     */
    public static ActivityIntent newIntent(Context context, String desc) {
        ActivityIntent intent = new ActivityIntent(context, MerchantCARejectActivity.class);
        intent.putString("reject_desc", desc);
        return intent;
    }

    @Override
    protected void onContentReady() {
        super.onContentReady();
        findViewById(R.id.merchant_ca_reject_record_btn)
                .setOnClickListener(view -> {
                    MerchantApplyRecordsActivity.newIntent(getContext()).start();
                    finish();
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.merchant_ca_reject_activity);
        String desc = getIntent().getStringExtra("reject_desc");
        if (!TextUtils.isEmpty(desc)) {
            TextView errorMsg = (TextView) findViewById(R.id.merchant_ca_reject_error_msg);
            errorMsg.setText(desc);
        }
    }
}
