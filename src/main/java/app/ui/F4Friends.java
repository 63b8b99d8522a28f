/*
 * Shows the user's chat sessions as a list and keeps it current. ChatSessionManager owns the
 * sessions and the online status. Refreshes are requested through its refreshIfStale from
 * pull-to-refresh, push arrivals, local broadcasts and onStart. Results come back through
 * ManagerCallback, which passes the normal sessions to showSessions and on to FriendsAdapter,
 * which puts a search/tips header row at position 0. The new-friends badge is recomputed at the
 * end of every showSessions and on UPDATE_NEWS broadcasts. onCreate must run before onStart and
 * onContentReady, since both use the manager it obtains.
 */
package app.ui;

import app.api.ApiCallback;
import app.api.GroupApi;
import app.permission.PermissionHelper;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.ItemAdapter;
import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemViewHolder;
import app.base.BaseActivity;
import app.base.BaseApp;
import app.component.PullRefreshLayout;
import app.component.SimpleRefreshLoadMoreListener;
import app.content.BroadcastIntent;
import app.content.OkReceiver;
import app.model2.ChatSession;
import app.model2.ContactUser;
import app.model2.NoticeSum;
import app.ui.chat.conversation.ChatActivityIntents;
import app.ui.contact.ActContactList;
import app.ui.notify_center.FenbeRelNotifyActivity;
import app.util.CollectionUtils;
import app.util.DesktopBadgeManager;
import app.util.FriendRouter;
import app.util.NetWorkChangReceiver;
import app.util.NoticeFragment;
import app.util.NotificationSettings;
import app.util.TabConfig;
import app.util.UserProfileManager;
import app.util.chat.ChatSessionManager;
import app.util.chat.ChatUtil;
import app.util.chat.ContactHelper;
import app.util.matchView.BaseHeadView;
import app.util.matchView.HeaderStates;
import app.util.matchView.MatchHeadView;
import app.util.matchView.PullExtendLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenberel.app.R;
import cn.fenberel.library.base.BaseApplication;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.app.JPushReceiver;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class F4Friends extends TabConfig.ResultListener {
    @BindView(R.id.f4_friends_list_refresh)
    PullRefreshLayout refreshLayout;
    @BindView(R.id.f4_friends_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.f4_empty_content_view)
    View emptyContentView;
    @BindView(R.id.f4_friends_new_friends_count)
    TextView newFriendsCountView;
    @BindView(R.id.extend_header)
    MatchHeadView extend_header;
    @BindView(R.id.pull_extend)
    PullExtendLayout pull_extend;
    @BindView(R.id.f4_my_online_status)
    ImageView myOnlineStatusView;
    @BindView(R.id.f4_my_online_status_online)
    TextView myOnlineTextView;

    /**
     * Points at the instance whose onCreate ran last; getInstance returns null until one has run.
     */
    protected static F4Friends instance;

    public static synchronized F4Friends getInstance() {
        return instance;
    }

    /**
     * Last state reported by the pull-down header's listener set in onContentReady; null until the
     * first change.
     */
    public HeaderStates.HeaderState headerState;
    private FriendsAdapter adapter;

    @OnClick(R.id.f4_friends_goto_friend_list)
    void click_friends_goto_friend_list() {
        // noticeSum is the last value given to updateNewFriendsCount, so it is null until
        // showSessions or an UPDATE_NEWS broadcast has run with a notice.
        ActContactList.createIntent(getContext(), noticeSum).start();
    }

    @OnClick(R.id.f4_my_online_status)
    void click_my_online_status() {
        // The image's tag holds the shown status, so the request asks for the opposite: tag
        // "online" requests "offline", and any other tag, including null, requests "online".
        GroupApi.setChatOnline("online".equals(myOnlineStatusView.getTag()) ? "offline" : "online", null, new ApiCallback<String>(this) {
            @Override
            public void onResponse(boolean success, String message, String result) {
                if (!success) {
                    getPresenter().showToast(getMessage(message, "状态设置失败"));
                } else {
                    // The tag is read again when the response arrives. updateOnlineStatus then
                    // writes the new value to the tag, and setStatus stores it in the manager so
                    // onStart and onContentReady show it again later.
                    if ("online".equals(myOnlineStatusView.getTag())) {
                        updateOnlineStatus("offline");
                        friendManager.setStatus("offline");
                    } else {
                        updateOnlineStatus("online");
                        friendManager.setStatus("online");
                    }
                }
            }
        });
    }

    @OnClick(R.id.f4_friends_add_friends)
    void click_friends_add_friends(View view) {
        ContactHelper.showAddMenu(getActivity(), view, pull_extend);
    }

    private ChatSessionManager friendManager;
    private ManagerCallback managerCallback;
    /**
     * True from onStop until the next onStart; while it is set, RECEIVE_NEWS broadcasts do not
     * start a refresh.
     */
    private boolean stopped = false;

    /**
     * Static, so shared by all instances: true between onResume and onPause.
     */
    public static boolean resumed;
    /**
     * Set when a RECEIVE_NEWS broadcast starts a refresh and cleared only at the end of
     * showSessions. While it is set, UPDATE_NEWS broadcasts skip the badge recount, since
     * showSessions recounts anyway.
     */
    private boolean loadingFriends = false;
    /**
     * Once the user closes the notification tip in the header row, the header shows the search
     * entry instead for the rest of this instance's life, whatever the notification setting.
     */
    private boolean searchTipClosed = false;
    private UpdateReceiver updateReceiver = new UpdateReceiver();

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        friendManager = ChatSessionManager.getInstance(getContext());
        // The callback is kept in managerCallback so onStart can attach it again; onDestroy
        // detaches it.
        friendManager.setListener(managerCallback = new ManagerCallback());
        // The layout is set only when no content view exists yet, so a content view that is
        // already set is kept.
        if (getContentView() == null)
            setLayoutRes(R.layout.f4_friends);

        // These four actions are handled in UpdateReceiver.onReceive; any other action falls to
        // its default branch and is ignored.
        updateReceiver
                .addAction("app.action.RECEIVE_NEWS")
                .addAction("app.action.UPDATE_NEWS")
                .addAction("app.action.UPDATE_USERS")
                .addAction("app.action.UPDATE_RECOMMEND_FRIEND")
                .register(getContext());

        F4Friends.instance = F4Friends.this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        updateReceiver.register(null);
        friendManager.setListener(null);
        // Only what registerNetWorkReceiver registered is unregistered; Android's
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered.
        if (receiverRegistered) {
            getActivity().unregisterReceiver(netWorkReceiver);
            receiverRegistered = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        stopped = false;
        registerNetWorkReceiver();
        // Ends any refresh indicator still showing from before the stop.
        refreshLayout.finishRefresh();
        // While this screen is started, push arrivals trigger a session refresh and chat
        // notifications are turned off; onStop reverses both.
        JPushReceiver.setCallback(true, pushCallback);
        ChatUtil.setNotifyEnabled(false);
        // Re-attaches the listener that onDestroy clears, then refreshes and redraws the status
        // from the manager.
        friendManager.setListener(managerCallback);
        friendManager.refreshIfStale();
        updateOnlineStatus(friendManager.getStatus());
    }

    @Override
    public void onStop() {
        super.onStop();
        JPushReceiver.setCallback(false, pushCallback);
        ChatUtil.setNotifyEnabled(true);
        stopped = true;
    }

    @Override
    public void onContentReady() {
        super.onContentReady();
        myOnlineStatusView.setTag(friendManager.getStatus());
        updateOnlineStatus(friendManager.getStatus());
        // The badge stays hidden until updateNewFriendsCount, called at the end of showSessions
        // below, decides whether to show it.
        newFriendsCountView.setVisibility(View.GONE);
        refreshLayout.configure(false, false, false, false)
                .setCallback(new SimpleRefreshLoadMoreListener() {
                    @Override
                    public void onRefresh(RefreshLayout refreshLayout) {
                        friendManager.refreshIfStale();
                    }

                    @Override
                    public void onLoadMore(RefreshLayout refreshLayout) {

                    }
                });
        // Shows the sessions the manager already holds, before any refresh completes.
        showSessions(friendManager.getNormalSessions());

        extend_header.setStateLayout(new BaseHeadView.OnHeaderStateListener() {
            @Override
            public void onHeaderStateChanged(HeaderStates.HeaderState state) {
                headerState = state;
                // When the header is pulled fully open, it is filled with location and the desktop
                // badge count, and the title is hidden by broadcast; RESET undoes this and shows
                // the title again. Other states are only recorded in headerState.
                if (state == HeaderStates.HeaderState.arrivedListHeight) {
                    extend_header.fillRequestWithLocation();
                    extend_header.setChatNumber(DesktopBadgeManager.getInstance().getCount() + "");
                    new BroadcastIntent(getActivity(), "app.action.HIDE_TITLE").send();
                } else if (state == HeaderStates.HeaderState.RESET) {
                    extend_header.resetLoading();
                    extend_header.setFrist(true);
                    extend_header.stopPlaying();
                    new BroadcastIntent(getActivity(), "app.action.SHOW_TITLE").send();
                }
            }
        });
        extend_header.setupCardStack();
        extend_header.setContext(getContext());

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView,
                                             int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    // Only a fling (settling state) updates firstVisiblePosition, which
                    // showSessions logs.
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        if (layoutManager instanceof LinearLayoutManager) {
                            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                            //获取第一个可见view的位置
                            firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
                        }
                        break;
                }
            }
        });
    }

    private int firstVisiblePosition = 0;

    /**
     * Registered with JPushReceiver only between onStart and onStop.
     */
    private JPushReceiver.Callback pushCallback = new JPushReceiver.Callback() {
        @Override
        public void onNotifyMessageArrived(NotificationMessage message) {
            friendManager.refreshIfStale();
        }
    };

    /**
     * Only the exact string "online" shows as online; any other value, including null, shows
     * offline. The tag written here is what the toggle in click_my_online_status reads.
     */
    private void updateOnlineStatus(String status) {
        if ("online".equals(status)) {
            myOnlineStatusView.setImageResource(R.mipmap.icon_friends_status_online);
            myOnlineStatusView.setTag("online");
            myOnlineTextView.setVisibility(View.VISIBLE);
        } else {
            myOnlineStatusView.setImageResource(R.mipmap.icon_friends_status_offline);
            myOnlineStatusView.setTag("offline");
            myOnlineTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Reused list: showSessions clears and refills this same object instead of replacing it, so
     * any holder of a reference to it sees the new contents.
     */
    List<ChatSession> sessions = new ArrayList<>();

    void showSessions(List<ChatSession> list) {
        // A null or empty list shows the empty view and leaves sessions and the adapter as they
        // were.
        if (!CollectionUtils.isEmpty(list)) {
            emptyContentView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            sessions.clear();
            sessions.addAll(list);
            // When bindItems reports false, a new FriendsAdapter is created. Its constructor puts
            // the header at index 0, so 3 sessions become 4 rows with the header first.
            if (!ItemAdapter.bindItems(recyclerView, sessions)) {
                adapter = new FriendsAdapter(sessions);
                recyclerView.setAdapter(adapter);
            }
            Log.d("F4Friends", "mFirstItemPosition = " + firstVisiblePosition);
        } else {
            emptyContentView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        // Clears the flag set by RECEIVE_NEWS so later UPDATE_NEWS broadcasts recount again, and
        // recomputes the badge on both the empty and non-empty paths.
        loadingFriends = false;
        updateNewFriendsCount(NoticeFragment.getNotice());
    }

    private NoticeSum noticeSum;

    /**
     * The badge total is the notice's pending applications plus the unread count the manager
     * computes for the secret sessions; for example, countApply 2 and 3 unread shows "5". Only
     * when the total is above zero is the unread part written back as private_news on the same
     * notice object. A null notice or a total of 0 hides the badge.
     */
    void updateNewFriendsCount(NoticeSum notice) {
        noticeSum = notice;
        if (notice != null) {
            if (sessions != null) {
                List<ChatSession> groups = friendManager.getSecretSessions();
                int publicAt = friendManager.countUnread(notice, groups);
                int totalNum = notice.countApply + publicAt;
                if (totalNum > 0) {
                    newFriendsCountView.setText("" + totalNum);
                    newFriendsCountView.setVisibility(View.VISIBLE);
                    noticeSum.private_news = publicAt;
                } else {
                    newFriendsCountView.setVisibility(View.GONE);
                }
            } else {
                newFriendsCountView.setVisibility(View.GONE);
            }
        } else {
            newFriendsCountView.setVisibility(View.GONE);
        }
    }

    /**
     * Adapter for the session list. Row 0 is a sentinel session with toUserId -10000 that renders
     * as the search/tips header. A toUserId of 0 marks a notice row that opens the notification
     * center and is not offered for deletion.
     */
    private class FriendsAdapter extends ClickItemAdapter<ChatSession> {

        public FriendsAdapter(List<ChatSession> items) {
            super(R.layout.item_contact_news, items);
            // addHeaderItem changes the list in place and returns it, so the header is inserted
            // into this.items itself.
            this.items = addHeaderItem(this.items);
        }

        // Inserts a placeholder session that is rendered as the search / tips header row.
        private List<ChatSession> addHeaderItem(List<ChatSession> items) {
            if (items == null)
                return null;
            ChatSession c = new ChatSession();
            // -10000 is the marker that getItemViewType and onBindItemWithPayloads test to tell
            // the header from a real session.
            c.toUserId = -10000;
            items.add(0, c);
            return items;
        }

        @Override
        public void replaceItems(List<ChatSession> items) {
            // Every replacement list gets its own header, so the header stays at position 0 after
            // each update.
            super.replaceItems(addHeaderItem(items));
        }

        @Override
        public int getItemViewType(int position) {
            ChatSession c = getItem(position);
            if (c.toUserId == -10000) {
                // 10000 is the view type onCreateViewHolder checks to inflate the header layout.
                return 10000;
            }
            return super.getItemViewType(position);
        }

        void bindUserItem(ItemViewHolder holder, int position, ChatSession c) {
            // Used both for a full bind and for a "user" payload, which only updates avatar and
            // name.
            ChatSession.UserInfo u = c.toUserInfo;
            holder.loadImageWithPlaceholder(R.id.item_contact_news_head, u.avatar, R.mipmap.dft_head);
            holder.setText(R.id.item_contact_news_name, u.getShowUserName());
        }

        @Override
        public boolean onItemLongClick(View view, ItemViewHolder holder, int position) {
            ChatSession c = getItem(position);
            // Notice rows (toUserId 0) consume the long press without offering deletion.
            if (c.toUserId == 0) {
                return true;
            }
            // Deletion goes through the manager's confirmation step. On success only a toast is
            // shown; this callback does not change the list.
            friendManager.confirmDeleteChat(getPresenter(), c.toUserIdStr(), position, new ChatSessionManager.DeleteCallback() {
                @Override
                public void onDeleted(boolean success, int position12) {
                    if (success) {
                        getPresenter().showToast("删除成功");
                    }
                }
            });
            return true;
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 10000) {
                View v = null;
                // If inflating the header layout throws, an empty Space is used instead, so
                // position 0 still gets a view.
                try {
                    v = LayoutInflater.from(parent.getContext()).inflate(R.layout.f4_friends_search_item, parent, false);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                if (v == null) {
                    v = new Space(parent.getContext());
                }
                return new ItemViewHolder(v);
            }
            return super.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindItemWithPayloads(final ItemViewHolder holder, int position, ChatSession data, List
                payloads) {
            ChatSession c = data;
            if (c.toUserId == -10000) {
                // The no-network notice is hidden while networkConnected is true; the network
                // listener calls notifyItemChanged(0) to rebind this row when connectivity
                // changes.
                holder.setGone(R.id.tvNotNetWork, networkConnected);

                // After a close, or while notifications are enabled, the search entry shows and
                // the tip is hidden. Only with notifications disabled and the tip not closed does
                // the tip replace the search entry.
                if (searchTipClosed) {
                    holder.setGone(R.id.f4_friends_set_tips_item_layout, true);
                    holder.setGone(R.id.f4_friends_item_search, false);
                } else {
                    boolean isEnabled = NotificationSettings.isNotificationEnabled(getContext());
                    holder.setGone(R.id.f4_friends_set_tips_item_layout, isEnabled);
                    holder.setGone(R.id.f4_friends_item_search, !isEnabled);
                }

                // These listeners are set again on every bind of the header row.
                holder.findView(R.id.f4_friends_set_tips_item_goto).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NotificationSettings.openSettings(getContext());
                    }
                });

                holder.findView(R.id.f4_friends_set_tips_item_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Updates this holder directly as well as the flag, so the change shows
                        // without waiting for a rebind.
                        searchTipClosed = true;
                        holder.setGone(R.id.f4_friends_set_tips_item_layout, true);
                        holder.setGone(R.id.f4_friends_item_search, false);
                    }
                });
                holder.findView(R.id.f4_friends_item_search).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SearchChatActivity.createIntent(getContext(), 0).start();
                        getActivity().overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
                    }
                });
                return;
            }

            // A "user" payload only refreshes avatar and name; any other bind redraws the whole
            // row.
            if (CollectionUtils.contains(payloads, "user")) {
                bindUserItem(holder, position, c);
            } else {
                bindUserItem(holder, position, c);
                holder.setText(R.id.item_contact_news_date, c.getSessionShowTime());
                //在线状态
                if (c.channelTypeOf(Conversation.ConversationType.PRIVATE)) {
                    holder.setGone(R.id.item_contact_friends_status, !c.isOnlineStatus());
                } else {
                    holder.setGone(R.id.item_contact_friends_status, true);
                }
                holder.setText(R.id.item_contact_news_count, c.unReadNum);
                // For sessions flagged with a mention, the group's unread mentioned messages for
                // this id are fetched asynchronously. The @ marker is shown if any of them lists
                // the current user's id.
                if (c.isAt()) {
                    RongIMClient.getInstance().getUnreadMentionedMessages(Conversation
                            .ConversationType.GROUP, c.toUserId + "", new RongIMClient.ResultCallback
                            <List<io.rong.imlib.model.Message>>() {
                        @Override
                        public void onSuccess(List<io.rong.imlib.model.Message> messages) {
                            if (messages != null && messages.size() > 0) {
                                for (int i = 0; i < messages.size(); i++) {
                                    if (messages.get(i).getContent().getMentionedInfo() != null && messages.get
                                            (i).getContent().getMentionedInfo().getMentionedUserIdList()
                                            .contains(UserProfileManager.getUserId())) {
                                        holder
                                                .findView(R.id.item_contact_news_at)
                                                .setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode e) {

                        }
                    });
                } else {
                    holder.findView(R.id.item_contact_news_at).setVisibility(View.GONE);
                }
                holder.setText(R.id.item_contact_news_content, c.getSessionShowText());
                // The adapter itself handles clicks on the avatar and the row, and long presses;
                // these arrive in onItemClick and onItemLongClick.
                holder.findView(R.id.item_contact_news_head).setOnClickListener(this);
                holder.itemView.setOnClickListener(this);
                holder.itemView.setOnLongClickListener(this);
            }
        }

        @Override
        public void onItemClick(View view, ItemViewHolder holder, int position) {
            int viewId = view.getId();
            ChatSession c = getItem(position);
            // Notice rows open the notification center with the last notice summary.
            if (c.toUserId == 0) {
                FenbeRelNotifyActivity.createIntent(getContext(), noticeSum).start();
                return;
            }
            // An avatar tap on a private chat opens the peer's friend page when the contact is
            // known locally. Every other case, including row taps, group avatars and unknown
            // contacts, opens the chat itself.
            if (R.id.item_contact_news_head == viewId) {
                if (c.channelTypeOf(Conversation.ConversationType.PRIVATE)) {
                    ContactUser mContactUser = ChatUtil.getContactUser(String.valueOf(c.toUserId));
                    if (mContactUser != null) {
                        FriendRouter.openFriendPage(view.getContext(), mContactUser.id());
                        return;
                    }
                } else if (c.channelTypeOf(Conversation.ConversationType.GROUP)) {

                }
            }
            ChatActivityIntents.buildSessionIntent(getActivity(), c).start();
        }
    }

    /**
     * Handles the local broadcasts registered in onCreate.
     */
    private class UpdateReceiver extends OkReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            switch (action) {
                case "app.action.RECEIVE_NEWS": {
                    // Ignored while stopped; otherwise it marks a load in progress so UPDATE_NEWS
                    // waits for showSessions.
                    if (stopped) {
                        return;
                    }
                    loadingFriends = true;
                    friendManager.refreshIfStale();
                    break;
                }
                case "app.action.UPDATE_NEWS": {
                    if (loadingFriends) {
                        return;
                    }
                    updateNewFriendsCount(NoticeFragment.getNotice());
                    break;
                }
                case "app.action.UPDATE_USERS": {
                    // Delays the refresh by 500 ms, posted through the empty view so it runs on
                    // the main thread.
                    emptyContentView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            friendManager.refreshIfStale();
                        }
                    }, 500);
                    break;
                }
                case "app.action.UPDATE_RECOMMEND_FRIEND": {
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Receives the manager's results; each callback first ends the pull-to-refresh indicator.
     */
    private class ManagerCallback implements ChatSessionManager.SessionListener {
        @Override
        public void onStatusChanged(String status) {
            refreshLayout.finishRefresh();
            updateOnlineStatus(status);
        }

        @Override
        public void onRefresh(boolean success) {
            refreshLayout.finishRefresh();
            // A failed refresh leaves the list as it is and shows nothing from this path.
            if (success)
                showSessions(friendManager.getNormalSessions());
        }

        @Override
        public void onError(String message) {
            refreshLayout.finishRefresh();
            getPresenter().showToast(message);
        }
    }

    /**
     * Starts true, so the header hides the no-network notice until the receiver reports a change.
     */
    private boolean networkConnected = true;
    private NetWorkChangReceiver netWorkReceiver;

    /**
     * Registers once per instance: later onStart calls return early, and the receiver stays
     * registered until onDestroy.
     */
    public void registerNetWorkReceiver() {
        if (receiverRegistered) {
            return;
        }
        netWorkReceiver = new NetWorkChangReceiver();
        final IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        getActivity().registerReceiver(netWorkReceiver, filter);
        netWorkReceiver.setListener(new NetWorkChangReceiver.NetworkChangeListener() {
            @Override
            public void onNetworkChanged(int wifiState, int netState) {
                // A netState of 0 marks the network as lost, and any other value as connected;
                // both cases rebind only row 0, the header.
                if (netState == 0) {
                    networkConnected = false;
                    if (adapter != null) {
                        adapter.notifyItemChanged(0);
                    }
                } else {
                    networkConnected = true;
                    if (adapter != null) {
                        adapter.notifyItemChanged(0);
                    }
                }
            }
        });
        receiverRegistered = true;
    }

    private boolean receiverRegistered = false;

    @Override
    public void onResult(final BaseActivity activity) {
        // Only without contacts permission: the first time, when the "new_installation" config is
        // missing or "true", the flag is set to "false" and contacts access is requested. The
        // request is therefore made once for as long as that config is kept.
        if (!PermissionHelper.hasPermission(activity, Manifest.permission.READ_CONTACTS)) {
            BaseApplication app = (BaseApp) activity.getApplication();
            // 是否首次安装
            boolean isNew = Boolean.valueOf(app.getConfig("new_installation", "true"));
            if (isNew) {
                app.putConfig("new_installation", "false");
                ContactHelper.requestContactsAccess(activity, null);
            }
        }
        // Runs on every result, whether or not access was requested.
        ChatUtil.reconnectIfTimeout(null);
    }
}
