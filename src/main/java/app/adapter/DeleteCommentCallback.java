/*
 * Handles the answer to a comment delete request. It clears the loading state and removes the row
 * from the adapter that showed it. For a reply it also decrements the outer comment's reply count
 * and reloads that comment's replies. It then shows a toast for success or failure.
 */
package app.adapter;

import app.api.ApiCallback;
import app.model2.Comment;

class DeleteCommentCallback extends ApiCallback<Object> {
    final CommentMenuAdapter owner;
    final ExpandableCommentAdapter parentAdapter;
    final int position;
    final int replyPosition;

    DeleteCommentCallback(CommentMenuAdapter owner, Object context,
                          ExpandableCommentAdapter adapter, int position, int replyPosition) {
        super(context);
        this.owner = owner;
        this.parentAdapter = adapter;
        this.position = position;
        this.replyPosition = replyPosition;
    }

    @Override
    public void onResponse(boolean success, String desc, Object result) {
        owner.activity.getPageDelegate().showLoading(null);
        // These list updates run before success is checked, so both outcomes change the list; only
        // the toast text depends on success.
        if (parentAdapter.removeItem(position)) {
            owner.onReplyRemoved(replyPosition < 0 ? position : -1);
        }
        if (replyPosition >= 0) {
            ((Comment) owner.getItem(replyPosition)).countComment--;
            owner.reloadReplies(replyPosition);
        }
        if (success) {
            owner.activity.getPageDelegate().showToast("删除成功");
        } else {
            owner.activity.getPageDelegate().showToast("删除失败");
        }
    }
}
