/*
 * Keeps one process-wide IM session for the app on top of the RongIM client: it fetches a token
 * from the app API, initialises the SDK once per app key, connects, and holds work in a queue
 * until the connection succeeds. runWhenConnected leads to fetchTokenThen, which leads to
 * initAndQueue, which calls connectRongIm; on connect success the queued runnables run, and on
 * token failure they are reported as errors. Besides the session it keeps static caches of
 * contacts (in memory and as JSON files), of group lists and of group members. It also turns
 * incoming messages into notifications and summary strings, and sends share messages.
 * setCurrentActivity must be called first, because connecting, contact file access and
 * notifications all read that static activity.
 */
package app.util.chat;

import app.api.ApiCallback;
import app.api.ApiRequests;
import app.api.GroupApi;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.core.app.NotificationCompat;

import app.base.BaseApp;
import app.model2.Album;
import app.model2.Chat;
import app.model2.ChatSession;
import app.model2.ContactForm;
import app.model2.ContactUser;
import app.model2.IMConfig;
import app.model2.MyGroupModel;
import app.model2.UserProfile;
import app.model2.event.GroupSetEvent;
import app.ui.chat.GroupProfileActivity;
import app.util.DesktopBadgeManager;
import app.util.FriendRouter;
import app.util.HostRunnable;
import app.util.ToastHelper;
import app.util.UserProfileManager;
import app.util.rongcloud.GroupExtensionModule;
import app.util.rongcloud.GroupNotificationItemProvider;
import app.util.rongcloud.TextMessageBubbleProvider;
import app.util.rongcloud.b2c_order.B2CProductOrderMessage;
import app.util.rongcloud.b2c_order.B2CProductOrderProvider;
import app.util.rongcloud.b2c_product.B2CProductMessage;
import app.util.rongcloud.b2c_product.B2CProductProvider;
import app.util.rongcloud.group_notice.GroupNoticeMessage;
import app.util.rongcloud.group_notice.GroupNoticeProvider;
import app.util.rongcloud.send.SendBaseHelper;
import app.util.rongcloud.shareMessage.ShareMessage;
import app.util.rongcloud.shareMessage.ShareMessageProvider;
import app.util.rongcloud.shareVideo.ShareVideoMessage;
import app.util.rongcloud.shareVideo.ShareVideoMessageProvider;
import app.util.rongcloud.share_coupon.ShareCouponMessage;
import app.util.rongcloud.share_coupon.ShareCouponProvider;

import base.api.config.ApiConfig;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.GsonUtils;
import app.content.BroadcastIntent;

import io.rong.calllib.RongCallCommon;
import io.rong.calllib.message.CallSTerminateMessage;
import io.rong.dongtu.DongTuMessage;
import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imkit.RongMessageItemLongClickActionManager;
import io.rong.other.OtherExtensionModules;
import io.rong.imkit.widget.provider.SightMessageItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UnknownMessage;
import io.rong.imlib.model.UserInfo;
import io.rong.message.FileMessage;
import io.rong.message.GroupNotificationMessage;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.LocationMessage;
import io.rong.message.RecallNotificationMessage;
import io.rong.message.SightMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;
import io.rong.sticker.message.StickerMessage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Every member is static, so all state here is shared across the process; only pendingTasks is
 * guarded by a lock.
 */
public class ChatUtil {
    
    /**
     * Used as the context for API callbacks, for the SDK's application context, for the contact
     * file directory and for notifications; while it is null, incoming messages are not handled
     * and contact files are neither read nor written.
     */
    static Activity currentActivity = null;
    
    // 用来判断当前是否连接融云
    static boolean imConnected;
    /**
     * Empty or null makes fetchTokenThen request a new token; it is cleared on logout, on a
     * TIMEOUT status, on an incorrect-token error and on any connect error except a timeout.
     */
    static String imToken = null;
    /**
     * Set inside the RongIM.init call in initAndQueue and compared with appKey, so SDK init and
     * message type registration run at most once for each key.
     */
    static String connectedAppKey = null;
    /**
     * Incoming messages whose target matches this id raise no notification, badge or broadcast.
     */
    static String currentTargetId;
    
    /**
     * Read once, when the class loads.
     */
    private static String appKey = ApiConfig.getAppKey();
    
    /**
     * A global notification switch; when it is false, the receive listener still bumps the badge
     * and sends the broadcast.
     */
    static boolean notifyEnabled = true;

    /**
     * Searched linearly by id; entries are only added or replaced here, never removed.
     */
    static final List<ContactUser> contactCache = new ArrayList<>();
    /**
     * Runnables waiting for a connection; every access is synchronized on this list, and
     * drainPendingTasks is the only place that empties it.
     */
    static final List<Runnable> pendingTasks = new ArrayList<>();

    /**
     * A null list removes the group's entry rather than storing null.
     */
    public static void setGroupMembers(String groupId, List<Chat.GroupUserName> members) {
        if (members == null) {
            groupMembers.remove(groupId);
        }else{
            groupMembers.put(groupId, members);
        }
    }

