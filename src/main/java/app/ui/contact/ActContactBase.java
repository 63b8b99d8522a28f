/*
 * Base screen for contact lists: a pull-to-refresh RecyclerView whose rows are built from raw
 * model objects. Subclasses supply the cached data, the row type and the loader. onContentReady
 * wires refresh and load-more to loadData, shows the cached data, then starts a refresh.
 * refreshItems keeps the raw objects in items and rebuilds displayItems each time: navigation rows
 * chosen by list type, a LABEL row wherever the label changes, and one row per object.
 * ContactAdapter maps each row type to a layout and sends clicks to navigation, chat, profile or
 * the apply flow. A user-update broadcast makes updateUserItem redraw a row, remove it, or mark
 * the list stale.
 */
package app.ui.contact;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ApplicationCacheManager;
import app.base.BaseActivity;
import app.base.listener.ActivityResultCallback;
import app.component.PullRefreshLayout;
import app.component.SimpleRefreshLoadMoreListener;
import app.content.ContextClassHolder;
import app.content.OkReceiver;
import app.model2.ChatSession;
import app.model2.ContactApply;
import app.model2.ContactUser;
import app.model2.event.ContactEvent;
import app.ui.ActLoginSecret;
import app.ui.chat.MyGroupActivity;
import app.ui.chat.conversation.ChatActivityIntents;
import app.ui.chat.conversation.PrivateChatDelegate;
import app.util.DefaultAvatarUtil;
import app.util.FriendRouter;
import app.util.chat.ChatSessionManager;
import app.util.chat.ChatUtil;

import butterknife.BindView;

import cn.fenberel.app.R;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 联系人
 */
public class ActContactBase extends BaseActivity {
    /**
     * These rows are static and shared, so onItemClick can recognise them by identity, and a count
     * set on one is seen by every instance of the screen.
     */
    public static final ListItem2 SEARCH_ITEM = new ListItem2(ItemType.SEARCH, "查询");
    public static final ListItem2 NEW_FRIENDS_ITEM = new ListItem2(ItemType.NAV, "新的朋友").setExtra(R.mipmap.contacts_new_friend);
    public static final ListItem2 SECRET_FRIENDS_ITEM = new ListItem2(ItemType.NAV, "私密好友").setExtra(R.mipmap.contacts_secret);
    public static final ListItem2 GROUPS_ITEM = new ListItem2(ItemType.NAV, "加入的群").setExtra(R.mipmap.add_group_cion);
    public static final ListItem2 SECRET_LOG_ITEM = new ListItem2(ItemType.NAV, "私密好友通讯录").setExtra(R.mipmap.contacts_secret2);

    /**
     * The ordinal doubles as the RecyclerView view type. GROUP has no layout mapping in
     * getLayoutResId.
     */
    enum ItemType {
        SEARCH,
        NAV,
        LABEL,
        FRIEND,
        SECRET_NEWS,
        SECRET_FRIEND,
        APPLY,
        GROUP
    }

    /**
     * One display row. value holds the model object or the label text, extra holds the icon
     * resource of NAV rows, and count is a badge shown only when positive. The setters return this
     * so the static rows can be built in one expression.
     */
    static class ListItem2 {
        public ItemType type;
        public Object value;
        public Object extra;
        public int count;

        public ListItem2(ItemType type, Object value) {
            this.type = type;
            this.value = value;
        }

        public ListItem2 setExtra(Object extra) {
            this.extra = extra;
            return this;
        }

        public ListItem2 setCount(int count) {
            this.count = count;
            return this;
        }
    }

    @BindView(R.id.contacts_refresh)
    PullRefreshLayout vRefresh;
    @BindView(R.id.contacts_list)
    RecyclerView vList;
    /**
     * items accumulates raw model objects across pages. displayItems is derived from it and
     * rebuilt on every refreshItems call.
     */
    final List items = new ArrayList();
    final List<ListItem2> displayItems = new ArrayList<>();

    ApplicationCacheManager cache = ApplicationCacheManager.getInstance();
    // 上次加载时间
    long lastLoadTime;

