/*
 * Shows one approval notification and lets the user approve or reject it. The notification arrives
 * in the launch intent as JSON, written by newIntent and parsed in onCreate. Its content is
 * decoded into an AuditApply. onContentReady then draws the page through showAudit. Each bottom
 * button sends one audit type to the server, and a successful reply replaces the stored audit and
 * redraws the page, including the approver history list.
 */
package app.ui.notify_center;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.content.ContextClassHolder;
import app.model2.FenbeRelNotify;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.GsonUtils;

import app.api.ApiCallback;
import app.api.ApiRequests;

import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;

import java.util.List;

public class BHNotifyApplyActivity extends BaseActivity {
    /**
     * Parsed from the "notify" intent extra; its title is both the screen title and the header
     * text.
     */
    private FenbeRelNotify notify;
    /**
     * Starts as the decoded notification content and is replaced by the server result after each
     * successful submit. AuditHistoryAdapter reads it at bind time to format every row.
     */
    private FenbeRelNotify.AuditApply audit;
    private ItemViewHolder viewHelper;

    @BindView(R.id.bh_notify_apply_list)
    RecyclerView recyclerView;

    /**
     * Shows the loading dialog, then sends the audit id and the type to auditVirtualFunding. The
     * loading dialog is updated with null on every response. A failure toasts the server message,
     * or "操作失败" when getMessage supplies the fallback. A success stores the new audit and redraws
     * the page.
     */
    private void submitAudit(final String type) {
        getPage().getPageDelegate().updateLoadingDialog(" ", true);
        ApiRequests.auditVirtualFunding(audit.id, type, new ApiCallback<FenbeRelNotify.AuditApply>(this) {
            @Override
            public void onResponse(boolean success, String message, FenbeRelNotify.AuditApply result) {
                BHNotifyApplyActivity.this.getPage().getPageDelegate().updateLoadingDialog(null, true);
                if (!success) {
                    BHNotifyApplyActivity.this.getPage().getPageDelegate().showToast(getMessage(message, "操作失败"));
                    return;
                }

                // Assigning before showAudit matters because the history rows and the bottom-bar
                // check read this field, not the local result.
                audit = result;
                showAudit();
                BHNotifyApplyActivity.this.getPage().getPageDelegate().showToast("操作成功");
            }
        });
    }

    @OnClick(R.id.bh_notify_apply_bottom_btn1)
    void click_bh_notify_apply_bottom_btn1() {
        // Button 1 sends type "2" and button 2 sends type "1"; the server decides what each code
        // means.
        submitAudit("2");
    }

    @OnClick(R.id.bh_notify_apply_bottom_btn2)
    void click_bh_notify_apply_bottom_btn2() {
        submitAudit("1");
    }

    /**
     * A non-static inner class, so it can use the activity's current audit for formatText while
     * binding rows.
     */
    private class AuditHistoryAdapter extends ItemAdapter<FenbeRelNotify.AuditHistory> {
        AuditHistoryAdapter(List<FenbeRelNotify.AuditHistory> items) {
            super(R.layout.act_fenberel_notify_apply_item, items);
        }

        @Override
        public void onBindItem(ItemViewHolder holder, int position, FenbeRelNotify.AuditHistory item) {
            // Approvers are numbered from 1, so the row at position 0 reads "审批人1：" followed by
            // the approver.
            holder.setText(R.id.bh_notify_apply_item_user, audit.formatText("审批人" + (position + 1) + "：", item.approver));
            holder.setText(R.id.bh_notify_apply_item_time, audit.formatText("审批时间：", item.formatDate()));
            // Any status containing "通过" is drawn in colour #26D4D0; every other status uses
            // formatText's default style.
            if (item.status.indexOf("通过") >= 0)
                holder.setText(R.id.bh_notify_apply_item_status, audit.formatText("审批状态：", item.status, "#26D4D0"));
            else
                holder.setText(R.id.bh_notify_apply_item_status, audit.formatText("审批状态：", item.status));
            // The comment block is hidden when the comment is null or empty, and shown otherwise.
            holder.setGone(R.id.bh_notify_apply_item_desc_layout, TextUtils.isEmpty(item.comment));
            holder.setText(R.id.bh_notify_apply_item_desc, item.comment);
        }
    }

    /**
     * Fills the header fields from notify and audit, binds the approval history, and hides the
     * action buttons once an admin is recorded. It needs viewHelper, recyclerView and both fields
     * to be set.
     */
    private void showAudit() {
        viewHelper.setText(R.id.bh_notify_apply_title, notify.title);
        viewHelper.setText(R.id.bh_notify_apply_time1, audit.formatDate("MM月dd日"));
        viewHelper.setText(R.id.bh_notify_apply_type, audit.formatText("类型：", audit.type));
        viewHelper.setText(R.id.bh_notify_apply_user, audit.formatText("申请人：", audit.applier));
        viewHelper.setText(R.id.bh_notify_apply_time2, audit.formatText("申请时间：", audit.formatDate("yyyy-MM-dd HH:mm")));
        viewHelper.setText(R.id.bh_notify_apply_amount, audit.formatText("申请金额：", audit.money + "元", "#26D4D0"));
        viewHelper.setText(R.id.bh_notify_apply_desc, audit.statement);

        List<FenbeRelNotify.AuditHistory> items = audit.getHistoryList();
        // Keeps the current list binding when ItemAdapter.bindItems reports success; otherwise a
        // fresh AuditHistoryAdapter is attached with the same items.
        if (!ItemAdapter.bindItems(recyclerView, items)) {
            recyclerView.setAdapter(new AuditHistoryAdapter(items));
        }

        // Only hides the bottom layout, so once an audit with a non-null admin has been shown,
        // nothing here shows the buttons again.
        if (audit.admin != null) {
            viewHelper.setGone(R.id.bh_notify_apply_bottom_layout, true);
        }
    }

    @Override
    public void onContentReady() {
        super.onContentReady();

        // viewHelper must exist before the first showAudit call.
        viewHelper = ItemViewHolder.fromActivity(this);
        showAudit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the JSON that newIntent stored under the same "notify" key.
        notify = GsonUtils.fromJson(getIntent().getStringExtra("notify"), FenbeRelNotify.class);
        // Returning before setContentView leaves the activity without this layout, and audit stays
        // unset.
        if (notify == null) {
            getPage().getPageDelegate().showToast("参数错误");
            return;
        }

        // The notification's content is decoded as an AuditApply; a null result ends setup in the
        // same way as a missing notification.
        audit = notify.contentToObject(FenbeRelNotify.AuditApply.class);
        if (audit == null) {
            getPage().getPageDelegate().showToast("参数错误");
            return;
        }

        super.setContentView(R.layout.act_fenberel_notify_apply);
        super.setTitle(notify.title);
    }

    /**
     * Serialises the notification to JSON under "notify", which is the key onCreate reads back.
     */
    public static ContextClassHolder newIntent(Context ctx, FenbeRelNotify notify) {
        ContextClassHolder holder = new ContextClassHolder(ctx, BHNotifyApplyActivity.class);
        holder.putString("notify", GsonUtils.toJson(notify));
        return holder;
    }
}
