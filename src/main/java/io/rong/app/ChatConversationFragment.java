/*
 * Conversation fragment that swaps in ChatMessageListAdapter, so message rows get its avatar
 * loading on top of the base binding.
 */
package io.rong.app;

import android.content.Context;

import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.widget.adapter.MessageListAdapter;

public class ChatConversationFragment extends ConversationFragment {

    @Override
    public MessageListAdapter onResolveAdapter(Context context) {
        return new ChatMessageListAdapter(context);
    }
}