    /**
     * Searches every group's member list and returns the first match, so a user in several groups
     * gets the entry from whichever group the map yields first.
     */
    public static Chat.GroupUserName getGroupMember(String userId) {
        try {
            for (Map.Entry<String, List<Chat.GroupUserName>> entry : groupMembers.entrySet()) {
                for (Chat.GroupUserName member : entry.getValue()) {
                    if (member.id.equals(userId)) {
                        return member;
                    }
                }
            }
        }catch (Exception e){
            // An exception is logged and the search falls through to the fallback below instead of
            // propagating.
            Log.e("ChatUtil", "getGroupMember：" + e.getMessage());
        }

        // Fallback record: for an id in no group that is not the current user, only id is set and
        // name and pic keep their defaults.
        Chat.GroupUserName gu = new Chat.GroupUserName();
        gu.id = userId;
        if (userId.equals(UserProfileManager.getUserId())){
            gu.name = UserProfileManager.getProfile().name;
            gu.pic = UserProfileManager.getProfile().head;
        }
        return gu;
    }

    /**
     * Passed to fetchContact to receive the loaded contact instead of the UPDATE_USERS broadcast.
     */
    public interface ContactCallback {
        void onLoaded(ContactUser user);
    }
    
    /**
     * 获取一个用户的联系信息。
     *
     * @param userId 对方的用户ID
     * @return 返回指定ID的用户联系信息。
     */
    public static ContactUser getContactUser(String userId) {
        // Lookup order is the memory cache, then the JSON file under the external cache dir, then
        // a blank placeholder.
        ContactUser contact = null;
        if (userId != null) {
            for (ContactUser c : contactCache) {
                if (userId.equals(c.id())) {
                    contact = c;
                    break;
                }
            }
        }
        
        // A server refresh is requested whenever the memory cache missed, even if the file
        // supplied a contact; a memory hit never refreshes here.
        boolean needRefresh;
        if (contact == null) {
            // A contact read from file is returned without being added to contactCache; it enters
            // the cache when fetchContact's response calls updateContact.
            contact = accessContactFile(userId, null);
            needRefresh = true;
        } else {
            needRefresh = false;
        }
        
        // The placeholder is cached, so later calls return it from memory without another refresh
        // until fetchContact's result replaces it through updateContact.
        if (contact == null) {
            contact = new ContactUser().id(userId);
            if (userId != null) {
                UserProfile profile = UserProfileManager.getProfile();
                // Only the current user's own entry gets a name and avatar copied from the local
                // profile; other placeholders carry just the id.
                if (userId.equals(profile.userId)) {  // 联系人为本人
                    contact.name = profile.name;
                    contact.head = profile.head;
                    needRefresh = true;
                }
            }
            contactCache.add(contact);
        }

        // The refresh is asynchronous, so the value returned now may be the file copy or the
        // placeholder, not the fresh server data.
        if (needRefresh) {  // 标记为要更新一下
            refreshContact(userId);
        }
        
        return contact;
    }

    /**
     * Falls back to the raw id, for example "1001" when the contact for "1001" has no name yet.
     */
    public static String getDisplayName(String userId) {
        ContactUser user = getContactUser(userId);
        if (user == null || user.name() == null) {
            return userId;
        }
        return user.name();
    }
    
    /**
     * 刷新某个用户的联系信息缓存，用于我方修改了用户的备注或屏蔽状态之后调用。
     *
     * @param userId 对方的用户ID。
     */
    public static void refreshContact(String userId) {
        // A null callback makes fetchContact send the UPDATE_USERS broadcast when the data
        // arrives.
        fetchContact(userId, null);  // 更新联系人信息
    }
    
    public static void setCurrentTargetId(String targetId) {
        currentTargetId = targetId;
    }

