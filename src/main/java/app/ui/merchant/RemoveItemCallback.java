/*
 * Removes a store's row from MerchantManagerActivity's list when the log-off screen returns with
 * success, using the position captured when the row was bound.
 */
package app.ui.merchant;

import android.content.Intent;

import app.adapter2.ItemAdapter;
import app.model2.StoreManageListModel;

import cn.fenberel.library.base.activity.ActivityResultRequest;

class RemoveItemCallback extends ActivityResultRequest {
    final MerchantManagerActivity activity;
    final ItemAdapter<StoreManageListModel.ListData> adapter;
    final int position;

    RemoveItemCallback(MerchantManagerActivity activity, ItemAdapter<StoreManageListModel.ListData> adapter, int position) {
        this.activity=activity;
        this.adapter=adapter;
        this.position=position;
    }

    @Override
    public void handleResult(boolean b, Intent intent) {
        // A cancelled or failed log-off leaves the list and the adapter untouched.
        if (b) {
            adapter.notifyItemRemoved(position);
            activity.listData.remove(position);
            adapter.notifyDataSetChanged();

        }
    }
}
