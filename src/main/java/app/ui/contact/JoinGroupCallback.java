/*
 * Handles the reply to a join request for one nearby group. It calls showLoading with null, then
 * shows a toast. On success it rewrites that group's status and button text and refreshes only its
 * row in the tab's adapter.
 */
package app.ui.contact;

import app.api.ApiCallback;
import app.model2.Chat;

class JoinGroupCallback extends ApiCallback<String> {
    Chat.NearbyGroup group;
    int position;
    AddFriendsActivity.NearbyGroupTab holder;

    JoinGroupCallback(AddFriendsActivity.NearbyGroupTab holder, Object tag, Chat.NearbyGroup group, int position) {
        super(tag);
        this.holder = holder;
        this.group = group;
        this.position = position;
    }

    @Override
    public void onResponse(boolean success, String code, String msg) {
        this.holder.activity.getPageDelegate().showLoading(null);
        if (!success) {
            this.holder.activity.getPageDelegate().showToast(getMessage(code, "加入失败"));
            return;
        }
        this.holder.activity.getPageDelegate().showToast(code);
        // The success toast shows the code string itself. Only a code equal to this literal sets
        // status "2"; any other successful code sets status "1".
        if ("加入成功".equals(code)) {
            this.group.status = "2";
            this.group.button_text = "进入群聊";
        } else {
            this.group.status = "1";
            this.group.button_text = "待通过";
        }
        this.holder.adapter.notifyItemChanged(position);
    }
}
