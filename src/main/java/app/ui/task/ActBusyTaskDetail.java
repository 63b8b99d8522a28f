/*
 * Shows one published task: onCreate parses the task passed as JSON under "busy-task" and binds it
 * at once if that gave a non-null object. It then always asks the server for a fresh copy, and a
 * successful reply replaces task and binds again. bindDetail reads only task and helper. It
 * switches the media area between a video cover and an image grid, and picks which count rows to
 * show. The two click handlers read task.id and task.video, so they act on whichever copy was
 * bound last.
 */
package app.ui.task;

import app.adapter.BusyUserAdapter;
import app.adapter.ImageGridAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import app.api.ApiCallback;
import app.api.ApiRequests;
import app.base.BaseActivity;
import app.model2.BusyForm;
import app.model2.BusyTaskDetail;
import app.ui.ActVideoPlay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.GsonUtils;

import java.util.List;

public class ActBusyTaskDetail extends BaseActivity {

    @BindView(R.id.busy_task_users) RecyclerView vUsers;
    @BindView(R.id.busy_task_image_list) RecyclerView vImageList;

    /**
     * Set from the intent JSON and possibly null; overwritten by every successful load response
     * and read by bindDetail and both click handlers.
     */
    BusyTaskDetail task;
    ItemViewHolder helper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String json = getIntent().getStringExtra("busy-task");
        task = GsonUtils.fromJson(json, BusyTaskDetail.class);
        setContentView(R.layout.act_busy_task_detail);

        helper = ItemViewHolder.fromActivity(this);
        // bindDetail casts both lists' adapters to ItemAdapter, so these adapters must be
        // installed before its first call just below.
        vUsers.setAdapter(new BusyUserAdapter(null));
        vImageList.setAdapter(new ImageGridAdapter(null));

        if (task != null)
            bindDetail();
        loadDetail();
    }

    @OnClick(R.id.busy_task_descendant)
    void click_descendant() {
        ActBusyTaskDescendants.createIntent(getContext(), String.valueOf(task.id)).start();
    }

    @OnClick(R.id.busy_task_video_play)
    void click_video_play() {
        ActVideoPlay.createIntent(getContext(), "任务视频", null, task.video).start();
    }

    /**
     * Asks for task.id; without a passed task the request goes out with no id.
     */
    void loadDetail() {
        BusyForm form = new BusyForm();
        form.id = task == null ? null : task.id;

        ApiRequests.loadMerchantTaskDetail(form, new ApiCallback<BusyTaskDetail>(getContext()) {
            @Override
            public void onResponse(int code, String msg, BusyTaskDetail t) {
                // Called with null on success and on failure alike, before the result is handled.
                getPageDelegate().showLoading(null);
                if (code == 200 && t != null) {
                    task = t;
                    bindDetail();
                } else {
                    // On a non-200 code or empty body the earlier binding stays on screen; the
                    // server message is shown, or a fixed fallback when it is empty.
                    getPageDelegate().showToast(TextUtils.isEmpty(msg) ? "加载失败" : msg);
                }
            }
        });
    }

    void bindDetail() {
        BusyTaskDetail t = task;

        ((ItemAdapter) vUsers.getAdapter()).replaceItems(t.users);

        List<String> pics = t.pics;
        int picCount = pics == null ? 0 : pics.size();
        boolean hasVideo = !TextUtils.isEmpty(t.video);
        helper.setGone(R.id.busy_task_video, !hasVideo);
        // Video takes priority over pictures. An empty video with 2 pics shows only the image
        // block. A non-empty video with 3 pics hides the image block and loads the cover. No video
        // and no pics hide both.
        helper.setGone(R.id.busy_task_images, hasVideo || picCount <= 0);

        if (hasVideo) {
            helper.loadImage(R.id.busy_task_video_cover, (Object) t.videoCoverPic());
            vImageList.setVisibility(View.GONE);
        } else if (picCount > 0) {
            vImageList.setVisibility(View.VISIBLE);
            ((ItemAdapter) vImageList.getAdapter()).replaceItems(task.pics);
        }

        helper.setText(R.id.busy_task_state, t.state());
        helper.setText(R.id.busy_task_status, t.status());
        helper.findView(R.id.busy_task_report_wrapper).setVisibility(View.VISIBLE);
        helper.findView(R.id.busy_task_count_wrapper).setVisibility(View.VISIBLE);
        // Both wrappers were made visible just above, so a rebind starts from a known state.
        // Receive 0 and finish 0 hide the report wrapper. Receive 3, finish 0 and not finished
        // writes 3 and null. Any counts with finished() true hide only the count wrapper.
        if (t.countReceive <= 0 && t.countFinish <= 0)
            helper.findView(R.id.busy_task_report_wrapper).setVisibility(View.GONE);
        else if (t.finished())
            helper.findView(R.id.busy_task_count_wrapper).setVisibility(View.GONE);
        else {
            helper.setText(R.id.busy_task_count_receive, t.countReceive);
            helper.setText(R.id.busy_task_count_finish, t.countFinish <= 0 ? null : t.countFinish);
        }

        helper.setText(R.id.busy_task_require, t.require);
        helper.setText(R.id.busy_task_money, t.moneySum);
        helper.setText(R.id.busy_task_count, t.count);
        helper.setText(R.id.busy_task_describe, TextUtils.isEmpty(t.describe) ? "无" : t.describe);
        helper.setText(R.id.busy_task_id, t.id);
        helper.setText(R.id.busy_task_date_create, t.dateCreate);
        helper.setText(R.id.busy_task_date_finish, t.dateFinish);

        // The refund layout is only ever un-hidden here; when refundSuccess() is false it keeps
        // its current visibility, and the amount is written only if a refund object exists.
        if(task.refundSuccess()) {
            helper.setGone(R.id.busy_task_detail_refund_layout, false);
            if (task.refund != null)
                helper.setText(R.id.busy_task_detail_refund_text, "￥" + task.refund.refund_fee);
        }

    }
}
