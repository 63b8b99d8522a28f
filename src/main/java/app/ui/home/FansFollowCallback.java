/*
 * Completes a follow toggle started by FansAdapter. On success it stores the requested state in
 * the row's bean and rebinds the follow button on the holder that was captured at click time. On
 * failure nothing changes.
 */
package app.ui.home;

import app.api.ApiCallback;

import android.app.Activity;
import android.content.Context;

import app.adapter2.ItemViewHolder;
import app.model2.WalletAdsGtModel;

class FansFollowCallback extends ApiCallback {
    final Context context;
    final WalletAdsGtModel.DataBean bean;
    final int followState;
    final ItemViewHolder holder;
    final FansAdapter adapter;

    FansFollowCallback(FansAdapter adapter, Object tag, Context context, WalletAdsGtModel.DataBean bean, int followState, ItemViewHolder holder) {
        super(tag);
        this.adapter = adapter;
        this.context = context;
        this.bean = bean;
        this.followState = followState;
        this.holder = holder;
    }

    /**
     * When the context is an Activity, the request counts as finished once that Activity is
     * finishing. Other contexts use the base rule.
     */
    public boolean isFinished() {
        if (context instanceof Activity)
            return ((Activity) context).isFinishing();

        return super.isFinished();
    }

    @Override
    public void onResponse(boolean ok, String message, Object data) {
        if (!ok) return;
        bean.setIs_follow(followState);
        adapter.bindFollow(holder, bean);
    }
}
