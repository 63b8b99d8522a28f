/*
 * Shows one contact's profile and lets the user follow, befriend, message, delete, report,
 * annotate and configure that contact. The contact is identified by the intent's userId or its
 * JSON user and is bound once in onCreate. reloadUser asks for fresh data on every start and after
 * successful follow, add-friend and config calls, but the screen is rebound only when an
 * UPDATE_USERS broadcast arrives and the cached lookup returns a user. A type of "addFrend"
 * switches the layout to friend-request approval, which acts on the request id instead of offering
 * send and delete.
 */
package app.ui.contact;

import app.dialog.AlertDialogBuilder;
import app.dialog.CommonDialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CompoundButton;

import app.base.BaseActivity;
import app.api.ApiCallback;
import app.api.ApiRequests;
import app.component.OkTitleBar;
import app.content.OkReceiver;
import app.content.ContextClassHolder;
import app.model2.ContactConfig;
import app.model2.ContactForm;
import app.model2.ContactUser;
import app.model2.FeedbackForm;
import app.model2.FeedbackNav;
import app.model2.FollowForm;
import app.model2.ImagePreview;
import app.model2.SettingItem;
import app.ui.ActF;
import app.ui.ActFeedback;
import app.ui.ActImagePreview;
import app.ui.chat.conversation.PrivateChatDelegate;
import app.util.DefaultAvatarUtil;
import app.util.UserProfileManager;
import app.util.chat.ChatUtil;
import app.base.listener.ActivityResultCallback;
import app.adapter2.ItemViewHolder;

import butterknife.OnClick;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.GsonUtils;

import java.util.Objects;

