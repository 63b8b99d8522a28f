/*
 * Result hook for the order detail screen opened from a list row: whatever intent comes back, it
 * asks the owning OrderListAdapter to refresh.
 */
package app.ui.b2c.adapter;

import android.content.Intent;

import androidx.annotation.NonNull;

import cn.fenberel.library.base.activity.ActivityResultRequest;

class OrderDetailResultListener extends ActivityResultRequest {
    final OrderListAdapter adapter;

    OrderDetailResultListener(OrderListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected void onResult(@NonNull Intent data) {
        // The intent's contents are ignored; only the fact of a result matters.
        adapter.refreshList();
    }
}
