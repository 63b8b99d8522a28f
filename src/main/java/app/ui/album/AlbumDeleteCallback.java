/*
 * Handles the server's reply to a delete request for one row. It closes the loading dialog first.
 * On success it shows a toast and drops the row at the stored position from both the adapter and
 * the activity's recycleItems. On failure it shows the server message or a default text.
 */
package app.ui.album;

import app.api.ApiCallback;

class AlbumDeleteCallback extends ApiCallback<Object> {
    final AlbumRecycleActivity.RecycleAdapter adapter;
    final int position;

    AlbumDeleteCallback(AlbumRecycleActivity.RecycleAdapter adapter, Object loadtag, int position) {
        super(loadtag);
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onResponse(boolean success, String message, Object data) {
        adapter.activity.getPage().getPageDelegate().updateLoadingDialog(null, true);
        if (success) {
            adapter.activity.getPage().getPageDelegate().showToast("删除成功");
            // The index was captured when the request was sent; if the list has since shrunk to
            // that size or below, no row is removed, which avoids an out-of-range remove.
            if (position < adapter.activity.recycleItems.size()) {
                adapter.notifyItemRemoved(position);
                adapter.activity.recycleItems.remove(position);
            }
        } else {
            adapter.activity.getPage().getPageDelegate().showToast(getMessage(message, "删除失败"));
        }
    }
}
