package app.ui.chat;

import app.api.ApiCallback;

import app.model2.PublicGroupSettingModel;
import app.model2.event.GroupSetEvent;

import org.greenrobot.eventbus.EventBus;

class RemoveGroupMemberCallback extends ApiCallback<PublicGroupSettingModel> {
    final ReduceGroupNumberActivity activity;

    RemoveGroupMemberCallback(ReduceGroupNumberActivity activity, Object context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResponse(boolean hasData, String msg, PublicGroupSettingModel data) {
        // Called ahead of the branch so failure and success both end loading.
        activity.getPageDelegate().showLoading(null);
        if (!hasData) {
            activity.getPageDelegate().showToast(getMessage(msg, "移除失败"));
            return;
        }
        EventBus.getDefault().post(new GroupSetEvent(GroupSetEvent.DELETE_GROUP_MUNBER));
        activity.getPageDelegate().showToast(getMessage(msg, "移除成功"));
        activity.finish();
    }
}
