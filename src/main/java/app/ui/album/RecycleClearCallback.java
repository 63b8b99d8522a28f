/*
 * Handles the reply to a bulk clear request. After closing the loading dialog it shows a toast. On
 * success it reloads the activity's whole list through loadData(true) rather than removing rows
 * one by one. On failure it shows the server message or a default text.
 */
package app.ui.album;

import app.api.ApiCallback;

class RecycleClearCallback extends ApiCallback<Object> {
    final AlbumRecycleActivity activity;

    RecycleClearCallback(AlbumRecycleActivity activity, Object loadTag) {
        super(loadTag);
        this.activity = activity;
    }

    @Override
    public void onResponse(boolean success, String message, Object data) {
        activity.getPage().getPageDelegate().updateLoadingDialog(null, true);
        if (success) {
            activity.getPage().getPageDelegate().showToast("清空回收站成功");
            activity.loadData(true);
        } else {
            activity.getPage().getPageDelegate().showToast(getMessage(message, "清空回收站失败"));
        }
    }
}
