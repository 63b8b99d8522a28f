// Stand-in for RongCloud IMKit's ConversationFragment (not served by any Maven registry): one conversation of the in-process
// chat store, URI rong://<package>/conversation/<type name>?targetId=<id>. Shows the stored messages (kept up to date
// as messages are sent or received), an input that sends through RongIM, and, when the activity's intent carries
// "indexMessageTime", starts at the message sent at that time. Opening it marks the conversation read.
package io.rong.imkit.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import io.rong.imkit.R;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.picture.entity.LocalMedia;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.widget.AutoRefreshListView;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.SightMessage;

/**
 * Messages come only from the in-process store through RongIMClient, and the whole conversation is
 * loaded at once with no pull-down paging, unlike IMKit, which loads older history in pages as the
 * list is pulled down.
 */
public class ConversationFragment extends UriFragment implements RongIMClient.MessageObserver {
    private AutoRefreshListView mList;
    private RongExtension mExtension;
    private MessageListAdapter mAdapter;
    private Conversation.ConversationType mConversationType;
    private String mTargetId;
    private IPluginModule mPendingPlugin;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle state) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        mList = new AutoRefreshListView(inflater.getContext());
        mList.setId(R.id.rc_list);
        mList.setDivider(null);
        mList.setTranscriptMode(AutoRefreshListView.TRANSCRIPT_MODE_NORMAL);
        root.addView(mList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        mExtension = new RongExtension(inflater.getContext());
        mExtension.setId(R.id.rc_extension);
        root.addView(mExtension, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mExtension.setResultStarter(new RongExtension.PluginResultStarter() {
            @Override
            public void startActivityForPluginResult(Intent intent, int requestCode, IPluginModule plugin) {
                mPendingPlugin = plugin;
                startActivityForResult(intent, requestCode);
            }
        });
        return root;
    }

    /** The adapter of the message list; a subclass may supply its own. */
    public MessageListAdapter onResolveAdapter(Context context) {
        return new MessageListAdapter(context);
    }

    public MessageListAdapter getMessageAdapter() {
        return mAdapter;
    }

    public Conversation.ConversationType getConversationType() {
        return mConversationType;
    }

    public String getTargetId() {
        return mTargetId;
    }

    @Override
    protected void initFragment(Uri uri) {
        String type = uri.getLastPathSegment();
        mConversationType = Conversation.ConversationType.PRIVATE;
        for (Conversation.ConversationType t : Conversation.ConversationType.values()) {
            if (t.getName().equalsIgnoreCase(type)) mConversationType = t;
        }
        mTargetId = uri.getQueryParameter("targetId");
        if (mAdapter == null) {
            mAdapter = onResolveAdapter(getContext());
            mList.setAdapter(mAdapter);
        }
        mExtension.setConversation(this, mConversationType, mTargetId);
        RongIMClient.getInstance().removeMessageObserver(this);
        RongIMClient.getInstance().addMessageObserver(this);
        reload();
        RongIMClient.getInstance().clearMessagesUnreadStatus(mConversationType, mTargetId, null);
    }

    private void reload() {
        List<Message> messages = RongIMClient.getInstance().getMessages(mConversationType, mTargetId);
        mAdapter.getItems().clear();
        int index = messages.size() - 1;
        long at = getActivity() == null || getActivity().getIntent() == null ? 0
                : getActivity().getIntent().getLongExtra("indexMessageTime", 0);
        for (int i = 0; i < messages.size(); i++) {
            Message m = messages.get(i);
            mAdapter.add(new UIMessage(m));
            if (at > 0 && m.getSentTime() == at) index = i;
        }
        mAdapter.notifyDataSetChanged();
        if (index >= 0) mList.setSelection(index);
    }

    private boolean mine(Conversation.ConversationType type, String targetId) {
        return mAdapter != null && type == mConversationType && targetId != null && targetId.equals(mTargetId);
    }

    @Override
    public void onMessage(Message message) {
        if (!mine(message.getConversationType(), message.getTargetId())) return;
        for (UIMessage ui : mAdapter.getItems()) {
            if (ui.getMessage() == message) {
                mAdapter.notifyDataSetChanged();
                return;
            }
        }
        mAdapter.add(new UIMessage(message));
        mAdapter.notifyDataSetChanged();
        mList.setSelection(mAdapter.getCount() - 1);
        if (message.getMessageDirection() == Message.MessageDirection.RECEIVE && isResumed()) {
            RongIMClient.getInstance().clearMessagesUnreadStatus(mConversationType, mTargetId, null);
        }
    }

    @Override
    public void onCleared(Conversation.ConversationType type, String targetId) {
        if (mine(type, targetId)) reload();
    }

    /** Sends each picked picture (or video) to this conversation. */
    public void onImageResult(List<LocalMedia> list) {
        if (list == null || mTargetId == null) return;
        for (LocalMedia media : list) {
            Uri uri = media.getPath() == null ? null
                    : media.getPath().contains("://") ? Uri.parse(media.getPath()) : Uri.fromFile(new java.io.File(media.getPath()));
            if (uri == null) continue;
            Message message;
            if (media.getMimeType() != null && media.getMimeType().startsWith("video")) {
                message = Message.obtain(mTargetId, mConversationType, SightMessage.obtain(uri, (int) (media.getDuration() / 1000)));
            } else {
                message = Message.obtain(mTargetId, mConversationType, ImageMessage.obtain(uri, uri));
            }
            RongIM.getInstance().sendMediaMessage(message, null, null, null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mPendingPlugin != null) {
            IPluginModule plugin = mPendingPlugin;
            mPendingPlugin = null;
            plugin.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroyView() {
        RongIMClient.getInstance().removeMessageObserver(this);
        if (mExtension != null) mExtension.onDestroy();
        super.onDestroyView();
    }
}
