// Stand-in for RongCloud IMLib's RongIMClient (not served by any Maven registry). No chat server is reached: this is
// a small in-process chat store. Messages are kept per conversation (type + target id), each content encoded and
// rebuilt through its type's (byte[]) constructor; conversations, unread counts, mentions and searches are read from
// that store. connect() accepts only a token the run has given with putToken(token, userId), and refuses any other
// as a server would refuse a token it does not know. receive(...) is the store's input for a message from someone
// else. Callbacks arrive on the main thread, as the SDK delivers them.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UnknownMessage;
import io.rong.message.FileMessage;
import io.rong.message.GroupNotificationMessage;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.LocationMessage;
import io.rong.message.RecallNotificationMessage;
import io.rong.message.SightMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

public class RongIMClient {

    public enum ErrorCode {
        UNKNOWN(-1, "unknown"), PARAMETER_ERROR(33003, "parameter error"), NOT_CONNECTED(30001, "not connected"),
        RC_MSG_SIZE_OUT_OF_LIMIT(30016, "message too large");

        private final int code;
        private final String msg;

        ErrorCode(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public int getValue() {
            return code;
        }

        public String getMessage() {
            return msg;
        }
    }

    public enum ConnectionErrorCode {
        UNKNOWN(-1), RC_CONN_TOKEN_INCORRECT(31004), RC_CONNECT_TIMEOUT(34006), RC_CONN_USER_BLOCKED(31009),
        RC_DISCONN_KICK(31010), RC_CLIENT_NOT_INIT(33001);

        private final int code;

        ConnectionErrorCode(int code) {
            this.code = code;
        }

        public int getValue() {
            return code;
        }
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS, DATABASE_OPEN_ERROR
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode e);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode errorCode);

        public abstract void onDatabaseOpened(DatabaseOpenStatus code);
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            NETWORK_UNAVAILABLE(-1, "Network is unavailable."), CONNECTED(0, "Connect Success."),
            CONNECTING(1, "Connecting"), UNCONNECTED(2, "Unconnected"),
            KICKED_OFFLINE_BY_OTHER_CLIENT(3, "Login on the other device, and be kicked offline."),
            TOKEN_INCORRECT(4, "Token incorrect."), CONN_USER_BLOCKED(6, "User blocked by admin"),
            SIGN_OUT(12, "user sign out"), SUSPEND(13, "SUSPEND"), TIMEOUT(14, "TIMEOUT");

            private final int code;
            private final String message;

            ConnectionStatus(int code, String message) {
                this.code = code;
                this.message = message;
            }

            public int getValue() {
                return code;
            }

