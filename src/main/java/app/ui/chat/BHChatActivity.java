/*
 * Hosts a chat screen whose behaviour is handed to a ChatActivityIntents session built from the
 * launch intent; each lifecycle callback is forwarded to that session when it exists. Creation
 * stops early if the chat connection is down. It then reads targetId and tag from the intent's
 * data URI and publishes the conversation type in the static ChatUtil.defaultConversationType,
 * which is cleared on destroy. Tagged chats trigger a friendship request that can close the
 * screen. A new intent for another target, or one carrying a json_bean, restarts the screen.
 */
package app.ui.chat;

import app.api.ApiCallback;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import app.base.BaseActivity;
import app.content.ContextClassHolder;
import app.model2.friend.MyFrendHeadModel;
import app.ui.chat.conversation.ChatActivityIntents;
import app.ui.chat.conversation.PrivateChatDelegate;
import app.util.chat.ChatUtil;
import app.api.ApiRequests;
import app.util.groupnotify.cache.GroupUserCache;
import app.util.UserProfileManager;
import base.api.config.ApiConfig;

import cn.fenberel.library.base.support.ToastUtils;

import io.rong.imkit.DongTuExtension;

public class BHChatActivity extends BaseActivity {
    private String targetId;
    private String tag;
    private ChatActivityIntents chatSession;

    public static ContextClassHolder openConversation(Context activity, String id) {
        return PrivateChatDelegate.buildChatIntent(activity, id);
    }

    @Override
    public void finish() {
        // The session is told after the activity has started finishing, so onFinish runs for every
        // finish() call, including the ones made by the friendship check.
        super.finish();
        if (chatSession != null) {
            chatSession.onFinish();
        }
    }


    public void checkFriendship() {
        Log.i("chatdebug", "currentTargetId" + targetId);
        // Closes the screen in three cases: a response code other than 200 (with msg shown), a
        // null body (silently), or an if_friend value other than "1" (with a notice). Otherwise
        // the chat stays open.
        ApiRequests.loadFriendUserIndex(targetId, new ApiCallback<MyFrendHeadModel>(getContext()) {
            @Override
            public void onResponse(int code, String msg, MyFrendHeadModel friendHead) {
                if (code != 200) {
                    ToastUtils.show(BHChatActivity.this.getContext(), msg);
                    finish();
                    return;
                }

                if (friendHead != null) {
                    if (!friendHead.getUser_info().getIf_friend().equals("1")) {

                        ToastUtils.show(getPage(), "请先添加加好友之后再聊天");
                        finish();
                    }

                } else {
                    finish();
                }
            }

        });


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checked before any setup, so an unconnected app never builds a session. A connection
        // attempt is requested with no callback and the user is told to restart.
        if (!ChatUtil.isAppKeyConnected()) {
            ChatUtil.runWhenConnected(null);
            getPageDelegate().showToast("网络链接失败,请重启APP");
            finish();
            return;
        }
        GroupUserCache.getInstance().init(this);
        DongTuExtension.setMyUserId(this, UserProfileManager.getUserId());
        chatSession = ChatActivityIntents.create(this, getIntent());
        if (chatSession != null) {
            // Reads the data URI only when a session was created from this intent.
            targetId = getIntent().getData().getQueryParameter("targetId");
            tag = getIntent().getData().getQueryParameter("tag");
            chatSession.initView(savedInstanceState, getIntent());
            ChatUtil.defaultConversationType = chatSession.getConversationType();
            // Friendship is only checked for tagged chats that don't involve the official account
            if (!TextUtils.isEmpty(tag)) {
                if (!targetId.equals(ApiConfig.officialUserId) && !ApiConfig.officialUserId.equals(UserProfileManager.getUserId())) {
                    checkFriendship();

                }

            }

        } else {
            // Without a session, the type left over from a previous screen is cleared.
            ChatUtil.defaultConversationType = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (chatSession != null) {
            // Drops the group member data kept for this conversation's target, then clears the
            // shared type so it does not outlive this screen.
            ChatUtil.setGroupMembers(chatSession.getTargetId(), null);
            chatSession.onDestroy();
        }
        ChatUtil.defaultConversationType = null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Uri uri = intent.getData();
        if (uri == null) {
            Log.e("BHChatActivity", "intent.getData() value uri is null");
            return;
        }
        String newTargetId = uri.getQueryParameter("targetId");
        String json = intent.getData().getQueryParameter("json_bean");
        if (TextUtils.isEmpty(newTargetId)) {
            Log.e("BHChatActivity", "targetId is null");
            return;
        }
        // The same target without a json_bean keeps the current screen. A different target, or any
        // json_bean, finishes this screen and relaunches it with a copy of the action, URI and
        // extras, so onCreate builds a fresh session from them.
        if (newTargetId.equals(targetId) && TextUtils.isEmpty(json)) {
            return;
        }
        Intent data = new Intent(intent.getAction(), uri);
        data.putExtras(intent);
        finish();
        startActivity(data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks for a reconnect, if the connection has timed out, before the session resumes.
        ChatUtil.reconnectIfTimeout(null);
        if (chatSession != null) {
            chatSession.onResume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (chatSession != null) {
            chatSession.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (chatSession != null) {
            chatSession.onStop();
        }
    }
}
