/*
 * Shows the user's wallet: loadWalletDetail fetches balances and bill links and bindWalletDetail
 * writes them into the page and wires its buttons, while loadWalletEntry fills a three-column grid
 * of extra entries whose clicks are routed by URL. Detail is loaded in onCreate and again on every
 * onResume, and the last result is kept in walletDetail for the transfer dialogs. Response
 * handlers write through holder, which is assigned in onContentReady.
 */
package app.ui;

import app.dialog.AdTransferDialog;
import app.dialog.RiceTransferDialog;
import app.dialog.TaxTipDialog;
import app.api.ApiCallback;
import app.api.ApiRequests;
import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import app.base.BaseActivity;
import app.base.listener.ActivityResultCallback;
import app.content.ContextClassHolder;
import app.model2.AgreeItem;
import app.model2.AgreementModel;
import app.model2.ProtocolModel;
import app.model2.WalletDetail;
import app.model2.WalletEntryModel;
import app.ui.auth.RealNameAuthActivity;
import app.ui.auth.RealNameAuthSuccessActivity;
import app.ui.wallet.MyAdsWalletListActivity;
import app.ui.wallet.RechargePromotionFeeActivity;
import app.ui.wallet.WalletSettingActivity;
import app.util.ClickThrottle;
import app.util.UrlRouter;
import app.util.UserProfileManager;

import butterknife.OnClick;

