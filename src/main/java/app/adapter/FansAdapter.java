/*
 * Binds fan or following rows whose subtitle and label depend on three flags set through chained
 * setters before binding. The follow button sends the flipped ifFollow to relationApi, and success
 * broadcasts "app.action.FOLLOW". On success the row either stores the new value or, in the
 * following view with durations shown, is removed. On failure the old value is restored and the
 * button rebound. The VIP and crown icons open the member center; other clicks open the user's
 * page.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemViewHolder;
import app.api.ApiCallback;
import app.api.ApiRequests;
import app.content.BroadcastIntent;
import app.model2.FansItem;
import app.model2.FansUser;
import app.model2.FollowForm;
import app.ui.mine.MemberCenterActivity;
import app.util.DefaultAvatarUtil;
import app.util.FriendRouter;
import app.util.UserProfileManager;

import cn.fenberel.app.R;

import java.util.List;

/**
 * 粉丝列表
 */
public class FansAdapter extends ClickItemAdapter<FansItem> {
    boolean followingView;  // 是否是已经关注
    boolean showDuration;   // 是否显示关注时间
    boolean showInviteTime; // 是否显示邀请时间

    public FansAdapter(List<FansItem> fans) {
        super(R.layout.item_fans_user, fans);
    }

    /**
     * Returns this so setters chain; when set, invite mode replaces the signature, duration and
     * follow-direction logic for the subtitle and label.
     */
    public FansAdapter setShowInviteTime(boolean showInviteTime) {
        this.showInviteTime = showInviteTime;
        return this;
    }


    public FansAdapter setShowDuration(boolean showDuration) {
        this.showDuration = showDuration;
        return this;
    }

    public FansAdapter setFollowingView(boolean followingView) {
        this.followingView = followingView;
        return this;
    }

    @Override
    public void onBindItem(ItemViewHolder holder, int position, FansItem item) {
        // 联系人头像, 如果没设置需要初始化默认
        FansUser fansUser = item.user;

        // 用户信息
        holder.loadImageWithPlaceholder(R.id.item_fans_user_head, fansUser.head, DefaultAvatarUtil.defaultAvatarRes(fansUser));
        holder.setText(R.id.item_fans_user_name, fansUser.name);

        // 是否显示邀请时间
        if (showInviteTime) {
            holder.setTextOrHide(R.id.item_fans_user_sign, "邀请时间：" + item.timeNew);
            holder.setTextOrHide(R.id.item_fans_user_label, item.label);
        } else {
            holder.setTextOrHide(R.id.item_fans_user_sign, fansUser.sign);
            // 是否显示关注状态/时间
            if (showDuration) {
                // 已关注TA
                if (followingView) {
                    // followingView picks which duration field fills the label.
                    holder.setTextOrHide(R.id.item_fans_user_label, "已关注TA: " + fansUser.follow_duration);
                } else {
                    holder.setTextOrHide(R.id.item_fans_user_label, "TA已关注我: " + fansUser.followed_by_duration);
                }
            } else {
                // The label is hidden when neither invite time nor durations are requested.
                holder.setGone(R.id.item_fans_user_label, true);
            }
        }

        // 资料
        holder.loadImage(R.id.item_fans_user_vip, fansUser.isVip() ? R.mipmap.user_vip_1 : R.mipmap.user_vip_0);
        holder.loadImage(R.id.item_fans_user_crown, fansUser.isCrown() ? R.mipmap.user_crown_1 : R.mipmap.user_crown_0);
        holder.findView(R.id.item_fans_user_crown).setOnClickListener(this);
        holder.findView(R.id.item_fans_user_vip).setOnClickListener(this);
        // 关注状态
        bindFollowButton(holder, fansUser);
        holder.itemView.setOnClickListener(this);
    }

    void bindFollowButton(ItemViewHolder holder, FansUser item) {
        CompoundButton followBtn = (CompoundButton) holder.findView(R.id.item_fans_user_follow);
        // Hides the button on the viewer's own row, comparing by uid.
        boolean isSelf = item.uid.equals(UserProfileManager.getProfile().uid);
        if (isSelf) {
            followBtn.setVisibility(View.GONE);
        } else {
            followBtn.setVisibility(View.VISIBLE);
        }
        // Checked when ifFollow is 0; a click sends 1 - ifFollow, so a checked button requests 1.
        boolean followed = item.ifFollow == 0;
        followBtn.setChecked(followed);
        followBtn.setOnClickListener(this);
    }

    @Override
    public void onItemClick(View itemView, ItemViewHolder holder, int position) {
        final FansItem fansItem = getItem(position);
        final FansUser fansUser = fansItem.user;
        Context context = itemView.getContext();
		int id = itemView.getId();
        if (R.id.item_fans_user_follow == id) {
            // The old value is kept for rollback: ifFollow 1 requests 0. CompoundButton flips its
            // own checked state on click, so on failure bindFollowButton derives it again from the
            // restored value.
            int oldIfFollow = fansUser.ifFollow;
            int newFollow = 1 - oldIfFollow;
            FollowForm followForm = new FollowForm().setUser(fansUser.id(), newFollow);
            ApiRequests.relationApi(followForm, new ApiCallback<Object>(context) {
                @Override
                public boolean isFinished() {
                    // For an Activity context the callback counts as finished once the activity is
                    // finishing; other contexts use the base check.
                    return context instanceof Activity ? ((Activity) context).isFinishing() : super.isFinished();
                }

                @Override
                public void onResponse(boolean success, String message, Object result) {
                    if (success) {
                        new BroadcastIntent(context, "app.action.FOLLOW").send();
                    }
                    // 失败时恢复状态
                    if (showDuration) {
                        if (!success) {
                            fansUser.ifFollow = oldIfFollow;
                            bindFollowButton(holder, fansUser);
                        } else {
                            // 已关注, 取消关注时刷新界面
                            if (followingView) {
                                // In the following list, a successful toggle removes the row. The
                                // row's position is looked up when the response arrives.
                                int index = FansAdapter.this.getItems().indexOf(fansItem);
                                if (index >= 0) {
                                    FansAdapter.this.getItems().remove(index);
                                    FansAdapter.this.notifyItemRemoved(index);
                                    FansAdapter.this.notifyItemDeleted(fansItem);
                                }
                            } else {
                                fansUser.ifFollow = newFollow;
                            }
                        }
                    } else if (!success) {
                        fansUser.ifFollow = oldIfFollow;
                        bindFollowButton(holder, fansUser);
                    } else {
                        fansUser.ifFollow = newFollow;
                    }
                }
            });
		} else if (R.id.item_fans_user_vip == id || R.id.item_fans_user_crown == id) {
            // The VIP and crown icons both open the member center.
            MemberCenterActivity.start(context);
        } else {
            // 用户详情页
            FriendRouter.openFriendPage(context, fansUser.id());
        }
    }
}
