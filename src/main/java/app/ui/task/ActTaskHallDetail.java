/*
 * Shows one task in full and lets the user take it, delete it, follow or befriend its publisher,
 * call them, open their page or play the task video. newIntent passes the list row as JSON.
 * onCreate binds that copy at once so the page is not empty, then loadDetail fetches the full
 * detail, replaces the detail field and binds again. Every handler reads detail, so it acts on the
 * task bound last, and holder, built after setContentView, finds the views that bindDetail and the
 * handlers change.
 */
package app.ui.task;

import app.adapter.BusyUserAdapter;
import app.adapter.ImageGridAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import app.api.ApiCallback;
import app.api.ApiRequests;
import app.base.BaseActivity;
import app.content.ContextClassHolder;
import app.dialog.AlertDialogBuilder;
import app.dialog.CommonDialog;
import app.model2.BaseUser;
import app.model2.BusyForm;
import app.model2.BusyTask;
import app.model2.BusyTaskBase;
import app.model2.BusyTaskDetail;
import app.model2.BusyUser;
import app.model2.ContactForm;
import app.model2.FollowForm;
import app.ui.ActVideoPlay;
import app.util.DefaultAvatarUtil;
import app.util.FriendRouter;
import app.util.UserProfileManager;

import butterknife.OnClick;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.GsonUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Objects;

public class ActTaskHallDetail extends BaseActivity {

    /**
     * Starts as the task parsed from the intent extra and is replaced by the server copy in
     * loadDetail; onCreate skips the first bind when it is null.
     */
    BusyTaskDetail detail;
    /**
     * Built from this activity after setContentView and used to look up and change views by id.
     */
    ItemViewHolder holder;
    /**
     * True while a take request is pending, so repeated taps send a single request.
     */
    boolean taking = false;
    /**
     * The task is serialized to JSON under "task-hall" and read back in onCreate as a
     * BusyTaskDetail, which gives a first rendering before the full detail arrives.
     */
    public static ContextClassHolder newIntent(Context context,BusyTask task,String groupId){
        ContextClassHolder classHolder = new ContextClassHolder(context,ActTaskHallDetail.class);
        classHolder.putExtra("groupId",groupId);
        classHolder.putExtra("task-hall", GsonUtils.toJson(task));
        return classHolder;
    }

