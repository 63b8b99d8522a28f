/*
 * Controller for a group conversation inside the chat activity. initView decodes the group details
 * from the URI's json_str parameter, builds the layout, wires the conversation fragment to
 * groupInfoProvider, and starts separate loads for group info, the member list and member display
 * names; as results arrive the fragment is asked to redraw its messages so roles, names and owner
 * marks show. Event bus events and badge count changes keep the title, member data, messages and
 * unread counter current, and onDestroy removes both listeners. buildIntent produces the URI that
 * create and initView read back.
 */
package app.ui.chat.conversation;

import app.api.ApiCallback;
import app.api.GroupApi;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.content.ContextClassHolder;
import app.model2.Chat;
import app.model2.GroupInfoModel;
import app.model2.GroupMemberModel;
import app.model2.event.GroupSetEvent;
import app.ui.chat.BHChatActivity;
import app.ui.chat.GroupChatAtActivity;
import app.ui.chat.GroupProfileActivity;
import app.util.CollectionUtils;
import app.util.DesktopBadgeManager;
import app.util.FormatUtils;
import app.util.KeyboardUtils2;
import app.util.chat.ChatUtil;
import app.util.groupnotify.cache.GroupUserCache;
import app.util.rongcloud.BHGroupConversationFragment;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.GsonUtils;

