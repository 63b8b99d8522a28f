/*
 * Shows one received task record in detail and lets the user cancel or delete it, report or alert
 * on it, share it, play its video, and follow or befriend the user shown. onCreate parses the
 * record from the "json" extra and renders it at once if parsing succeeded. loadDetail then
 * fetches a fresh Detail from the server and renders again. Actions that change the record set
 * resultChanged, and finish then returns the current detail as a "json" extra with RESULT_OK,
 * which the receipt list uses to update its row. render reads only the detail field and writes
 * through the shared viewHolder and both grid adapters.
 */
package app.ui.task;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ImageGridAdapter;
import app.api.ApiCallback;
import app.api.ApiRequests;
import app.dialog.ReasonSelectDialog;

import app.base.BaseActivity;
import app.base.listener.ActivityResultCallback;
import app.content.ContextClassHolder;
import app.model2.BusyForm;
import app.model2.BusyTaskRecord;
import app.model2.BusyUser;
import app.model2.ContactForm;
import app.model2.FollowForm;
import app.ui.ActVideoPlay;
import app.util.DefaultAvatarUtil;
import app.util.FriendRouter;
import app.util.UserProfileManager;
import app.util.share.ShareHelper;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.GsonUtils;

import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;

public class ActBusyTaskReceiveDetail extends BaseActivity {

    @BindView(R.id.busy_receipt_report_list)
    RecyclerView vReportList;
    @BindView(R.id.busy_receipt_image_list)
    RecyclerView vImageList;

    /**
     * Replaced wholesale by each successful loadDetail. Flags set locally, such as canceled(true),
     * are overwritten by the server copy.
     */
    BusyTaskRecord.Detail detail;
    ItemViewHolder viewHolder;
    /**
     * Set by every action that changes the record, and read only in finish to decide whether to
     * return a result.
     */
    boolean resultChanged;

    /**
     * Serializes the record with Gson under "json". onCreate parses that extra back as a Detail.
     */
    public static ContextClassHolder createIntent(Context context, BusyTaskRecord detail) {
        String json = GsonUtils.toJson(detail);
        ContextClassHolder holder = new ContextClassHolder(context, ActBusyTaskReceiveDetail.class);
        holder.putExtra("json", json);
        return holder;
    }

    @OnClick(R.id.busy_receipt_alert)
    void click_alert() {
        // The alert button opens the report screen with the alert flag true. A positive result
        // marks the record changed and reloads it.
        getPageDelegate().startIntentRequest(ActBusyTaskReport.createIntent(getContext(), detail.id, true),
                new ActivityResultCallback() {
                    @Override
                    public void handleResult(boolean b, Intent intent) {
                        if (!b) return;
                        resultChanged = true;
                        loadDetail();
                    }
                });
    }

    @OnClick(R.id.busy_task_user_phone)
    void click_audit_user_phone() {
        // Any failure, such as no app handling ACTION_DIAL, is caught and shown as a no-contact
        // toast instead of crashing.
        try {
            Uri uri = Uri.parse("tel:" + detail.user().phone);
            startActivity(new Intent(Intent.ACTION_DIAL).setData(uri));
        } catch (Throwable e) {
            e.printStackTrace();
            getPageDelegate().showToast("暂无联系方式");
        }
    }

    @OnClick(R.id.busy_receipt_cancel)
    void click_cancel() {
        // Deleting a cancelled record marks it deleted and closes the screen. finish then returns
        // it, and the list's updateRecord removes the row.
        if (detail.canceled()) {
            ApiRequests.deleteReceivedTask(new BusyForm().delete(detail.id),
                    new ApiCallback(getContext()) {
                        @Override
                        public void onResponse(boolean b, String s, Object o) {
                            if (!b) {
                                getPageDelegate().showToast(TextUtils.isEmpty(s) ? "操作失败" : s);
                                return;
                            }
                            detail.deleted(true);
                            resultChanged = true;
                            finish();
                        }
                    });
            return;
        }

        ReasonSelectDialog dialog = new ReasonSelectDialog(getContext());
        dialog.show();
        dialog.setReasons(true, null);
        dialog.setSubmitListener(new ReasonSelectDialog.OnReasonSubmitListener() {
            @Override
            public void onSubmit(ReasonSelectDialog reasonSelectDialog) {
                String reason = reasonSelectDialog.getSelectedText();
                if (TextUtils.isEmpty(reason)) return;
                reasonSelectDialog.dismiss();

                ApiRequests.cancelTask(new BusyForm().cancel(detail.id, reason),
                        new ApiCallback(ActBusyTaskReceiveDetail.this.getContext()) {
                            @Override
                            public void onResponse(boolean b, String s, Object o) {
                                if (!b) {
                                    getPageDelegate().showToast(TextUtils.isEmpty(s) ? "操作失败" : s);
                                    return;
                                }
                                // The local cancel flag makes finish return a cancelled record
                                // even if the reload that follows fails.
                                detail.canceled(true);
                                resultChanged = true;
                                loadDetail();
                            }
                        });
            }
        });
    }

