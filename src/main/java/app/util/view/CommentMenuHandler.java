/*
 * Carries out the entry picked in CommentActionDialog for one comment. Entry 0 posts a REFRESH_AT
 * CommentAtEvent. Entry 1 sends a delete request, and its DeleteCallback removes the row. Entry 2
 * copies the text to the clipboard. The adapter, position and detail view are reached through the
 * CommentLongClickListener that created this handler; DeleteCallback reads them the same way.
 */
package app.util.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import app.api.ApiRequests;
import app.dialog.CommentActionDialog;
import app.model2.CommentDelForm;
import app.model2.NewWordComment;
import app.model2.event.word.CommentAtEvent;

import cn.fenberel.library.base.support.ToastUtils;

import org.greenrobot.eventbus.EventBus;

//菜单点击处理
class CommentMenuHandler implements CommentActionDialog.CommentActionListener {
    final CommentLongClickListener listener;
    final NewWordComment comment;

    CommentMenuHandler(CommentLongClickListener listener, NewWordComment comment) {
        this.listener = listener;
        this.comment = comment;
    }

    @Override
    public void onActionSelected(int which) {
        if (which == 0) {
            // Entry 0 re-reads the item from the adapter by the listener's position; entries 1 and
            // 2 use the comment stored here.
            EventBus.getDefault().post(new CommentAtEvent(CommentAtEvent.REFRESH_AT, listener.adapter.getItem(listener.position)));
        } else if (which == 1) {
            CommentDelForm commentDelForm = new CommentDelForm();
            commentDelForm.id = comment.id;
            ApiRequests.deleteComment(commentDelForm, new DeleteCallback(this, listener.adapter.detailView.progress));
        } else if (which == 2) {
            //复制评论
            ClipboardManager cm = (ClipboardManager) listener.adapter.detailView.context.getSystemService(Context.CLIPBOARD_SERVICE);
            // A plain-text clip with no label, holding just the comment body.
            ClipData clipData = ClipData.newPlainText(null, comment.content);
            cm.setPrimaryClip(clipData);
            ToastUtils.show(listener.adapter.detailView.context, "");
        }
    }
}