import io.rong.imkit.mention.IMentionedInputListener;
import io.rong.imkit.mention.RongMentionManager;
import io.rong.imlib.model.Conversation;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GroupChatLauncher extends ChatActivityIntents {
    /**
     * Badge showing the app-wide unread count; hidden when the count is 0.
     */
    TextView unreadCountView;

    /**
     * Group decoded from the launch URI; its id is used for every request, and its name and count
     * feed the title until groupInfo arrives.
     */
    private Chat.ChatGroupDetails groupDetails;

    /**
     * Server group info; null until loadGroupInfo succeeds, then preferred over groupDetails for
     * the title and owner mark.
     */
    private GroupInfoModel groupInfo;

    private BHGroupConversationFragment conversationFragment;

    /**
     * Up to 100 members from loadMembers, searched by getMemberRole.
     */
    private List<GroupMemberModel> members;

    private List<Chat.GroupUserName> groupUserNames;

    /**
     * Refreshes the badge whenever the badge count changes; the passed count is ignored and read
     * again in refreshUnreadCount.
     */
    private DesktopBadgeManager.OnCountChangedListener unreadListener = count -> refreshUnreadCount();

    /**
     * Answers the fragment's per-message questions from whatever data has loaded so far, so the
     * answers improve as loads finish and refreshMessages is called.
     */
    private BHGroupConversationFragment.GroupInfoProvider groupInfoProvider = new BHGroupConversationFragment.GroupInfoProvider() {
        @Override
        public int getMemberRole(String userId) {
            // 3 is the fallback role for no member list, an empty id, an unknown user, an empty
            // leader value or one that is not a number; e.g. leader "1" gives 1, leader "x" gives
            // 3.
            if (CollectionUtils.isEmpty(members)
                    || TextUtils.isEmpty(userId)) {
                return 3;
            }
            // indexOf with a probe holding only the user id finds a member only if
            // GroupMemberModel.equals matches on the user id.
            GroupMemberModel user = new GroupMemberModel();
            user.setUser_id(userId);
            int index = members.indexOf(user);
            if (index >= 0) {
                String leader = members.get(index).getLeader();
                if (!TextUtils.isEmpty(leader)) {
                    try {
                        return Integer.parseInt(leader);
                    } catch (Exception ex) {
                        return 3;
                    }
                }
            }
            return 3;
        }

        @Override
        public String getDisplayName(String userId) {
            if (CollectionUtils.isEmpty(groupUserNames)) {
                return null;
            }

            // Same probe lookup against the display-name list; null tells the caller no
            // group-specific name is known.
            Chat.GroupUserName user = new Chat.GroupUserName();
            user.id = userId;
            int index = groupUserNames.indexOf(user);
            if (index >= 0) {
                return groupUserNames.get(index).name;
            }

            return null;
        }

        @Override
        public boolean canShowOwnerMark() {
            // Server type "2" (a string) or local type 2 (an int) enables the owner mark; server
            // data wins when it is present.
            if (groupInfo != null && groupInfo.getGroup_data() != null) {
                return "2".equals(groupInfo.getGroup_data().getType());
            } else if (groupDetails != null) {
                return groupDetails.type == 2;
            }
            return false;
        }
    };

    protected GroupChatLauncher(BHChatActivity activity, Intent intent) {
        super(activity, intent);
    }

    /**
     * A 400 code hides the profile button instead of showing a toast, and any other failure shows
     * the message. On success the title is rebuilt even when data is null, falling back to
     * groupDetails.
     */
    private void loadGroupInfo() {
        GroupApi.getGroupInfo(groupDetails.idToString(), new ApiCallback<GroupInfoModel>(this) {
            @Override
            public void onResponse(int code, String message, GroupInfoModel data) {
                if (code != 200) {
                    if (code == 400) {
                        actionButton.setVisibility(View.GONE);
                    } else {
                        activity.getPageDelegate().showToast(getMessage(message, "查询信息失败"));
                    }
                    return;
                }
                groupInfo = data;

                if (groupInfo != null) {
                    // A non-null model must carry group data, since getGroup_data is used without
                    // a check.
                    ChatUtil.updateGroupName(groupDetails.idToString(), groupInfo.getGroup_data().getName());
                    conversationFragment.refreshMessages();
                }

                refreshTitle();
            }
        });
    }

    private void loadMembers() {
        // Requests with the fixed arguments "2", 100 and 0; the data is stored whatever the
        // success flag, and messages are redrawn only when it is non-null.
        GroupApi.getGroupMembers(groupDetails.idToString(),
                "2",
                100,
                0,
                new ApiCallback<List<GroupMemberModel>>(this) {
                    @Override
                    public void onResponse(boolean isSuccess, String message, List<GroupMemberModel> data) {
                        members = data;
                        if (members != null) {
                            conversationFragment.refreshMessages();
                        }
                    }
                });
    }

    private void loadGroupUserNames() {
        // The loading indicator appears only when no names are cached yet, so reloads after a
        // nickname change run without it.
        boolean showLoading = CollectionUtils.isEmpty(groupUserNames);
        if (showLoading) {
            activity.getPageDelegate().showLoading(" ");
        }
        // The result also goes to ChatUtil for this group; messages are redrawn only once the
        // member list is non-null.
        GroupUserCache.getInstance().fetchGroupUsers(groupDetails.id, groupUsers -> {
            if (showLoading) {
                activity.getPageDelegate().showLoading(null);
            }

            groupUserNames = groupUsers;
            ChatUtil.setGroupMembers(groupDetails.idToString(), groupUserNames);

            if (members != null) {
                conversationFragment.refreshMessages();
            }
        });
    }

    /**
     * Title format is name(count), e.g. a group named Dev with 12 members shows Dev(12); server
     * data is used when loaded, else the values decoded from the intent.
     */
    private void refreshTitle() {
        if (groupInfo != null) {
            GroupInfoModel.GroupDataBean data = groupInfo.getGroup_data();
            super.setTitle(data.getName() + "(" + data.getMember_count() + ")");
        } else {
            super.setTitle(groupDetails.name + "(" + groupDetails.member_count + ")");
        }
    }

    private void refreshUnreadCount() {
        int count = DesktopBadgeManager.getInstance().getCount();
        // The formatted text is set even when the view is then hidden for a count of 0.
        unreadCountView.setText(FormatUtils.formatBadgeCount(count));
        unreadCountView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Each code is tested on its own, so several branches can run for one event: exit goes home, a
     * changed own nickname reloads names, and name, info or member changes reload group info.
     */
    @Subscribe
    public void onEvent(GroupSetEvent event) {
        if (event.code == GroupSetEvent.SET_GROUP_EXIT_GROUP) {
            goHome();
        }

        if (event.code == GroupSetEvent.SET_GROUP_MYNAME) {
            loadGroupUserNames();
        }

        if (event.code == GroupSetEvent.SET_GROUP_NAME
                || event.code == GroupSetEvent.SET_GROUP_GROUP_INFO
                || event.code == GroupSetEvent.ADD_GROUP_MUNBER
                || event.code == GroupSetEvent.DELETE_GROUP_MUNBER) {

            loadGroupInfo();

            // For renames the event's new name is shown at once, before loadGroupInfo's response
            // rebuilds the title.
            if (event.code == GroupSetEvent.SET_GROUP_NAME
                    || event.code == GroupSetEvent.SET_GROUP_GROUP_INFO) {
                if (groupInfo != null) {
                    groupInfo.getGroup_data().setName(event.groupName);
                } else {
                    groupDetails.name = event.groupName;
                }
                refreshTitle();
            }
        }

        // Clearing history empties the fragment's adapter directly; a manager change reloads
        // members so getMemberRole returns the new roles.
        if (event.code == GroupSetEvent.DELET_GROUP_MESSAGE) {
            conversationFragment.getMessageAdapter().clear();
            conversationFragment.getMessageAdapter().notifyDataSetChanged();
        } else if (event.code == GroupSetEvent.GROUP_MANGER_CHANGE) {
            this.loadMembers();
        }
    }

    @Override
    public void onContactClick(View v) {
        GroupProfileActivity.launch(activity, groupDetails.idToString());
    }

    @Override
    public Conversation.ConversationType getConversationType() {
        return Conversation.ConversationType.GROUP;
    }

    /**
     * Undoes the event bus and badge registrations made in initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
        DesktopBadgeManager.getInstance().removeListener(unreadListener);
    }

    /**
     * Builds an intent for a group known only by id, with the default name "群聊", member count 0
     * and type 1 until group info loads.
     */
    public static ContextClassHolder buildIntent(Context packageContext, int groupId) {
        Chat.ChatGroupDetails groupDetails = new Chat.ChatGroupDetails();
        groupDetails.id = groupId;
        groupDetails.name = "群聊";
        groupDetails.member_count = 0;
        groupDetails.type = 1;
        return buildIntent(packageContext, groupDetails);
    }

    public static ContextClassHolder buildIntent(Context packageContext, Chat.ChatGroupDetails groupDetails) {
        ContextClassHolder intent = new ContextClassHolder(packageContext, BHChatActivity.class);
        Uri uri = Uri.parse("rong://"
                + packageContext.getPackageName()).buildUpon()
                .appendPath("conversation")
                .appendPath(Conversation.ConversationType.GROUP.getName())
                .appendQueryParameter("targetId", groupDetails.idToString())
                .appendQueryParameter("json_str", GsonUtils.toJson(groupDetails))
                .build();
        intent.putExtra("groupId", groupDetails.id);
        intent.setData(uri);
        return intent;
    }

    @Override
    public void initView(Bundle savedInstanceState, Intent intent) {
        super.initView(savedInstanceState, intent);

        // A null result or id 0 ends the screen before any view is built.
        groupDetails = GsonUtils.fromJson(intent.getData().getQueryParameter("json_str"),
                Chat.ChatGroupDetails.class);
        if (groupDetails == null || groupDetails.id == 0) {
            activity.getPageDelegate().showToast("参数错误");
            goHome();
            return;
        }

        // Cached names are used at once; when the cache is empty, that empty result is still
        // handed to ChatUtil for this group.
        groupUserNames = GroupUserCache.getInstance().getGroupUsers(groupDetails.id);
        if (CollectionUtils.isEmpty(groupUserNames)) {
            ChatUtil.setGroupMembers(groupDetails.idToString(), groupUserNames);
        }

        super.initLayout(R.layout.chat_act_group);

        unreadCountView = findView(R.id.chat_group_chat_unread_count);

        // The layout must contain this fragment; it is cast and used without a check, and the
        // loads below call into it.
        conversationFragment = (BHGroupConversationFragment) activity
                .getSupportFragmentManager().findFragmentById(R.id.group_chat_fragment);
        conversationFragment.setGroupInfoProvider(groupInfoProvider);

        loadGroupInfo();
        loadMembers();

        // Typing a mention hides the keyboard, opens GroupChatAtActivity for this group and
        // returns true.
        RongMentionManager.getInstance().setMentionedInputListener(new IMentionedInputListener() {
            @Override
            public boolean onMentionedInput(Conversation.ConversationType type, String targetId) {
                KeyboardUtils2.hideKeyboard(activity);
                GroupChatAtActivity.start(activity, String.valueOf(groupDetails.id));
                return true;
            }
        });

        // Registered only after groupDetails and the fragment are set, because the event handlers
        // use both.
        EventBus.getDefault().register(this);
        DesktopBadgeManager.getInstance().addListener(unreadListener);

        refreshUnreadCount();

        // Runs after the cache check, so the loading indicator shows only when nothing was cached.
        loadGroupUserNames();

        refreshTitle();
    }
}
