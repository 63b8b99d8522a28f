/*
 * Lists busy users by avatar; tapping an avatar opens that user's friend page.
 */
package app.adapter;

import android.view.View;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemViewHolder;
import app.model2.BusyUser;
import app.util.DefaultAvatarUtil;
import app.util.FriendRouter;

import cn.fenberel.app.R;

import java.util.List;

public class BusyUserAdapter extends ClickItemAdapter<BusyUser> {
    public BusyUserAdapter(List<BusyUser> list) {
        super(R.layout.item_busy_user, list);
    }

    @Override
    public void onBindItem(ItemViewHolder holder, int position, BusyUser user) {
        // The placeholder is a default avatar chosen from the user, and it shows while the head
        // image loads or if it fails.
        holder.loadImageWithPlaceholder(R.id.item_busy_user_head,
                user.head, DefaultAvatarUtil.defaultAvatarRes(user));
        // Only the avatar is clickable, not the whole row; the adapter itself is the listener, and
        // clicks arrive in onItemClick.
        holder.findView(R.id.item_busy_user_head).setOnClickListener(this);
    }

    @Override
    public void onItemClick(View view, ItemViewHolder holder, int position) {
        // The user is looked up by position when the tap happens, not captured at bind time.
        BusyUser user = getItem(position);
        FriendRouter.openFriendPage(view.getContext(), user.id());
    }
}
