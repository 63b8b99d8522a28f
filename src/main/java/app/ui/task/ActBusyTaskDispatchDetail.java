/*
 * Shows one received-task record (task media and fields, an optional report block and the
 * receiving user) and lets the viewer approve or reject it. onCreate binds the record passed under
 * "json", then reloads it from the server; each successful reload replaces detail and rebinds. An
 * audit tap goes through submitAudit, which first opens a rating or reason dialog to fill the
 * form, then is called again to send it. A successful audit sets changed and reloads, and finish
 * hands the latest detail back with RESULT_OK only in that case.
 */
package app.ui.task;

import app.adapter.ImageGridAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import app.api.ApiCallback;
import app.api.ApiRequests;
import app.base.BaseActivity;
import app.content.ContextClassHolder;
import app.dialog.RatingDialog;
import app.dialog.ReasonSelectDialog;
import app.model2.BusyAuditForm;
import app.model2.BusyConfig;
import app.model2.BusyForm;
import app.model2.BusyTaskRecord;
import app.model2.BusyUser;
import app.ui.ActVideoPlay;
import app.util.DefaultAvatarUtil;
import app.util.FriendRouter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.GsonUtils;

import java.util.List;

public class ActBusyTaskDispatchDetail extends BaseActivity {

    @BindView(R.id.busy_dispatch_image_list) RecyclerView vImageList;
    /**
     * Read from the "json" extra that createIntent fills from a BusyTaskRecord; replaced by each
     * successful reload and read by every click handler and by finish.
     */
    BusyTaskRecord.Detail detail;
    ItemViewHolder helper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String json = getIntent().getStringExtra("json");
        detail = GsonUtils.fromJson(json, BusyTaskRecord.Detail.class);
        setContentView(R.layout.act_busy_task_dispatch_detail);

        helper = ItemViewHolder.fromActivity(this);
        vImageList.setAdapter(new ImageGridAdapter(null));

