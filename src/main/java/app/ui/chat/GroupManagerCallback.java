package app.ui.chat;

import app.api.ApiCallback;

import app.model2.PublicGroupSettingModel;
import app.model2.event.GroupSetEvent;

import org.greenrobot.eventbus.EventBus;

class GroupManagerCallback extends ApiCallback<PublicGroupSettingModel> {
    final AddManagerActivity activity;

    GroupManagerCallback(AddManagerActivity activity, Object context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResponse(boolean hasData, String msg, PublicGroupSettingModel data) {
        activity.getPageDelegate().showLoading(null);
        if (!hasData) {
            // An activity.type equal to 1 selects the add wording for the fallback text; any other
            // value selects the delete wording.
            activity.getPageDelegate().showToast(getMessage(msg, Integer.valueOf(activity.type) == 1 ? "添加失败" : "删除失败"));
            return;
        }
        EventBus.getDefault().post(new GroupSetEvent(GroupSetEvent.GROUP_MANGER_CHANGE));
        activity.getPageDelegate().showToast(getMessage(msg, Integer.valueOf(activity.type) == 1 ? "添加成功" : "删除成功"));
        activity.finish();
    }
}