    @OnClick(R.id.busy_receipt_report)
    void click_report() {
        getPageDelegate().startIntentRequest(ActBusyTaskReport.createIntent(getContext(), detail.id, false),
                new ActivityResultCallback() {
                    @Override
                    public void handleResult(boolean b, Intent intent) {
                        if (!b) return;
                        resultChanged = true;
                        loadDetail();
                    }
                });
    }

    @OnClick(R.id.busy_receipt_report_detail)
    void click_report_detail() {
        // With no reports yet, the report-detail toggle behaves like the report button.
        if (detail.countReport <= 0) {
            click_report();
            return;
        }
        ActBusyTaskReports.createIntent(getContext(), detail).start();
    }

    @OnClick(R.id.busy_receipt_share)
    void click_share() {
        ShareHelper.showShareSheet(this, detail.share, null, null);
    }

    @OnClick(R.id.busy_task_user_add_friends)
    void click_user_add_friends() {
        if (detail.user() == null) return;

        ContactForm form = new ContactForm();
        form.to = detail.user().id();
        form.msg = String.format("我是%s", UserProfileManager.getProfile().name);

        // The loading indicator started here is cleared with showLoading(null) at the start of the
        // callback.
        getPageDelegate().showLoading(" ");
        ApiRequests.addFriend(form, new ApiCallback(this) {
            @Override
            public void onResponse(boolean simpleSucc, String errMsg, Object data) {
                getPageDelegate().showLoading(null);
                // Checked is set back to true whatever the outcome; render uses checked to mean
                // not yet a friend. Only on success is the button relabelled and disabled.
                viewHolder.setChecked(R.id.busy_task_user_add_friends, true);

                if (!simpleSucc) {
                    getPageDelegate().showToast(getMessage(errMsg, "发送失败"));
                    return;
                }
                getPageDelegate().showToast("发送成功");
                viewHolder.setText(R.id.busy_task_user_add_friends, "已发送申请");
                viewHolder.findView(R.id.busy_task_user_add_friends).setEnabled(false);
            }
        });
    }

    @OnClick(R.id.busy_task_user_follow)
    void click_user_follow() {
        if (detail.user() == null) return;

        FollowForm form = new FollowForm().setUser(detail.user().id(), 1);

        getPageDelegate().showLoading(" ");
        ApiRequests.relationApi(form, new ApiCallback(this) {
            @Override
            public void onResponse(boolean simpleSucc, String errMsg, Object data) {
                getPageDelegate().showLoading(null);

                if (!simpleSucc) {
                    viewHolder.setChecked(R.id.busy_task_user_follow, true);
                    getPageDelegate().showToast(getMessage(errMsg, "关注失败"));
                    return;
                }
                getPageDelegate().showToast("关注成功");
                // Setting ifFollow to 1 makes the next two lines uncheck and disable the button,
                // using the same rule as render.
                detail.user().ifFollow = 1;
                viewHolder.setChecked(R.id.busy_task_user_follow, detail.user().ifFollow != 1);
                viewHolder.findView(R.id.busy_task_user_follow).setEnabled(detail.user().ifFollow != 1);
            }
        });
    }

    @OnClick(R.id.busy_task_user_head)
    void click_user_head() {
        FriendRouter.openFriendPage(getContext(), detail.user().id());
    }

