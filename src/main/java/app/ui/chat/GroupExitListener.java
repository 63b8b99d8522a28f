/*
 * Confirm callback for a leave-group dialog. On confirm it asks the server to remove the user from
 * the group, and on success clears the group's local message history, closes the profile screen
 * and posts an exit event that GroupChatLauncher answers by going home.
 */
package app.ui.chat;

import app.api.ApiCallback;
import app.api.GroupApi;
import app.dialog.TostDialog;
import app.model2.PublicGroupSettingModel;
import app.model2.event.GroupSetEvent;
import app.util.ToastHelper;
import app.util.chat.ChatUtil;

import io.rong.imlib.model.Conversation;

import org.greenrobot.eventbus.EventBus;

class GroupExitListener implements TostDialog.ClickCallback{
    final GroupProfileActivity activity;


    GroupExitListener(GroupProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        GroupApi.quitGroup(activity.groupId, new ApiCallback<PublicGroupSettingModel>(this) {
            @Override
            public void onResponse(boolean isSuccess, String message, PublicGroupSettingModel data) {
                // Hides any loading indicator before the result is handled, on success and on
                // failure alike.
                activity.getPageDelegate().showLoading(null);

                if (!isSuccess) {
                    ToastHelper.show(activity.getPage(), message);
                    return;
                }
                ChatUtil.clearHistoryMessages(activity.getContext(), Conversation.ConversationType.GROUP, activity.groupId, 2);
                activity.finish();
                EventBus.getDefault().post(new GroupSetEvent(GroupSetEvent.SET_GROUP_EXIT_GROUP));
            }
        });
    }
}