    /**
     * Hook for subclasses: fetch a page (refresh true means start over) and pass the result to
     * refreshItems.
     */
    void loadData(boolean refresh) {

    }

    /**
     * Passed to the refresh layout in onContentReady to enable or disable load-more; off by
     * default.
     */
    protected boolean canLoadMore() {
        return false;
    }

    protected List getCachedData() {
        return null;
    }

    protected ItemType getListType() {
        return null;
    }

    /**
     * With reset, both lists are cleared first, so a null list leaves only the navigation rows.
     * Without reset, a null or empty page returns before anything changes. Example: items labelled
     * A, A, B produce LABEL A, a1, a2, LABEL B, b1. Because only consecutive labels are compared,
     * unsorted input such as A, B, A yields two A headers.
     */
    void refreshItems(List users, boolean reset) {
        if (reset) {
            items.clear();
            displayItems.clear();
        } else {
            if (users == null || users.isEmpty()) {
                return;
            }
        }

        if (users != null) {
            items.addAll(users);
        }
        // The append path has not cleared displayItems yet, and the whole display is rebuilt from
        // all items either way.
        displayItems.clear();

        final ItemType type = getListType();
        if (type == ItemType.FRIEND) {
            // 显示导航
            displayItems.add(SEARCH_ITEM);
            displayItems.add(NEW_FRIENDS_ITEM);
            displayItems.add(SECRET_FRIENDS_ITEM);
            displayItems.add(GROUPS_ITEM);
        } else if (type == ItemType.SECRET_NEWS) {
            displayItems.add(SEARCH_ITEM);
            displayItems.add(SECRET_LOG_ITEM);
        } else if (type == ItemType.SECRET_FRIEND) {
            displayItems.add(SEARCH_ITEM);
        }

        // Objects that are neither ContactUser nor ContactApply have no label, so they get no
        // header and the last seen label carries on.
        String lastLabel = null;
        for (Object o : items) {
            String label = null;
            if (o instanceof ContactUser) {
                label = ((ContactUser) o).label();
            } else if (o instanceof ContactApply) {
                label = ((ContactApply) o).label();
            }
            if (label != null && !label.equals(lastLabel)) {
                displayItems.add(new ListItem2(ItemType.LABEL, label));
                lastLabel = label;
            }

            // Each object row takes the list's type, not one chosen from the object's class, and
            // the adapter casts value by that type.
            displayItems.add(new ListItem2(type, o));
        }

        // When ItemAdapter.bindItems reports it handled the list, the current adapter is kept;
        // otherwise a new ContactAdapter is installed.
        if (ItemAdapter.bindItems(vList, displayItems)) {
            return;
        }

        vList.setAdapter(new ContactAdapter(displayItems));
    }

