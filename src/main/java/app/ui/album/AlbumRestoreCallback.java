/*
 * Handles the reply to a restore request for one row. It closes the loading dialog first. On
 * success it shows a toast and removes the row at the stored position from the adapter and from
 * recycleItems. On failure it shows the server message or a default text.
 */
package app.ui.album;

import app.api.ApiCallback;

class AlbumRestoreCallback extends ApiCallback<Object> {
    final AlbumRecycleActivity.RecycleAdapter adapter;
    final int position;

    AlbumRestoreCallback(AlbumRecycleActivity.RecycleAdapter adapter, Object loadtag, int position) {
        super(loadtag);
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onResponse(boolean success, String message, Object data) {
        adapter.activity.getPage().getPageDelegate().updateLoadingDialog(null, true);
        if (success) {
            adapter.activity.getPage().getPageDelegate().showToast("恢复成功");
            // The position is only checked against the current size, so a list that shrank after
            // the request was sent leaves the row untouched.
            if (position < adapter.activity.recycleItems.size()) {
                adapter.notifyItemRemoved(position);
                adapter.activity.recycleItems.remove(position);
            }
        } else {
            adapter.activity.getPage().getPageDelegate().showToast(getMessage(message, "恢复失败"));
        }
    }
}
