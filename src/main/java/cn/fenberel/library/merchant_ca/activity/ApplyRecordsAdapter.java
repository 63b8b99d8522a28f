/*
 * Binds each apply record row in MerchantApplyRecordsActivity's list and wires its three action
 * buttons. The dealType string decides which buttons show. btn1 reopens step 1 for the record, and
 * btn2 shows a loading indicator and fetches the record's detail. btn3 hands the record's storeId
 * to MerchantBaseActivity.merchantService.launchWithUrl. Each action's result goes to a callback
 * object that is given this adapter.
 */
package cn.fenberel.library.merchant_ca.activity;

import cn.fenberel.library.base.activity.ActivityIntent;
import cn.fenberel.library.base.recycler.BaseRecyclerAdapter;
import cn.fenberel.library.base.support.ViewHolder;
import cn.fenberel.library.merchant_ca.MerchantCAManager;
import cn.fenberel.library.merchant_ca.R;
import cn.fenberel.library.merchant_ca.model.ApplyList;

import java.util.List;

class ApplyRecordsAdapter extends BaseRecyclerAdapter<ApplyList.ApplyItem> {
    final MerchantApplyRecordsActivity activity;

    ApplyRecordsAdapter(MerchantApplyRecordsActivity activity, int resourcesId, List<ApplyList.ApplyItem> list) {
        super(resourcesId, list);
        this.activity = activity;
    }

    @Override
    public void onBindItem(ViewHolder holder, int position, ApplyList.ApplyItem item) {
        holder.loadImage(R.id.merchant_ca_apply_records_item_logo, item.logo);
        holder.setText(R.id.merchant_ca_apply_records_item_name, item.name);
        holder.setText(R.id.merchant_ca_apply_records_item_title1, item.title);

        holder.setTextOrHide(R.id.merchant_ca_apply_records_item_title2, item.subTitle);
        holder.setText(R.id.merchant_ca_apply_records_item_time, item.timeText);

        // 按处理类型切换按钮的显示
        if ("1".equals(item.dealType)) {
            // dealType "1" shows only btn1. Calling equals on the literal means a null dealType
            // does not throw. An unmatched value changes no visibility, so the row keeps whatever
            // a recycled view last had.
            holder.setGone(R.id.merchant_ca_apply_records_item_btn1, false);
            holder.setGone(R.id.merchant_ca_apply_records_item_btn2, true);
            holder.setGone(R.id.merchant_ca_apply_records_item_btn3, true);
        } else if ("2".equals(item.dealType)) {
            // dealType "2" hides all three buttons.
            holder.setGone(R.id.merchant_ca_apply_records_item_btn1, true);
            holder.setGone(R.id.merchant_ca_apply_records_item_btn2, true);
            holder.setGone(R.id.merchant_ca_apply_records_item_btn3, true);
        } else if ("3".equals(item.dealType)) {
            holder.setGone(R.id.merchant_ca_apply_records_item_btn1, true);
            // dealType "3" shows btn2 only when isCopyNew() returns false, because setGone hides
            // the view on true.
            holder.setGone(R.id.merchant_ca_apply_records_item_btn2, item.isCopyNew());
            holder.setGone(R.id.merchant_ca_apply_records_item_btn3, true);
        } else if ("4".equals(item.dealType)) {
            // dealType "4" shows only btn3.
            holder.setGone(R.id.merchant_ca_apply_records_item_btn1, true);
            holder.setGone(R.id.merchant_ca_apply_records_item_btn2, true);
            holder.setGone(R.id.merchant_ca_apply_records_item_btn3, false);
        }
        // Listeners are set again on every bind and capture this row's item, so a recycled view
        // acts on its current record.
        holder.setOnClick(R.id.merchant_ca_apply_records_item_btn1, item1 -> {
            // Opens step 1 for a result, with this record's id as applyId.
            ActivityIntent intent = MerchantCAManager.getInstance().applyStep1Intent(activity.getContext(), item.id);
            activity.getPageDelegate().startIntentRequest(intent, new ApplyRecordsRefreshCallback(this));
        });
        holder.setOnClick(R.id.merchant_ca_apply_records_item_btn2, item12 -> {
            // The indicator shown here is switched off elsewhere with showLoading(null), as
            // loadRecords does.
            activity.getPageDelegate().showLoading(" ");
            MerchantBaseActivity.merchantConfig.fetchApplyDetail(item.id, new ApplyRecordsRequestCallback(this, activity.asBaseActivity()));
        });
        holder.setOnClick(R.id.merchant_ca_apply_records_item_btn3, item13 -> {
            MerchantBaseActivity.merchantService.launchWithUrl(activity.asBaseActivity(), item.storeId, new ApplyRecordsNoOpCallback(this));
        });
    }
}
