/*
 * Lists branches of a bank and returns the chosen one to the caller. createIntent() stores a
 * CashBank as JSON under "data"; onCreate parses it back, and loadSites() queries branches with a
 * form built from it. An empty result only shows a toast; otherwise showSites() fills the list.
 * Tapping a row puts that branch into the bank and returns it as RESULT_OK JSON under the same
 * "data" key, then finishes.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiCallback;
import app.api.ApiRequests;
import app.base.BaseActivity;
import app.content.ContextClassHolder;
import app.model2.CashBank;
import app.model2.CashBankForm;
import app.model2.CashBankSite;
import app.util.CollectionUtils;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.GsonUtils;

import java.util.List;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;

public class ActCashBankSite extends BaseActivity {

    RecyclerView siteList;

    CashBank bank;

    public static ContextClassHolder createIntent(Context context, CashBank bank) {
        ContextClassHolder key = new ContextClassHolder(context, ActCashBankSite.class);
        key.putExtra("data", GsonUtils.toJson(bank));
        return key;
    }
    void loadSites() {
        ApiRequests.searchBankBranch(new CashBankForm().set(bank), new ApiCallback<List<CashBankSite>>(getContext()) {
            @Override
            public void onResponse(boolean success, String message, List<CashBankSite> obj) {
                // A null or empty list hides the loading indicator and toasts the server message,
                // replaced by "暂无数据" when it is blank or is a success message containing "成功"; for
                // example a successful "查询成功" becomes the no-data text, while a failure message is
                // shown as sent.
                if (CollectionUtils.isEmpty(obj)) {
                    ActCashBankSite.this.getPageDelegate().showLoading(null);
                    if (TextUtils.isEmpty(message) || (success && message.contains("成功"))) {
                        message = "暂无数据";
                    }
                    ActCashBankSite.this.getPageDelegate().showToast(message);
                    return;
                }
                showSites(obj);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bank must be parsed before loadSites(), which builds the search form from it.
        bank = GsonUtils.fromJson(getIntent().getStringExtra("data"), CashBank.class);
        setContentView(R.layout.act_cash_bank_site);
        siteList = (RecyclerView) findViewById(R.id.bank_site_list);
        loadSites();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    void showSites(List<CashBankSite> sites) {
        if (ItemAdapter.bindItems(siteList, sites)) {
            return;
        }
        if (CollectionUtils.isEmpty(sites)) {
            return;
        }
        siteList.setAdapter(new ClickItemAdapter<CashBankSite>(R.layout.item_bank_site, sites) {
            @Override public void onBindItem(ItemViewHolder holder, int p, CashBankSite t) {
                holder.itemView.setOnClickListener(this);
                // The highlighted row is the one equal to bank.site, so the highlight follows
                // CashBankSite's equals().
                holder.itemView.setSelected(bank != null && t.equals(bank.site));
                holder.setText(R.id.item_bank_site_name, t.name);
            }

            @Override public void onItemClick(View v, ItemViewHolder holder, int position) {
                CashBankSite site = getItem(position);
                // The bank is changed in place before serializing, so the returned JSON keeps
                // every field the caller passed in plus the new site.
                bank.site = site;
                String key = GsonUtils.toJson(bank);

                setResult(RESULT_OK, new Intent().putExtra("data", key));
                finish();
            }
        });
    }
}
