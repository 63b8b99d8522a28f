package app.ui.chat;

import app.api.ApiCallback;

import app.model2.PublicGroupSettingModel;
import app.model2.event.GroupSetEvent;
import app.util.ToastHelper;

import org.greenrobot.eventbus.EventBus;

class EditMyGroupNameCallback extends ApiCallback<PublicGroupSettingModel> {
    final EditMyGroupNameActivity activity;

    EditMyGroupNameCallback(EditMyGroupNameActivity activity, Object context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResponse(boolean hasData, String msg, PublicGroupSettingModel data) {
        activity.getPageDelegate().showLoading(null);
        if (!hasData) {
            ToastHelper.show(activity.getPage(), "设置用户名失败");
            return;
        }
        // The trimmed text of nameInput at reply time is what listeners receive.
        EventBus.getDefault().post(new GroupSetEvent(GroupSetEvent.SET_GROUP_MYNAME,activity.nameInput.getText().toString().trim()));
        activity.finish();
    }
}
