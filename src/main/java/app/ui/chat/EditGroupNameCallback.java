package app.ui.chat;

import app.api.ApiCallback;

import app.model2.PublicGroupSettingModel;
import app.model2.event.GroupSetEvent;
import app.util.ToastHelper;

import org.greenrobot.eventbus.EventBus;

class EditGroupNameCallback extends ApiCallback<PublicGroupSettingModel> {
    final EditGroupNameActivity activity;

    EditGroupNameCallback(EditGroupNameActivity activity, Object context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResponse(boolean hasData, String msg, PublicGroupSettingModel data) {
        activity.getPageDelegate().showLoading(null);
        if (!hasData) {
            ToastHelper.show(activity.getPage(), "设置群名称失败");
            return;
        }
        // The name is read from the input and trimmed when the reply arrives, not when the request
        // was sent.
        EventBus.getDefault().post(new GroupSetEvent(GroupSetEvent.SET_GROUP_NAME,activity.nameEditText.getText().toString().trim()));
        activity.finish();
    }
}