public class ActContactProfile extends BaseActivity {
    /**
     * userId is fixed after onCreate and names the shown contact; contactId is the request id used
     * only in approval mode; contactType is "addFrend" or the default "other".
     */
    String            userId, contactId, contactType;
    /**
     * Stays null when the intent had no user JSON and no update has arrived; most click handlers
     * then return early.
     */
    ContactUser       contactUser;
    /**
     * Only editConfig assigns this, so it starts empty rather than from the user's stored config.
     */
    ContactConfig     contactConfig;
    ItemViewHolder    viewHelper;
    OkReceiver        userUpdateReceiver = new OkReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) return;
            switch (action) {
                case "app.action.UPDATE_USERS":
                    // A broadcast without a user_id extra passes the filter and is treated as
                    // concerning this contact.
                    String userId = intent.getStringExtra("user_id");
                    // Updates for other users are ignored. The lookup uses the shown user's id,
                    // and a null lookup keeps the current contactUser.
                    if (userId != null && !userId.equals(ActContactProfile.this.userId)) break;
                    ContactUser updated = ChatUtil.getContactUser(ActContactProfile.this.userId);
                    if (updated != null) bindUser(contactUser = updated);
                    break;
            }
        }
    };

    @OnClick(R.id.contact_complain)
    void click_complain() {
        String uid = contactUser == null ? null : contactUser.id();
        if (TextUtils.isEmpty(uid)) return;
        ActFeedback.newIntent(getContext(), FeedbackNav.create("投诉"), new FeedbackForm().setUser(uid)).start();
    }

    @OnClick(R.id.contact_del)
    void click_del() {
        if (contactUser == null) return;
        AlertDialogBuilder alertDialogBuilder = AlertDialogBuilder.createConfirm(this);
        alertDialogBuilder.setMessage("删除好友“" + contactUser.name() + "”");
        alertDialogBuilder.setCancelDefault("取消");
        alertDialogBuilder.setMessageDefault("删除");
        alertDialogBuilder.setOnConfirmListener((dialog, confirm) -> {
            if (!confirm) return;
            ApiRequests.deleteFriend(new ContactForm().del(contactUser.id()), new ProfileCallback(this, getContext()));
        });
        alertDialogBuilder.show();
    }

    @OnClick(R.id.contact_head)
    void click_head() {
        // Only a non-empty avatar URL opens the preview, as the single image at index 0.
        String url = contactUser == null ? null : contactUser.head;
        if (TextUtils.isEmpty(url)) return;
        ActImagePreview.createIntent(getContext(), new ImagePreview().images(0, url)).start();
    }

    @OnClick(R.id.contact_like)
    void click_like() {
        String uid = contactUser == null ? null : contactUser.id();
        if (TextUtils.isEmpty(uid)) return;
        // 1 - ifFollow flips the state: ifFollow 1 sends 0 and ifFollow 0 sends 1. The button's
        // selected state changes only when bindUser runs with updated data.
        ApiRequests.relationApi(new FollowForm().setUser(uid, 1 - contactUser.ifFollow), new ApiCallback(getContext()) {
            @Override
            public void onResponse(boolean success, String msg, Object data) {
                // A failure shows the server message, or a fixed fallback text when it is empty;
                // saveConfig and the add-friend callback do the same.
                if (!success) {getPageDelegate().showToast(TextUtils.isEmpty(msg) ? "操作失败" : msg);return;}
                reloadUser();
            }
        });
    }

    @OnClick(R.id.contact_note)
    void click_note() {
        if (contactUser == null) return;
        // Opened as a request so onResult gets the editor's reply; the editor is prefilled with
        // the contact's current display name.
        getPageDelegate().startRequest(new ActivityResultCallback() {
            @Override
            public Intent getIntent() {
                SettingItem item = new SettingItem();
                item.title = "好友备注";
                item.text = contactUser.name();
                return ActF.newTextEditorIntent(getContext(), item);
            }

            @Override
            public void onResult(boolean success, Intent data) {
                if (!success) return;
                String   note   = data.getStringExtra("data");
                // A fresh config holding only the target id and the note is saved, so the switch
                // values in contactConfig are not sent with it.
                ContactConfig config = new ContactConfig().to(contactUser.id());
                config.note(note);
                saveConfig(config);
            }
        });
    }

    @OnClick(R.id.contact_send)
    void click_send() {
        if (contactUser == null) return;
        // Friends go straight to a private chat; anyone else gets a request dialog prefilled with
        // the current user's own name, or an empty name when the profile has none.
        if (contactUser.ifFriend == 1) {
            PrivateChatDelegate.buildChatIntent(getContext(), contactUser.id()).start();
        } else {
            CommonDialog dialog = new CommonDialog(getContext());
            dialog.show();
            dialog.setTitleText("申请添加为朋友");
            dialog.setEditText(String.format("我是%s", Objects.toString(UserProfileManager.getProfile().name, "")));
            dialog.setCancelButton("取消", null);
            dialog.setConfirmButton("添加", new CommonDialog.OnButtonClickListener() {
                @Override
                public void onButtonClick(CommonDialog dialog, int which) {
                    // The trimmed dialog text is sent as the request remark.
                    String  remark  = dialog.editText.getText().toString().trim();
                    ContactForm params = new ContactForm().apply(contactUser.id(), remark);
                    ApiRequests.addFriend(params, new ApiCallback(getContext()) {
                        @Override
                        public void onResponse(boolean success, String msg, Object data) {
                            if (!success) {getPageDelegate().showToast(TextUtils.isEmpty(msg) ? "操作失败" : msg);return;}
                            getPageDelegate().showToast("申请发送成功");
                            reloadUser();
                        }
                    });
                }
            });
        }
    }

    @OnClick(R.id.contact_share)
    void click_share() {
    }

    @OnClick(R.id.contact_switch_dont_visit)
    void click_switch_dont_visit(CompoundButton bt) {
        // CompoundButton toggles before its click listener runs, so isChecked is already the new
        // state that gets saved.
        saveConfig(editConfig().dontVisit(bt.isChecked()));
    }

    @OnClick(R.id.contact_switch_dont_visit_me)
    void click_switch_dont_visit_me(CompoundButton bt) {
        saveConfig(editConfig().dontVisitMe(bt.isChecked()));
    }

    @OnClick(R.id.contact_switch_secret)
    void click_switch_secret(CompoundButton bt) {
        saveConfig(editConfig().isSecret(bt.isChecked()));
    }

    @OnClick(R.id.contact_switch_top_chat)
    void click_switch_top_chat(CompoundButton bt) {
        saveConfig(editConfig().setTop(bt.isChecked()));
    }

    /**
     * Creates the config on first use and re-targets it to the current contact each call; with no
     * contact loaded it is returned without a target.
     */
    public ContactConfig editConfig() {
        if (contactConfig == null) contactConfig = new ContactConfig();
        if (contactUser != null) contactConfig.to(contactUser.id());
        return contactConfig;
    }

    void reloadUser() {
        // Nothing is rebound here; bindUser runs again only from the UPDATE_USERS receiver.
        String uid = userId;
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        ChatUtil.refreshContact(uid);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to the parsed user's id, so either extra alone identifies the contact.
        userId = getIntent().getStringExtra("userId");
        contactUser = GsonUtils.fromJson(getIntent().getStringExtra("user"), ContactUser.class);
        contactType = getIntent().getStringExtra("type");
        contactId = getIntent().getStringExtra("id");
        if (TextUtils.isEmpty(contactType)) contactType = "other";
        if (userId == null && contactUser != null) {userId = contactUser.id();}

        setContentView(R.layout.act_contact_profile);
        viewHelper = ItemViewHolder.fromActivity(this);
        bindUser(contactUser);

        userUpdateReceiver.addAction("app.action.UPDATE_USERS").register(getContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        userUpdateReceiver.register(null);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every return to the screen, so changes made elsewhere are requested again.
        reloadUser();
    }

    void bindUser(ContactUser user) {
        if (user == null) return;
        // In "addFrend" mode the agree button is wired here rather than through the click bindings
        // and approves request contactId; since bindUser can run again, the listener is simply
        // replaced.
        if (contactType.equals("addFrend")) {
            ((OkTitleBar) viewHelper.findView(R.id.okTitleBar)).getCenterView().setText("通过好友验证");
            viewHelper.setGone(R.id.contact_del, true);
            viewHelper.setGone(R.id.contact_send, true);
            viewHelper.setGone(R.id.contact_agree, false);
            viewHelper.findView(R.id.contact_agree).setOnClickListener(v -> ApiRequests.auditFriendAdd(new ContactForm().accept(String.valueOf(contactId), true), new ProfileFinishCallback(this, getContext())));
        } else {
            viewHelper.setGone(R.id.contact_agree, true);

             // The send button doubles as add-friend for non-friends, matching the branch in
             // click_send, and delete is shown only for friends.
             boolean ifFriend = user.ifFriend == 1;
             viewHelper.setText(R.id.contact_send, ifFriend ? "发消息" : "添加好友");
             viewHelper.setGone(R.id.contact_del, !ifFriend);
        }
        // These fields and the four switches are bound the same way in both modes; the switches
        // show the user's stored config, not contactConfig.
        viewHelper.findView(R.id.contact_like).setSelected(user.ifFollow == 1);
        viewHelper.loadImageWithPlaceholder(R.id.contact_head, user.head, DefaultAvatarUtil.defaultAvatarRes(user));
        viewHelper.setText(R.id.contact_name, user.name());
        viewHelper.setGone(R.id.contact_vip, !user.isVip());
        viewHelper.setGone(R.id.contact_crown, !user.isCrown());
        viewHelper.setText(R.id.contact_sign, user.sign);

        viewHelper.setChecked(R.id.contact_switch_secret, user.config().isSecret());
        viewHelper.setChecked(R.id.contact_switch_dont_visit, user.config().dontVisit());
        viewHelper.setChecked(R.id.contact_switch_dont_visit_me, user.config().dontVisitMe());
        viewHelper.setChecked(R.id.contact_switch_top_chat, user.config().isTop());
    }

    void saveConfig(ContactConfig config) {
        ApiRequests.setFriendConfig(config, new ApiCallback(getContext()) {
            @Override
            public void onResponse(boolean success, String msg, Object data) {
                if (!success) {getPageDelegate().showToast(TextUtils.isEmpty(msg) ? "操作失败" : msg);return;}
                reloadUser();
            }
        });
    }

    public static ContextClassHolder createIntent(Context context, String userId) {
        ContextClassHolder holder = new ContextClassHolder(context, ActContactProfile.class);
        holder.putExtra("userId", userId);
        return holder;
    }

    /**
     * id is the request id later passed to auditFriendAdd, and type "addFrend" selects approval
     * mode; any other type gives the normal layout.
     */
    public static ContextClassHolder createIntent(Context context, String userId, String id, String type) {
        ContextClassHolder holder = new ContextClassHolder(context, ActContactProfile.class);
        holder.putExtra("userId", userId);
        holder.putExtra("id", id);
        holder.putExtra("type", type);
        return holder;
    }
}
