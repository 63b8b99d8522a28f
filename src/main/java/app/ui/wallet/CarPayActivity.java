/*
 * Shows the bank transfer details for one order and wires the actions around them. start puts the
 * order number under "out_trade_no", and onCreate reads it back, binds the views in findViews and
 * then calls loadPayInfo. findViews must run first, because loadPayInfo's callback writes into
 * those views. On a 200 response the callback fills the bank account, amount, order number, tips,
 * user name and a masked mobile, and attaches the copy, share and chat click handlers. On any
 * other code it only shows the server message.
 */
package app.ui.wallet;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import app.api.ApiCallback;
import app.api.ApiRequests;
import app.base.BaseActivity;
import app.dialog.ShareNoticeDialog;
import app.model2.PayBankModel;
import app.model2.PayForm;
import app.ui.b2c.OrderActions;
import app.util.FormatUtils;
import app.util.ToastHelper;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.ToastUtils;

import com.ruffian.library.widget.RTextView;

public class CarPayActivity extends BaseActivity {

    private TextView bankNameView, bankUserNameView, bankNumberView, moneyView, orderNoView, contactView, tipsView, nameView;
    private RTextView sendPhoneButton, copyWxButton;
    /**
     * Order number from the launching intent; null if the activity was started without the
     * "out_trade_no" extra.
     */
    private String orderNo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_pay);
        orderNo = getIntent().getStringExtra("out_trade_no");
        findViews();
        loadPayInfo();
    }

    public static void start(Context context, String orderCode) {
        Intent intent = new Intent(context, CarPayActivity.class);
        intent.putExtra("out_trade_no", orderCode);
        context.startActivity(intent);
    }

    private void findViews() {
        bankNameView = findViewById(R.id.tvBankName);
        bankUserNameView = findViewById(R.id.tvBankUserName);
        bankNumberView = findViewById(R.id.tvBankUserNumber);
        moneyView = findViewById(R.id.tvBankUserNameMoney);
        sendPhoneButton = findViewById(R.id.tvSendPhone);
        orderNoView = findViewById(R.id.tvOrderNo);
        contactView = findViewById(R.id.tvOrderContactName);
        copyWxButton = findViewById(R.id.tvCoppyWx);
        tipsView = findViewById(R.id.tvTips);
        nameView = findViewById(R.id.tvName);
    }

    public void loadPayInfo() {
        PayForm callbackBean = new PayForm();
        callbackBean.orderNo = orderNo;
        callbackBean.payType = "bank";
        // Loading starts here and is ended first thing in the callback, whatever the response
        // code.
        getPageDelegate().showLoading("");
        ApiRequests.payOrder(callbackBean, new ApiCallback<PayBankModel>(getPage()) {
            @Override
            public void onResponse(int code, String message, PayBankModel response) {
                getPageDelegate().showLoading(null);
                if (code == 200) {
                    bankNameView.setText(response.getBank_account_company().getOpening_bank());
                    bankUserNameView.setText(response.getBank_account_company().getAccount_name());
                    bankNumberView.setText(response.getBank_account_company().getAccount_number());
                    moneyView.setText(response.getMoney());
                    orderNoView.setText(response.getOrder_no());
                    // The listener captures this response, so the copied text is the order number
                    // returned by the server, not the intent's orderNo.
                    orderNoView.setOnClickListener(view -> {
                        //获取粘贴板服务
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        //获取想要保存的内容
                        ClipData clipData = ClipData.newPlainText("Label", response.getOrder_no());
                        //提示
                        ToastHelper.show(getPage(), "订单编号已复制");
                        //将ClipData内容放到系统剪贴板里。
                        clipboard.setPrimaryClip(clipData);
                    });
                    tipsView.setText(response.getBank_trading_tips());
                    nameView.setText(response.getUser().getUsername());
                    // Keeps the first three and last four characters, so "13812345678" shows as
                    // "138****5678"; both substrings need a mobile of at least four characters. A
                    // null mobile, or one FormatUtils treats as empty, leaves contactView
                    // unchanged.
                    if (response.getUser().getMobile() != null && !FormatUtils.isEmpty(response.getUser().getMobile())) {
                        contactView.setText(response.getUser().getMobile().substring(0, 3) +
                                "****" +
                                response.getUser().getMobile().substring(response.getUser().getMobile().length() - 4, response.getUser().getMobile().length()));
                    }
                    // The share dialog receives the full, unmasked mobile together with the order
                    // number.
                    sendPhoneButton.setOnClickListener(view -> new ShareNoticeDialog(getPage(), response.getOrder_no(), response.getUser().getMobile()).show());
                    copyWxButton.setOnClickListener(view -> OrderActions.openChat(getPage()));
                } else {
                    ToastUtils.show(getPage(), message);
                }
            }
        });
    }

}
