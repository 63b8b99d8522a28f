/*
 * Withdrawal request screen. The wallet comes from the cached profile at creation and is refreshed
 * on every start by loadData, which also picks a card when none is selected and chains into
 * loadSettings for the minimum amount and rule texts. updateSubmitState gates the submit button on
 * the card, the wallet and the typed amount. Submitting checks agreement, card and pay password,
 * fetches tax figures for a WalletTaxDialog, and on confirm runs submitForm, which first asks for
 * the pay password and then sends the request.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import app.adapter2.ItemViewHolder;
import app.api.ApiCallback;
import app.api.ApiRequests;
import app.base.BaseActivity;
import app.base.listener.ActivityResultCallback;
import app.content.ContextClassHolder;
import app.dialog.CashDialog;
import app.dialog.PayPasswordDialog;
import app.dialog.WalletTaxDialog;
import app.model2.AccountStatus;
import app.model2.CashCard;
import app.model2.CashForm;
import app.model2.CashModel;
import app.model2.MyWallet;
import app.model2.WalletTaxMoneyModel;
import app.util.MoneyInputFormatter;
import app.util.SimpleTextWatcher;
import app.util.ToastHelper;
import app.util.UserProfileManager;

import butterknife.OnClick;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.GsonUtils;

import java.util.List;

/**
 * 申请提现
 */
public class ActCashOut extends BaseActivity {

    MyWallet wallet;
    /**
     * Wraps the activity's content view so texts, images and visibility can be set by view id.
     */
    ItemViewHolder holder;