    @OnClick(2131297279)
    void click_video_play() {
        // Plays the task video, labelled with the user shown on this page.
        ActVideoPlay.createIntentForUser(
                getContext(), "任务视频", detail.task.video, detail.user()).start();
    }

    @Override
    public void finish() {
        // A result is set only when something changed, so a plain back press gives the list no
        // "json" extra and no update.
        if (resultChanged) {
            setResult(RESULT_OK, new Intent().putExtra("json", GsonUtils.toJson(detail)));
        }
        super.finish();
    }

    void loadDetail() {
        BusyForm form = new BusyForm();
        form.id = detail.id;
        // The callback parameter hides the field, so the new detail is stored explicitly through
        // the outer instance. A null response shows a toast and keeps the current detail on
        // screen.
        ApiRequests.loadReceivedTaskDetail(form, new ApiCallback<BusyTaskRecord.Detail>(getContext()) {
            @Override
            public void onResponse(int code, String msg, BusyTaskRecord.Detail detail) {
                getPageDelegate().showLoading(null);
                if (detail == null) {
                    getPageDelegate().showToast("加载失败");
                    return;
                }
                ActBusyTaskReceiveDetail.this.detail = detail;
                render();
            }
        });
    }

    void render() {
        BusyTaskRecord.Detail detail = this.detail;
        CompoundButton vCheck = (CompoundButton) viewHolder.findView(R.id.busy_receipt_report_detail);
        // With no reports, a cancelled or deleted record hides the whole report section, while any
        // other record checks the toggle and hides the list. With one or more reports, the toggle
        // is unchecked and the list shows getReportPics.
        if (detail.countReport <= 0) {
            if (detail.canceled() || detail.deleted()) {
                viewHolder.findView(R.id.busy_receipt_report_wrapper).setVisibility(View.GONE);
            } else {
                vCheck.setChecked(true);
                vReportList.setVisibility(View.GONE);
            }
        } else {
            vCheck.setChecked(false);
            vReportList.setVisibility(View.VISIBLE);
            ItemAdapter adapter = (ItemAdapter) vReportList.getAdapter();
            adapter.replaceItems(detail.getReportPics());
        }

        // A video takes priority over pictures. For example, with a video and 3 pictures, only the
        // video cover shows and the image grid is hidden. With no video and 3 pictures, only the
        // grid is filled. With neither, both blocks are hidden.
        int pics = detail.task.pics == null ? 0 : detail.task.pics.size();
        boolean hasVideo = !TextUtils.isEmpty(detail.task.video);
        viewHolder.setGone(R.id.busy_receipt_video, !hasVideo);
        viewHolder.setGone(R.id.busy_receipt_images, hasVideo || pics <= 0);

        if (hasVideo) {
            viewHolder.loadImage(R.id.busy_receipt_video_cover, (Object) detail.task.videoCover());
            vImageList.setVisibility(View.GONE);
        } else if (pics > 0) {
            vImageList.setVisibility(View.VISIBLE);
            ItemAdapter adapter = (ItemAdapter) vImageList.getAdapter();
            adapter.replaceItems(detail.task.pics);
        }

        // receipt
        viewHolder.setText(R.id.busy_receipt_status, detail.toReceive().status());
        viewHolder.setTextOrHide(R.id.busy_receipt_state, detail.toReceive().state1());
        viewHolder.setTextOrHide(R.id.busy_receipt_state2, detail.toReceive().state2());
        // A report count of zero or below is passed as null, so the count label gets no number.
        viewHolder.setText(R.id.busy_receipt_report_count, detail.countReport <= 0 ? null : detail.countReport);

        // task
        viewHolder.setText(R.id.busy_receipt_task_money, detail.money);
        viewHolder.setText(R.id.busy_receipt_task_require, detail.task.require);
        viewHolder.setText(R.id.busy_receipt_task_describe, detail.task.describe);
        viewHolder.setText(R.id.busy_receipt_task_id, detail.task.id);

        // dates
        viewHolder.setTextOrHide(R.id.busy_receipt_date_publish, detail.task.dateCreate);
        viewHolder.setTextOrHide(R.id.busy_receipt_date_create, detail.dateCreate);
        viewHolder.setTextOrHide(R.id.busy_receipt_date_report, detail.dateSubmit);
        viewHolder.setTextOrHide(R.id.busy_receipt_date_audit, detail.dateAudit);

        // user
        BusyUser user = detail.user();
        viewHolder.loadImageWithPlaceholder(R.id.busy_task_user_head, user.head, DefaultAvatarUtil.defaultAvatarRes(user));
        viewHolder.setText(R.id.busy_task_user_name, user.name);
        viewHolder.setGone(R.id.busy_task_user_vip, !user.isVip());
        viewHolder.setGone(R.id.busy_task_user_crown, !user.isCrown());

        viewHolder.setText(R.id.busy_task_user_score, user.taskScore);
        viewHolder.setTextOrHide(R.id.busy_task_user_count_finish, user.taskCountFinish);
        viewHolder.setTextOrHide(R.id.busy_task_user_count_publish, user.taskCountPublish);
        viewHolder.setTextOrHide(R.id.busy_task_user_phone, user.phone);

        // user operations
        viewHolder.setGone(R.id.busy_task_user_follow_and_friends_layout,
                UserProfileManager.getUserId().equals(user.id()));
        // The follow and friend blocks are hidden when the user shown is the current user. For the
        // follow and friend buttons, checked and enabled both mean the relation is not yet set,
        // that is, a flag other than 1.
        viewHolder.setChecked(R.id.busy_task_user_follow, user.ifFollow != 1);
        viewHolder.findView(R.id.busy_task_user_follow).setEnabled(user.ifFollow != 1);
        viewHolder.setChecked(R.id.busy_task_user_add_friends, user.ifFriend != 1);
        viewHolder.findView(R.id.busy_task_user_add_friends).setEnabled(user.ifFriend != 1);

        // extra buttons
        if (!detail.toReceive().canCancel()) {
            viewHolder.findView(R.id.busy_receipt_cancel).setVisibility(View.GONE);
        } else {
            viewHolder.findView(R.id.busy_receipt_cancel).setVisibility(View.VISIBLE);
            // When cancelling is allowed, the button is checked until the record is cancelled,
            // matching the list's change from the cancel label to the delete label.
            viewHolder.setChecked(R.id.busy_receipt_cancel, !detail.canceled());
        }

        viewHolder.setGone(R.id.busy_receipt_alert, !detail.toReceive().canAlert());
        viewHolder.setGone(R.id.busy_receipt_share, detail.share == null || (!detail.toReceive().canShare()));

        String report = detail.toReceive().reportAction();
        // A null report action hides the report button; otherwise the action text becomes its
        // label.
        if (report == null) {
            viewHolder.findView(R.id.busy_receipt_report).setVisibility(View.GONE);
        } else {
            viewHolder.setText(R.id.busy_receipt_report, report);
        }
        // For receive state 0, the report date is overwritten with an empty string.
        if (detail.toReceive().src.getState() == 0) {
            viewHolder.setTextOrHide(R.id.busy_receipt_date_report, "");
        }
        // The finish date is cleared first, then set to the audit date only for receive states 2,
        // 5 and 7.
        viewHolder.setTextOrHide(R.id.busy_receipt_date_finish, "");
        if (detail.toReceive().src.getState() == 2 || detail.toReceive().src.getState() == 5 || detail.toReceive().src.getState() == 7) {
            viewHolder.setTextOrHide(R.id.busy_receipt_date_finish, detail.dateAudit);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // render runs only if the extra parsed into a record, while loadDetail always runs to
        // refresh from the server.
        detail = GsonUtils.fromJson(getIntent().getStringExtra("json"), BusyTaskRecord.Detail.class);

        setContentView(R.layout.act_busy_task_receive_detail);
        viewHolder = ItemViewHolder.fromActivity(this);
        // Both grid adapters must exist before render, which casts them to ItemAdapter and calls
        // replaceItems on them.
        vReportList.setAdapter(new ImageGridAdapter(null, R.layout.item_busy_task_report, R.id.item_busy_report_icon));
        vImageList.setAdapter(new ImageGridAdapter(null));
        if (detail != null) {
            render();
        }
        loadDetail();
    }
}
