/*
 * Binds contact rows with an avatar, a display name and an action button whose label and handling
 * depend on ifFriend. For a friend the button opens a private chat. For anyone else it opens the
 * contact detail flow, and a successful result sets ifFriend to 2 and rebinds the button in place.
 * Clicking elsewhere on the row opens the user's friend page.
 */
package app.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemViewHolder;
import app.base.BaseActivity;
import app.model2.ContactUser;
import app.ui.chat.conversation.PrivateChatDelegate;
import app.util.DefaultAvatarUtil;
import app.util.FriendRouter;
import app.util.chat.ContactHelper;

import cn.fenberel.app.R;

import java.util.List;

public class ContactAdapter extends ClickItemAdapter<ContactUser> {
    private BaseActivity activity;

    public ContactAdapter(BaseActivity activity, List<ContactUser> items) {
        super(R.layout.item_contact_user, items);
        this.activity = activity;
    }

    @Override
    public void onBindItem(ItemViewHolder holder, int position, ContactUser item) {
        holder.itemView.setOnClickListener(this);
        // 联系人头像, 如果没设置需要初始化默认
        holder.loadImageWithPlaceholder(R.id.item_contact_head, item.head, DefaultAvatarUtil.defaultAvatarRes(item));
        // A friend with a non-empty contactQueryNote shows that note; everyone else shows their
        // name.
        holder.setText(R.id.item_contact_name,
                item.ifFriend == 1 && !TextUtils.isEmpty(item.contactQueryNote) ? item.contactQueryNote : item.name);
        bindAction(holder, item);
    }

    void bindAction(ItemViewHolder holder, ContactUser item) {
        TextView actionTxt = (TextView) holder.findView(R.id.item_contact_action);
        // 0 gets the add label and 1 the message label, both selected; any other value gets the
        // pending label, unselected. All three attach the listener, so a pending contact still
        // reaches the detail flow.
        switch (item.ifFriend) {
        case 0:
            actionTxt.setText("加好友");
            actionTxt.setSelected(true);
            actionTxt.setOnClickListener(this);
            break;
        case 1:
            actionTxt.setText("发消息");
            actionTxt.setSelected(true);
            actionTxt.setOnClickListener(this);
            break;
        default:
            actionTxt.setText("等待接受");
            actionTxt.setSelected(false);
            actionTxt.setOnClickListener(this);
            break;
        }
    }

    @Override
    public void onItemClick(View itemView, ItemViewHolder holder, int position) {
        final ContactUser contact = getItem(position);
        if (R.id.item_contact_action == itemView.getId()) {
            // 好友直接发消息, 否则申请添加
            if (contact.ifFriend == 1) {
                PrivateChatDelegate.buildChatIntent(activity, contact.id()).start();
            } else {
                ContactHelper.openContactDetail(activity, contact, null, new ContactHelper.ContactDetailCallback() {
                    @Override
                    public void onResult(boolean status, Intent data) {
                        if (!status) {
                            return;
                        }
                        // Marks the request as pending locally, so the button shows the waiting
                        // label without a reload.
                        contact.ifFriend = 2;
                        bindAction(holder, contact);
                    }

                    @Override
                    public void onError(String message) {
                        activity.getPageDelegate().showToast(message);
                    }
                });
            }
        } else {
            // 用户详情页
            FriendRouter.openFriendPage(itemView.getContext(), contact.id());
        }
    }
}
