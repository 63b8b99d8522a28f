/*
 * Offers to continue certification for the store: start passes the store id as "store_id" and
 * onCreate reads it back. The button then opens the certification step for that store and closes
 * this screen.
 */
package app.ui.chat;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.base.BaseActivity;

import butterknife.OnClick;

import cn.fenberel.app.R;
import cn.fenberel.library.base.activity.ActivityIntent;
import cn.fenberel.library.merchant_ca.MerchantCAManager;

public class OpenMerchantGroupSuccessActivity extends BaseActivity {

    private String storeId;

    public static void start(Context context, String storeId) {
        ActivityIntent intent = new ActivityIntent(context, OpenMerchantGroupSuccessActivity.class);
        intent.putString("store_id", storeId);
        intent.start();
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        storeId = getIntent().getStringExtra("store_id");
        super.setContentView(R.layout.chat_act_open_merchant_group_success);
    }

    @OnClick(R.id.chat_merchant_open_group_update_ca_btn)
    void click_chat_merchant_open_group_complete_btn() {
        // Without a store id the flow cannot start, so a toast is shown and the screen stays open.
        if (TextUtils.isEmpty(storeId)) {
            getPage().getPageDelegate().showToast("参数错误");
            return;
        }
        MerchantCAManager manager = MerchantCAManager.getInstance();
        manager.storeStep1Intent(this, storeId).start();
        // Finishing here means pressing back from the certification flow skips this screen.
        finish();
    }

}
