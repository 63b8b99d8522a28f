/*
 * Handles the reply to receiving one sub-task from the detail list. Any non-200 code shows the
 * server message as a toast. On success, a row with no redirect target makes the whole detail
 * reload. A row with a target is marked received, redrawn at its position, and its target is
 * opened.
 */
package app.ui.task;

import android.text.TextUtils;

import app.api.ApiCallback;
import app.model2.OfficalTaskDetailModel;
import app.util.UrlRouter;
import app.util.ToastHelper;

class TaskReceiveCallback extends ApiCallback<Object> {
    final OfficalTaskDetailActivity.DetailAdapter adapterRef;
    final OfficalTaskDetailModel.ListBean bean;
    final int position;

    TaskReceiveCallback(app.ui.task.OfficalTaskDetailActivity.DetailAdapter adapter, Object page, OfficalTaskDetailModel.ListBean refBean, int position) {
        super(page);
        adapterRef = adapter;
        bean = refBean;
        this.position = position;
    }

    @Override
    public void onResponse(int code, String info, Object data) {
        super.onResponse(code, info, data);
        if (code != 200) {
            ToastHelper.show(adapterRef.activity.getContext(), info);
            return;
        }
        if (TextUtils.isEmpty(bean.getRedirect_target())) {
            adapterRef.activity.loadTasks();
        } else {
            // Setting is_receive to 1 makes the next tap on this row open the target directly
            // instead of requesting again.
            bean.setIs_receive(1);
            adapterRef.notifyItemChanged(position, bean);
            UrlRouter.getInstance().openUrl(adapterRef.activity.getPage(), bean.getRedirect_target());
        }
    }
}
