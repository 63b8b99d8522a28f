/*
 * Shows a notification asking to delete goods from the mall, with the approval history and the
 * list of goods, and lets the user agree or refuse. The notification is passed as JSON in the
 * intent and decoded into an AuditApply in onCreate. onContentReady then draws both lists through
 * showAudit. Agreeing sends the audit id with all goods ids to agreeDelProduct, and refusing sends
 * only the audit id to refuseDelProduct. Both clicks first pass ClickThrottle, and a successful
 * reply replaces the audit and redraws the page.
 */
package app.ui.notify_center;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.content.ContextClassHolder;
import app.model2.FenbeRelNotify;
import app.util.ClickThrottle;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.GsonUtils;

import app.api.ApiCallback;
import app.api.MallApi;

import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;

import java.util.List;

public class BHNotifyDeleteShoppingApplyActivity extends BaseActivity {
    private FenbeRelNotify notify;
    private FenbeRelNotify.AuditApply audit;
    private ItemViewHolder viewHelper;

    @BindView(R.id.bh_notify_apply_list)
    RecyclerView recyclerView;

    /**
     * Lists the goods named in the deletion request, one name per row.
     */
    @BindView(R.id.bh_notify_apply_delete_list)
    RecyclerView bh_notify_apply_delete_list;

    /**
     * Sends the audit id and every goods id to agreeDelProduct. The response is handled like
     * submitAudit: the loading dialog is updated with null, a failure toasts a message, and a
     * success replaces the audit and redraws.
     */
    private void submitAuditWithGoods(final String type) {
        getPage().getPageDelegate().updateLoadingDialog(" ", true);

        // 商品id以逗号拼接
        StringBuffer sb=new StringBuffer();
        // With goods ids 12, 34 and 56 the result is "12,34,56"; only the first id has no leading
        // comma, and an empty list sends "".
        for (int i = 0; i < audit.goods_list.size(); i++) {
            if(i==0){
                sb.append(audit.goods_list.get(i).id);
            }else{
                sb.append(","+audit.goods_list.get(i).id);
            }
        }

        MallApi.agreeDelProduct(audit.id,sb.toString(),new ApiCallback<FenbeRelNotify.AuditApply>(this) {
            @Override
            public void onResponse(boolean success, String message, FenbeRelNotify.AuditApply result) {
                BHNotifyDeleteShoppingApplyActivity.this.getPage().getPageDelegate().updateLoadingDialog(null, true);
                if (!success) {
                    BHNotifyDeleteShoppingApplyActivity.this.getPage().getPageDelegate().showToast(getMessage(message, "操作失败"));
                    return;
                }

                // Storing the result before showAudit lets both lists and the bottom-bar check use
                // the server's updated audit.
                audit = result;
                showAudit();
                BHNotifyDeleteShoppingApplyActivity.this.getPage().getPageDelegate().showToast("操作成功");
            }
        });
    }

    /**
     * Refuses the deletion by sending only the audit id to refuseDelProduct.
     */
    private void submitAudit(final String type) {
        getPage().getPageDelegate().updateLoadingDialog(" ", true);
        MallApi.refuseDelProduct(audit.id,new ApiCallback<FenbeRelNotify.AuditApply>(this) {
            @Override
            public void onResponse(boolean success, String message, FenbeRelNotify.AuditApply result) {
                BHNotifyDeleteShoppingApplyActivity.this.getPage().getPageDelegate().updateLoadingDialog(null, true);
                if (!success) {
                    BHNotifyDeleteShoppingApplyActivity.this.getPage().getPageDelegate().showToast(getMessage(message, "操作失败"));
                    return;
                }

                audit = result;
                showAudit();
                BHNotifyDeleteShoppingApplyActivity.this.getPage().getPageDelegate().showToast("操作成功");
            }
        });
    }

    private class AuditHistoryAdapter extends ItemAdapter<FenbeRelNotify.AuditHistory> {
        AuditHistoryAdapter(List<FenbeRelNotify.AuditHistory> items) {
            super(R.layout.act_fenberel_notify_apply_item, items);
        }

        @Override
        public void onBindItem(ItemViewHolder holder, int position, FenbeRelNotify.AuditHistory item) {
            // Approvers are numbered from 1, so position 0 shows "审批人1：".
            holder.setText(R.id.bh_notify_apply_item_user, audit.formatText("审批人" + (position + 1) + "：", item.approver));
            holder.setText(R.id.bh_notify_apply_item_time, audit.formatText("审批时间：", item.formatDate()));
            // Statuses containing "通过" get colour #26D4D0; all other statuses use formatText's
            // default style.
            if (item.status.indexOf("通过") >= 0)
                holder.setText(R.id.bh_notify_apply_item_status, audit.formatText("审批状态：", item.status, "#26D4D0"));
            else
                holder.setText(R.id.bh_notify_apply_item_status, audit.formatText("审批状态：", item.status));
            // The comment block is hidden when the comment is null or empty.
            holder.setGone(R.id.bh_notify_apply_item_desc_layout, TextUtils.isEmpty(item.comment));
            holder.setText(R.id.bh_notify_apply_item_desc, item.comment);
        }
    }

