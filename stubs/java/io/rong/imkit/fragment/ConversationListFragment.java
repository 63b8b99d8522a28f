// Stand-in for RongCloud IMKit's ConversationListFragment (not served by any Maven registry): the conversations of the local
// store whose types the URI names (rong://<package>/conversationlist?private=true&group=false&system=true...),
// newest first, with their unread counts and latest messages (the provider's summary). A tap opens the conversation.
package io.rong.imkit.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

/**
 * Each row is plain two-line text made of the user's name (or the target id), the unread count and
 * the summary, and a tap is the only interaction, unlike IMKit, which draws portraits and times
 * and offers a long-press menu.
 */
public class ConversationListFragment extends UriFragment {
    private ListView mList;
    private final List<Conversation> mConversations = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle state) {
        mList = new ListView(inflater.getContext());
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Conversation c = mConversations.get(position);
                Uri uri = Uri.parse("rong://" + view.getContext().getPackageName()).buildUpon()
                        .appendPath("conversation").appendPath(c.getConversationType().getName())
                        .appendQueryParameter("targetId", c.getTargetId()).build();
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setPackage(view.getContext().getPackageName());
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    // no screen registered for this conversation type
                }
            }
        });
        return mList;
    }

    protected List<Conversation.ConversationType> typesOf(Uri uri) {
        List<Conversation.ConversationType> types = new ArrayList<>();
        for (Conversation.ConversationType t : Conversation.ConversationType.values()) {
            if ("true".equals(uri.getQueryParameter(t.getName()))) types.add(t);
        }
        return types;
    }

    @Override
    protected void initFragment(Uri uri) {
        List<Conversation.ConversationType> types = typesOf(uri);
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> list) {
                show(list);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
            }
        }, types.toArray(new Conversation.ConversationType[0]));
    }

    @SuppressWarnings("unchecked")
    private void show(List<Conversation> list) {
        if (getContext() == null) return;
        mConversations.clear();
        mConversations.addAll(list);
        List<String> rows = new ArrayList<>();
        for (Conversation c : list) {
            UserInfo user = RongUserInfoManager.getInstance().getUserInfo(c.getTargetId());
            String name = user == null || TextUtils.isEmpty(user.getName()) ? c.getTargetId() : user.getName();
            CharSequence summary = "";
            if (c.getLatestMessage() != null) {
                IContainerItemProvider.MessageProvider p = RongIM.getMessageTemplate(c.getLatestMessage().getClass());
                if (p != null) summary = p.getContentSummary(getContext(), c.getLatestMessage());
            }
            rows.add(name + (c.getUnreadMessageCount() > 0 ? " (" + c.getUnreadMessageCount() + ")" : "") + "\n" + summary);
        }
        mList.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, rows));
    }
}