    EditText moneyInput;
    CashCard selectedCard;
    CompoundButton agreeCheckBox;
    View submitButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wallet = UserProfileManager.getProfile().getMyWallet();
        setContentView(R.layout.act_cash_out);
        holder = ItemViewHolder.fromActivity(this);
        moneyInput = findViewById(R.id.cash_out_money);
        submitButton = findViewById(R.id.cash_out_submit);
        agreeCheckBox = findViewById(R.id.cash_out_agree);
        new MoneyInputFormatter().attach(moneyInput);
        // Every edit of the amount re-evaluates whether submit is allowed.
        moneyInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitState();
            }
        });
        // These run before any network data arrives, using the cached wallet and no card, so the
        // add-card view shows and submit stays disabled until loadData fills in.
        showSelectedCard();

        updateBalance();
        updateSubmitState();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs each time the screen becomes visible, so returning from adding a card or from the
        // card list reloads the wallet and settings.
        loadData();
    }

    private void updateBalance() {
        holder.setText(R.id.cash_out_money_sum, wallet.getCanWithdrawalMoney());
    }

    /**
     * Lower bound used by updateSubmitState until loadSettings replaces it with the server's
     * minimum.
     */
    private double minCashMoney = 100.00;

    @OnClick(R.id.cash_out_all)
    void click_all() {
        if (this.wallet != null) {
            // Fills in the full withdrawable amount; the text watcher then re-checks the limits.
            moneyInput.setText(wallet.getCanWithdrawalMoney());
        }
    }

    @OnClick(R.id.cash_out_card)
    void click_card() {
        // The current card is passed so the list can mark it; on success the picked card comes
        // back as JSON in the "json" extra.
        getPageDelegate().startIntentRequest(ActCashCards.buildIntent(getContext(), selectedCard),
                new ActivityResultCallback() {
                    @Override
                    public void handleResult(boolean success, Intent result) {
                        if (!success) {
                            return;
                        }
                        String json = result.getStringExtra("json");
                        selectedCard = GsonUtils.fromJson(json, CashCard.class);
                        showSelectedCard();
                    }
                });
    }

    @OnClick(android.R.id.button1)
    void click_right() {
        new ContextClassHolder(getContext(), ActCashLog.class).start();
    }

    @OnClick(R.id.cash_out_submit)
    void click_submit() {
        // Checks run in order: rules agreed, card selected, pay password set; the first failing
        // one stops the submit.
        if (!checkAgreed()) return;
        if (selectedCard == null) {
            getPageDelegate().showToast("请添加提现账户");
            return;
        }
        if (!ActPayPwd.checkPayPwd(this)) {
            return;
        }
        getPageDelegate().showLoading("");
        // The typed amount is sent to fetch the tax figures shown in the WalletTaxDialog before
        // anything is submitted.
        ApiRequests.loadTaskAdsPopup(moneyInput.getText().toString().trim(), new ApiCallback<WalletTaxMoneyModel>(getContext()) {
            @Override
            public void onResponse(int code, String message, WalletTaxMoneyModel data) {
                // Passing null hides the loading indicator shown above.
                getPageDelegate().showLoading(null);
                if (data == null) {
                    return;
                }
                new WalletTaxDialog(getContext(), data, which -> {
                    //提现到银行卡
                    CashForm form = new CashForm();
                    // The amount is read again when the dialog is confirmed, so it reflects the
                    // input at that moment; an empty field shows the input hint as a toast
                    // instead.
                    form.money = ActCashOut.this.moneyInput.getText().toString().trim();
                    if (TextUtils.isEmpty(form.money)) {
                        getPageDelegate().showToast(ActCashOut.this.moneyInput.getHint());
                        return;
                    }
                    submitForm(form);
                }).show();
            }
        });
    }

    @OnClick(R.id.cash_out_add)
    void click_add() {
        new ContextClassHolder(getContext(), ActCashCardAdd.class).start();
    }

    boolean checkAgreed() {
        if (agreeCheckBox != null && !agreeCheckBox.isChecked()) {
            getPageDelegate().showToast("请先阅读并同意提现规则");
            return false;
        }
        return true;
    }

    /**
     * Example with a minimum of 100 and a withdrawable amount of "250.00": "99" disables, "150"
     * enables, "300" disables; empty text or any parse failure also leaves the button disabled.
     */
    boolean updateSubmitState() {
        boolean enabled = selectedCard != null && wallet != null;
        if (enabled) {
            enabled = false;
            try {
                String moneyString = moneyInput.getText().toString().trim();
                if (moneyString.length() > 0) {
                    double money = Double.parseDouble(moneyString);
                    enabled = money >= minCashMoney;
                    if (enabled) {
                        // The withdrawable amount is held as a string and parsed on each check; a
                        // non-numeric value falls into the catch and leaves submit disabled.
                        enabled = money <= Double.parseDouble(wallet.getCanWithdrawalMoney());
                    }
                }
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        }


        submitButton.setEnabled(enabled);
        return enabled;
    }

    void submitForm(final CashForm form) {
        // Two passes: with no password, show the dialog and return; the watcher fills pwd once the
        // typed length equals the field's maximum, dismisses the dialog and calls this method
        // again, which then sends the request.
        if (form.pwd == null) {
            final PayPasswordDialog dialog = new PayPasswordDialog(getContext());
            dialog.show();
            dialog.hintView.setText("提现");
            dialog.messageView.setText(String.format("¥ %s", form.money));
            dialog.editLayout.getEdit().addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() != dialog.editLayout.getMaxLength()) {
                        return;
                    }
                    dialog.dismiss();
                    form.pwd = s.toString();
                    submitForm(form);
                }
            });
            return;
        }
        // The account is attached only on the sending pass, from the card selected at that moment.
        form.account(selectedCard);
        ApiRequests requests = null;
        requests.createCashout(form, new ApiCallback(getContext()) {
            @Override
            public void onResponse(boolean success, String message, Object data) {
                if (!success) {
                    getPageDelegate().showToast(TextUtils.isEmpty(message) ? "操作失败" : message);
                    return;
                }
                getPageDelegate().showToast(TextUtils.isEmpty(message) ? "申请成功" : message);
                // On success the screen closes and the withdrawal log opens in its place.
                finish();//提现成功直接返回
                new ContextClassHolder(getContext(), ActCashLog.class).start();
            }
        });
    }


    void loadData() {
        // The loading indicator stays up until the wallet request fails or loadSettings answers,
        // since loadSettings hides it.
        getPageDelegate().showLoading("");
        ApiRequests.loadMyWallet(new ApiCallback<MyWallet>(getContext()) {
            @Override
            public void onResponse(int code, String message, MyWallet data) {
                if (data == null) {
                    getPageDelegate().showLoading(null);
                    return;
                }
                wallet = data;
                updateBalance();
                updateSubmitState();
                loadSettings();
            }
        });
        // A card is fetched only when none is selected, so a card chosen in the list survives
        // restarts; the first card returned becomes the selection.
        if (selectedCard == null) {
            ApiRequests.loadCardBagRecords(new ApiCallback<List<CashCard>>(getContext()) {
                @Override
                public void onResponse(int code, String message, List<CashCard> data) {
                    selectedCard = data == null || data.isEmpty() ? null : data.get(0);
                    showSelectedCard();
                    updateSubmitState();
                }
            });
        }
        ApiRequests.loadBanStatus("2", new ApiCallback<AccountStatus>(getContext()) {
            @Override
            public void onResponse(int code, String message, AccountStatus data) {
                // A message is shown only when the request returns code 200 and the returned
                // status differs from "2".
                if (code == 200 && !data.getStatus().equals("2")) {
                    ToastHelper.show(getPage(), data.getMsg());
                }
            }
        });
    }

    public void loadSettings() {
        ApiRequests.loadCashoutApplyForm(new ApiCallback<CashModel>(getContext()) {
            @Override
            public void onResponse(boolean success, String message, CashModel data) {
                getPageDelegate().showLoading(null);
                if (!success) {
                    getPageDelegate().showToast(TextUtils.isEmpty(message) ? "操作失败" : message);
                    finish();
                    return;
                }
                // Replaces the default minimum used by updateSubmitState.
                minCashMoney = Double.valueOf(data.getCashout_min_money());
                moneyInput.setHint("请输入提现金额");
                holder.setText(R.id.tvCashTime, data.getCashout_time());
                holder.setText(R.id.tvCashDes, data.getCashout_desc());
                // Both the unlock view and the second description open the same CashDialog built
                // from the loaded settings.
                holder.findView(R.id.tvUnlock).setOnClickListener(v -> {
                    new CashDialog(getPage(), data).show();
                });
                holder.findView(R.id.tvCashDes1).setOnClickListener(v -> {
                    new CashDialog(getPage(), data).show();
                });
                holder.setText(R.id.cash_out_hint, "星河于2020年4月1日起对提现，满100元可提现。");
            }
        });
    }


    void showSelectedCard() {
        // The hint text is set here and again in loadSettings.
        holder.setText(R.id.cash_out_hint, "星河于2020年4月1日起对提现，满100元可提现。");
        if (selectedCard == null) {
            holder.findView(R.id.cash_out_add).setVisibility(View.VISIBLE);
            holder.findView(R.id.cash_out_card).setVisibility(View.GONE);
        } else {
            holder.findView(R.id.cash_out_add).setVisibility(View.GONE);
            holder.findView(R.id.cash_out_card).setVisibility(View.VISIBLE);
            CashCard cashCard = selectedCard;
            // The icon is hidden when the card has no icon; the card is labelled as the bank name
            // followed by cardNumS in parentheses.
            holder.setGone(R.id.cash_account_icon, cashCard.bankIcon == null);
            holder.loadImageWithPlaceholder(R.id.cash_account_icon, cashCard.bankIcon, R.mipmap.dft_card);
            holder.setText(R.id.cash_account_name, cashCard.bankName + "(" + cashCard.cardNumS + ")");
        }
    }
}
