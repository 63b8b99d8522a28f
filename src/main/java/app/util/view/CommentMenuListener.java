/*
 * Acts on the choice made in a comment's action dialog. Choice 0 posts a CommentAtEvent carrying
 * the adapter's item at the row. Choice 1 asks the server to delete the comment, then updates the
 * adapter and the detail view. Choice 2 copies the comment text to the system clipboard. The row
 * position and the comment are fixed when the listener is built, so they must still match the
 * adapter's items when a choice arrives; any other id does nothing.
 */
package app.util.view;

import app.api.ApiCallback;
import app.api.ApiRequests;

import app.dialog.CommentActionDialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import app.model2.CommentDelForm;
import app.model2.NewWordComment;
import app.model2.event.word.CommentAtEvent;

import cn.fenberel.library.base.support.ToastUtils;

import org.greenrobot.eventbus.EventBus;

class CommentMenuListener implements CommentActionDialog.CommentActionListener {
    final CommentAdapter adapter;
    final int position;
    final NewWordComment comment;

    CommentMenuListener(CommentAdapter adapter, int position, NewWordComment comment) {
        this.adapter = adapter;
        this.position = position;
        this.comment = comment;
    }

    @Override
    public void onActionSelected(int id) {
        if (id == 0) {
            EventBus.getDefault().post(new CommentAtEvent(CommentAtEvent.REFRESH_AT, this.adapter.getItem(this.position)));
        } else if (id == 1) {
            CommentDelForm form = new CommentDelForm();
            form.id = this.comment.id;
            // The progress object is handed to ApiCallback and also shows both result toasts
            // below.
            ApiRequests.deleteComment(form, new ApiCallback<Object>(this.adapter.detailView.progress) {
                @Override
                public void onResponse(boolean success, String msg, Object data) {
                    if (success) {
                        // The local list is edited only after the server confirms, so a failed
                        // request leaves the row in place. notifyDataSetChanged redraws every row
                        // because later rows shift up by one.
                        CommentMenuListener.this.adapter.getItems().remove(CommentMenuListener.this.position);
                        CommentMenuListener.this.adapter.notifyDataSetChanged();
                        // When the last comment is gone, the hint, footer and empty views are all
                        // hidden.
                        if (CommentMenuListener.this.adapter.getItems() == null || CommentMenuListener.this.adapter.getItems().size() <= 0) {
                            CommentMenuListener.this.adapter.detailView.moreText.setVisibility(View.GONE);
                            CommentMenuListener.this.adapter.detailView.moreLayout.setVisibility(View.GONE);
                            CommentMenuListener.this.adapter.detailView.commentLayout.setVisibility(View.GONE);
                        }
                        // listener is optional, so the owner is told of the deletion only
                        // when one is set.
                        if (CommentMenuListener.this.adapter.detailView.listener != null) {
                            CommentMenuListener.this.adapter.detailView.listener.onCommentChanged();
                        }
                        CommentMenuListener.this.adapter.detailView.progress.showToast("删除成功");
                    } else {
                        CommentMenuListener.this.adapter.detailView.progress.showToast("删除失败");
                    }
                }
            });
        } else if (id == 2) {
            ((ClipboardManager) this.adapter.detailView.context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(null, this.comment.content));
            ToastUtils.show(this.adapter.detailView.context,"复制成功");
        }
    }
}
