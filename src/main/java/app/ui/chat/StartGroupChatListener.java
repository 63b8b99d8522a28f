/*
 * Confirm callback that only clears the group conversation's local message history, passing 1 as
 * the last argument where GroupExitListener passes 2.
 */
package app.ui.chat;

import app.dialog.TostDialog;
import app.util.chat.ChatUtil;

import io.rong.imlib.model.Conversation;

class StartGroupChatListener implements TostDialog.ClickCallback{
    final GroupProfileActivity activity;


    StartGroupChatListener(GroupProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        ChatUtil.clearHistoryMessages(activity.getContext(), Conversation.ConversationType.GROUP,
                activity.groupId, 1);
    }
}