            public String getMessage() {
                return message;
            }
        }

        void onChanged(ConnectionStatus status);
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    /** Told of every message the store takes in (sent or received), e.g. by the kit's open conversation. */
    public interface MessageObserver {
        void onMessage(Message message);

        void onCleared(Conversation.ConversationType type, String targetId);
    }

    private static final RongIMClient INSTANCE = new RongIMClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Class<? extends MessageContent>> types = new HashMap<>();
    private final Map<String, List<Message>> store = new LinkedHashMap<>();
    private final Map<String, Integer> unread = new HashMap<>();
    private final Map<String, Conversation.ConversationNotificationStatus> notify = new HashMap<>();
    private final List<MessageObserver> observers = new CopyOnWriteArrayList<>();
    private OnReceiveMessageListener receiveListener;
    private ConnectionStatusListener statusListener;
    private ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.UNCONNECTED;
    private String currentUserId;
    private int nextId = 1;

    protected RongIMClient() {
        // the SDK's own message types are known without registering them
        for (Class<? extends MessageContent> type : Arrays.asList(TextMessage.class, ImageMessage.class,
                VoiceMessage.class, FileMessage.class, LocationMessage.class, SightMessage.class,
                GroupNotificationMessage.class, InformationNotificationMessage.class, RecallNotificationMessage.class)) {
            MessageTag tag = type.getAnnotation(MessageTag.class);
            if (tag != null) types.put(tag.value(), type);
        }
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    // ---- the stand-in's input (what a run or test gives it) ----

    /** The user a token signs in; connect() refuses a token given nowhere. */
    public static void putToken(String token, String userId) {
        synchronized (INSTANCE) {
            INSTANCE.tokens.put(token, userId);
        }
    }

    /** A message from someone else arrives: stored as received, counted unread, handed to the listeners. */
    public static void receive(Message message) {
        message.setMessageDirection(Message.MessageDirection.RECEIVE);
        message.setSentStatus(Message.SentStatus.RECEIVED);
        message.setReceivedTime(System.currentTimeMillis());
        final Message stored = INSTANCE.keep(message);
        synchronized (INSTANCE) {
            String key = key(stored.getConversationType(), stored.getTargetId());
            Integer n = INSTANCE.unread.get(key);
            INSTANCE.unread.put(key, n == null ? 1 : n + 1);
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                OnReceiveMessageListener l = INSTANCE.receiveListener;
                if (l != null) {
                    l.onReceived(stored, 0);
                }
                INSTANCE.notifyObservers(stored);
            }
        });
    }

    // ---- connection ----

    public static void connect(final String token, int timeLimit, final ConnectCallback callback) {
        final String userId;
        synchronized (INSTANCE) {
            userId = token == null ? null : INSTANCE.tokens.get(token);
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (userId == null) {
                    INSTANCE.setStatus(ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT);
                    if (callback != null) callback.onError(ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT);
                    return;
                }
                INSTANCE.currentUserId = userId;
                if (callback != null) callback.onDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
                INSTANCE.setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
                if (callback != null) callback.onSuccess(userId);
            }
        });
    }

    private void setStatus(ConnectionStatusListener.ConnectionStatus s) {
        status = s;
        if (statusListener != null) {
            statusListener.onChanged(s);
        }
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        INSTANCE.statusListener = listener;
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        INSTANCE.receiveListener = listener;
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public void logout() {
        currentUserId = null;
        setStatus(ConnectionStatusListener.ConnectionStatus.SIGN_OUT);
    }

    public void disconnect() {
        setStatus(ConnectionStatusListener.ConnectionStatus.UNCONNECTED);
    }

    // ---- message types ----

    public static void registerMessageType(Class<? extends MessageContent> type) {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        if (tag != null) {
            synchronized (INSTANCE) {
                INSTANCE.types.put(tag.value(), type);
            }
        }
    }

    public static String objectNameOf(MessageContent content) {
        MessageTag tag = content == null ? null : content.getClass().getAnnotation(MessageTag.class);
        return tag == null ? null : tag.value();
    }

    private static int flagOf(MessageContent content) {
        MessageTag tag = content == null ? null : content.getClass().getAnnotation(MessageTag.class);
        return tag == null ? 0 : tag.flag();
    }

    /** Rebuilds a content from its bytes through the registered type's (byte[]) constructor. */
    private MessageContent decode(String objectName, byte[] data) {
        Class<? extends MessageContent> type;
        synchronized (this) {
            type = types.get(objectName);
        }
        if (type != null) {
            try {
                Constructor<? extends MessageContent> c = type.getDeclaredConstructor(byte[].class);
                c.setAccessible(true);
                return c.newInstance((Object) data);
            } catch (Exception e) {
                // falls through to an unknown message
            }
        }
        return new UnknownMessage(data);
    }

    static String key(Conversation.ConversationType type, String targetId) {
        return (type == null ? "" : type.getName()) + ":" + targetId;
    }

    /** Stores a copy of the message whose content went through encode() and back. */
    private Message keep(Message message) {
        MessageContent content = message.getContent();
        String objectName = objectNameOf(content);
        if (objectName == null) {
            objectName = message.getObjectName();
        }
        message.setObjectName(objectName);
        if (content != null && objectName != null) {
            MessageContent copy = decode(objectName, content.encode());
            copy.setMentionedInfo(content.getMentionedInfo());
            copy.setUserInfo(content.getUserInfo());
            message.setContent(copy);
        }
        synchronized (this) {
            message.setMessageId(nextId++);
            if (message.getSentTime() == 0) {
                message.setSentTime(System.currentTimeMillis());
            }
            if ((flagOf(content) & MessageTag.ISPERSISTED) != 0 || !(content != null && objectName != null)) {
                String key = key(message.getConversationType(), message.getTargetId());
                List<Message> list = store.get(key);
                if (list == null) {
                    list = new ArrayList<>();
                }
                store.remove(key);
                store.put(key, list); // latest conversation last
                list.add(message);
            }
        }
        return message;
    }

    public void addMessageObserver(MessageObserver observer) {
        observers.add(observer);
    }

    public void removeMessageObserver(MessageObserver observer) {
        observers.remove(observer);
    }

    private void notifyObservers(Message message) {
        for (MessageObserver o : observers) {
            o.onMessage(message);
        }
    }

    private void notifyCleared(Conversation.ConversationType type, String targetId) {
        for (MessageObserver o : observers) {
            o.onCleared(type, targetId);
        }
    }

    // ---- sending ----

    public Message sendMessage(Message message, String pushContent, String pushData,
                               final IRongCallback.ISendMessageCallback callback) {
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSenderUserId(currentUserId);
        message.setSentTime(System.currentTimeMillis());
        final Message stored = keep(message);
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onAttached(stored);
                if (currentUserId == null) {
                    stored.setSentStatus(Message.SentStatus.FAILED);
                    notifyObservers(stored);
                    if (callback != null) callback.onError(stored, ErrorCode.NOT_CONNECTED);
                    return;
                }
                stored.setSentStatus(Message.SentStatus.SENT);
                notifyObservers(stored);
                if (callback != null) callback.onSuccess(stored);
            }
        });
        return stored;
    }

    // ---- reading the store ----

    public synchronized List<Message> getMessages(Conversation.ConversationType type, String targetId) {
        List<Message> list = store.get(key(type, targetId));
        return list == null ? new ArrayList<Message>() : new ArrayList<>(list);
    }

    private synchronized List<Conversation> conversations(long before, int count, Conversation.ConversationType... types) {
        List<Conversation> result = new ArrayList<>();
        List<String> keys = new ArrayList<>(store.keySet());
        Collections.reverse(keys);
        for (String key : keys) {
            List<Message> list = store.get(key);
            if (list == null || list.isEmpty()) continue;
            Message last = list.get(list.size() - 1);
            if (!contains(types, last.getConversationType())) continue;
            if (before > 0 && last.getSentTime() >= before) continue;
            Conversation c = new Conversation(last.getConversationType(), last.getTargetId());
            Integer n = unread.get(key);
            c.setUnreadMessageCount(n == null ? 0 : n);
            c.setLatestMessage(last.getContent());
            c.setSentTime(last.getSentTime());
            c.setSenderUserId(last.getSenderUserId());
            c.setObjectName(last.getObjectName());
            result.add(c);
            if (count > 0 && result.size() >= count) break;
        }
        return result;
    }

    private static boolean contains(Conversation.ConversationType[] types, Conversation.ConversationType t) {
        if (types == null || types.length == 0) return true;
        for (Conversation.ConversationType x : types) {
            if (x == t) return true;
        }
        return false;
    }

    public void getConversationList(ResultCallback<List<Conversation>> callback, Conversation.ConversationType... types) {
        deliver(callback, conversations(0, 0, types));
    }

    public void getConversationListByPage(ResultCallback<List<Conversation>> callback, long timeStamp, int count,
                                          Conversation.ConversationType... types) {
        deliver(callback, conversations(timeStamp, count, types));
    }

    public synchronized void getTotalUnreadCount(ResultCallback<Integer> callback) {
        int total = 0;
        for (Integer n : unread.values()) {
            total += n;
        }
        deliver(callback, total);
    }

    public synchronized void getUnreadCount(Conversation.ConversationType type, String targetId, ResultCallback<Integer> callback) {
        Integer n = unread.get(key(type, targetId));
        deliver(callback, n == null ? 0 : n);
    }

    /** The unread received messages of a conversation that mention the current user (or all). */
    public synchronized void getUnreadMentionedMessages(Conversation.ConversationType type, String targetId,
                                                        ResultCallback<List<Message>> callback) {
        List<Message> result = new ArrayList<>();
        List<Message> list = store.get(key(type, targetId));
        Integer n = unread.get(key(type, targetId));
        if (list != null && n != null) {
            for (int i = Math.max(0, list.size() - n); i < list.size(); i++) {
                Message m = list.get(i);
                MentionedInfo info = m.getContent() == null ? null : m.getContent().getMentionedInfo();
                if (m.getMessageDirection() == Message.MessageDirection.RECEIVE && info != null
                        && (info.getType() == MentionedInfo.MentionedType.ALL
                        || info.getMentionedUserIdList().contains(currentUserId))) {
                    result.add(m);
                }
            }
        }
        deliver(callback, result);
    }

    /** Text messages of a conversation containing keyword, newest first, sent before beginTime (0 = now). */
    public synchronized void searchMessages(Conversation.ConversationType type, String targetId, String keyword,
                                            int count, long beginTime, ResultCallback<List<Message>> callback) {
        List<Message> result = new ArrayList<>();
        List<Message> list = store.get(key(type, targetId));
        if (list != null && keyword != null) {
            for (int i = list.size() - 1; i >= 0; i--) {
                Message m = list.get(i);
                if (beginTime > 0 && m.getSentTime() >= beginTime) continue;
                if (m.getContent() instanceof TextMessage) {
                    String text = ((TextMessage) m.getContent()).getContent();
                    if (text != null && text.contains(keyword)) {
                        result.add(m);
                        if (count > 0 && result.size() >= count) break;
                    }
                }
            }
        }
        deliver(callback, result);
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId,
                                          ResultCallback<Boolean> callback) {
        synchronized (this) {
            unread.remove(key(type, targetId));
        }
        deliver(callback, true);
    }

    public void clearMessages(final Conversation.ConversationType type, final String targetId,
                              ResultCallback<Boolean> callback) {
        synchronized (this) {
            List<Message> list = store.get(key(type, targetId));
            if (list != null) list.clear();
            unread.remove(key(type, targetId));
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                notifyCleared(type, targetId);
            }
        });
        deliver(callback, true);
    }

    /** Removes the messages sent at or before recordTime (0 = all). */
    public void cleanHistoryMessages(final Conversation.ConversationType type, final String targetId, long recordTime,
                                     boolean cleanRemote, final OperationCallback callback) {
        synchronized (this) {
            List<Message> list = store.get(key(type, targetId));
            if (list != null) {
                for (int i = list.size() - 1; i >= 0; i--) {
                    if (recordTime <= 0 || list.get(i).getSentTime() <= recordTime) list.remove(i);
                }
            }
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                notifyCleared(type, targetId);
                if (callback != null) callback.onSuccess();
            }
        });
    }

    public void clearConversations(ResultCallback<Boolean> callback, Conversation.ConversationType... types) {
        synchronized (this) {
            for (String key : new ArrayList<>(store.keySet())) {
                List<Message> list = store.get(key);
                if (list != null && !list.isEmpty() && contains(types, list.get(0).getConversationType())) {
                    store.remove(key);
                    unread.remove(key);
                }
            }
        }
        deliver(callback, true);
    }

    public void getConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        Conversation.ConversationNotificationStatus s;
        synchronized (this) {
            s = notify.get(key(type, targetId));
        }
        deliver(callback, s == null ? Conversation.ConversationNotificationStatus.NOTIFY : s);
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  Conversation.ConversationNotificationStatus status,
                                                  ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        synchronized (this) {
            notify.put(key(type, targetId), status);
        }
        deliver(callback, status);
    }

    private static <T> void deliver(final ResultCallback<T> callback, final T value) {
        if (callback == null) return;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(value);
            }
        });
    }
}
