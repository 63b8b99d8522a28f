/*
 * Lets the user pick a promotion-fee recharge amount and pay for it. onCreate wires the back and
 * submit buttons and binds moneyList to a ClickItemAdapter before loadMoneyList fills it. The
 * adapter, the loader and submit share the list and the selected field. A tap replaces selected
 * and redraws, a load preselects the first entry, and submit orders whatever is selected. The
 * order then goes to PayManager, whose callback closes the screen.
 */
package app.ui.wallet;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemViewHolder;
import app.api.ApiCallback;
import app.api.GroupApi;
import app.base.BaseActivity;
import app.content.ContextClassHolder;
import app.model2.PayOrder;
import app.model2.RechargePromotionFeeModel;
import app.util.PayManager;

import cn.fenberel.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值推广费：列出可充值的金额（v3/wallet/ads-money-recharge-index），选中一项后下单
 * （v3/wallet/ads-money-recharge-order）并进入支付。
 */
public class RechargePromotionFeeActivity extends BaseActivity {

    /**
     * Given to the adapter when it is created, then cleared and refilled in place rather than
     * replaced, so the adapter always sees the same list.
     */
    final List<RechargePromotionFeeModel.MoneyListBean> moneyList = new ArrayList<>();
    /**
     * Compared by reference in onBindItem, so it must be an element of moneyList; null means there
     * is nothing to submit.
     */
    RechargePromotionFeeModel.MoneyListBean selected;
    ClickItemAdapter<RechargePromotionFeeModel.MoneyListBean> adapter;

    public static void start(Context context) {
        new ContextClassHolder(context, RechargePromotionFeeActivity.class).start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_promotion_fee);
        setTitle("充值推广费");
        findViewById(R.id.recharge_promotion_back).setOnClickListener(v -> finish());
        findViewById(R.id.recharge_promotion_submit).setOnClickListener(v -> submit());

        RecyclerView list = findViewById(R.id.recharge_promotion_money_list);
        adapter = new ClickItemAdapter<RechargePromotionFeeModel.MoneyListBean>(R.layout.item_recharge_promotion_money, moneyList) {
            @Override
            public void onBindItem(ItemViewHolder holder, int position, RechargePromotionFeeModel.MoneyListBean item) {
                holder.setText(R.id.item_recharge_promotion_money_text, item.getText());
                // The highlight follows object identity, so after a reload selected is taken from
                // the new list and no old object stays highlighted.
                holder.itemView.setSelected(item == selected);
                holder.itemView.setOnClickListener(this);
            }

            @Override
            public void onItemClick(View view, ItemViewHolder holder, int position) {
                // Ignores a tap whose position is outside the list, such as -1.
                if (position < 0 || position >= moneyList.size()) return;
                selected = moneyList.get(position);
                // Rebinds every row, because both the old and the new selection must redraw.
                notifyDataSetChanged();
            }
        };
        list.setAdapter(adapter);
        loadMoneyList();
    }

    void loadMoneyList() {
        getPageDelegate().showLoading("");
        GroupApi.getRechargeIndex(new ApiCallback<RechargePromotionFeeModel>(getContext()) {
            @Override
            public void onResponse(boolean success, String message, RechargePromotionFeeModel data) {
                getPageDelegate().showLoading(null);
                if (!success || data == null) {
                    getPageDelegate().showToast(TextUtils.isEmpty(message) ? "获取数据失败" : message);
                    return;
                }
                TextView title = findViewById(R.id.recharge_promotion_title);
                title.setText(data.getGive_vp_title());
                TextView gifts = findViewById(R.id.recharge_promotion_gifts);
                // Puts the gift lines one per line, and a null list leaves the field empty.
                gifts.setText(data.getGive_vip_str() == null ? "" : TextUtils.join("\n", data.getGive_vip_str()));
                moneyList.clear();
                if (data.getMoney_list() != null) moneyList.addAll(data.getMoney_list());
                // Preselects the first amount, so submit works without a tap; an empty list leaves
                // nothing selected, and submit then asks the user to choose.
                selected = moneyList.isEmpty() ? null : moneyList.get(0);
                adapter.notifyDataSetChanged();
            }
        });
    }

    void submit() {
        if (selected == null) {
            getPageDelegate().showToast("请选择充值金额");
            return;
        }
        getPageDelegate().showLoading("");
        GroupApi.createRechargeOrder(selected.getId(), new ApiCallback<PayOrder>(getContext()) {
            @Override
            public void onResponse(boolean success, String message, PayOrder order) {
                getPageDelegate().showLoading(null);
                if (!success || order == null) {
                    getPageDelegate().showToast(TextUtils.isEmpty(message) ? "操作失败" : message);
                    return;
                }
                // The success toast and closing happen only inside the callback handed to
                // PayManager; this screen does nothing else after the order is created.
                PayManager.payOrder(RechargePromotionFeeActivity.this, order, () -> {
                    getPageDelegate().showToast("充值成功");
                    finish();
                });
            }
        });
    }
}
