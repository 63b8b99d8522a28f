// Stand-in for RongCloud IMKit's RongMessageItemLongClickActionManager (not served by any Maven registry): the actions of a
// message's long-press menu.
package io.rong.imkit;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.MessageItemLongClickAction;

public class RongMessageItemLongClickActionManager {
    private static final RongMessageItemLongClickActionManager INSTANCE = new RongMessageItemLongClickActionManager();
    private final List<MessageItemLongClickAction> actions = new ArrayList<>();

    public static RongMessageItemLongClickActionManager getInstance() {
        return INSTANCE;
    }

    public void init() {
    }

    public void addMessageItemLongClickAction(MessageItemLongClickAction action) {
        actions.add(action);
    }

    public void removeMessageItemLongClickAction(MessageItemLongClickAction action) {
        actions.remove(action);
    }

    /** The actions whose filter accepts this message. */
    public List<MessageItemLongClickAction> getMessageItemLongClickActions(UIMessage message) {
        List<MessageItemLongClickAction> result = new ArrayList<>();
        for (MessageItemLongClickAction a : actions) {
            if (a.filter(message)) result.add(a);
        }
        return result;
    }
}