        if (detail != null)
            bindDetail();
        loadDetail();
    }

    /**
     * Returns the current detail, which is the reloaded copy if that reload has already arrived;
     * with no successful audit no result is set.
     */
    @Override
    public void finish() {
        if (changed)
            setResult(Activity.RESULT_OK,
                    new Intent().putExtra("json", GsonUtils.toJson(detail)));
        super.finish();
    }
    /**
     * Set only after auditTask reports success and never cleared, so a single successful audit is
     * enough for finish to return RESULT_OK.
     */
    boolean changed;

    void loadDetail() {
        BusyForm form = new BusyForm();
        form.id = detail.id;
        ApiRequests.loadReceivedMerchantTaskDetail(form, new ApiCallback<BusyTaskRecord.Detail>(getContext()) {
            @Override
            public void onResponse(int code, String msg, BusyTaskRecord.Detail t) {
                getPageDelegate().showLoading(null);
                if (code == 200 && t != null) {
                    detail = t;
                    bindDetail();
                } else {
                    // A failure keeps the previous binding and shows a fixed message, whatever msg
                    // holds.
                    getPageDelegate().showToast("加载失败");
                }
            }
        });
    }

    void bindDetail() {
        BusyTaskRecord.Detail d = detail;
        // With countReport 0 or less the whole report block is hidden; otherwise it shows the news
        // line, the count and the report pictures.
        if (d.countReport <= 0)
            helper.findView(R.id.busy_dispatch_report_wrapper).setVisibility(View.GONE);
        else {
            helper.findView(R.id.busy_dispatch_report_wrapper).setVisibility(View.VISIBLE);
            helper.setText(R.id.busy_dispatch_report_news, d.toDispatch().news());
            helper.setText(R.id.busy_dispatch_report_count, d.countReport);

            List<String> pics = d.getReportPics();

            RecyclerView vReportImages = (RecyclerView) helper.findView(R.id.busy_dispatch_report_list);
            // When bindItems returns false, a new ImageGridAdapter holding pics with the report
            // item layout is attached instead.
            if (!ItemAdapter.bindItems(vReportImages, pics))
                vReportImages.setAdapter(new ImageGridAdapter(pics, R.layout.item_busy_task_report, R.id.item_busy_report_icon));
        }

        List<String> pics = d.task.pics;
        int picCount = pics == null ? 0 : pics.size();
        boolean hasVideo = !TextUtils.isEmpty(d.task.video);
        helper.setGone(R.id.busy_dispatch_video, !hasVideo);
        // Same rule as the published-task page: a non-empty video hides the picture block, and the
        // picture block also needs at least one picture.
        helper.setGone(R.id.busy_dispatch_images,hasVideo || picCount <= 0);

        if (hasVideo) {
            helper.loadImage(R.id.busy_dispatch_video_cover, (Object) d.task.videoCover());
            vImageList.setVisibility(View.GONE);
        } else if (picCount > 0) {
            vImageList.setVisibility(View.VISIBLE);
            ItemAdapter.bindItems(vImageList, d.task.pics);
        }

        helper.setText(R.id.busy_dispatch_status, d.toDispatch().status());
        helper.setText(R.id.busy_dispatch_state, d.toDispatch().state1());
        helper.setTextOrHide(R.id.busy_dispatch_state2, d.toDispatch().state2());

        helper.setText(R.id.busy_dispatch_task_money, d.task.moneySum);
        helper.setText(R.id.busy_dispatch_task_require, d.task.require);
        helper.setText(R.id.busy_dispatch_task_count, d.task.count);
        helper.setText(R.id.busy_dispatch_task_describe, d.task.describe);
        helper.setText(R.id.busy_dispatch_task_id, d.task.id);
        helper.setTextOrHide(R.id.busy_dispatch_task_date_create, d.task.dateCreate);

        helper.setTextOrHide(R.id.busy_dispatch_date_create, d.dateCreate);
        helper.setTextOrHide(R.id.busy_dispatch_date_finish, d.dateFinish);

        BusyUser u = d.user();
        helper.loadImageWithPlaceholder(R.id.busy_task_user_head, u.head, DefaultAvatarUtil.defaultAvatarRes(u));
        helper.setText(R.id.busy_task_user_name, u.name);
        helper.setGone(R.id.busy_task_user_vip, !u.isVip());
        helper.setGone(R.id.busy_task_user_crown, !u.isCrown());
        helper.setText(R.id.busy_task_user_score, u.taskScore);
        helper.setTextOrHide(R.id.busy_task_user_count_finish, u.taskCountFinish);
        helper.setTextOrHide(R.id.busy_task_user_count_publish, u.taskCountPublish);
        helper.setTextOrHide(R.id.busy_task_user_phone, u.phone);

        // Each audit button shows only when the dispatch state allows that decision; the reload
        // after an audit evaluates them again.
        helper.setGone(R.id.busy_dispatch_audit_no, !d.toDispatch().canAuditToNO());
        helper.setGone(R.id.busy_dispatch_audit_ok, !d.toDispatch().canAuditToOK());
    }

    @OnClick(R.id.busy_dispatch_audit_no)
    void click_audit_no() {
        submitAudit(new BusyAuditForm().setId(detail.id).setApprove(false));
    }

    @OnClick(R.id.busy_dispatch_audit_ok)
    void click_audit_ok() {
        submitAudit(new BusyAuditForm().setId(detail.id).setApprove(true));
    }

    @OnClick(R.id.busy_task_user_phone)
    void click_audit_user_phone(View v) {
        try {
            // ACTION_DIAL only opens the dialer with the number filled in. Any failure, such as no
            // activity able to handle the intent, ends in the toast below.
            startActivity(new Intent(Intent.ACTION_DIAL).setData(Uri.parse("tel:" + detail.user().phone)));
        } catch (Throwable e) {
            e.printStackTrace();
            getPageDelegate().showToast("暂无联系方式");
        }
    }

    @OnClick(R.id.busy_dispatch_report_detail)
    void click_report_detail() {
        ActBusyTaskReports.createIntent(getContext(), detail).start();
    }

    @OnClick(R.id.busy_task_user_head)
    void click_user_head(View v) {
        FriendRouter.openFriendPage(getContext(), detail.user().id());
    }

    @OnClick(R.id.busy_dispatch_video_play)
    void click_video_play() {
        ActVideoPlay.createIntentForUser(getContext(), "任务视频", detail.task.video,  detail.user()).start();
    }

    /**
     * Offers the configured rejection reasons; the chosen text is written into the same form
     * object, which is then passed back to submitAudit.
     */
    void showCauseDialog(final BusyAuditForm auditForm) {
        List<String> auditCauseList = BusyConfig.get().getAuditCauseList();

        final ReasonSelectDialog dialog = new ReasonSelectDialog(getContext());
        dialog.show();
        dialog.setReasons(true, auditCauseList);
        dialog.setTitleIfNotEmpty("选择驳回原因");
        dialog.setSubmitListener(new ReasonSelectDialog.OnReasonSubmitListener() {
            @Override
            public void onSubmit(ReasonSelectDialog d) {
                final String cause = d.getSelectedText();
                d.dismiss();
                // If getSelectedText returns null, cause stays null and submitAudit opens this
                // dialog again.
                auditForm.cause = cause;
                submitAudit(auditForm);
            }
        });
    }

    /**
     * Collects a rating, stores it on the form with setScore and resubmits the same form object.
     */
    void showScoreDialog(final BusyAuditForm auditForm) {

        final RatingDialog dialog = new RatingDialog(getContext());
        dialog.show();
        dialog.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                float score = dialog.getScore();
                dialog.dismiss();
                auditForm.setScore(score);
                submitAudit(auditForm);
            }
        });
    }

    // An approval needs a score and a rejection needs a cause before the form is sent.
    void submitAudit(BusyAuditForm form) {
        // Each audit tap reaches here at least twice. The first pass, with score or cause still
        // null, opens the matching dialog and returns. A later pass from that dialog's submit,
        // with the value filled in, sends the request.
        if (form.hasApprove()) {
            if (form.score == null) {
                showScoreDialog(form);
                return;
            }
        } else {
            if (form.cause == null) {
                showCauseDialog(form);
                return;
            }
        }

        // Loading is shown only for the network request, not while a dialog is open; the callback
        // calls showLoading(null) on either outcome.
        getPageDelegate().showLoading("");
        ApiRequests.auditTask(form, new ApiCallback(getContext()) {
            @Override
            public void onResponse(boolean success, String msg, Object t) {
                getPageDelegate().showLoading(null);
                if (!success)
                    getPageDelegate().showToast(TextUtils.isEmpty(msg) ? "操作失败" : msg);
                else {
                    getPageDelegate().showToast("操作成功");
                    changed = true;
                    // Reloading rebinds the page so the new status and the audit buttons reflect
                    // the decision.
                    loadDetail();
                }
            }
        });
    }

    /**
     * Serializes the record into the "json" extra that onCreate reads back; the caller starts the
     * returned holder.
     */
    public static ContextClassHolder createIntent(Context context, BusyTaskRecord dispatch) {
        String json = GsonUtils.toJson(dispatch);
        ContextClassHolder holder = new ContextClassHolder(context, ActBusyTaskDispatchDetail.class);
        holder.putExtra("json", json);
        return holder;
    }
}
