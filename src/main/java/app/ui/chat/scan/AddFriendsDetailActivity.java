/*
 * Profile screen for one contact passed in as JSON, with controls to set a note, follow or
 * unfollow, preview the avatar, and either chat or send a friend request. onCreate decodes the
 * ContactUser and an optional SearchType and finishes without a layout when the user has no id;
 * onContentReady builds the view holder and binds. Note and follow actions call the API and then
 * loadContact, which refetches the user and redraws the screen from that data. A note saved here
 * is kept in fName and handed to FriendsApplyActivity as its default note, and a successful
 * request there sets this activity's result.
 */
package app.ui.chat.scan;

import app.api.ApiRequests;
import app.api.ApiCallback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import app.adapter2.ItemViewHolder;
import app.base.BaseActivity;
import app.base.listener.ActivityResultCallback;
import app.content.ContextClassHolder;
import app.model2.ContactConfig;
import app.model2.ContactUser;
import app.model2.FollowForm;
import app.model2.ImagePreview;
import app.model2.SettingItem;
import app.ui.ActF;
import app.ui.ActImagePreview;
import app.ui.chat.conversation.PrivateChatDelegate;
import app.util.DefaultAvatarUtil;
import app.util.chat.SearchType;
import app.util.chat.ChatUtil;
import app.util.FormatUtils;

import butterknife.OnClick;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.GsonUtils;

public class AddFriendsDetailActivity extends BaseActivity {

    /**
     * Replaced by loadContact after each successful change; every handler reads id, ifFriend and
     * ifFollow from it.
     */
    private ContactUser contactUser;
    private ItemViewHolder holder;
    private SearchType searchType;
    /**
     * Last note saved on this screen, null until one is saved; sent as the "note" extra of the
     * friend request.
     */
    private String fName;

    @OnClick(R.id.chat_scan_friends_contact_note)
    void click_chat_scan_friends_contact_note() {
        getPage().getPageDelegate().startRequest(new ActivityResultCallback() {
            @Override
            public Intent getIntent() {
                SettingItem item = new SettingItem();
                item.title = "好友备注";
                // The editor starts from the contact's current display name.
                item.text = contactUser.name();
                return ActF.newTextEditorIntent(getContext(), item);
            }

            @Override
            public void onResult(boolean succeeded, Intent data) {
                if (!succeeded) return;
                ContactConfig cc = new ContactConfig().to(contactUser.id());
                // The edited text comes back in the "data" extra of the result intent.
                cc.note(data.getStringExtra("data"));
                saveFriendNote(cc, 0);
            }
        });
    }

    /**
     * type 0 marks a note change, the only case that copies the note into fName; any other type
     * only reloads.
     */
    private void saveFriendNote(final ContactConfig cc, final int type) {
        ApiRequests.setFriendConfig(cc, new ApiCallback(getContext()) {
            @Override
            public void onResponse(boolean success, String msg, Object o) {
                if (!success) {
                    getPage().getPageDelegate().showToast(TextUtils.isEmpty(msg) ? "操作失败" : msg);
                    return;
                }
                if (type == 0) {
                    fName = cc.note;
                }
                loadContact();
            }
        });
    }

    @OnClick(R.id.chat_scan_friends_contact_like)
    void click_chat_scan_friends_contact_like() {

        //关注或取消关注该用户
        ApiRequests.relationApi(new FollowForm().setUser(contactUser.id(), 1 - contactUser.ifFollow), new ApiCallback(this) {
            @Override
            public void onResponse(boolean success, String msg, Object o) {
                if (!success) {
                    getPage().getPageDelegate().showToast(TextUtils.isEmpty(msg) ? "操作失败" : msg);
                    return;
                }
                loadContact();
            }
        });
    }

    private void loadContact() {
        // The callback swaps in the fetched user and redraws, so follow state and friend state on
        // screen match the server.
        ChatUtil.fetchContact(contactUser.id(), user -> {
            contactUser = user;
            bindContactView();
        });
    }

