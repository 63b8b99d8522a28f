package app.ui.chat.conversation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import app.content.ContextClassHolder;
import app.content.OkReceiver;
import app.model2.ContactUser;
import app.ui.ActHome;
import app.ui.b2c.ProductCardBinder;
import app.ui.b2c.order.ChatOrderCard;
import app.ui.chat.BHChatActivity;
import app.util.FriendRouter;
import app.util.chat.ChatUtil;

import cn.fenberel.app.R;

import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.model.Conversation;

/**
 * 聊天窗口对应的代理类
 * 负责根据param初始化聊天窗口对应该的用户信息
 * 生成会话窗口对应的intent,方便使用
 */
public class PrivateChatDelegate extends ChatActivityIntents {
    protected PrivateChatDelegate(BHChatActivity activity, Intent intent) {
        super(activity, intent);
    }


    /**
     * Last contact read from ChatUtil for targetId. It is null until initView runs or when no
     * cached user exists; then the title is left alone and a contact click only shows a toast.
     */
    private ContactUser contactUser;
    private ConversationFragment conversationFragment;

    @Override
    public void onContactClick(View view) {
        ContactUser contactUser = this.contactUser;
        if (contactUser == null) {
            this.activity.getPageDelegate().showToast("暂无数据");
        } else {
            FriendRouter.openFriendPage(this.activity, contactUser.id());
        }
    }

    @Override
    public Conversation.ConversationType getConversationType() {
        return Conversation.ConversationType.PRIVATE;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // On destroy the current target id is set to null, while onStop sets an empty string and
        // onResume and onPause set targetId itself.
        ChatUtil.setCurrentTargetId(null);
        if (this.updateReceiver != null) {
            this.updateReceiver.register(null);
        }
    }

    /**
     * Reacts only to app.action.UPDATE_USERS by re-reading the contact for targetId and retitling;
     * a null or any other action is ignored.
     */
    private OkReceiver updateReceiver = new OkReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) return;
            switch (action) {
                case "app.action.UPDATE_USERS":
                    contactUser = ChatUtil.getContactUser(targetId);
                    setContactTitle(contactUser);
                    break;
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        ChatUtil.setCurrentTargetId(targetId);
    }

    @Override
    public void onResume() {
        super.onResume();
        ChatUtil.setCurrentTargetId(targetId);
    }

    @Override
    public void onStop() {
        super.onStop();
        ChatUtil.setCurrentTargetId("");
    }

    /**
     * 标记当前会话窗口目的
     */
    public static ContextClassHolder buildTaggedChatIntent(Context packageContext, String targetId, String tag) {
        Uri uri = Uri.parse("rong://" + packageContext.getPackageName())
                .buildUpon()
                .appendPath("conversation")
                .appendPath(Conversation.ConversationType.PRIVATE.getName())
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("tag", tag)
                .build();
        ContextClassHolder intent = new ContextClassHolder(packageContext, BHChatActivity.class);
        intent.putExtra("conversation", Conversation.ConversationType.PRIVATE.getName());
        intent.setData(uri);
        return intent;
    }

    public static ContextClassHolder buildChatIntent(Context packageContext, String targetId) {
        // Builds the same URI as buildTaggedChatIntent but without the tag parameter. Both
        // builders also store the type name under the "conversation" extra and target
        // BHChatActivity.
        Uri uri = Uri.parse("rong://" + packageContext.getPackageName())
                .buildUpon()
                .appendPath("conversation")
                .appendPath(Conversation.ConversationType.PRIVATE.getName())
                .appendQueryParameter("targetId", targetId)
                .build();
        ContextClassHolder intent = new ContextClassHolder(packageContext, BHChatActivity.class);
        intent.putExtra("conversation", Conversation.ConversationType.PRIVATE.getName());
        intent.setData(uri);
        return intent;
    }

    @Override
    public void goHome() {
        super.goHome();
        ActHome.start(activity, false);
    }

    /**
     * 根据targetId 获取当前会话窗口对应的user对象，初始化标题
     */
    @Override
    public void initView(Bundle savedInstanceState, Intent intent) {
        super.initView(savedInstanceState, intent);
        // The contact is read before the layout is inflated, so the cached name is ready as soon
        // as the title can be set.
        contactUser = ChatUtil.getContactUser(targetId);
        super.initLayout(R.layout.chat_act_private);

        Uri data = intent.getData();

        conversationFragment = (ConversationFragment) activity.getSupportFragmentManager().findFragmentById(R.id.chat_fragment);
        // The fragment receives the launch intent's URI, which is the one made by buildChatIntent
        // or buildTaggedChatIntent when the screen is started through them.
        conversationFragment.setUri(data);

        ChatUtil.refreshContact(targetId);
        // 为了避免因为跳转速度过快就在显示数据之前，这里直接应用上一次的缓存
        setContactTitle(contactUser);

        // The receiver is registered after the cached title is applied, so a later update
        // broadcast overwrites that title with fresh data.
        updateReceiver.addAction("app.action.UPDATE_USERS").register(activity);
        ProductCardBinder.fromIntent(this, intent).bindView();
        ChatOrderCard.from(this, intent).render();
    }

    private void setContactTitle(ContactUser contactUser) {
        if (contactUser == null) return;

        String name = contactUser.name();
        setTitle(name);
    }
}
