/*
 * Handles the delete-comment response for CommentListAdapter. Every response calls
 * showLoading(null) and toasts either success or the server message with a default. Only on
 * success does it report result 2 to the popup callback, which then removes the comment or
 * refreshes replies.
 */
package app.adapter;

import app.api.ApiCallback;

class DeleteCommentCallback2 extends ApiCallback<Object> {
    final CommentListAdapter owner;
    final CommentListAdapter.ResultCallback callback;

    DeleteCommentCallback2(CommentListAdapter owner, Object context, CommentListAdapter.ResultCallback callback) {
        super(context);
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(boolean success, String message, Object result) {
        owner.activity.getPageDelegate().showLoading(null);
        if (success) {
            owner.activity.getPageDelegate().showToast("删除成功");
        } else {
            owner.activity.getPageDelegate().showToast(getMessage(message, "删除失败"));
        }
        if (success && callback != null) {
            callback.onResult(2);
        }
    }
}