    @OnClick(R.id.chat_scan_friends_contact_head)
    void click_chat_scan_friends_contact_head() {
        // No preview is opened when the contact has no avatar URL.
        if (TextUtils.isEmpty(contactUser.head)) return;
        ImagePreview ip = new ImagePreview().images(0, contactUser.head);
        ActImagePreview.createIntent(getContext(), ip).start();
    }

    @OnClick(R.id.chat_scan_friends_btn)
    void click_chat_scan_friends_btn() {
        if (contactUser.ifFriend == 1) {
            PrivateChatDelegate.buildChatIntent(getContext(), contactUser.id()).start();
        } else {
            // fName may still be null here; FriendsApplyActivity checks for that before filling
            // its note field.
            Intent intent = FriendsApplyActivity.newIntent(getPage(), contactUser.id());
            intent.putExtra("note", fName);
            getPage().getPageDelegate().startIntentRequest(intent, new ActivityResultCallback() {
                @Override
                public void onResult(boolean succeeded, Intent data) {
                    if (!succeeded) return;
                    // Only the result is set; this screen stays open and the result reaches its
                    // caller when it finishes.
                    setResult(Activity.RESULT_OK, data);
                }
            });
        }
    }

    private void bindContactView() {
        boolean isFriend = false;
        //好友关注
        holder.findView(R.id.chat_scan_friends_contact_like).setSelected((contactUser.ifFollow == 1) ? true : false);
        holder.loadImageWithPlaceholder(R.id.chat_scan_friends_contact_head, contactUser.head, DefaultAvatarUtil.defaultAvatarRes(contactUser));
        holder.setText(R.id.chat_scan_friends_contact_name, contactUser.name());
        ((ImageView) holder.findView(R.id.chat_scan_friends_contact_vip)).setImageResource(contactUser.isVip() ? R.mipmap.user_vip_1 : R.mipmap.user_vip_0);

        ((ImageView) holder.findView(R.id.chat_scan_friends_contact_crown)).setImageResource(contactUser.isCrown() ? R.mipmap.user_crown_1 : R.mipmap.user_crown_0);

        holder.setText(R.id.chat_scan_friends_contact_sign, contactUser.sign);

        // The label is set only when a search type was passed; onContentReady hides its whole
        // layout otherwise.
        if (searchType != null) {
            holder.setText(R.id.chat_scan_friends_add_type_text, searchType.getLabel());
        }

        if (contactUser.ifFriend == 1) isFriend = true;
        holder.setText(R.id.chat_scan_friends_btn, isFriend ? "发消息" : "添加好友");
    }

    @Override
    public void onContentReady() {
        super.onContentReady();
        // The holder must exist before bindContactView, since all binding goes through it.
        holder = ItemViewHolder.fromActivity(this);
        holder.setGone(R.id.chat_scan_friends_add_type_layout, searchType == null);
        bindContactView();
    }

    public static final String ADD_FRIEND_TYPE = "addFriendsType";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchType = (SearchType) getIntent().getSerializableExtra(ADD_FRIEND_TYPE);
        contactUser = GsonUtils.fromJson(getIntent().getStringExtra("json_str"), ContactUser.class);
        // A missing or unparsable json_str, or a user without id, shows a parameter error and
        // finishes without setting a layout.
        if (contactUser == null || FormatUtils.isEmpty(contactUser.id())) {
            getPage().getPageDelegate().showToast("参数错误");
            finish();
        } else super.setContentView(R.layout.chat_scan_act_add_friends);
    }

    /**
     * The contact travels as JSON under "json_str" and the search type as a Serializable under
     * ADD_FRIEND_TYPE, the keys onCreate reads back.
     */
    public static ContextClassHolder newIntent(Context from, ContactUser user, SearchType searchType) {
        ContextClassHolder cc = new ContextClassHolder(from, AddFriendsDetailActivity.class);
        cc.putString("json_str", GsonUtils.toJson(user));
        cc.putSerializable(ADD_FRIEND_TYPE, searchType);
        return cc;
    }
}
