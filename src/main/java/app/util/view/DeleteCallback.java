/*
 * Handles the reply to a comment delete request. On success it removes the row at the long-pressed
 * position and refreshes the adapter. When the list becomes empty it hides the comment section and
 * the more-comments views. It then calls the detail view's OnCommentChangeListener if one is set.
 * A toast is shown through the progress host on both success and failure.
 */
package app.util.view;

import android.view.View;

import app.api.ApiCallback;

class DeleteCallback extends ApiCallback<Object> {
    final CommentMenuHandler handler;

    DeleteCallback(CommentMenuHandler handler, Object host) {
        // The host passed up is the detail view's ActivityHost.
        super(host);
        this.handler = handler;
    }

    @Override
    public void onResponse(boolean success, String msg, Object data) {
        if (success) {
            //删除评论后刷新列表
            handler.listener.adapter.getItems().remove(handler.listener.position);
            // A full refresh rebinds every row, so the positions captured by each row's listeners
            // shift to match the shortened list.
            handler.listener.adapter.notifyDataSetChanged();
            if (handler.listener.adapter.getItems() == null || handler.listener.adapter.getItems().size() <= 0) {
                //把评论条隐藏掉
                handler.listener.adapter.detailView.commentLayout.setVisibility(View.GONE);
                handler.listener.adapter.detailView.moreText.setVisibility(View.GONE);
                handler.listener.adapter.detailView.moreLayout.setVisibility(View.GONE);
            }
            if (handler.listener.adapter.detailView.listener != null) {
                handler.listener.adapter.detailView.listener.onCommentChanged();
            }

            handler.listener.adapter.detailView.progress.showToast("");
        } else {
            handler.listener.adapter.detailView.progress.showToast("");
        }

    }
}
