/*
 * Binds item_fans_user rows as a spending list. Each row shows the avatar with a default head, the
 * nickname and the gold cost in tvMoney as a negative amount, while the sign, label, crown, VIP
 * and follow views are hidden. Its click handling and bindFollow mirror the follow toggle of the
 * fans list, with WalletAdsGtFollowCallback writing the accepted state back into the bean.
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

class WalletAdsGtAdapter extends ClickItemAdapter<WalletAdsGtModel.DataBean> {
    WalletAdsGtAdapter(WalletAdsGtFragment fragment,int layoutId) {
        super(layoutId);
    }

    @Override
    public void onBindItem(ItemViewHolder holder, int position,WalletAdsGtModel.DataBean content) {
        holder.loadImageWithPlaceholder(R.id.item_fans_user_head, content.getPic(), R.mipmap.dft_head);
        holder.setText(R.id.item_fans_user_name, content.getNick_name());

        holder.setGone(R.id.item_fans_user_sign, true);
        holder.setGone(R.id.item_fans_user_label, true);
        holder.setGone(R.id.item_fans_user_crown, true);
        holder.setGone(R.id.item_fans_user_vip, true);
        holder.setGone(R.id.item_fans_user_follow, true);
        // 显示消耗金额
        holder.findView(R.id.tvMoney).setVisibility(View.VISIBLE);
        holder.setText(R.id.tvMoney,"-¥"+content.getGold_cost_money());
    }

    @Override
    public void onItemClick(View v, ItemViewHolder holder, int position) {
        WalletAdsGtModel.DataBean item = getItem(position);
        final Context context = v.getContext();

        if (R.id.item_fans_user_follow == v.getId()) {
            // Flips 0 to 1 and 1 to 0. The bean is changed only in the callback, after a
            // successful response.
            final int state = 1 - item.getIs_follow();
            ApiRequests.relationApi(new FollowForm().setUser(item.getBind_user_id(), state),
                    new WalletAdsGtFollowCallback(this, context, context, item, state, holder));
        }
    }

    void bindFollow(ItemViewHolder holder, WalletAdsGtModel.DataBean content) {
        CompoundButton button = (CompoundButton) holder.findView(R.id.item_fans_user_follow);

        // bind_user_id must be non-null. The button is hidden on the current user's own row and is
        // checked when is_follow is 0.
        boolean isSelf = content.getBind_user_id().equals(UserProfileManager.getProfile().uid);
        if (isSelf) {
            button.setVisibility(View.GONE);
        } else {
            button.setVisibility(View.VISIBLE);
        }

        button.setChecked(content.getIs_follow() == 0);
        button.setOnClickListener(this);
    }
}
