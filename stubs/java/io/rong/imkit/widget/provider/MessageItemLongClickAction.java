// Stand-in for RongCloud IMKit's MessageItemLongClickAction (not served by any Maven registry): one entry of a message's
// long-press menu, with the filter that decides whether it shows.
package io.rong.imkit.widget.provider;

import android.content.Context;

import io.rong.imkit.model.UIMessage;

public class MessageItemLongClickAction {
    public interface Filter {
        boolean filter(UIMessage message);
    }

    public interface MessageItemLongClickListener {
        boolean onMessageItemLongClick(Context context, UIMessage message);
    }

    private final String title;
    private final Filter filter;
    private final MessageItemLongClickListener listener;
    private final int priority;

    private MessageItemLongClickAction(String title, Filter filter, MessageItemLongClickListener listener, int priority) {
        this.title = title;
        this.filter = filter;
        this.listener = listener;
        this.priority = priority;
    }

    public String getTitle(Context context) {
        return title;
    }

    public boolean filter(UIMessage message) {
        return filter == null || filter.filter(message);
    }

    public boolean onClick(Context context, UIMessage message) {
        return listener != null && listener.onMessageItemLongClick(context, message);
    }

    public static class Builder {
        private String title;
        private Filter filter;
        private MessageItemLongClickListener listener;
        private int priority;

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder showFilter(Filter filter) {
            this.filter = filter;
            return this;
        }

        public Builder actionListener(MessageItemLongClickListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder priority(int priority) {
            this.priority = priority;
            return this;
        }

        public MessageItemLongClickAction build() {
            return new MessageItemLongClickAction(title, filter, listener, priority);
        }
    }
}
