/*
 * Shows the screen for a merchant that has not enabled CA, whose only action is a button that
 * starts the first CA step obtained from MerchantCAManager. The layout is set in onCreate, and the
 * separate binding class wires the button to the click handler.
 */
package app.ui.merchant;

import android.content.Intent;
import android.os.Bundle;

import app.base.BaseActivity;
import app.base.listener.ActivityResultCallback;

import butterknife.OnClick;

import cn.fenberel.app.R;
import cn.fenberel.library.base.activity.ActivityIntent;
import cn.fenberel.library.merchant_ca.MerchantCAManager;

/**
 * 未开启ca
 */
public class MerchantACActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.merchant_not_ca_activity);
    }

    @OnClick(R.id.mer_my_merchant_goto_ca_btn)
    void click_mer_my_merchant_goto_ca_btn() {
        // The shared MerchantCAManager instance builds the intent, so this screen only launches
        // the flow and does not pick the target activity itself.
        ActivityIntent intent = MerchantCAManager.getInstance().step1Intent(this);
        getPageDelegate().startIntentRequest(intent, new ActivityResultCallback() {
            @Override
            public void handleResult(boolean success, Intent data) {

            }
        });
    }
}