    /**
     * Binds each goods item's name into act_fenberel_notify_apply_delete_item.
     */
    private class ShoppingListAdapter extends ItemAdapter<FenbeRelNotify.ShoppingList> {
        ShoppingListAdapter(List<FenbeRelNotify.ShoppingList> items) {
            super(R.layout.act_fenberel_notify_apply_delete_item, items);
        }

        @Override
        public void onBindItem(ItemViewHolder holder, int position, FenbeRelNotify.ShoppingList item) {
            holder.setText(R.id.tvShoppingName, item.name);
        }
    }

    private void showAudit() {
        viewHelper.setText(R.id.bh_notify_apply_title, notify.title);
        viewHelper.setText(R.id.bh_notify_apply_time1, audit.formatDate("MM月dd日"));
        viewHelper.setText(R.id.bh_notify_apply_type, audit.formatText("类型：", audit.type));
        viewHelper.setText(R.id.bh_notify_apply_user, audit.formatText("申请人：", audit.applier));
        viewHelper.setText(R.id.bh_notify_apply_time2, audit.formatText("申请时间：", audit.formatDate("yyyy-MM-dd HH:mm")));
        viewHelper.setText(R.id.bh_notify_apply_desc, audit.statement);

        List<FenbeRelNotify.AuditHistory> items = audit.getHistoryList();
        // Keeps the current binding when bindItems reports success, and otherwise attaches a new
        // adapter; the goods list below follows the same rule.
        if (!ItemAdapter.bindItems(recyclerView, items)) {
            recyclerView.setAdapter(new AuditHistoryAdapter(items));
        }

        // The goods list is rebuilt from each audit, so it follows the server's reply after a
        // submit.
        List<FenbeRelNotify.ShoppingList> slist = audit.getShoppingList();
        if (!ItemAdapter.bindItems(bh_notify_apply_delete_list, slist)) {
            bh_notify_apply_delete_list.setAdapter(new ShoppingListAdapter(slist));
        }

        // Once an admin is recorded, the action buttons are hidden, and nothing here shows them
        // again.
        if (audit.admin != null) {
            viewHelper.setGone(R.id.bh_notify_apply_bottom_layout, true);
        }
    }

    @OnClick(R.id.bh_notify_apply_bottom_btn1)
    void click_bh_notify_apply_bottom_btn1() {
        // A click is ignored when ClickThrottle refuses it. This check runs on top of the
        // debouncing listener set up by the binding.
        if (ClickThrottle.isClickAllowed())
            submitAudit("2");
    }

    @OnClick(R.id.bh_notify_apply_bottom_btn2)
    void click_bh_notify_apply_bottom_btn2() {
        // Button 2 agrees and sends the goods ids; button 1 refuses.
        if (ClickThrottle.isClickAllowed())
            submitAuditWithGoods("1");
    }

    @Override
    public void onContentReady() {
        super.onContentReady();

        // viewHelper must be created before showAudit, which writes every header field through it.
        viewHelper = ItemViewHolder.fromActivity(this);
        showAudit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the JSON that newIntent stored under "notify"; a null result stops setup before
        // any layout is set.
        notify = GsonUtils.fromJson(getIntent().getStringExtra("notify"), FenbeRelNotify.class);
        if (notify == null) {
            getPage().getPageDelegate().showToast("参数错误");
            return;
        }

        // A null decoded audit also returns before setContentView, leaving the page without this
        // layout.
        audit = notify.contentToObject(FenbeRelNotify.AuditApply.class);
        if (audit == null) {
            getPage().getPageDelegate().showToast("参数错误");
            return;
        }

        super.setContentView(R.layout.act_fenberel_notify_delete_shopping_apply);
        super.setTitle(notify.title);
    }

    /**
     * Serialises the notification to JSON under "notify", the key onCreate reads.
     */
    public static ContextClassHolder newIntent(Context ctx, FenbeRelNotify notify) {
        ContextClassHolder holder = new ContextClassHolder(ctx, BHNotifyDeleteShoppingApplyActivity.class);
        holder.putString("notify", GsonUtils.toJson(notify));
        return holder;
    }
}
