// Stand-in for RongCloud IMKit's IMentionedInputListener (not served by any Maven registry): "@" typed in a chat's input.
package io.rong.imkit.mention;

import io.rong.imlib.model.Conversation;

public interface IMentionedInputListener {
    /** true: the app picks the member itself (and calls RongMentionManager.mentionMember). */
    boolean onMentionedInput(Conversation.ConversationType conversationType, String targetId);
}
