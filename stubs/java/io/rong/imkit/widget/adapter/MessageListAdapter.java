// Stand-in for RongCloud IMKit's MessageListAdapter (not served by any Maven registry): the rows of a conversation. A row shows
// the time, the sender's portrait on its side and, in a group, the sender's name; the content is drawn by the provider
// registered for its class (RongIM.registerMessageTemplate).
package io.rong.imkit.widget.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imkit.RongMessageItemLongClickActionManager;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.AsyncImageView;
import io.rong.imkit.widget.ProviderContainerView;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imkit.widget.provider.MessageItemLongClickAction;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

public class MessageListAdapter extends BaseAdapter {

    public static class ViewHolder {
        public AsyncImageView leftIconView;
        public AsyncImageView rightIconView;
        public TextView nameView;
        public ProviderContainerView contentView;
        public ViewGroup layout;
        public ProgressBar progressBar;
        public ImageView warning;
        public TextView readReceipt;
        public TextView readReceiptRequest;
        public TextView readReceiptStatus;
        public CheckBox message_check;
        public LinearLayout checkboxLayout;
        public TextView time;
        public TextView sentStatus;
        public RelativeLayout layoutItem;
    }

    private final Context context;
    private final List<UIMessage> items = new ArrayList<>();
    protected boolean timeGone = false;

    public MessageListAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void add(UIMessage message) {
        items.add(message);
    }

    public void addCollection(List<UIMessage> list) {
        items.addAll(list);
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public List<UIMessage> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public UIMessage getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getMessageId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = newView(context, position, parent);
        }
        bindView(view, position, getItem(position));
        return view;
    }

    protected View findViewById(View view, int id) {
        return view.findViewById(id);
    }

    protected View newView(Context context, int position, ViewGroup group) {
        ViewHolder holder = new ViewHolder();
        RelativeLayout item = new RelativeLayout(context);
        holder.layoutItem = item;
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setPadding(16, 8, 16, 8);
        item.addView(column, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        holder.time = new TextView(context);
        holder.time.setGravity(Gravity.CENTER);
        column.addView(holder.time);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        column.addView(row);
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        holder.leftIconView = new AsyncImageView(context);
        row.addView(holder.leftIconView, new LinearLayout.LayoutParams(size, size));
        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        holder.layout = body;
        row.addView(body, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        holder.nameView = new TextView(context);
        body.addView(holder.nameView);
        holder.contentView = new ProviderContainerView(context);
        body.addView(holder.contentView);
        holder.progressBar = new ProgressBar(context);
        holder.progressBar.setVisibility(View.GONE);
        body.addView(holder.progressBar);
        holder.warning = new ImageView(context);
        holder.warning.setVisibility(View.GONE);
        body.addView(holder.warning);
        holder.sentStatus = new TextView(context);
        holder.sentStatus.setVisibility(View.GONE);
        body.addView(holder.sentStatus);
        holder.rightIconView = new AsyncImageView(context);
        row.addView(holder.rightIconView, new LinearLayout.LayoutParams(size, size));
        item.setTag(holder);
        return item;
    }

    /** The long-press menu: the actions registered with RongMessageItemLongClickActionManager that fit the message. */
    private void showLongClickActions(final Context context, final UIMessage data) {
        final List<MessageItemLongClickAction> actions =
                RongMessageItemLongClickActionManager.getInstance().getMessageItemLongClickActions(data);
        if (actions.isEmpty()) return;
        String[] titles = new String[actions.size()];
        for (int i = 0; i < titles.length; i++) titles[i] = actions.get(i).getTitle(context);
        new AlertDialog.Builder(context).setItems(titles, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                actions.get(which).onClick(context, data);
            }
        }).show();
    }

    protected void bindView(View view, final int position, final UIMessage data) {
        final ViewHolder holder = (ViewHolder) view.getTag();
        if (holder == null || data == null) return;
        final IContainerItemProvider.MessageProvider provider = data.getContent() == null ? null
                : RongIM.getMessageTemplate(data.getContent().getClass());
        ProviderTag tag = provider == null ? null : provider.getClass().getAnnotation(ProviderTag.class);
        boolean send = data.getMessageDirection() == Message.MessageDirection.SEND;

        if (holder.time != null) {
            boolean showTime = !timeGone && (position == 0
                    || data.getSentTime() - getItem(position - 1).getSentTime() > 3 * 60 * 1000L);
            holder.time.setVisibility(showTime ? View.VISIBLE : View.GONE);
            holder.time.setText(DateFormat.format("yyyy-MM-dd HH:mm", data.getSentTime()));
        }

        UserInfo user = data.getUserInfo();
        if (user == null && data.getContent() != null) user = data.getContent().getUserInfo();
        if (user == null) user = RongUserInfoManager.getInstance().getUserInfo(data.getSenderUserId());
        if (user != null) data.setUserInfo(user);

        boolean portrait = tag == null || tag.showPortrait();
        holder.leftIconView.setVisibility(portrait && !send ? View.VISIBLE : View.GONE);
        holder.rightIconView.setVisibility(portrait && send ? View.VISIBLE : View.GONE);
        AsyncImageView icon = send ? holder.rightIconView : holder.leftIconView;
        icon.setAvatar(user == null ? null : user.getPortraitUri(), 0);
        final UserInfo sender = user;
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RongIM.ConversationClickListener l = RongIM.getConversationClickListener();
                if (l != null) {
                    l.onUserPortraitClick(v.getContext(), data.getConversationType(), sender, data.getTargetId());
                }
            }
        });

        boolean showName = portrait && !send && data.getConversationType() == Conversation.ConversationType.GROUP;
        holder.nameView.setVisibility(showName ? View.VISIBLE : View.GONE);
        holder.nameView.setText(user == null ? data.getSenderUserId() : user.getName());

        if (holder.layout instanceof LinearLayout) {
            ((LinearLayout) holder.layout).setGravity(tag != null && tag.centerInHorizontal() ? Gravity.CENTER_HORIZONTAL
                    : send ? Gravity.END : Gravity.START);
        }
        if (holder.progressBar != null) {
            boolean sending = data.getSentStatus() == Message.SentStatus.SENDING && (tag == null || tag.showProgress());
            holder.progressBar.setVisibility(sending ? View.VISIBLE : View.GONE);
        }
        if (holder.warning != null) {
            holder.warning.setVisibility(data.getSentStatus() == Message.SentStatus.FAILED ? View.VISIBLE : View.GONE);
        }

        if (provider == null) {
            View shown = holder.contentView.getProvider() == null && holder.contentView.getChildCount() > 0
                    ? holder.contentView.getChildAt(0) : holder.contentView.inflate(null, new TextView(view.getContext()));
            if (shown instanceof TextView) ((TextView) shown).setText("[" + data.getObjectName() + "]");
            return;
        }
        View content = holder.contentView.getProvider() == provider && holder.contentView.getChildCount() > 0
                ? holder.contentView.getChildAt(0)
                : holder.contentView.inflate(provider, provider.newView(view.getContext(), holder.contentView));
        provider.bindView(content, position, data.getContent(), data);
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RongIM.ConversationClickListener l = RongIM.getConversationClickListener();
                if (l != null && l.onMessageClick(v.getContext(), v, data.getMessage())) return;
                provider.onItemClick(v, position, data.getContent(), data);
            }
        });
        content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                RongIM.ConversationClickListener l = RongIM.getConversationClickListener();
                if (l != null && l.onMessageLongClick(v.getContext(), v, data.getMessage())) return true;
                provider.onItemLongClick(v, position, data.getContent(), data);
                showLongClickActions(v.getContext(), data);
                return true;
            }
        });
    }
}
