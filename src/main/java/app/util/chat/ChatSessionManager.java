package app.util.chat;

import app.api.ApiCallback;
import app.api.GroupApi;
import app.base.ApplicationCacheManager;
import app.base.listener.ActivityHost;
import app.dialog.AlertDialogBuilder;
import app.model2.ChatSession;
import app.model2.NoticeSum;
import app.util.NoticeFragment;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class ChatSessionManager {
    private static ChatSessionManager INSTANCE = new ChatSessionManager();
    /**
     * 会话列表
     */
    final List<ChatSession> sessions = new ArrayList<ChatSession>();
    /**
     * 当前监听者
     */
    private SessionListener listener;
    /**
     * 上下文
     */
    private Context context;
    /**
     * 上次刷新时间
     */
    private long lastRefreshTime;
    /*
     * 缓存管理
     */
    private ApplicationCacheManager cache = ApplicationCacheManager.getInstance();
    /**
     * 状态
     */
    private String status = "online";

    private Handler handler;

    private ChatSessionManager() {
        handler = new Handler(Looper.getMainLooper());
        List<ChatSession> chatSessions = (List<ChatSession>) cache.load(ApplicationCacheManager.CacheKey.MY_CHAT_SESSION);
        // 加载聊天会话
        if (chatSessions != null && !chatSessions.isEmpty()) {
            sessions.addAll(chatSessions);
        }
    }

    public static void refreshSessions() {
        INSTANCE.refreshIfStale();
    }

    public static synchronized ChatSessionManager getInstance(Context ctx) {
        if (INSTANCE.context == null) {
            INSTANCE.context = ctx.getApplicationContext();
        }

        return INSTANCE;
    }

    public static void confirmDeleteChat(final ActivityHost host, final String sessionId, final int position, final DeleteCallback callback) {
        AlertDialogBuilder builder = AlertDialogBuilder.createConfirm(host.getContext());
        builder.setTitle("确定删除该记录？");
        builder.setCancelDefault("取消");
        builder.setMessageDefault("删除");
        builder.setOnConfirmListener((dialog, confirm) -> {
            // 取消
            if (!confirm) {
                return;
            }

            // 正在加载
            host.showLoading("");
            // 聊天
            GroupApi.deleteChats(sessionId, new ApiCallback<List<String>>(host.getContext()) {
                @Override
                public void onResponse(boolean success, String msg, List<String> chat) {
                    host.showLoading(null);
                    // 失败
                    if (!success) {
                        host.showToast(getMessage(msg, "删除失败"));
                        if (callback != null) {
                            callback.onDeleted(false, position);
                        }
                        return;
                    }

                    // 重置
                    INSTANCE.fetchSessions();

                    // 清除会话消息
                    ChatUtil.clearConversation(sessionId, null);

                    if (callback != null) {
                        callback.onDeleted(true, position);
                    }
                }
            });
        });

        builder.show();
    }

    public static void confirmDeleteChatAlt(final ActivityHost host, final String sessionId, final int position, final DeleteCallback callback) {
        AlertDialogBuilder builder = AlertDialogBuilder.createConfirm(host.getContext());
        builder.setMessage("确定删除该记录？");
        builder.setCancelDefault("取消");
        builder.setMessageDefault("删除");
        builder.setOnConfirmListener((dialog, confirm) -> {
            // 取消
            if (!confirm) {
                return;
            }

            // 正在加载
            host.showLoading("");
            // 聊天
            GroupApi.deleteChats(sessionId, new ApiCallback<List<String>>(host.getContext()) {
                @Override
                public void onResponse(boolean success, String msg, List<String> chat) {
                    host.showLoading(null);
                    // 失败
                    if (!success) {
                        host.showToast(getMessage(msg, "删除失败"));
                        if (callback != null) {
                            callback.onDeleted(false, position);
                        }
                        return;
                    }

                    // 重置
                    INSTANCE.fetchSessionsSilently();
                    // 清除会话消息
                    ChatUtil.clearConversation(sessionId, null);

                    if (callback != null) {
                        callback.onDeleted(true, position);
                    }
                }
            });
        });

        builder.show();
    }

    /**
     * 获取秘聊会话
     *
     * @return
     */
    public List<ChatSession> getSecretSessions() {
        List<ChatSession> secrets = new ArrayList<ChatSession>();
        if (sessions != null) {
            for (ChatSession session : sessions) {
                if (session.toUserInfo != null && session.toUserInfo.secret) {
                    secrets.add(session);
                }
            }
        }
        return secrets;
    }

    /**
     * 获取普通会话
     *
     * @return
     */
    public List<ChatSession> getNormalSessions() {
        List<ChatSession> normals = new ArrayList<ChatSession>();
        if (sessions != null) {
            for (ChatSession session : sessions) {
                if (session.toUserInfo != null && !session.toUserInfo.secret) {
                    normals.add(session);
                }
            }
        }
        return normals;
    }

    public int countUnread(NoticeSum notice, List<ChatSession> sessions) {
        if (sessions == null) {
            return 0;
        }

        int count = 0;
        for (int i = 0; i < sessions.size(); i++) {
            count += sessions.get(i).unReadNum;
        }

        return count;
    }

    private void fetchSessions() {
        lastRefreshTime = System.currentTimeMillis();
        // 聊天列表请求
        GroupApi.getChatList(new ApiCallback<List<ChatSession>>(context) {
            @Override
            protected Handler getHandler() {
                return handler;
            }

            @Override
            public void onResponse(boolean ok, String msg, List<ChatSession> chats) {
                if (!ok) {
                    if (listener != null) {
                        listener.onError(getMessage(msg, "数据加载失败"));
                    }
                    return;
                }
                sessions.clear();
                if (chats != null) {
                    sessions.addAll(chats);
                    cache.save(ApplicationCacheManager.CacheKey.MY_CHAT_SESSION, chats);
                    // 同步未读消息状态
                    syncUnreadAndNotify();
                }
            }
        });

        // 更新通知
        NoticeFragment.refreshNotice();
    }

    private void fetchSessionsSilently() {
        lastRefreshTime = System.currentTimeMillis();
        // 聊天列表加载
        GroupApi.getChatList(new ApiCallback<List<ChatSession>>(context) {
            @Override
            protected Handler getHandler() {
                return handler;
            }

            @Override
            public void onResponse(boolean ok, String msg, List<ChatSession> chats) {
                if (!ok) {
                    return;
                }
                sessions.clear();
                if (chats != null) {
                    sessions.addAll(chats);
                    cache.save(ApplicationCacheManager.CacheKey.MY_CHAT_SESSION, chats);
                    // 同步未读消息状态
                    syncUnreadStatus();
                }
            }
        });

        // 更新通知
        NoticeFragment.refreshNotice();
    }

    private void syncUnreadAndNotify() {
        if (sessions.isEmpty()) {
            // An empty list is still reported, so screens drop the sessions they show.
            if (listener != null) {
                listener.onRefresh(true);
            }
            return;
        }

        // 同步未读消息状态
        ChatUtil.getConversationList(new ConversationTask() {
            @Override
            public void onResult(boolean ok, List<Conversation> chatList) {
                // 成功
                if (ok && chatList != null) {
                    int size = sessions.size();
                    for (int i = 0; i < size; i++) {
                        ChatSession session = sessions.get(i);
                        int chatListSize = chatList.size();
                        for (int j = 0; j < chatListSize; j++) {
                            Conversation channel = chatList.get(j);
                            Conversation.ConversationType type = channel.getConversationType();
                            if (session.toUserIdStr().equals(channel.getTargetId())
                                    && session.channelTypeOf(type)) {
                                session.setRcConversation(channel);
                                break;
                            }
                        }
                    }

                    // 未读取为0（chatList列表会话）
                    int count = chatList == null ? 0 : chatList.size(), i, j, size2;
                    for (i = 0; i < count; i++) {
                        boolean isFind = false;
                        for (j = 0, size2 = sessions.size(); j < size2; j++) {
                            if (chatList.get(i).getTargetId().equals(sessions.get(j).toUserIdStr())) {
                                isFind = true;
                                break;
                            }
                        }

                        if (isFind) {
                            continue;
                        }

                        // 未读改为0
                        RongIMClient.getInstance().clearMessagesUnreadStatus(chatList.get(i).getConversationType(), chatList.get(i).getTargetId(), new RongIMClient.ResultCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean aBoolean) {
                                NoticeFragment.refreshNotice();
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {
                            }
                        });
                    }
                }

                // 聊天会话记录
                if (listener != null) {
                    handler.post(() -> {
                        if (listener != null) {
                            listener.onRefresh(true);
                        }
                    });
                }
            }

            @Override
            public long getDelayMillis() {
                return 0;
            }
        });
    }

    private void syncUnreadStatus() {
        if (sessions.isEmpty()) {
            return;
        }

        // 同步未读消息状态
        ChatUtil.getConversationList(new ConversationTask() {
            @Override
            public void onResult(boolean ok, List<Conversation> chatList) {
                // 成功
                if (ok && chatList != null) {
                    int size = sessions.size();
                    for (int i = 0; i < size; i++) {
                        ChatSession session = sessions.get(i);
                        int chatListSize = chatList.size();
                        for (int j = 0; j < chatListSize; j++) {
                            Conversation channel = chatList.get(j);
                            if (session.toUserIdStr().equals(channel.getTargetId())) {
                                session.setRcConversation(channel);
                                break;
                            }
                        }
                    }

                    // 未读取为0（chatList列表会话）
                    int count = chatList.size(), i, j, size2;
                    for (i = 0; i < count; i++) {
                        boolean isFind = false;
                        for (j = 0, size2 = sessions.size(); j < size2; j++) {
                            if (chatList.get(i).getTargetId().equals(sessions.get(j).toUserIdStr())) {
                                isFind = true;
                                break;
                            }
                        }

                        if (isFind) {
                            continue;
                        }

                        // 未读改为0
                        RongIMClient.getInstance().clearMessagesUnreadStatus(chatList.get(i).getConversationType(), chatList.get(i).getTargetId(), new RongIMClient.ResultCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean aBoolean) {
                                NoticeFragment.refreshNotice();
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {
                            }
                        });
                    }
                }
            }

            @Override
            public long getDelayMillis() {
                return 0;
            }
        });
    }

    public void refreshIfStale() {
        // 一秒以内的不刷新
        boolean tooQuick = System.currentTimeMillis() - lastRefreshTime <= 1000;
        if (!tooQuick) {
            fetchSessions();
            return;
        } else if (listener != null) {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                handler.post(() -> {
                    if (listener != null) {
                        listener.onRefresh(false);
                    }
                });
            } else {
                listener.onRefresh(false);
            }

            return;
        }
    }

    public void setListener(SessionListener listener) {
        this.listener = listener;
    }

    public void setStatus(String status) {
        INSTANCE.status = status;

        if (listener != null) {
            listener.onStatusChanged(status);
        }
    }

    public String getStatus() {
        return status;
    }

    /**
     * 会话监听器
     */
    public interface SessionListener {

        /**
         * 刷新回调
         *
         * @param isAsync
         */
        void onRefresh(boolean isAsync);

        /**
         * 加载错误
         *
         * @param msg
         */
        void onError(String msg);

        /**
         * 状态改变
         *
         * @param status 状态
         */
        void onStatusChanged(String status);
    }

    public interface DeleteCallback {
        /**
         * 操作结果
         *
         * @param ok
         * @param position
         */
        void onDeleted(boolean ok, int position);
    }
}
