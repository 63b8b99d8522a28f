package app.dialog;

import app.api.ApiCallback;

import app.base.listener.ActivityHost;

class RecommendAddCallback extends ApiCallback<Object> {
    final RecommendFriendDialog dialog;
    final ActivityHost activity;


    RecommendAddCallback(final RecommendFriendDialog dialog, Object target, ActivityHost host) {
        super(target);
        this.dialog = dialog;
        this.activity = host;
    }
    @Override
    public void onResponse(boolean ok, String message, Object response) {
        // The loading indicator is cleared whatever the outcome. On success the dialog is
        // released, so the next getInstance builds a new one.
        activity.showLoading(null);
        if (!ok) {
            activity.showToast(getMessage(message, "操作失败"));
            return;
        }

        activity.showToast("操作成功");
        dialog.release();
    }

}
