package app.ui.chat;

import app.api.ApiCallback;
import app.api.GroupApi;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.base.BaseActivity;
import app.component.OkTitleBar;
import app.content.ContextClassHolder;
import app.model2.Chat;
import app.model2.GroupInfoModel;
import app.model2.event.GroupSetEvent;
import app.util.DesktopBadgeManager;
import app.util.UserProfileManager;
import app.util.chat.ChatUtil;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.GsonUtils;

import io.rong.imkit.DongTuExtension;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.mention.IMentionedInputListener;
import io.rong.imkit.mention.RongMentionManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GroupSearchChatActivity extends BaseActivity {

    /**
     * Assigned by GroupSearchChatActivity_ViewBinding rather than by findViewById in this class.
     */
    @BindView(R.id.chat_group_chat_unread_count)
    TextView mUnReadMessageCountText;

    TextView titleText;
    OkTitleBar titleBar;

    private ConversationFragment conversationFragment;
    private Chat.ChatGroupDetails groupDetails;
    private GroupInfoModel groupInfo;
    /**
     * Held in a field so the same instance passed to addListener in onCreate can be removed in
     * onDestroy.
     */
    private DesktopBadgeManager.OnCountChangedListener unreadListener = count -> updateUnreadCount();

    /**
     * 查询群信息
     */
    private void loadGroupInfo() {
        // Code 200 stores the data and retitles; 400 hides the title bar's right button; any other
        // code toasts the server message or a fallback text. titleBar is assigned in
        // onContentReady.
        GroupApi.getGroupInfo(String.valueOf(groupDetails.id), new ApiCallback<GroupInfoModel>(this) {
            @Override
            public void onResponse(int code, String msg, GroupInfoModel data) {
                if (code == 200) {
                    groupInfo = data;
                    updateTitle();
                } else if (code == 400) {
                    GroupSearchChatActivity.this.titleBar.getRightView().setVisibility(View.GONE);
                } else {
                    getPageDelegate().showToast(getMessage(msg, "查询信息失败"));
                }
            }
        });
    }

    private void updateTitle() {
        if (groupInfo != null) {
            GroupInfoModel.GroupDataBean group_data = groupInfo.getGroup_data();
            // For example, a group named "Team" with 12 members gives the title "Team(12)".
            super.setTitle(group_data.getName() + "(" + group_data.getMember_count() + ")");
        } else {
            // Before server info arrives, the title comes from the URI details; buildIntentById
            // supplies a placeholder name and a count of 0.
            super.setTitle(groupDetails.name + "(" + groupDetails.member_count + ")");
        }
    }

    private void updateUnreadCount() {
        int count = DesktopBadgeManager.getInstance().getCount();
        mUnReadMessageCountText.setText(String.valueOf(count));
        // The badge is hidden when the count is zero or negative.
        mUnReadMessageCountText.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }


    @OnClick(android.R.id.button1)
    void click_right_more() {
        GroupProfileActivity.launch(getPage(), groupDetails.idToString());
    }

    @Override
    public void onContentReady() {
        super.onContentReady();
        titleText = findViewById(android.R.id.widget_frame);
        titleBar = findViewById(R.id.ok_title_bar);
        // The right button starts hidden when the content is ready.
        titleBar.getRightView().setVisibility(View.GONE);

        // Middle ellipsizing keeps the "(count)" suffix visible when the group name is long.
        titleText.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        updateTitle();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DongTuExtension.setMyUserId(getContext(), UserProfileManager.getUserId());

        Intent intent = getIntent();
        Uri uri = intent.getData();
        // Requires intent data; the URI built by buildIntent carries json_str.
        String strGroup = uri.getQueryParameter("json_str");
        groupDetails = GsonUtils.fromJson(strGroup, Chat.ChatGroupDetails.class);
        // An id of 0 counts as invalid details, so the screen shows a toast and closes.
        if (groupDetails != null && groupDetails.id != 0) {

            DongTuExtension.setMyUserId(getContext(), UserProfileManager.getUserId());

            setContentView(R.layout.chat_act_group);
            conversationFragment = (ConversationFragment) getSupportFragmentManager().findFragmentById(R.id.group_chat_fragment);
            loadGroupInfo();

            // 群@人
            RongMentionManager.getInstance().setMentionedInputListener(new IMentionedInputListener() {
                @Override
                public boolean onMentionedInput(Conversation.ConversationType conversationType, String s) {
                    //跳转到指定页面，比如选择人之类
                    GroupChatAtActivity.start(getPage(), String.valueOf(groupDetails.id));
                    return true;
                }
            });

            // Registered with the same getPage() object that onDestroy unregisters.
            EventBus.getDefault().register(getPage());
            DesktopBadgeManager.getInstance().addListener(unreadListener);
            updateUnreadCount();
        } else {
            getPageDelegate().showToast("参数错误");
            finish();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(getPage());
        DesktopBadgeManager.getInstance().removeListener(unreadListener);
    }

    @Subscribe
    public void onEvent(GroupSetEvent event) {
        // Finishing does not return; the later checks still run, though none of them matches this
        // code.
        if (event.code == GroupSetEvent.SET_GROUP_EXIT_GROUP) {
            finish();
        }

        if (event.code == GroupSetEvent.SET_GROUP_NAME ||
                event.code == GroupSetEvent.SET_GROUP_GROUP_INFO ||
                event.code == GroupSetEvent.ADD_GROUP_MUNBER ||
                event.code == GroupSetEvent.DELETE_GROUP_MUNBER) {
            /**
             * 重新获取群信息，处理相关逻辑
             */
            loadGroupInfo();

            // 群名称发生变更
            if (event.code == GroupSetEvent.SET_GROUP_NAME ||
                    event.code == GroupSetEvent.SET_GROUP_GROUP_INFO) {
                // Applies the new name locally so the title changes at once; the reload started
                // above overwrites groupInfo when it answers.
                if (groupInfo != null) {
                    groupInfo.getGroup_data().setName(event.groupName);
                } else {
                    groupDetails.name = event.groupName;
                }
                updateTitle();
            }
        }

        //清空当前聊天记录
        if (event.code == GroupSetEvent.DELET_GROUP_MESSAGE) {
            // Clears the fragment's in-memory message list and redraws it for DELET_GROUP_MESSAGE.
            conversationFragment.getMessageAdapter().clear();
            conversationFragment.getMessageAdapter().notifyDataSetChanged();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);

        // After setIntent, getIntent returns the new intent, so the json_bean test examines the
        // incoming URI.
        Intent intent_bean = getIntent();
        Uri uri_bean = intent_bean.getData();
        String beans = uri_bean == null ? null : uri_bean.getQueryParameter("json_bean");
        if (!TextUtils.isEmpty(beans)) {
            Uri uri = intent.getData();
            // A URI carrying json_bean closes this screen and starts a fresh one from the action
            // and URI alone; the new intent does not copy extras.
            finish();
            Intent intent_data = new Intent(intent.getAction(), uri);
            startActivity(intent_data);

        } else {
            Uri uri = intent.getData();
            String string = uri == null ? null : uri.getQueryParameter("json_str");
            if (!TextUtils.isEmpty(string)) {
                Chat.ChatGroupDetails data = GsonUtils.fromJson(string, Chat.ChatGroupDetails.class);
                // Otherwise the screen is relaunched only when the incoming group id differs from
                // the current one; the same group keeps this instance.
                if (data != null && data.id != groupDetails.id) {
                    Intent intent_data = new Intent(intent.getAction(), uri);
                    startActivity(intent_data);
                }
            }
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Reconnects the chat session on each start if it has timed out, passing no completion
        // callback.
        ChatUtil.reconnectIfTimeout((Runnable) null);
    }

    /**
     * Builds placeholder details from only an id, with the name "群聊", member count 0 and type 1,
     * until loadGroupInfo replaces the title.
     */
    public static ContextClassHolder buildIntentById(Context context, int id, Message bean) {
        Chat.ChatGroupDetails groupDetails = new Chat.ChatGroupDetails();
        groupDetails.id = id;
        groupDetails.name = "群聊";
        groupDetails.member_count = 0;
        groupDetails.type = 1;
        return buildIntent(context, groupDetails, bean);
    }

    public static ContextClassHolder buildIntent(Context context, Chat.ChatGroupDetails groupDetails, Message bean) {
        ContextClassHolder contextClassHolder = new ContextClassHolder(context, GroupSearchChatActivity.class);

        // The URI path is conversation/<GROUP type name>, with targetId, json_str and json_bean as
        // query parameters; onCreate and onNewIntent parse json_str and json_bean back out.
        Uri uri = Uri.parse("rong://" + context.getPackageName()).buildUpon()
                .appendPath("conversation").appendPath(Conversation.ConversationType.GROUP.getName())
                .appendQueryParameter("targetId", groupDetails.idToString())
                .appendQueryParameter("json_str", GsonUtils.toJson(groupDetails))
                .appendQueryParameter("json_bean", GsonUtils.toJson(bean))
                .build();

        // bean must be non-null, because its sent time is read here for the indexMessageTime
        // extra.
        contextClassHolder.putExtra("indexMessageTime", bean.getSentTime());

        contextClassHolder.setData(uri);
        return contextClassHolder;
    }
}
