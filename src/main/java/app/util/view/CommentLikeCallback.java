/*
 * Handles the server reply to a like or unlike on one comment. On success it stores the new like
 * state on the comment, moves its like count by one and redraws that row. On failure it changes
 * nothing.
 */
package app.util.view;

import app.api.ApiCallback;

import app.model2.NewWordComment;

class CommentLikeCallback extends ApiCallback {
    final CommentAdapter adapter;
    final NewWordComment comment;
    final int goodState;
    final int position;

    CommentLikeCallback(CommentAdapter adapter, Object view, NewWordComment comment, int goodState, int position) {
        super(view);
        this.adapter = adapter;
        this.comment = comment;
        this.goodState = goodState;
        this.position = position;
    }

    @Override
    public void onResponse(boolean success, String msg, Object data) {
        if (success) {
            this.comment.if_good = String.valueOf(this.goodState);
            int newCount;
            // State "1" adds one and any other state subtracts one, so "5" with goodState 1
            // becomes "6". count_good must parse as an int.
            if (this.comment.if_good.equals("1")) {
                newCount = Integer.valueOf(this.comment.count_good).intValue() + 1;
            } else {
                newCount = Integer.valueOf(this.comment.count_good).intValue() - 1;
            }
            this.comment.count_good = "" + newCount;
            this.adapter.notifyItemChanged(this.position);
        }
    }
}
