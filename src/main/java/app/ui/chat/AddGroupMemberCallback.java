/*
 * Handles the server reply to adding group members: it ends the loading state, shows a toast built
 * from msg with a fixed fallback, and on success posts an ADD_GROUP_MUNBER GroupSetEvent to
 * EventBus and closes the owning activity.
 */
package app.ui.chat;

import app.api.ApiCallback;

import app.model2.PublicGroupSettingModel;
import app.model2.event.GroupSetEvent;

import org.greenrobot.eventbus.EventBus;

class AddGroupMemberCallback extends ApiCallback<PublicGroupSettingModel> {
    final AddGroupNumberActivity activity;

    AddGroupMemberCallback(AddGroupNumberActivity activity, Object context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResponse(boolean hasData, String msg, PublicGroupSettingModel data) {
        // Runs before the branch so both failure and success end loading.
        activity.getPageDelegate().showLoading(null);
        if (!hasData) {
            activity.getPageDelegate().showToast(getMessage(msg, "增加失败"));
            return;
        }
        EventBus.getDefault().post(new GroupSetEvent(GroupSetEvent.ADD_GROUP_MUNBER));
        activity.getPageDelegate().showToast(getMessage(msg, "增加成功"));
        activity.finish();
    }
}
