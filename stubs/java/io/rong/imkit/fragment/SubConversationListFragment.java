// Stand-in for RongCloud IMKit's SubConversationListFragment (not served by any Maven registry): the conversations of one type
// (URI query "type"), as ConversationListFragment shows them.
package io.rong.imkit.fragment;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.model.Conversation;

public class SubConversationListFragment extends ConversationListFragment {
    @Override
    protected List<Conversation.ConversationType> typesOf(Uri uri) {
        List<Conversation.ConversationType> types = new ArrayList<>();
        String type = uri.getQueryParameter("type");
        for (Conversation.ConversationType t : Conversation.ConversationType.values()) {
            if (t.getName().equalsIgnoreCase(type)) types.add(t);
        }
        return types.isEmpty() ? super.typesOf(uri) : types;
    }
}