    @Override
    public void onContentReady() {
        super.onContentReady();

        // The third argument comes from canLoadMore, so subclasses decide whether load-more is
        // offered.
        vRefresh.configure(false, true, canLoadMore(), true);
        vRefresh.setCallback(new SimpleRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData(false);
            }
        });

        // The cache is shown before the network refresh, so the list has content while the request
        // is in flight.
        refreshItems(getCachedData(), true);
        loadData(true);
    }

    /**
     * Hook for the search row; does nothing unless a subclass overrides it.
     */
    protected void onSearchClick() {

    }

    class ContactAdapter extends ClickItemAdapter<ListItem2> {

        public ContactAdapter(List<ListItem2> items) {
            super(items);
        }

        /**
         * Handles avatar clicks: bindClickTag stores the user id in the view tag, and an empty tag
         * is ignored.
         */
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userId = (String) v.getTag();
                if (TextUtils.isEmpty(userId)) {
                    return;
                }
                FriendRouter.openFriendPage(v.getContext(), userId);
            }
        };

        @Override
        public int getItemViewType(int position) {
            return getItem(position).type.ordinal();
        }

        @Override
        public int getLayoutResId(int viewType) {
            if (viewType == ItemType.SEARCH.ordinal()) {
                return R.layout.item_contact_search;
            }
            if (viewType == ItemType.NAV.ordinal()) {
                return R.layout.item_contact_nav;
            }
            if (viewType == ItemType.FRIEND.ordinal()) {
                return R.layout.item_contact_friend;
            }
            if (viewType == ItemType.SECRET_FRIEND.ordinal()) {
                return R.layout.item_contact_friend;
            }
            if (viewType == ItemType.SECRET_NEWS.ordinal()) {
                return R.layout.item_contact_news;
            }
            if (viewType == ItemType.APPLY.ordinal()) {
                return R.layout.item_contact_user_apply;
            }
            if (viewType == ItemType.LABEL.ordinal()) {
                return R.layout.item_label;
            }
            // Types with no mapping, such as GROUP, fall back to 0.
            return 0;
        }

        /**
         * Row views use the adapter itself as listener, so taps reach onItemClick and long taps
         * reach onItemLongClick.
         */
        @Override
        public void onBindItem(ItemViewHolder holder, int position, ListItem2 item) {
            switch (item.type) {
                case SEARCH:
                    holder.itemView.setOnClickListener(this);
                    break;
                case NAV:
                    holder.itemView.setOnClickListener(this);
                    holder.loadImage(R.id.item_contact_head, item.extra);
                    holder.setText(R.id.item_contact_name, item.value);
                    // The badge is hidden for zero or negative counts and its text is set only
                    // when positive.
                    holder.setGone(R.id.item_contact_count, item.count <= 0);
                    if (item.count > 0) {
                        holder.setText(R.id.item_contact_count, item.count);
                    }
                    break;
                case FRIEND:
                case SECRET_FRIEND:
                    holder.itemView.setOnClickListener(this);
                    ContactUser user = (ContactUser) item.value;
                    holder.loadImageWithPlaceholder(R.id.item_contact_head, user.head, DefaultAvatarUtil.defaultAvatarRes(user));
                    bindClickTag(holder, R.id.item_contact_head, user.id());
                    holder.setText(R.id.item_contact_name, user.name());
                    break;
                case SECRET_NEWS:
                    holder.itemView.setOnClickListener(this);
                    holder.itemView.setOnLongClickListener(this);
                    ChatSession session = (ChatSession) item.value;
                    // The avatar comes from the contact looked up by the session's target id,
                    // while the name comes from the session's own user info.
                    user = ChatUtil.getContactUser(session.toUserIdStr());
                    holder.loadImageWithPlaceholder(R.id.item_contact_news_head, user.head, DefaultAvatarUtil.defaultAvatarRes(user));
                    bindClickTag(holder, R.id.item_contact_news_head, user.id());

                    holder.setText(R.id.item_contact_news_name, session.toUserInfo.nickname);
                    holder.setText(R.id.item_contact_news_date, session.getSessionShowTime());
                    holder.setGone(R.id.item_contact_news_count, session.unReadNum <= 0);
                    holder.setText(R.id.item_contact_news_count, session.unReadNum);
                    holder.setText(R.id.item_contact_news_content, session.getSessionShowText());
                    // The online marker is optional in the layout. INVISIBLE keeps its space so
                    // the row does not shift.
                    ImageView chuxian = (ImageView) holder.findView(R.id.item_contact_friends_status);//秘密好友是否上线
                    if (chuxian != null) {
                        chuxian.setVisibility(session.isOnlineStatus() ? View.VISIBLE : View.INVISIBLE);
                    }
                    holder.itemView.setOnClickListener(this);

                    break;
                case APPLY:
                    holder.itemView.setOnClickListener(this);
                    ContactApply apply = (ContactApply) item.value;
                    holder.loadImageWithPlaceholder(R.id.item_contact_head, apply.user.head, DefaultAvatarUtil.defaultAvatarRes(apply.user));
                    bindClickTag(holder, R.id.item_contact_head, apply.user.id());
                    holder.setText(R.id.item_contact_name, apply.user.name());
                    holder.setText(R.id.item_contact_msg, apply.msg);
                    holder.setGone(R.id.item_contact_msg, TextUtils.isEmpty(apply.msg));
                    bindApplyAction(holder, apply);
                    break;
                case LABEL:
                    holder.setText(R.id.item_label_name, item.value);
                    break;
            }
        }

        /**
         * An accepted apply shows "已添加", unselected, with no listener. Otherwise the button shows
         * "接受", selected, and routes its click to the adapter, where onItemClick recognises it by
         * view id.
         */
        void bindApplyAction(ItemViewHolder holder, ContactApply apply) {
            TextView vAction = (TextView) holder.findView(R.id.item_contact_action);
            if (vAction == null) {
                return;
            }
            if (apply.isOk()) {
                vAction.setText("已添加");
                vAction.setSelected(false);
                vAction.setOnClickListener(null);
            } else {
                vAction.setText("接受");
                vAction.setSelected(true);
                vAction.setOnClickListener(this);
            }
        }

        /**
         * Does nothing when the layout lacks the view, so layouts without that avatar id still
         * bind.
         */
        void bindClickTag(ItemViewHolder holder, @IdRes int viewId, String userId) {
            View v = holder.findView(viewId);
            if (v != null) {
                v.setTag(userId);
                v.setOnClickListener(clickListener);
            }
        }

        /**
         * Only SECRET_NEWS rows register a long-click listener, which is what makes the
         * ChatSession cast hold. A target id of 0 consumes the press without a dialog. A
         * successful delete removes the entry at the callback's index from the adapter's list and
         * redraws everything.
         */
        @Override
        public boolean onItemLongClick(View v, ItemViewHolder holder, final int position) {
            final ChatSession session = (ChatSession) getItem(position).value;
            ChatUtil.getContactUser(session.toUserIdStr());
            if (session.toUserId == 0) {
                return true;
            }

           ChatSessionManager.confirmDeleteChatAlt(getPageDelegate(), session.toUserIdStr(), position, new ChatSessionManager.DeleteCallback() {
                @Override
                public void onDeleted(boolean success, int index) {
                    if (success) {
                        getPageDelegate().showToast("删除成功");
                        ItemAdapter adapter = (ItemAdapter) vList.getAdapter();
                        adapter.getItems().remove(index);
                        adapter.notifyDataSetChanged();
                    }
                }
            });

            return true;
        }

        /**
         * Checks run in order: clear the badge, match the shared navigation rows by identity,
         * detect the accept button by view id, then open a chat based on the row type.
         */
        @Override
        public void onItemClick(View v, ItemViewHolder holder, final int position) {
            ListItem2 item = getItem(position);
            Activity page = (Activity) v.getContext();

            // Clearing the count on the shared row object keeps the badge hidden on later binds as
            // well.
            if (item.count > 0) {
                item.setCount(0);
                holder.setGone(R.id.item_contact_count, true);
            }

            if (item == SEARCH_ITEM) {
                onSearchClick();
                return;
            }

            if (item == NEW_FRIENDS_ITEM) {
                new ContextClassHolder(page, ActContactApplyList.class).start();
                return;
            }

            // No return here, but a NAV row matches none of the later checks, so only the group
            // page opens.
            if (item == GROUPS_ITEM) {
                MyGroupActivity.start(getPage());
            }

            if (item == SECRET_FRIENDS_ITEM) {
                ActLoginSecret.newIntent(page, null, ActContactSecret.class).start();
                return;
            }

            if (item == SECRET_LOG_ITEM) {
                ActLoginSecret.newIntent(page, page.getIntent().getStringExtra("sid"), ActContactSecretList.class).start();
                return;
            }

            // The profile page is opened with the apply id and the "addFrend" mode. If it returns
            // OK, the status is cleared and only that row is rebound, so bindApplyAction redraws
            // the button.
            if (R.id.item_contact_action == v.getId()) {
                final ContactApply apply = (ContactApply) item.value;
                ContextClassHolder intent = ActContactProfile.createIntent(getPage(), apply.userId,
                        String.valueOf(apply.id), "addFrend");
                getPageDelegate().startIntentRequest(intent, new ActivityResultCallback() {
                    @Override
                    public void onResult(boolean resultOk, Intent data) {
                        if (resultOk) {
                            apply.status = "";
                            notifyItemChanged(position, apply);
                        }
                    }
                });
                return;
            }

            // A SECRET_NEWS row opens its session directly. Friend and apply rows set a user so
            // that a private chat with that user is opened below.
            ContactUser user = null;
            switch (item.type) {
                case SECRET_NEWS:
                    Intent intent = ChatActivityIntents.buildSessionIntent(v.getContext(), (ChatSession) item.value);
                    startActivity(intent);
                    break;
                case SECRET_FRIEND:
                case FRIEND:
                    user = (ContactUser) item.value;
                    break;
                case APPLY:
                    user = ((ContactApply) item.value).user;
                    break;
            }

            if (user != null) {
                Intent intent = PrivateChatDelegate.buildChatIntent(getPage(), user.id());
                startActivity(intent);
            }
        }
    }

    /**
     * For FRIEND and SECRET_FRIEND lists the id is dropped, so any update just zeroes lastLoadTime
     * and the next refreshIfStale reloads. Other lists redraw the first row whose session target,
     * contact id or applicant id matches. If a matching session or contact row's secrecy no longer
     * fits the list, that row is removed instead. Example: in a SECRET_NEWS list (isSecret true),
     * a user who is no longer secret is removed. APPLY rows are never removed, only redrawn.
     */
    void updateUserItem(String userId) {
        ItemAdapter adapter = (ItemAdapter) vList.getAdapter();
        if (adapter == null) {
            return;
        }

        ItemType type = getListType();
        boolean isSecret = false;
        if (type != null) {
            switch (type) {
                case SECRET_NEWS:
                    isSecret = true;
                    break;
                case SECRET_FRIEND:
                    isSecret = true;
                    userId = null;
                    break;
                case FRIEND:
                    isSecret = false;
                    userId = null;
                    break;
            }
        }

        if (TextUtils.isEmpty(userId)) {
            // 重置加载时间，下次自动加载数据列表
            lastLoadTime = 0L;
            return;
        }

        ContactUser newUser = ChatUtil.getContactUser(userId);
        int index = -1;
        boolean remove = false;
        // Stops at the first match, so only one row per user is affected.
        for (int i = 0, len = adapter.getItemCount(); i < len; i++) {
            ListItem2 item = (ListItem2) adapter.getItem(i);
            Object data = item.value;
            if (data instanceof ChatSession) {
                if (userId.equals(((ChatSession) data).toUserIdStr())) {
                    index = i;
                    if (isSecret != newUser.isSecret()) {
                        remove = true;
                    }
                    break;
                }
            } else if (data instanceof ContactUser) {
                if (userId.equals(((ContactUser) data).id())) {
                    index = i;
                    if (isSecret != newUser.isSecret()) {
                        remove = true;
                    }
                    break;
                }
            } else if (data instanceof ContactApply) {
                if (userId.equals(((ContactApply) data).user.id())) {
                    index = i;
                    break;
                }
            }
        }

        if (index >= 0) {
            if (remove) {
                adapter.getItems().remove(index);
                adapter.notifyItemRemoved(index);
            } else {
                adapter.notifyItemChanged(index);
            }
        }
    }

    /**
     * Reacts only to the UPDATE_USERS action, taking the user id from the "user_id" extra.
     */
    private OkReceiver updateReceiver = new OkReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            switch (action) {
                case "app.action.UPDATE_USERS":
                    String userId = intent.getStringExtra("user_id");
                    updateUserItem(userId);
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This registration is paired with the register(null) call in onDestroy.
        updateReceiver.addAction("app.action.UPDATE_USERS").register(getContext());
        // EventBus rejects registering an object that has no @Subscribe method, which the empty
        // onEvent below provides.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEvent(ContactEvent event) {
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        updateReceiver.register(null);

        EventBus.getDefault().unregister(this);
    }


    /**
     * Reloads when the last refresh started more than 1000 ms ago. Zeroing lastLoadTime always
     * forces a reload. Example: a refresh at t followed by onStart at t+500 does nothing.
     */
    void refreshIfStale() {
        if (System.currentTimeMillis() - lastLoadTime > 1000) {
            loadData(true);
        }
    }
}
