/*
 * Base for the per-conversation controllers of the chat activity. create picks a private or group
 * subclass from the intent, the subclass builds its screen through initLayout, and the lifecycle
 * hooks are empty defaults for subclasses to override. The target id comes from the data URI's
 * query, and sendMessage hands content to a send helper with the subclass's conversation type and
 * that id. buildSessionIntent turns a session list entry into the matching launch intent.
 */
package app.ui.chat.conversation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import app.content.ContextClassHolder;
import app.model2.Chat;
import app.model2.ChatSession;
import app.ui.chat.BHChatActivity;
import app.util.rongcloud.send.SendBaseHelper;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;

public abstract class ChatActivityIntents implements ChatController {
    protected BHChatActivity activity;

    protected String targetId;
    protected Conversation.ConversationType conversationType;

    protected TextView titleView;
    protected View actionButton;

    /**
     * getConversationType is called from this constructor, so subclasses must return a value that
     * does not depend on their own fields, which are not initialized yet.
     */
    protected ChatActivityIntents(@NonNull BHChatActivity activity, @NonNull Intent intent) {
        this.activity = activity;
        this.conversationType = getConversationType();
        // The intent must carry a data URI; with none, getData() returns null and this throws.
        targetId = intent.getData().getQueryParameter("targetId");
    }

    /**
     * Example: with no "conversation" extra and a data path ending in the group type name, as in
     * the URI built by GroupChatLauncher.buildIntent, a GroupChatLauncher is returned. An extra
     * naming neither type returns null, so callers must check.
     */
    public static ChatActivityIntents create(BHChatActivity activity, Intent intent) {
        String conversationType = intent.getStringExtra("conversation");
        if (TextUtils.isEmpty(conversationType)) {
            String path = intent.getData().getPath();
            if (path != null) {
                // The extra takes priority; the path is checked only when the extra is empty.
                if (path.endsWith(Conversation.ConversationType.PRIVATE.getName())) {
                    conversationType = Conversation.ConversationType.PRIVATE.getName();
                } else if (path.endsWith(Conversation.ConversationType.GROUP.getName())) {
                    conversationType = Conversation.ConversationType.GROUP.getName();
                }
            }
        }

        if (Conversation.ConversationType.PRIVATE.getName().equals(conversationType)) {
            return new PrivateChatDelegate(activity, intent);
        }

        if (Conversation.ConversationType.GROUP.getName().equals(conversationType)) {
            return new GroupChatLauncher(activity, intent);
        }
        return null;
    }

    protected void initLayout(@LayoutRes int layoutRes) {
        activity.setContentView(layoutRes);
        // Title and action button use framework ids, so the layout must use them too; the button
        // is optional, but the title view is used without a null check.
        titleView = this.findView(android.R.id.widget_frame);

        actionButton = findView(android.R.id.button1);
        if (actionButton != null) {
            actionButton.setOnClickListener(this::onContactClick);
        }
        // Private titles are cut at the end and group titles in the middle, which keeps the
        // group's trailing member count visible.
        if (conversationType == Conversation.ConversationType.PRIVATE) {
            titleView.setEllipsize(TextUtils.TruncateAt.END);
        } else if (conversationType == Conversation.ConversationType.GROUP) {
            titleView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        }
    }

    public String getTargetId() {
        return targetId;
    }

    public BHChatActivity getActivity() {
        return activity;
    }

    @Override
    public Context getContext() {
        return activity;
    }

    /**
     * Group sessions are built from the session's cached group fields; every other session type
     * opens a private chat with the target user id as a string.
     */
    public static ContextClassHolder buildSessionIntent(Context context, ChatSession item) {
        if (item.channelTypeOf(Conversation.ConversationType.GROUP)) {
            Chat.ChatGroupDetails groupDetails = new Chat.ChatGroupDetails();
            groupDetails.id = item.toUserId;
            groupDetails.name = item.toUserInfo.group_name;
            groupDetails.member_count = item.toUserInfo.member_count;
            groupDetails.type = item.toUserInfo.groupType;
            return GroupChatLauncher.buildIntent(context, groupDetails);
        } else {
            return PrivateChatDelegate.buildTaggedChatIntent(context, String.valueOf(item.toUserId), "PrivateChat");
        }
    }

    public abstract void onContactClick(View v);

    public abstract Conversation.ConversationType getConversationType();

    public void onStart() {

    }

    public void onResume() {

    }

    public void onPause() {

    }

    public void onStop() {

    }

    public void onDestroy() {

    }

    public void goHome() {

    }

    public void onFinish() {

    }

    /**
     * Returns null when no activity is set; the found view is returned as the caller's type
     * without a check.
     */
    @Override
    public <T extends View> T findView(@IdRes int id) {
        if (this.activity == null) {
            return null;
        }
        return this.activity.findViewById(id);
    }

    protected void setTitle(CharSequence cs) {
        titleView.setText(cs);
    }

    public void initView(Bundle bundle, Intent intent) {

    }

    /**
     * A new helper per message, built from the current conversation type and target id.
     */
    @Override
    public void sendMessage(MessageContent content) {
        new SendBaseHelper(getConversationType(), getTargetId())
                .sendMessage(content);
    }
}
