/*
 * Handles the result of a friend request started from a row in MaybeKnowTab. On success it changes
 * that item's status and button text in place and redraws only its row. On error it shows the
 * message on the hosting activity.
 */
package app.ui.contact;

import android.content.Intent;

import app.model2.MaybeKnowFriends;
import app.util.chat.ContactHelper;

class FriendRequestCallback implements ContactHelper.ContactDetailCallback {
    final AddFriendsActivity.MaybeKnowTab adapter;
    final MaybeKnowFriends friends;
    final int position;

    FriendRequestCallback(AddFriendsActivity.MaybeKnowTab adapter, MaybeKnowFriends friends, int position) {
        this.adapter = adapter;
        this.friends = friends;
        this.position = position;
    }

    @Override
    public void onResult(boolean success, Intent data) {
        if (!success) {
            return;
        }
        // The row is redrawn from the changed item. In MaybeKnowTab, status "2" hides btn0 and
        // shows btn1 labelled "等待接受". position must still index this item in the tab's adapter.
        friends.status = "2";
        friends.button_text = "等待接受";
        this.adapter.adapter.notifyItemChanged(position);
    }

    @Override
    public void onError(String msg) {
        adapter.getActivity().getPageDelegate().showToast(msg);
    }
}
