/*
 * Shows one recharge-application approval notice and lets the user approve or reject it. onCreate
 * reads the notice from the "notify" JSON extra and extracts its AuditApply payload.
 * onContentReady creates the view helper and fills the screen through refreshViews. Each bottom
 * button sends one server request, and a successful reply replaces auditApply and redraws the
 * screen. The audit history is listed through an inner adapter that reads the outer auditApply for
 * its text formatting.
 */
package app.ui.notify_center;

import app.api.ApiCallback;
import app.api.ApiRequests;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import app.base.BaseActivity;
import app.content.ContextClassHolder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import app.model2.FenbeRelNotify;
import app.util.ClickThrottle;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.GsonUtils;

import java.util.List;

/**
 * 充值申请审批
 */
public class BHNotifyRechangeApplyActivity extends BaseActivity {
    /**
     * Parsed from the intent extra in onCreate; supplies the title and the AuditApply content.
     */
    private FenbeRelNotify notify;
    /**
     * Starts as the notice's decoded content and is replaced by each successful approve or reject
     * response, so refreshViews always draws the latest server state.
     */
    private FenbeRelNotify.AuditApply auditApply;
    /**
     * Stays null until onContentReady runs, so refreshViews must not be called before then.
     */
    private ItemViewHolder viewHelper;

    @OnClick(R.id.bh_notify_apply_bottom_btn1)
    void click_bh_notify_apply_bottom_btn1() {
        // ClickThrottle filters rapid repeat taps so one tap sends at most one request.
        if (ClickThrottle.isClickAllowed()) {
            // The first bottom button rejects the application through refuseAdsMoneyOrder.
            reject("2");
        }
    }

    @OnClick(R.id.bh_notify_apply_bottom_btn2)
    void click_bh_notify_apply_bottom_btn2() {
        if (ClickThrottle.isClickAllowed()) {
            // The second bottom button approves the application through checkAdsMoneyOrder.
            approve("1");
        }
    }

    private void approve(String type) {
        getPage().getPageDelegate().showLoading(" ");
        ApiRequests.checkAdsMoneyOrder(auditApply.id,
                new ApiCallback<FenbeRelNotify.AuditApply>(this) {
                    @Override
                    public void onResponse(boolean success, String s,
                                           FenbeRelNotify.AuditApply auditApply) {
                        // Passing null ends the loading state begun before the request, on both
                        // the success and the failure path.
                        BHNotifyRechangeApplyActivity.this.getPage().getPageDelegate().showLoading(null);
                        if (!success) {
                            // On failure it shows the message derived from s, or "操作失败" as the
                            // fallback, and leaves auditApply unchanged.
                            BHNotifyRechangeApplyActivity.this.getPage().getPageDelegate().showToast(getMessage(s, "操作失败"));
                            return;
                        }
                        // The callback parameter shadows the field, so the outer-class qualifier
                        // is needed to store the returned object.
                        BHNotifyRechangeApplyActivity.this.auditApply = auditApply;
                        BHNotifyRechangeApplyActivity.this.refreshViews();
                        BHNotifyRechangeApplyActivity.this.getPage().getPageDelegate().showToast("操作成功");
                    }
                });
    }

    private void reject(String type) {
        getPage().getPageDelegate().showLoading(" ");
        ApiRequests.refuseAdsMoneyOrder(auditApply.id,
                new ApiCallback<FenbeRelNotify.AuditApply>(this) {
                    @Override
                    public void onResponse(boolean success, String s,
                                           FenbeRelNotify.AuditApply auditApply) {
                        // Mirrors approve: ends loading first, then either reports the failure or
                        // stores the result and redraws.
                        BHNotifyRechangeApplyActivity.this.getPage().getPageDelegate().showLoading(null);
                        if (!success) {
                            BHNotifyRechangeApplyActivity.this.getPage().getPageDelegate().showToast(getMessage(s, "操作失败"));
                            return;
                        }
                        BHNotifyRechangeApplyActivity.this.auditApply = auditApply;
                        BHNotifyRechangeApplyActivity.this.refreshViews();
                        BHNotifyRechangeApplyActivity.this.getPage().getPageDelegate().showToast("操作成功");
                    }
                });
    }

