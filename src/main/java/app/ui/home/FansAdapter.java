/*
 * Binds invite-list rows of WalletAdsGtModel.DataBean into the item_fans_user layout: an avatar
 * with a default head, the nickname and an invite-time line, with the label, crown and VIP views
 * hidden. A tap on the follow button sends a relation request, and its callback writes the new
 * state back into the bean and runs bindFollow again on the same holder.
 */
package app.ui.home;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemViewHolder;
import app.api.ApiRequests;
import app.model2.FollowForm;
import app.model2.WalletAdsGtModel;
import app.util.UserProfileManager;

import cn.fenberel.app.R;

class FansAdapter extends ClickItemAdapter<WalletAdsGtModel.DataBean> {
    /**
     * The fragment argument is not stored; only the row layout id is passed to the base adapter.
     */
    FansAdapter(FansFragment fragment, int layoutId) {
        super(layoutId);
    }

    @Override
    public void onBindItem(ItemViewHolder holder, int position,WalletAdsGtModel.DataBean content) {
        holder.loadImageWithPlaceholder(R.id.item_fans_user_head, content.getPic(), R.mipmap.dft_head);
        holder.setText(R.id.item_fans_user_name, content.getNick_name());
        holder.setText(R.id.item_fans_user_sign, "邀请时间：" + content.getBind_time());

        holder.setGone(R.id.item_fans_user_label, true);
        holder.setGone(R.id.item_fans_user_crown, true);
        holder.setGone(R.id.item_fans_user_vip, true);

        bindFollow(holder, content);
    }

    @Override
    public void onItemClick(View v, ItemViewHolder holder, int position) {
        WalletAdsGtModel.DataBean item = getItem(position);
        final Context context = v.getContext();

        if (R.id.item_fans_user_follow == v.getId()) {
            // Flips between 0 and 1, so a row with is_follow 0 sends 1 and a row with 1 sends 0.
            // The same value goes to the callback, so the bean changes only after the server
            // accepts it.
            final int state = 1 - item.getIs_follow();
            ApiRequests.relationApi(new FollowForm().setUser(item.getBind_user_id(), state),
                    new FansFollowCallback(this, context, context, item, state, holder));
        }
    }

    void bindFollow(ItemViewHolder holder, WalletAdsGtModel.DataBean content) {
        CompoundButton button = (CompoundButton) holder.findView(R.id.item_fans_user_follow);

        // bind_user_id must be non-null here, because equals is called on it.
        boolean isSelf = content.getBind_user_id().equals(UserProfileManager.getProfile().uid);
        if (isSelf) {
            button.setVisibility(View.GONE);
        } else {
            button.setVisibility(View.VISIBLE);
        }

        // The button is checked when is_follow is 0 and unchecked when it is 1.
        button.setChecked(content.getIs_follow() == 0);
        button.setOnClickListener(this);
    }
}
