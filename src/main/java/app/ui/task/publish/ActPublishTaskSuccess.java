/*
 * Confirmation screen opened after a paid task, holding the order id from "task_order_id", or -1
 * when that extra is missing. "Continue" opens a new publish screen and closes this one. "View"
 * fetches the merchant detail for the order and opens the detail screen with it as JSON; this
 * screen closes only when the fetch succeeds.
 */
package app.ui.task.publish;

import app.api.ApiCallback;
import app.api.ApiRequests;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import app.base.BaseActivity;
import app.model2.BusyForm;
import app.model2.BusyTaskDetail;
import app.ui.task.ActBusyTaskDetail;

import butterknife.OnClick;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.GsonUtils;

public class ActPublishTaskSuccess extends BaseActivity {

    private int taskOrderId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.act_publish_task_success);

        taskOrderId = getIntent().getIntExtra("task_order_id", -1);
    }

    @OnClick(R.id.id_publish_success_continue)
    void publish_success_continue() {
        // Started without extras, so the new publish screen runs as category 0 with no groupId.
        startActivity(new Intent(this, ActPublishTask.class));
        finish();
    }

    @OnClick(R.id.id_publish_success_view)
    void publish_success_view() {
        // A negative id covers the -1 default, so a missing id never reaches the request.
        if (taskOrderId < 0) {
            Log.e("ActPublishSuccess", "任务订单ID错误【" + taskOrderId + "】");
            getPageDelegate().showToast("参数错误");
            return;
        }

        BusyForm busyForm = new BusyForm();
        busyForm.id = taskOrderId;
        getPageDelegate().showLoading("");
        ApiRequests.loadMerchantTaskDetail(busyForm, new ApiCallback<BusyTaskDetail>(this) {
            @Override
            public void onResponse(boolean success, String msg, BusyTaskDetail data) {
                // Loading ends on every response; a failure shows the server message, or a
                // fallback when the message is empty.
                getPageDelegate().showLoading(null);
                if (!success) {
                    getPageDelegate().showToast(TextUtils.isEmpty(msg) ? "操作失败" : msg);
                } else {
                    Intent intent = new Intent(getPage(), ActBusyTaskDetail.class);
                    intent.putExtra("busy-task", GsonUtils.toJson(data));
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

}