    @Override
    public void onContentReady() {
        super.onContentReady();
        // The view helper is created here rather than in onCreate, so it exists before the first
        // refreshViews.
        viewHelper = ItemViewHolder.fromActivity(this);
        refreshViews();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The extra holds the JSON written by createIntent; a missing or unparsable value is
        // handled by the null check below.
        notify = GsonUtils.fromJson(getIntent().getStringExtra("notify"), FenbeRelNotify.class);
        if (notify == null) {
            getPage().getPageDelegate().showToast("参数错误");
            // Returning early skips setContentView, so no layout is set when the parameters are
            // bad.
            return;
        }
        auditApply = notify.contentToObject(FenbeRelNotify.AuditApply.class);
        if (auditApply == null) {
            getPage().getPageDelegate().showToast("参数错误");
            return;
        }
        super.setContentView(R.layout.act_fenberel_notify_rechange_apply);
        super.setTitle(notify.title);
    }

    private void refreshViews() {
        viewHelper.setText(R.id.bh_notify_apply_title, notify.title);
        // Date formats: the header shows "MM月dd日" and the detail row shows "yyyy-MM-dd HH:mm".
        viewHelper.setText(R.id.bh_notify_apply_time1, auditApply.formatDate("MM月dd日"));
        viewHelper.setText(R.id.bh_notify_apply_type, auditApply.formatText("类型：", auditApply.type));
        viewHelper.setText(R.id.bh_notify_apply_user, auditApply.formatText("申请人：", auditApply.applier));
        viewHelper.setText(R.id.bh_notify_apply_user_change, auditApply.formatText("充值账户：", auditApply.buy_user));
        viewHelper.setText(
                R.id.bh_notify_apply_time2, auditApply.formatText("申请时间：", auditApply.formatDate("yyyy-MM-dd HH:mm")));
        // The amount gets a unit and colour, e.g. money 500 is shown as "申请金额：500元" in #26D4D0.
        viewHelper.setText(R.id.bh_notify_apply_amount,
                auditApply.formatText("申请金额：", auditApply.money + "元", "#26D4D0"));
        viewHelper.setText(R.id.bh_notify_apply_desc, auditApply.statement);
        //审核记录
        List<FenbeRelNotify.AuditHistory> historyList = auditApply.getHistoryList();
        // When bindItems returns false, a new AuditHistoryAdapter is installed on the list.
        if (!ItemAdapter.bindItems(recyclerView, historyList)) {
            recyclerView.setAdapter(new AuditHistoryAdapter(historyList));
        }
        // A non-null admin hides the bottom layout that holds both decision buttons, so no second
        // decision can be sent. A null admin never shows the layout again here.
        if (auditApply.admin != null) {
            viewHelper.setGone(R.id.bh_notify_apply_bottom_layout, true);
        }
    }

    @BindView(R.id.bh_notify_apply_list)
    RecyclerView recyclerView;

    /**
     * 初始化Intent
     */
    public static ContextClassHolder createIntent(Context context, FenbeRelNotify notify) {
        ContextClassHolder intent = new ContextClassHolder(context,
                BHNotifyRechangeApplyActivity.class);
        // The key "notify" and the JSON form must match what onCreate reads.
        intent.putExtra("notify", GsonUtils.toJson(notify));
        return intent;
    }

    private class AuditHistoryAdapter extends ItemAdapter<FenbeRelNotify.AuditHistory> {
        AuditHistoryAdapter(List<FenbeRelNotify.AuditHistory> list) {
            super(R.layout.act_fenberel_notify_apply_item, list);
        }

        @Override
        public void onBindItem(ItemViewHolder helper, int position,
                               FenbeRelNotify.AuditHistory item) {
            // Reviewers are numbered from one, e.g. position 0 is labelled "审批人1：".
            helper.setText(R.id.bh_notify_apply_item_user,
                    auditApply.formatText("审批人" + (position + 1) + "：", item.approver));
            helper.setText(R.id.bh_notify_apply_item_time,
                    auditApply.formatText("审批时间：", item.formatDate()));
            // A status containing "通过" is highlighted in #26D4D0; any other status uses the
            // default colour.
            if (item.status.indexOf("通过") >= 0) {
                helper.setText(R.id.bh_notify_apply_item_status,
                        auditApply.formatText("审批状态：", item.status, "#26D4D0"));
            } else {
                helper.setText(R.id.bh_notify_apply_item_status,
                        auditApply.formatText("审批状态：", item.status));
            }
            // The comment row is hidden when the comment is null or empty.
            helper.setGone(R.id.bh_notify_apply_item_desc_layout, TextUtils.isEmpty(item.comment));
            helper.setText(R.id.bh_notify_apply_item_desc, item.comment);
        }
    }
}