    /**
     * Sends the task id as a string, with an empty second argument. On success the caller gets
     * RESULT_OK and the page closes; on failure a toast shows the server message or a default
     * text.
     */
    private void requestDelete() {

        ApiRequests.refundTaskOrder(String.valueOf(detail.id),"",new ApiCallback(getContext()) {
            @Override
            public void onResponse(boolean success, String message, Object data) {
                if (!success){
                    getPageDelegate().showToast(TextUtils.isEmpty(message) ? "操作失败" : message);
                    return;
                }
                getPageDelegate().showToast("删除成功");
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }

    @OnClick(R.id.hall_task_delete)
    void click_hall_task_delete() {
        AlertDialogBuilder builder = AlertDialogBuilder.createConfirm(this);
        builder.setTitle("您确定删除吗？");
        builder.setCancelDefault("确定删除");
        builder.setConfirmText("我再想想", Color.BLACK);
        builder.setOnConfirmListener((dialog, cancel) -> {
            if (cancel) {
                return;
            }
            requestDelete();
        });
        builder.show();
    }

    @OnClick(R.id.hall_task_take)
    void click_task_take() {
        if (taking) {
            Log.e("ActTaskHallDetail","任务[" + detail.id + "]正在领取。。。");
            return;
        }
        BusyForm f = new BusyForm();
        f.id = detail.id;
        taking = true;
        getPageDelegate().showLoading("");
        ApiRequests.getTask(f, new ApiCallback(getContext()) {
            @Override
            public void onResponse(boolean success, String message, Object data) {
                taking = false;
                getPageDelegate().showLoading(null);
                if (!success) {
                    getPageDelegate().showToast(TextUtils.isEmpty(message) ? "操作失败" : message);
                    return;
                }
                getPageDelegate().showToast(TextUtils.isEmpty(message) ? "领取成功" : message);
                holder.findView(R.id.hall_task_take).setVisibility(View.GONE);
            }
        });
    }

    @OnClick(R.id.hall_task_user_follow)
    void click_user_follow(View v) {
        BaseUser user = detail.user;
        // bindDetail shows the follow button only while ifFollow is 0, so this normally sends 1.
        // On success the button is hidden rather than toggled.
        int followNew = 1 - user.ifFollow;
        FollowForm f = new FollowForm().setUser(user.id(), followNew);
        Activity activity = this;
        ApiRequests.relationApi(f, new ApiCallback(getContext()) {
            @Override
            public boolean isFinished() {
                return activity.isFinishing();
            }

            @Override
            public void onResponse(boolean success, String message, Object data) {
                if (!success) {
                    getPageDelegate().showToast(TextUtils.isEmpty(message) ? "操作失败" : message);
                    return;
                }
                holder.findView(R.id.hall_task_user_follow).setVisibility(View.GONE);
            }
        });
    }

    @OnClick(R.id.hall_task_user_friend)
    void click_user_friend(View v) {
        // The publisher id is captured before the dialog opens, so the request targets the user
        // shown at that moment.
        String uid = detail.user.id();
        CommonDialog friendDialog = new CommonDialog(getContext());
        friendDialog.show();
        friendDialog.setTitle("申请添加为朋友");
        // Prefills the greeting with the current user's name, or an empty string when the name is
        // null. Whatever text the user leaves is trimmed and sent with the request.
        friendDialog.setEditText(String.format("我是%s", Objects.toString(UserProfileManager.getProfile().name, "")));
        friendDialog.setCancelButton("取消", null);
        friendDialog.setConfirmButton("添加", new CommonDialog.OnButtonClickListener() {
            @Override
            public void onButtonClick(CommonDialog dialog, int action) {
                String msg = dialog.messageView.getText().toString().trim();
                ContactForm form = new ContactForm().apply(uid, msg);
                ApiRequests.addFriend(form, new ApiCallback(ActTaskHallDetail.this.getContext()) {
                    @Override
                    public void onResponse(boolean success, String message, Object data) {
                        if (!success) {
                            getPageDelegate().showToast(TextUtils.isEmpty(message) ? "操作失败" : message);
                            return;
                        }
                        holder.findView(R.id.hall_task_user_friend).setVisibility(View.GONE);
                    }
                });
            }
        });
    }

    @OnClick(R.id.hall_task_user_head)
    void click_user_head(View v) {
        FriendRouter.openFriendPage(getContext(), detail.user.id());
    }

    @OnClick(R.id.hall_task_user_phone)
    void click_user_phone(View v) {
        try {
            // ACTION_DIAL only opens the dialer with the number filled in. Any failure, such as no
            // app to handle it, ends in a toast instead of a crash.
            startActivity(new Intent(Intent.ACTION_DIAL).setData(Uri.parse("tel:" + detail.user.phone)));
        } catch (Throwable e) {
            e.printStackTrace();
            getPageDelegate().showToast("暂时无法联系");
        }
    }

    @OnClick(R.id.hall_task_video)
    void click_video_play() {
        // detail is used through its BusyTaskBase type to supply the video and the publisher.
        BusyTaskBase task = detail;
        ActVideoPlay.createIntentForUser(getPage(), "任务视频", task.video, task.user).start();
    }

    /**
     * Fetches the full detail by id. Only a null result counts as failure: any non-null data
     * replaces detail and is bound, whatever the success flag says.
     */
    void loadDetail() {
        BusyForm form = new BusyForm();
        form.id = detail.id;
        ApiRequests.loadTaskDetails(form, new ApiCallback<BusyTaskDetail>(getContext()) {
            @Override
            public void onResponse(boolean success, String message, BusyTaskDetail data) {
                if (data == null) {
                    getPageDelegate().showToast(TextUtils.isEmpty(message) ? "加载失败" : message);
                    return;
                }
                detail = data;
                bindDetail(data);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntent().getStringExtra("groupId");
        // The JSON copy from newIntent is bound before the network load so content appears at
        // once; loadDetail overwrites it later.
        detail = GsonUtils.fromJson(getIntent().getStringExtra("task-hall"), BusyTaskDetail.class);
        setContentView(R.layout.act_hall_task_detail);
        holder = ItemViewHolder.fromActivity(this);
        if (detail != null) {
            bindDetail(detail);
        }
        loadDetail();
    }

    /**
     * Runs for the intent copy and again for the server copy, so it must be safe to repeat. New
     * list adapters are created only when ItemAdapter.bindItems returns false.
     */
    void bindDetail(BusyTaskDetail data) {
        holder.setGone(R.id.hall_task_delete, true);
        RecyclerView rvUserList = holder.findView(R.id.hall_task_user_list);
        if (!ItemAdapter.bindItems(rvUserList, data.users)) {
            BusyUserAdapter adapter = new BusyUserAdapter(data.users);
            rvUserList.setAdapter(adapter);
        }
        List<String> pics = data.pics;
        int countPic = pics == null ? 0 : pics.size();
        // A video takes precedence over pictures: with a video and three pictures only the video
        // block shows, and with no video and no pictures both blocks are hidden.
        boolean hasVideo = !TextUtils.isEmpty(data.video);
        holder.setGone(R.id.hall_task_video, !hasVideo);
        holder.setGone(R.id.hall_task_images, hasVideo || countPic <= 0);
        if (hasVideo) {
            holder.loadImage(R.id.hall_task_video_cover, (Object) data.videoCoverPic());
            holder.findView(R.id.hall_task_video_cover).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return false;
                }
            });
        } else if (countPic > 0) {
            RecyclerView rvPics = holder.findView(R.id.hall_task_image_list);
            if (!ItemAdapter.bindItems(rvPics, data.pics)) {
                ImageGridAdapter adapter = new ImageGridAdapter(data.pics);
                rvPics.setAdapter(adapter);
            }
        }
        holder.setText(R.id.hall_task_count_receive, data.countReceive);
        holder.setText(R.id.hall_task_task_money, data.moneyShare);
        holder.setText(R.id.hall_task_count_todo, data.countTodo);
        holder.setText(R.id.hall_task_task_require, data.require);
        holder.setText(R.id.hall_task_task_describe, data.describe);
        holder.setText(R.id.hall_task_task_id, data.id);
        holder.setText(R.id.hall_task_date_create, data.dateCreate);

        BusyUser user = data.user;
        holder.loadImageWithPlaceholder(R.id.hall_task_user_head, user.head, DefaultAvatarUtil.defaultAvatarRes(user));
        holder.setText(R.id.hall_task_user_name, user.name);
        holder.setText(R.id.hall_task_user_phone, user.phone);

        int vip = user.isVip()?R.mipmap.user_vip_1:R.mipmap.user_vip_0;
        int crown = user.isCrown()?R.mipmap.user_crown_1:R.mipmap.user_crown_0;
        holder.loadImage(R.id.hall_task_user_vip,vip);
        holder.loadImage(R.id.hall_task_user_crown,crown);

        holder.setText(R.id.hall_task_user_task_count, user.taskCountPublish);
        holder.setText(R.id.hall_task_user_task_score, user.taskScore);
        // 自己发布的任务不显示关注和加好友
        if (user.id().equals(UserProfileManager.getUserId())) {
            holder.setGone(R.id.hall_task_user_follow, true);
            holder.setGone(R.id.hall_task_user_friend, true);
        } else {
            holder.setGone(R.id.hall_task_user_follow, user.ifFollow != 0);
            holder.setGone(R.id.hall_task_user_friend, user.ifFriend != 0);
        }
        // The take button shows only while ifGet is 0.
        holder.setGone(R.id.hall_task_take, data.ifGet != 0);
    }
}