import cn.fenberel.app.R;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ActMyWallet extends BaseActivity
{
    /**
     * Assigned in onContentReady; used by every response handler, so those handlers depend on it
     * being set first.
     */
    ItemViewHolder holder;
    /**
     * Latest detail from the server; null until the first successful load, and passed to the
     * transfer dialogs at click time.
     */
    private WalletDetail walletDetail;
    /**
     * Bill page URL taken from the latest detail for the profit-record button; null before the
     * first successful load.
     */
    private String billUrl;
    private RecyclerView walletRecycler;

    /**
     * Creates the grid with an empty adapter; loadWalletEntry later supplies the items through
     * ItemAdapter.bindItems.
     */
    private void initWalletList() {
        walletRecycler = findViewById(R.id.walletRecyclerView);
        GridLayoutManager manager = new GridLayoutManager(getPage(),3);
        walletRecycler.setLayoutManager(manager);
        walletRecycler.setAdapter(new ClickItemAdapter<WalletEntryModel.WalletEntryBean>(R.layout.item_my_wallet_other) {
            @Override
            public void onBindItem(ItemViewHolder holder, int idx, WalletEntryModel.WalletEntryBean item) {
                holder.itemView.setOnClickListener(this);
                holder.loadImageWithPlaceholder(R.id.iv, item.getPic_icon(), R.mipmap.dft_icon);
                holder.setText(R.id.tv, item.getName());
            }
            @Override
            public void onItemClick(View view, ItemViewHolder holder, int idx) {
                WalletEntryModel.WalletEntryBean itemBean = getItem(idx);
                // Opens the entry's URL through UrlRouter, passing the entry's action as the
                // fallback.
                UrlRouter.getInstance().openUrlOrFallback(ActMyWallet.this.getContext(), itemBean.getUrl(),itemBean.getAction());
            }
        });
    }

    /**
     * bindWalletDetail sets its own listener on this same view, which replaces this one, so after
     * the detail loads a click opens the page titled there instead.
     */
    @OnClick(R.id.iv_more_money)
    void click_to_Web() {
        AgreeItem item = new AgreeItem();
        item.name = "钱包协议";
        item.code = "wallet_profit_type_desc";
        ActWeb.ActWebIntentBuilder builder = ActWeb.builder(getContext());
        builder.setUrl(item.url());
        builder.setTitle(item.name);
        builder.start();
    }

    @OnClick(R.id.wallet_cash_withdrawal_realname)
    void click_to_auth() {
        // With an ID card on the profile the success page opens; otherwise the auth screen opens
        // and its result is ignored.
        if (UserProfileManager.getProfile().hasIdcard()) {
            RealNameAuthSuccessActivity.createIntent(this).start();
        } else {
            Intent intent = RealNameAuthActivity.createIntent(this);
            getPageDelegate().startIntentRequest(intent, new ActivityResultCallback() {
                @Override
                public void onResult(boolean ok, Intent data) {
                }
            });
        }
    }

    @OnClick(R.id.wallet_cash_withdrawal_bank_cards)
    void click_to_cards() {
        new ContextClassHolder(getContext(), ActCashCards.class).start();
    }


    @OnClick(R.id.wallet_cash_withdrawal_bg)
    void click_to_cash(){
        new ContextClassHolder(getContext(), ActCashOut.class).start();
    }

    @OnClick(R.id.iv_mw_setting)
    void click_to_cash_log(){
       WalletSettingActivity.start(getPage());
    }


    @OnClick(R.id.wallet_cash_withdrawal_profit_record)
    void click_to_profit_record() {
        ActWeb.ActWebIntentBuilder builder = ActWeb.builder(getContext());
        builder.setUrl(billUrl);
        builder.setShowTitle(false);
        builder.start();
    }


    @OnClick(R.id.iv_tax_tag)
    void click_to_tax_dialog(){
        // ClickThrottle gates repeat taps before the loading indicator is shown and the
        // tax_explain protocol is requested.
        if(ClickThrottle.isClickAllowed()){
            getPageDelegate().toggleLoading("",true);
            AgreementModel agreement = new AgreementModel();
            agreement.code = "tax_explain";
            ApiRequests.loadPageProtocol(agreement, new ApiCallback<ProtocolModel>(getContext()) {
                @Override
                public void onResponse(int status, String message, ProtocolModel data) {
                    getPageDelegate().showLoading(null);
                    // The dialog appears only for status 200 with non-null content; any other
                    // response shows nothing.
                    if (status == 200&&data.content!=null)
                        new TaxTipDialog(ActMyWallet.this.getContext(),data.getShowContent()).show();

                }
            });

        }
    }

    @OnClick(R.id.tvBillBm)
    void click_to_tvBillBm(){
        new RiceTransferDialog(getPage(),walletDetail, getPage(), new RiceTransferDialog.TransferCallback() {
            @Override
            public void onSuccess() {
                // Reload so the balances reflect the completed transfer.
                loadWalletDetail();
            }
        }).show();
    }

    @Override
    protected void onContentReady() {
        super.onContentReady();
        // holder is created here rather than in onCreate, which starts the requests whose
        // responses use it.
        holder = ItemViewHolder.fromActivity(this);
    }

    void loadWalletEntry() {
        ApiRequests.loadWalletEntry(new ApiCallback<WalletEntryModel>(this) {
            @Override
            public void onResponse(boolean success, String message, WalletEntryModel data) {
                if (!success) {
                    // A failed request hides the entries card; a successful one with a null or
                    // empty list leaves its visibility unchanged.
                    holder.findView(R.id.cardViewWallet).setVisibility(View.GONE);
                    getPageDelegate().showToast(getMessage(message, "获取数据失败"));
                    return;
                }
                if (data != null && data.getWallet_entry() != null && data.getWallet_entry().size() > 0){
                    holder.findView(R.id.cardViewWallet).setVisibility(View.VISIBLE);
                    ItemAdapter.bindItems(walletRecycler, data.getWallet_entry());
                }
            }
        });
    }

    void loadWalletDetail() {
        ApiRequests.loadWalletProfit(new ApiCallback<WalletDetail>(this) {
            @Override
            public void onResponse(boolean success, String message, WalletDetail detail) {
                if (!success) {
                    getPageDelegate().showToast(getMessage(message, "获取数据失败"));
                    return;
                }
                // billUrl is refreshed on each success so the record button follows the latest
                // detail.
                billUrl = detail.getBill_url();
                bindWalletDetail(detail);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTranslucentStatus(true);

        setContentView(R.layout.act_my_wallet_new);

        // initWalletList runs before loadWalletEntry because that response binds into
        // walletRecycler.
        loadWalletDetail();
        initWalletList();
        loadWalletEntry();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including right after onCreate, so returning from withdrawal, card
        // or transfer screens shows fresh balances.
        loadWalletDetail();
    }

    /**
     * Each call replaces every listener below; the bill rows capture the detail argument, while
     * the transfer dialogs read the walletDetail field at click time, and both always match the
     * last bind.
     */
    void bindWalletDetail(WalletDetail detail) {
        walletDetail = detail;
        WalletDetail.CounterBean counter =  detail.getCounter();
        holder.setText(R.id.wallet_cash_withdrawal_money, counter.getMoney_cashout());//可提现金
        holder.setText(R.id.wallet_money_sum, counter.getMoney());//可转米
        holder.setText(R.id.wallet_money_tax, counter.getMoney_tax());//已扣税金额
        holder.setText(R.id.wallet_frozen_money, counter.getFrozen_money());//冻结米
        holder.setText(R.id.wallet_money_sum_bm, counter.getMoney_rice());//可转币
        holder.setText(R.id.wallet_money_all, counter.getTotal_profits());//累计钱包收益
        holder.setText(R.id.wallet_cash_earned_money, counter.getMoney_confirm());//已入账发币/米
        holder.setText(R.id.wallet_waiting_for_income_money, counter.getMoney_wait_confirm());//未入账发币/米
        holder.setText(R.id.wallet_profit_lapsemoney, counter.getMoney_canceled());//失效发币/米
        holder.setText(R.id.wallet_tg_cash, counter.getMoney_ads());//投广钱包

        holder.findView(R.id.iv_tg_more).setOnClickListener(view -> {
            AgreeItem item = new AgreeItem();
            item.name = "广告规则";
            item.code = "money_to_ads_money_rule";
            ActWeb.ActWebIntentBuilder builder = ActWeb.builder(getContext());
            builder.setUrl(item.url());
            builder.setTitle(item.name);
            builder.start();
        });

        //投广钱包米转投广专属钱包
        holder.findView(R.id.tvbmtransfer).setOnClickListener(view -> {
            // Both transfer buttons open the same dialog class, differing only in the listener
            // class and the final int argument.
            new AdTransferDialog(getPage(),walletDetail, getPage(), new WalletReloadListener(this), 1).show();
        });

        //投广钱包币转投广专属钱包
        holder.findView(R.id.tvyetransfer).setOnClickListener(view -> {
            new AdTransferDialog(getPage(), walletDetail,getPage(), new WalletReloadAltListener(this), 2).show();
        });

        //投广钱包账单详情
        holder.findView(R.id.tvbillDetail).setOnClickListener(view -> {
            MyAdsWalletListActivity.start(getPage());
        });

        //已入帐明细
        holder.findView(R.id.rlEarnedMoney).setOnClickListener(view -> {
            ActWeb.ActWebIntentBuilder builder = ActWeb.builder(getContext());
            // Each bill row opens its own URL from the detail in a page without a title.
            builder.setUrl(detail.getBill_confirm_url());
            builder.setShowTitle(false);
            builder.start();
        });

        //未入帐明细
        holder.findView(R.id.rlIncomeMoney).setOnClickListener(view -> {
            ActWeb.ActWebIntentBuilder builder = ActWeb.builder(getContext());
            builder.setUrl(detail.getBill_not_confirm_url());
            builder.setShowTitle(false);
            builder.start();
        });

        //失效明细
        holder.findView(R.id.rlIncomelapsemoney).setOnClickListener(view -> {
            ActWeb.ActWebIntentBuilder builder = ActWeb.builder(getContext());
            builder.setUrl(detail.getBill_cancel_url());
            builder.setShowTitle(false);
            builder.start();
        });


        holder.findView(R.id.tvRechangePromotionFree).setOnClickListener((view) -> {
             RechargePromotionFeeActivity.start(getPage());
        });

        holder.findView(R.id.iv_more_money).setOnClickListener(view -> {
            AgreeItem item = new AgreeItem();
            item.name = "钱包收益类型说明";
            item.code = "wallet_profit_type_desc";
            ActWeb.ActWebIntentBuilder builder = ActWeb.builder(getContext());
            builder.setUrl(item.url());
            builder.setTitle(item.name);
            builder.start();
        });
    }
}
