/*
 * Reacts to the group-info lookup made for a coupon row on the merchant details screen. When the
 * response carries no my_data, it opens the join-group screen, and on success it marks the coupon
 * as joined and relabels that row's status text. When my_data is present, it opens the group chat
 * directly. A failed lookup shows the server message, or a fallback toast when that message is
 * empty.
 */
package app.ui.merchant;

import app.adapter2.ItemViewHolder;
import app.api.ApiCallback;
import app.base.listener.ActivityResultCallback;
import app.content.ContextClassHolder;
import app.model2.GroupInfoModel;
import app.model2.coupon.PublicCouponModel;
import app.ui.chat.conversation.GroupChatLauncher;
import app.ui.chat.scan.JoinGroupChatActivity;

import android.content.Intent;

import cn.fenberel.app.R;

class GroupInfoCallback extends ApiCallback<GroupInfoModel> {
    private final MerchantDetailsActivity activity;
    private final PublicCouponModel coupon;
    private final ItemViewHolder viewHolder;

    GroupInfoCallback(MerchantDetailsActivity activity, Object owner, PublicCouponModel coupon, ItemViewHolder viewHolder) {
        super(owner);
        this.activity=activity;
        this.coupon=coupon;
        this.viewHolder=viewHolder;
    }

    @Override
    public void onResponse(boolean isOk, String msg, GroupInfoModel data) {
        // Clears the loading indicator before either outcome is handled, as the other response
        // handlers here do.
        activity.getPageDelegate().showLoading(null);
        if (isOk) {
            // A null my_data is taken to mean the user is not yet in the group, so the join screen
            // is shown instead of the chat.
            if (data.getMy_data() == null) {
                ContextClassHolder intent = JoinGroupChatActivity.newIntent(activity.getContext(), coupon.getId(), "2", "", data, true);
                activity.getPageDelegate().startIntentRequest(intent, new ActivityResultCallback() {
                    @Override
                    public void onResult(boolean isOk, Intent data) {
                        if (isOk) {
                            // The coupon is marked joined and the row relabelled only after the
                            // join screen reports success, which keeps the shown row in step
                            // without reloading the list.
                            coupon.setJoin_group("1");
                            viewHolder.setText(R.id.groupStatus, "进入群聊");
                        }
                    }
                });
            } else {
                GroupChatLauncher.buildIntent(activity.getContext(), coupon.getId()).start();
            }
        } else {
            activity.getPageDelegate().showToast(getMessage(msg, "查询失败"));
        }
    }
}
