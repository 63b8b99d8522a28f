/*
 * A wallet settings screen with a back button and three entries, which open the cash log, the card
 * list and the pay-password screen.
 */
package app.ui.wallet;

import android.content.Context;
import android.os.Bundle;

import app.base.BaseActivity;
import app.content.ContextClassHolder;
import app.ui.ActCashCards;
import app.ui.ActCashLog;
import app.ui.ActPayPwd;

import cn.fenberel.app.R;

/**
 * 钱包设置：提现记录、我的卡包、支付密码的入口。
 */
public class WalletSettingActivity extends BaseActivity {

    public static void start(Context context) {
        new ContextClassHolder(context, WalletSettingActivity.class).start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first so that the findViewById lookups below find the four buttons.
        setContentView(R.layout.activity_wallet_setting);
        setTitle("钱包设置");
        findViewById(R.id.wallet_setting_back).setOnClickListener(v -> finish());
        findViewById(R.id.wallet_setting_cash_log).setOnClickListener(v ->
                new ContextClassHolder(getContext(), ActCashLog.class).start());
        // The card list is opened through ActCashCards' own buildIntent with a null argument, not
        // through a plain ContextClassHolder as the other two entries are.
        findViewById(R.id.wallet_setting_cards).setOnClickListener(v ->
                ActCashCards.buildIntent(getContext(), null).start());
        findViewById(R.id.wallet_setting_pay_pwd).setOnClickListener(v ->
                new ContextClassHolder(getContext(), ActPayPwd.class).start());
    }
}