    /**
     * Returns true only when the SDK reports TIMEOUT; in that case it starts a fresh token fetch
     * and connect and queues the runnable. For any other status it returns false and the runnable
     * is neither run nor queued.
     */
    public static boolean reconnectIfTimeout(Runnable runnable) {
        // The listener installed here takes no action for either status it checks.
        RongIM.setConnectionStatusListener(new RongIMClient.ConnectionStatusListener(){
            @Override
            public void onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus status) {
                if (status.equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT)) {
                    // 不做处理
                } else if (status.equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONN_USER_BLOCKED)) {
                    // 不做处理
                }
            }
        });

        RongIMClient.ConnectionStatusListener.ConnectionStatus status = RongIM.getInstance().getCurrentConnectionStatus();
        if (status != null) {
            Log.d("ChatUtil", "RongCloud IM status -> " + status.name() + ": " + status.getMessage());
        }
        
        // Clearing both fields forces fetchTokenThen to request a new token and lets connectRongIm
        // call connect again.
        if (status == RongIMClient.ConnectionStatusListener.ConnectionStatus.TIMEOUT) {
            imConnected = false;
            imToken = null;
            fetchTokenThen(() -> {
                initAndQueue(true, runnable); // 连接融云，并添加等候任务
            });
            return true;
        }
        
        return false;
    }

    /**
     * add=false, retry=false discards the queue and returns null; retry=true empties it, reports
     * each ResultHandler host as failed with UNKNOWN and returns the tasks; add=true, retry=false
     * empties it and returns the tasks for the caller to run. An empty queue always yields null.
     */
    static List<Runnable> drainPendingTasks(boolean add, boolean retry) {
        List<Runnable> result = null;
        synchronized (pendingTasks) {
            int count = pendingTasks.size();
            if (count > 0) {
                if (!retry && !add) {
                    pendingTasks.clear(); // 删除已有等候任务
                } else { // 取出等候任务
                    result = new ArrayList<>(pendingTasks);
                    pendingTasks.clear();
                }
            }
        }
        // Error callbacks run after the lock is released, so a callback that queues new work
        // cannot block on pendingTasks.
        if (result != null && retry) {
            for (Runnable r : result) {
                // Only HostRunnable tasks whose host is a ResultHandler hear of the failure; any
                // other queued task is dropped without notice.
                if (r instanceof HostRunnable) {
                    Object host = ((HostRunnable) r).getHost();
                    if (host instanceof ResultHandler) {
                        ((ResultHandler) host).onError(RongIMClient.ErrorCode.UNKNOWN);
                    }
                }
            }
        }
        return result;
    }
    
    // 同步token
    public static void fetchTokenThen(Runnable runnable) {
        // With a cached token the runnable runs synchronously on the caller's thread and no
        // request is made.
        if (!TextUtils.isEmpty(imToken)) {
            if (runnable != null) {
                runnable.run();
            }
            return;
        }

        // The callback is bound to whichever activity is current at the time of the call.
        ApiRequests.loadRongCloudToken(new ApiCallback<IMConfig>(currentActivity) {
            @Override
            public void onResponse(int rc, String message, IMConfig config) {
                // isFinished has a side effect: when the activity is gone it discards the whole
                // pending queue, and the runnable is skipped.
                if (isFinished()) return;
                
                // A null config or a null token fails every queued task through drainPendingTasks
                // and leaves the runnable unrun.
                imToken = config == null ? null : config.token;
                if (imToken == null) {
                    drainPendingTasks(false, true ); // 返回结束的等候任务
                } else if (runnable != null) {
                    runnable.run();
                }
            }

            @Override
            public boolean isFinished() {
                if (currentActivity == null || currentActivity.isFinishing()) {
                    drainPendingTasks(false, false);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Sends a share of type 1 to a private conversation, using the same URL as thumbnail and
     * original; the type's message text is also passed as the push content. Success shows a toast,
     * and failure is ignored.
     */
    public static void sendShareMessage(String targetId, String imageUrl) {
        ShareMessage shareMessage = new ShareMessage();
        shareMessage.setShareThumbnailUrl(imageUrl);
        shareMessage.setShareOriginalUrl(imageUrl);
        shareMessage.setShareType(shareMessage.getShareTypes(1));
        shareMessage.setShareTypeMessage(shareMessage.getShareTypeMessages(1));
        
        Message myMessage = Message.obtain(targetId, Conversation.ConversationType.PRIVATE, shareMessage);
        RongIM.getInstance().sendMessage(myMessage, shareMessage.getShareTypeMessages(1),
            "",new IRongCallback.ISendMessageCallback() {
                @Override
                public void onAttached(Message message) {
        
                }
    
                @Override
                public void onSuccess(Message message) {
                    ToastHelper.show(BaseApp.getAppContext(),"发送成功") ;
                }
    
                @Override
                public void onError(Message message, RongIMClient.ErrorCode errorCode) {
        
                }
            });
    }

    /**
     * False until initAndQueue has initialised the SDK, because connectedAppKey starts out null.
     */
    public static boolean isAppKeyConnected() {
        return appKey.equals(connectedAppKey);
    }

    /**
     * Replaced as a whole by loadMyGroups and setMyGroups rather than filled in place.
     */
    static List<MyGroupModel> myGroups = new ArrayList<>();

    /**
     * Asynchronous; a failed response or an empty or null list keeps the previous groups.
     */
    public static void loadMyGroups() {
        GroupApi.getMyGroups(new ApiCallback<List<MyGroupModel>>(currentActivity) {
            @Override
            public void onResponse(boolean success, String message, List<MyGroupModel> data) {
                if (!success){ return; }
                if (data != null && data.size()>0){
                    // clear empties the previous list object, which any other holder of that list
                    // also sees, before the new list is adopted by reference.
                    myGroups.clear();
                    myGroups = data;
                    if(myGroups != null){int a = myGroups.size();}
                }
            }
        });
    }

    /**
     * Renames only the first group with a matching id; an unknown id changes nothing.
     */
    public static void updateGroupName(String groupId, String name) {
        for (int i = 0; i < myGroups.size(); i++) {
            if (myGroups.get(i).getId().equals(groupId)) {
                myGroups.get(i).setName(name);
                break;
            }
        }
    }

    /**
     * Keyed by group id; filled by setGroupMembers and searched by getGroupMember.
     */
    static Map<String, List<Chat.GroupUserName>> groupMembers = new HashMap<>();

    /**
     * Requires a non-empty token; with add=true it also requires a current activity and otherwise
     * returns without queuing, so the runnable is lost.
     */
    private static void initAndQueue(boolean add, Runnable runnable) {
        if (currentActivity == null && add){ return; }
        if (TextUtils.isEmpty(imToken)) {
            return;
        }

        // The runnable is queued before connecting, so connect success in connectRongIm can drain
        // and run it.
        synchronized (pendingTasks) {
            if (runnable != null){
                pendingTasks.add(runnable);  // 添加等候任务
            }
        }

        // 连接融云
        if (!isAppKeyConnected()) {
            // The application context is used so the SDK does not keep the activity alive.
            Context appCtx = currentActivity.getApplicationContext();
            // The assignment inside the call records the key, so isAppKeyConnected is true on
            // later calls and this whole block is skipped.
            RongIM.init(appCtx, connectedAppKey = appKey, true);
            RongMessageItemLongClickActionManager.getInstance().init();

            // Custom message types are registered so the SDK can decode them; each template
            // registered below renders one message kind in the chat view.
            RongIM.registerMessageType(ShareMessage.class);
            RongIM.registerMessageType(GroupNoticeMessage.class);
            RongIM.registerMessageType(ShareCouponMessage.class);
            RongIM.registerMessageType(B2CProductMessage.class);
            RongIM.registerMessageType(ShareVideoMessage.class);
            RongIM.registerMessageType(B2CProductOrderMessage.class);
            RongIM instance = RongIM.getInstance();
            instance.enableNewComingMessageIcon(true);//显示新消息提醒
            instance.enableUnreadMessageIcon(true);//显示未读消息数目

            RongIM.registerMessageTemplate(new ShareMessageProvider());
            RongIM.registerMessageTemplate(new TextMessageBubbleProvider());
            RongIM.registerMessageTemplate(new GroupNoticeProvider());
            RongIM.registerMessageTemplate(new GroupNotificationItemProvider());
            RongIM.registerMessageTemplate(new ShareCouponProvider());
            RongIM.registerMessageTemplate(new B2CProductProvider());
            RongIM.registerMessageTemplate(new ShareVideoMessageProvider());
            RongIM.registerMessageTemplate(new B2CProductOrderProvider());

            // Short video messages get both their type and their SDK item provider registered here
            // as well.
            RongIM.registerMessageType(SightMessage.class);
            RongIM.registerMessageTemplate(new SightMessageItemProvider());
            
            // Swaps the SDK's default input extension for the group module; see
            // replaceExtensionModule for when the swap actually happens.
            ChatUtil.replaceExtensionModule(new GroupExtensionModule());
            OtherExtensionModules.init(); // DongTu sticker keyboard
            
            RongIM.setConversationClickListener(new ConversationClickHandler());
        }

        // Runs even when init was skipped; connectRongIm itself does nothing while imConnected is
        // true.
        connectRongIm();
    }

    /**
     * Installs the user info provider, starts the connection and installs the receive listener,
     * but only while not connected.
     */
    private static void connectRongIm() {
        if (!imConnected) {
            RongIM.setUserInfoProvider(new ChatUserInfoProvider(), false);
            RongIM.connect(imToken, 5, new RongIMClient.ConnectCallback() {
                @Override
                public void onError(RongIMClient.ConnectionErrorCode code) {
                    // An incorrect token is cleared and the queued tasks fail; on a timeout the
                    // token and queue are kept; any other error clears the token but leaves the
                    // tasks queued for the next attempt.
                    if (code.equals(RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT)) {
                        imToken = null;
                        drainPendingTasks(false, true ); // 返回结束的等候任务
                    } else if (code.equals(RongIMClient.ConnectionErrorCode.RC_CONNECT_TIMEOUT)) {
                        // 连接超时...
                    } else {
                        imToken = null;
                    }
                }
    
                @Override
                public void onSuccess(String userId) {
                    // This is set before the drained tasks run, so a task that calls back into
                    // getConversationList or getTotalUnreadCount goes straight to the SDK instead
                    // of queuing again.
                    imConnected = true;
                    // Tasks run in queue order on the callback's thread, one after another.
                    List<Runnable> run = drainPendingTasks(true, false); // 取出等候任务并立即执行
                    if(run != null){
                        for (Runnable r : run) {
                            r.run();
                        }
                    }
                }

                @Override
                public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus code) {
                }
            });
            
            // Installed on every connect attempt, so the handling below is always the latest one
            // set.
            RongIM.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener(){
                @Override
                public boolean onReceived(Message message, int left) {
                    Log.i("____", "ChatUtil.connect onReceived() " + left + ", " + message.toString());
                    if (message.getContent().getMentionedInfo() != null){
                        Log.i("____", "ChatUtil.connect onReceived " + left + ", " + message.getContent().getMentionedInfo().getMentionedUserIdList());
                    }

                    // Without an activity the message is passed back with false, and no
                    // notification, badge or broadcast happens.
                    if (currentActivity == null) {
                        return false;
                    }
                    
                    if (currentTargetId != null && currentTargetId.equals(message.getTargetId())) {
                        // 如果当前正在和这个人聊天，那么不出提示
                        return false;
                    }
                    // Group messages first check the conversation's own notification setting
                    // asynchronously, while private messages notify directly.
                    if (notifyEnabled) {
                        if(message.getConversationType() == Conversation.ConversationType.GROUP) {
                            notifyIfEnabled(Conversation.ConversationType.GROUP, message.getTargetId(), message);
                        }else {
                            showNewMessageNotification(currentActivity, message);
                        }
                    }
                    
                    // The badge counts every handled message, even when notifications are switched
                    // off.
                    DesktopBadgeManager.getInstance().addCount(1); // 桌面角标
                    
                    new BroadcastIntent(currentActivity, "app.action.RECEIVE_NEWS").send();
                    
                    return true;
                }
            });
        }
    }

    /**
     * Before Android O the channel name is returned as is; from O on, a channel is looked up by
     * display name and created when missing.
     */
    public static String getNotificationChannelId(Context context, String channelName) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return channelName;
        }
        
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        List<NotificationChannel> list = manager.getNotificationChannels();
        NotificationChannel channel = null;
        for (NotificationChannel c : list) {
            // The match is by display name, not id, so any existing channel with this name is
            // reused whatever its id.
            if (c.getName().equals(channelName)) {
                channel = c;
                break;
            }
        }
        
        if (channel == null) {
            // The id is derived from the package, for example package "a.b" and name "x" give the
            // id "a.b.x".
            String id = context.getPackageName() + "." + channelName;
            channel = new NotificationChannel(id, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            manager.createNotificationChannel(channel);
        }
        
        return channel.getId();
    }
    
    /**
     * The title is the contact name, or the group name for group messages; the text is the
     * summary, or the raw object name when no summary exists.
     */
    public static void showNewMessageNotification(Context context, Message message) {
        if (context == null) {
            return;
        }
        if (message == null){
            return;
        }

        String title = getDisplayName(message.getTargetId());

        if (message.getConversationType() == Conversation.ConversationType.GROUP) {
            title = getGroupName(message.getTargetId());
        }

        String content = getMessageSummary(message.getContent());
        if (content == null) {
            content = message.getObjectName();
        }
        

        // FLAG_ONE_SHOT lets the tap fire only once; FLAG_IMMUTABLE is required on recent Android
        // versions.
        PendingIntent pi = PendingIntent.getActivity(context, 0, new Intent("app.action.OPEN_NEWS"), PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        
        Notification noti = new NotificationCompat.Builder(context, getNotificationChannelId(context, "新消息"))
            .setSmallIcon(R.mipmap.app_logo) // 图标
            .setAutoCancel(true)             // 可清除
            .setContentTitle(title)          // 标题
            .setContentText(content)         // 正文
            .setTicker(content)              // 瞬间出现的内容
            .setContentIntent(pi)            // 点击
            .build();
            
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The id is fixed, so each new notification replaces the previous one instead of stacking.
        nm.notify(666, noti);
    }

    /**
     * Branches are tested in order and the first instanceof match wins; a type that matches none,
     * or null content, gives null.
     */
    public static String getMessageSummary(MessageContent content) {
        String summary = null;
        if (content instanceof TextMessage) {
            summary = ((TextMessage) content).getContent();
        } else if (content instanceof DongTuMessage) {
            summary = ((DongTuMessage) content).text();
        } else if (content instanceof StickerMessage) {
            summary = "[表情]";
        } else if (content instanceof ShareMessage) {
            ShareMessage message = (ShareMessage) content;
            // The stored share type is parsed as an integer, so a missing or non-numeric value
            // throws NumberFormatException to the caller.
            summary = message.getShareTypeMessages(Integer.valueOf(message.getShareType()));
        }else if (content instanceof ImageMessage) {
            summary = "[图片]";
        } else if (content instanceof VoiceMessage) {
            summary = "[语音]";
        } else if (content instanceof CallSTerminateMessage) {
            // The call's media type picks the label, with a generic call label for any other type.
            RongCallCommon.CallMediaType type = ((CallSTerminateMessage)content).getMediaType();
            if (type == RongCallCommon.CallMediaType.AUDIO) {
                summary = "[语音通话]";
            } else if (type == RongCallCommon.CallMediaType.VIDEO) {
                summary = "[视频通话]";
            } else {
                summary = "[通话]";
            }
        } else if (content instanceof LocationMessage) {
            summary = "[位置]";
        }else if (content instanceof InformationNotificationMessage) {
            summary = ((InformationNotificationMessage)content).getMessage();
        } else if (content instanceof FileMessage) {
            summary = "[文件]";
        } else if (content instanceof SightMessage) {
            summary = "[视频]";
        } else if (content instanceof RecallNotificationMessage) {
            summary = "[消息撤回]";
        }else if (content instanceof GroupNoticeMessage) {
            summary = "[群公告]";
        }else if (content instanceof ShareMessage) {
            summary = "[分享]";
        }else if (content instanceof GroupNotificationMessage) {
            GroupNotificationMessage courtesyMessage = (GroupNotificationMessage) content;
            try {
                // A group notification returns early: the formatted text, a fixed label when the
                // formatter gives null, or the raw message when formatting throws.
                summary = GroupNotifyFormatter.format(courtesyMessage, null);
                return summary != null ? summary : "[群通知]";
            } catch (Exception e) {
                return courtesyMessage.getMessage();
            }
        }else if (content instanceof ShareCouponMessage) {
            //如果是优惠券信息
            ShareCouponMessage fineCouponMessage = (ShareCouponMessage) content;
            summary = fineCouponMessage.getSimpleText();
        }else if (content instanceof B2CProductMessage) {
            //如果是商品信息
            B2CProductMessage fineGoodMessage = (B2CProductMessage) content;
            summary = fineGoodMessage.getSimpleText();
        }else if (content instanceof B2CProductOrderMessage) {
            //如果是订单信息
            B2CProductOrderMessage fineOrderMessage = (B2CProductOrderMessage) content;
            summary = fineOrderMessage.getSimpleText();
        }else {
            //如果是其他信息
            Log.i("jdoe", "content" +content);
            // These two types are checked only after every branch above has failed to match.
            if (content instanceof ShareVideoMessage) {
                summary = "[分享小视频]";
            } else if (content instanceof UnknownMessage) {
                summary = "[未知消息]";
            }
        }
    
        return summary;
    }

    /**
     * Must be set before any connect or contact file access; the session, file cache and
     * notifications all read this field.
     */
    public static void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    /**
     * Applies to both private and group notifications in the receive listener.
     */
    public static void setNotifyEnabled(boolean enabled) {
        notifyEnabled = enabled;
    }

    // 获取会话
    public static void getConversationList(ConversationTask task) {
        // While disconnected the request is queued as a retry hosted by the task, so a failed
        // connection can report to the task if it is a ResultHandler; after connecting, the retry
        // finds imConnected true and goes to the SDK.
        if (!imConnected) {
            runWhenConnected(new HostRunnable<Object>(task) {
                @Override
                public void run() {
                    getConversationList(task);
                }
            });
            return;
        }

        // The task is both the callback and the source of the paging arguments; every conversation
        // type is requested.
        RongIMClient.getInstance().getConversationListByPage(task, task.getDelayMillis(),
            task.getMaxCount(), Conversation.ConversationType.values());
    }

    // 获取未读消息
    public static void getTotalUnreadCount(ResultHandler<Integer> handler) {
        // Same queue-and-retry pattern as getConversationList, with the handler as host so a
        // failed connection reaches its onError.
        if (!imConnected) {
            runWhenConnected(new HostRunnable<Object>(handler) {
                @Override
                public void run() {
                    getTotalUnreadCount(handler);
                }
            });
            return;
        }
        Conversation.ConversationType[] typelist = {Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP};
        // The SDK call is given no conversation types, so the count covers all conversations.
        RongIMClient.getInstance().getTotalUnreadCount(handler);
    }
    
    /**
     * 过滤掉普通会话或者密聊会话的聊天会话
     *
     * @param sessions 向服务器请求回来的聊天会话。
     * @param isSecret 是否密聊会话。
     */
    @Deprecated
    public static List<ChatSession> filterSecretSessions(List<ChatSession> sessions, boolean isSecret) {
        // Works on a copy and keeps a session only when its contact's secret flag equals isSecret;
        // for example, with isSecret false, a session whose contact is secret is removed. Each
        // lookup may read a file and start a server refresh.
        List<ChatSession> copied = new ArrayList<>(sessions);
        Iterator<ChatSession> iter = copied.iterator();
        while (iter.hasNext()) {
            ChatSession session = iter.next();
            ContactUser contact = ChatUtil.getContactUser(session.toUserIdStr());
            if (isSecret != (contact != null && contact.isSecret())) {
                iter.remove();
                continue;
            }
        }
        return copied;
    }

    /**
     * 在会话集合中按给定的查找条件筛选出需要的会话。
     *
     * @param sessions 输入的会话集合。
     * @param key      查找条件字符串。
     * @return 返回满足条件的会话集合。
     */
    public static List<ChatSession> searchSessions(List<ChatSession> sessions, String key) {
        // Case-sensitive substring match on group name (group sessions only), then name, note,
        // mobile and uid; the continue statements add each session at most once. An empty key
        // matches any session with one non-null field.
        List<ChatSession> searched = new ArrayList<>();
        for (ChatSession s : sessions) {
            // Sessions with no peer id or no peer info are never matched.
            if (s.toUserId == 0) {
                continue;
            }
            ChatSession.UserInfo info = s.toUserInfo;
            if (info == null) {
                continue;
            }

            if (s.isGroupSession() && info.group_name != null && info.group_name.indexOf(key) >= 0) {
                searched.add(s);
                continue;
            }
            if (info.name != null && info.name.indexOf(key) >= 0) {
                searched.add(s);
                continue;
            }
            if (info.note != null && info.note.indexOf(key) >= 0) {
                searched.add(s);
                continue;
            }
            if (info.mobile != null && info.mobile.indexOf(key) >= 0) {
                searched.add(s);
                continue;
            }
            if (info.uid != null && info.uid.indexOf(key) >= 0) {
                searched.add(s);
                continue;
            }
        }
        return searched;
    }

    // 退出登录
    public static void logout(Context context) {
        // The token and flag are cleared, so the next runWhenConnected fetches a new token and
        // connects again; connectedAppKey is kept, so the SDK is not initialised again.
        imToken = null;
        imConnected = false;
        RongIMClient.getInstance().logout();
    }
    
    /**
     * Collapses the SDK's two callbacks into onResult; both overrides are final, the error code is
     * dropped, and data is null on failure.
     */
    public static abstract class ResultHandler<Data> extends RongIMClient.ResultCallback<Data> {
        /**
         * 当请求数据成功返回时调用。
         *
         * @param data 返回的数据。
         */
        @Override
        public final void onSuccess(Data data) {
            onResult(true, data);
        }
    
        /**
         * 当请求数据失败返回时调用。
         *
         * @param errorCode 返回的错误码。
         */
        @Override
        public final void onError(RongIMClient.ErrorCode errorCode) {
            onResult(false, null);
        }
        
        public abstract void onResult(boolean result, Data data);
    }
    
    // 清空列表
    public static void clearConversation(String targetId, ResultHandler<Boolean> callback) {
        // An empty or null target clears every conversation of every type; otherwise only the
        // messages of the private conversation with that target are removed.
        if (TextUtils.isEmpty(targetId)){
            RongIM.getInstance().clearConversations(callback, Conversation.ConversationType.values());
        }else {
            RongIM.getInstance().clearMessages(Conversation.ConversationType.PRIVATE, targetId, callback);
        }
    }

    /*====================================
       （分享）
      ====================================*/
    public static void sendTextShare(String targetId, String text) {
        // The text goes to a private conversation through SendBaseHelper.
        SendBaseHelper sbh = new SendBaseHelper(Conversation.ConversationType.PRIVATE, targetId);
        sbh.sendText(text);
    }

    /**
     * image.type selects both the share type and the push text; the video fields are always
     * filled, with the image URL reused as the video URL.
     */
    public static void sendImageShare(String targetId, Album.ImageItem image) {

        ShareMessage shareMessage = new ShareMessage();
        shareMessage.setShareThumbnailUrl(image.thumbnail_url);
        shareMessage.setShareOriginalUrl(image.url);
        shareMessage.setShareType(shareMessage.getShareTypes(image.type));
        shareMessage.setShareTypeMessage(shareMessage.getShareTypeMessages(image.type));

        shareMessage.setShareVideoUrl(image.url);
        shareMessage.setShareVideoCover(image.video_cover);
        shareMessage.setShareVideoTime(image.video_time);
        shareMessage.setShareOriginalPixel(image.pixel);

        Message myMessage = Message.obtain(targetId, Conversation.ConversationType.PRIVATE, shareMessage);
        RongIM.getInstance().sendMessage(myMessage, shareMessage.getShareTypeMessages(image.type),
            "",new IRongCallback.ISendMessageCallback() {
                @Override
                public void onAttached(Message message) {
        
                }
            
                @Override
                public void onSuccess(Message message) {
                    ToastHelper.show(BaseApp.getAppContext(),"发送成功") ;
                }
            
                @Override
                public void onError(Message message, RongIMClient.ErrorCode errorCode) {
        
                }
            });
    }

    public static void setNotificationStatus(Conversation.ConversationType type, String targetId,
                                             Conversation.ConversationNotificationStatus value, GroupProfileActivity.CompletionCallback callback) {
        // The SDK result callbacks here are empty, so success and failure are not reported.
        RongIM.getInstance().setConversationNotificationStatus(type, targetId, value,
            new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                @Override
                public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {

                }

                @Override
                public void onError(RongIMClient.ErrorCode e) {

                }
            });
    }

    /**
     * A portrait tap opens the user's profile and returns true to consume the event; every other
     * handler returns false and leaves the SDK's default handling.
     */
    public static class ConversationClickHandler implements RongIM.ConversationClickListener {

        public ConversationClickHandler() {
        }

        @Override
        public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
            FriendRouter.openUserProfile(context, userInfo.getUserId());
            return true;
        }

        @Override
        public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
            return false;
        }

        @Override
        public boolean onMessageClick(Context context, View view, Message message) {
            return false;
        }

        @Override
        public boolean onMessageLinkClick(Context context, String s, Message message) {
            return false;
        }

        @Override
        public boolean onMessageLongClick(Context context, View view, Message message) {
            return false;
        }
    }

    /**
     * Public and mutable, so any caller can change the default for everyone.
     */
    public static Conversation.ConversationType defaultConversationType = Conversation.ConversationType.PRIVATE;

    /**
     * Queries the conversation's status asynchronously and notifies only when the value is 1;
     * errors are ignored, and the activity used is the one current when the answer arrives.
     */
    public static void notifyIfEnabled(Conversation.ConversationType converType, final String targetId, final Message message) {
        RongIM.getInstance().getConversationNotificationStatus(converType, targetId, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                @Override
                public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                    if(conversationNotificationStatus.getValue() == 1){
                        showNewMessageNotification(currentActivity, message);
                    }
                }
        
                @Override
                public void onError(RongIMClient.ErrorCode e) {
            
                }
            });
    }

    /**
     * Reads the current status and reports the opposite value to the listener: 0 when it was 1,
     * otherwise 1. Errors are ignored and the listener is not called.
     */
    public static void toggleNotificationStatus(Conversation.ConversationType converType, String targetId, GroupProfileActivity.NotifyStatusListener listener) {
        RongIM.getInstance().getConversationNotificationStatus(converType, targetId,new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
            @Override
            public void onSuccess(Conversation.ConversationNotificationStatus value) {
                if(value.getValue() == 1){
                    Conversation.ConversationNotificationStatus cons = Conversation.ConversationNotificationStatus.setValue(0);
                    if(listener != null){
                        listener.onStatusChanged(0);
                    }
                }else {
                    Conversation.ConversationNotificationStatus cons = Conversation.ConversationNotificationStatus.setValue(1);
                    if(listener != null){
                        listener.onStatusChanged(1);
                    }
                }
            }
            @Override
            public void onError(RongIMClient.ErrorCode e) {
            }
        });
    }

    /**
     * Replaces the first cached entry that ContactUser.equals matches, or appends the contact,
     * then writes it to its JSON file.
     */
    public static void updateContact(ContactUser contact) {
        int pos = -1;
        for (int i = 0; i < contactCache.size(); i++) {
            ContactUser contact2 = contactCache.get(i);
            if (contact.equals(contact2)) {
                pos = i;
                break;
            }
        }
        if (pos >= 0) {
            contactCache.set(pos, contact);
        } else {
            contactCache.add(contact);
        }
        
        contact = accessContactFile(contact.id(), contact);
    }

    /**
     * Works in two modes: with a contact it writes users/<id>.json under the external cache dir
     * and returns that contact; without one it reads and parses the file if it exists, otherwise
     * it returns null. For example, id "42" maps to users/42.json.
     */
    static ContactUser accessContactFile(String userId, ContactUser contact) {
        if (userId == null) {
            return contact;
        }
    
        Activity context = currentActivity;
    
        // With no activity there is no cache dir, so the input is returned untouched.
        if (context == null) {
            return contact;
        }

        File file = new File(context.getExternalCacheDir(), "users/" + userId + ".json");
        if (contact != null) {
            OutputStream out = null;
            try {
                String json = GsonUtils.toJson(contact);
                // Creates the users directory on first write so the stream can open.
                file.getParentFile().mkdirs();
                out = new FileOutputStream(file);
                out.write(json.getBytes("utf-8"));
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        
            // Closing happens in its own try, so a close failure is swallowed after the write
            // error, if any, was printed.
            try {
                if (out != null) {
                    out.close();
                }
            } catch (Throwable ex1) {
            }
        } else if (file.exists()) {
            // 读取文件
            InputStream in = null;
            try {
                in = new FileInputStream(file);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] b = new byte[1024];
                int len = 0;
                // The loop stops when read returns -1; zero-length reads add nothing.
                while (len >= 0) {
                    len = in.read(b);
                    if (len > 0) {
                        out.write(b, 0, len);
                    }
                }
                String json = new String(out.toByteArray(), "utf-8");
                // A read or parse failure leaves contact null, which sends getContactUser to its
                // placeholder path.
                contact = GsonUtils.fromJson(json, ContactUser.class);
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Throwable ignored) {
            }
        }
    
        return contact;
    }
    
    public static void fetchContact(String userId, ContactCallback callback) {
        // The activity is bound at call time; ContactForm().query(userId) is the request body.
        ApiRequests.loadFriendSet(new ContactForm().query(userId), new ApiCallback<ContactUser>(currentActivity) {
            @Override
            public void onResponse(int rc, String message, ContactUser contact) {
                // A null response leaves the cache, file and listeners untouched.
                if (contact == null) {
                    return;
                }

                // The cache and file are updated before the isFinished check, so the data is kept
                // even when the activity has gone away.
                ChatUtil.updateContact(contact);

                if (isFinished()) {
                    return;
                }
                
                if (callback != null) {
                    callback.onLoaded(contact);
                }else{
                    // Without a callback, listeners learn of the change from a broadcast carrying
                    // user_id.
                    BroadcastIntent intent = new BroadcastIntent(currentActivity, "app.action.UPDATE_USERS");
                    intent.addText("user_id", userId);
                    intent.send();
                }
            }
            
            @Override
            public boolean isFinished() {
                return (currentActivity == null || currentActivity.isFinishing());
            }
        });
    }
    
    /**
     * Without a token it fetches one, then initialises and queues the runnable; with a token it
     * goes to reconnectIfTimeout, which queues the runnable only on a TIMEOUT status.
     */
    public static void runWhenConnected(Runnable runnable) {
        if (TextUtils.isEmpty(imToken)) {
            // 同步 Token
            fetchTokenThen(() -> {
                initAndQueue(true, runnable); // 连接融云，并添加等候任务，在连接成功后会执行该任务。
            });
        } else {
            reconnectIfTimeout(runnable);
        }
    }
    
    public static void refreshUserInfo(String userId, String name, String portrait) {
        // All three values must be non-null; otherwise the SDK cache is left as it is.
        if (userId != null && name != null && portrait != null) {
            RongIM.getInstance().refreshUserInfoCache(new UserInfo(userId, name, Uri.parse(portrait)));
        }
    }

    public static void clearHistoryMessages(final Context context, Conversation.ConversationType conversationType, String targetId, final int i) {

        // Clears the conversation's history; success shows a toast only when i is 1, and always
        // posts GroupSetEvent DELET_GROUP_MESSAGE; errors are ignored.
        RongIMClient.getInstance().cleanHistoryMessages(conversationType, targetId, 0L, true, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                if(i == 1){
                    ToastHelper.show(context,"清除完成") ;
                }
                EventBus.getDefault().post(new GroupSetEvent(GroupSetEvent.DELET_GROUP_MESSAGE));

            }
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    /**
     * Only the first registered DefaultExtensionModule, subclasses included, is replaced; when
     * none is found or the list is null, the new module is not registered at all.
     */
    public static void replaceExtensionModule(DefaultExtensionModule groupExtensionModule) {
        List<IExtensionModule> modules = RongExtensionManager.getInstance().getExtensionModules();

        IExtensionModule defaultModule = null;
        if (modules != null) {
            for (IExtensionModule module : modules) {
                if (module instanceof DefaultExtensionModule) {
                    defaultModule = module;
                    break;
                }
            }
            if (defaultModule != null) {
                RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);
                RongExtensionManager.getInstance().registerExtensionModule(groupExtensionModule);
            }
        }
    }


    /**
     * Searches the cached groups by id; on a miss or an empty name it starts an asynchronous
     * loadMyGroups and returns the id itself, so a later call may find the name. Example: "g1" not
     * cached returns "g1" this time.
     */
    public static String getGroupName(String targetId) {
        String groupName = "";
        if (myGroups != null && myGroups.size() > 0){
            for (int i = 0; i < myGroups.size(); i++) {
                if (myGroups.get(i).getId().equals(targetId)) {
                    groupName = myGroups.get(i).getName();
                    break;
                }
            }
        }

        if (TextUtils.isEmpty(groupName)) {
            loadMyGroups();
        } else {
            return groupName;
        }

        return targetId;
    }

    /**
     * The previous list object is emptied and the given list is then adopted by reference, so
     * later changes by the caller show up here.
     */
    public static void setMyGroups(List<MyGroupModel> myGroupListResponse) {
        myGroups.clear();
        myGroups = myGroupListResponse;
    }
}
