/*
 * Binds a comment list in which each comment row can hold a nested RecyclerView of replies built
 * by createReplyAdapter. Both levels fill in the author badge, friend badge, avatar and name;
 * top-level rows also show an indent for nested comments. A ReplyAdapter takes its name color and
 * like icon from its parent adapter, and it reports taps to the parent's onCommentClick using the
 * parent comment's row. When a recycled row still carries a reply adapter for another comment,
 * that adapter is detached during the payload bind.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.ItemViewHolder;
import app.base.BaseActivity;
import app.model2.Comment;
import app.util.DefaultAvatarUtil;
import app.util.FormatUtils;
import app.util.FriendRouter;

import cn.fenberel.app.R;

import java.util.List;

public class CommentAdapter extends ExpandableCommentAdapter {
    public CommentAdapter(BaseActivity activity, List<Comment> commentList, String authorId) {
        super(activity, commentList, R.layout.item_comment_detail, authorId);
    }

    @Override
    protected TextView getLikeView(ItemViewHolder holder) {
        return (TextView) holder.findView(R.id.item_comment_like);
    }

    @Override
    protected TextView getContentView(ItemViewHolder holder) {
        return (TextView) holder.findView(R.id.item_comment_text);
    }

    @Override
    protected TextView getExpandView(ItemViewHolder holder) {
        return (TextView) holder.findView(R.id.item_comment_count);
    }

    @Override
    protected RecyclerView getRepliesView(ItemViewHolder holder) {
        return (RecyclerView) holder.findView(R.id.item_comment_reply_list_view);
    }

    @Override
    protected View getRootView(ItemViewHolder holder) {
        return holder.findView(R.id.item_comment_content_layout);
    }

    /**
     * Notifies with a payload, so RecyclerView runs the payload-aware bind for this row with
     * "reload_reply_comment" rather than a plain full change.
     */
    public void reloadReplies(int position) {
        notifyItemChanged(position, "reload_reply_comment");
    }

    /**
     * A null result keeps the layout's own name color; subclasses can override this, and
     * ReplyAdapter reads it too so both levels match.
     */
    protected Integer getNameColor() {
        return null;
    }

    @Override
    protected ExpandableCommentAdapter createReplyAdapter(List<Comment> replyList, int position) {
        // The row position is passed so the reply adapter can look up its parent comment and
        // report taps against that row.
        return new ReplyAdapter(this, replyList, authorId, position);
    }

    @Override
    public void onBindItemWithPayloads(ItemViewHolder holder, int position, Comment comment, List payloads) {
        super.onBindItemWithPayloads(holder, position, comment, payloads);
        // A recycled row can still hold the reply adapter of the comment it showed before. If the
        // row was bound to comment A and is now bound to B, the adapter's parentComment is A, so
        // the list is detached and hidden.
        RecyclerView repliesView = getRepliesView(holder);
        if (repliesView != null && repliesView.getAdapter() != null) {
            ReplyAdapter replyAdapter = (ReplyAdapter) repliesView.getAdapter();
            if (!comment.id().equals(replyAdapter.parentComment.id())) {
                repliesView.setAdapter(null);
                repliesView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void bindContent(ItemViewHolder holder, Comment comment) {
        // With no author id the author badge is always hidden; otherwise it shows only on comments
        // written by the author.
        if (FormatUtils.isEmpty(authorId)) {
            holder.setGone(R.id.item_comment_user_author, true);
        } else {
            holder.setGone(R.id.item_comment_user_author, !authorId.equals(comment.user.id()));
        }
        // The friend badge shows only when ifFriend is exactly 1.
        holder.setGone(R.id.item_comment_user_friends, comment.user.ifFriend != 1);
        holder.setGone(R.id.item_comment_indent, !comment.nested);
        holder.loadImageWithPlaceholder(R.id.item_comment_user_head,
                comment.user.head, DefaultAvatarUtil.defaultAvatarRes(comment.user));
        holder.findView(R.id.item_comment_user_head).setOnClickListener(
                view -> FriendRouter.openFriendPage(activity, comment.user.id()));
        TextView nameView = (TextView) holder.findView(R.id.item_comment_user_name);
        Integer nameColor = getNameColor();
        if (nameColor != null) {
            nameView.setTextColor(nameColor);
        }
        nameView.setText(comment.user.name);
    }

    /**
     * Final so that subclasses react through onCommentClick instead of replacing the tap handling.
     */
    @Override
    protected final void openComment(View view, ItemViewHolder holder, int position) {
        Comment comment = getItem(position);
        onCommentClick(comment, position);
    }


    /**
     * Does nothing by default; subclasses override it to handle a tapped comment or reply.
     */
    protected void onCommentClick(Comment comment, int position) {

    }

    /**
     * Adapter for the replies under one comment, tied to that comment through the position it was
     * built with.
     */
    protected static class ReplyAdapter extends ExpandableCommentAdapter {
        protected int position;
        protected CommentAdapter parent;
        protected Comment parentComment;

        protected ReplyAdapter(CommentAdapter parent, List<Comment> replyList,
                               String authorId, int position) {
            super(parent.activity, replyList, R.layout.item_comment_detail_reply, authorId);
            this.position = position;
            this.parent = parent;
            // Captured once at construction; the parent's payload bind compares its id to decide
            // whether this adapter still belongs to the row.
            this.parentComment = parent.getItem(position);
        }

        @Override
        protected View getRootView(ItemViewHolder holder) {
            // The whole reply row acts as the root view.
            return holder.itemView;
        }

        @Override
        protected TextView getLikeView(ItemViewHolder holder) {
            return (TextView) holder.findView(R.id.item_comment_reply_like);
        }

        @Override
        protected TextView getContentView(ItemViewHolder holder) {
            return (TextView) holder.findView(R.id.item_comment_reply_text);
        }

        @Override
        protected void bindContent(ItemViewHolder holder, Comment comment) {
            if (FormatUtils.isEmpty(authorId)) {
                holder.setGone(R.id.item_comment_reply_user_author, true);
            } else {
                holder.setGone(R.id.item_comment_reply_user_author, !authorId.equals(comment.user.id()));
            }
            holder.setGone(R.id.item_comment_reply_user_friends, comment.user.ifFriend != 1);
            holder.loadImageWithPlaceholder(R.id.item_comment_reply_user_head,
                    comment.user.head, DefaultAvatarUtil.defaultAvatarRes(comment.user));
            holder.findView(R.id.item_comment_reply_user_head).setOnClickListener(
                    view -> FriendRouter.openFriendPage(activity, comment.user.id()));
            TextView nameView = (TextView) holder.findView(R.id.item_comment_reply_user_name);
            // Uses the parent's color so replies and top-level comments share a name color.
            Integer nameColor = parent.getNameColor();
            if (nameColor != null) {
                nameView.setTextColor(nameColor);
            }
            nameView.setText(comment.user.name);
        }

        @Override
        protected Integer getLikeIconRes() {
            return parent.getLikeIconRes();
        }

        @Override
        protected void openComment(View view, ItemViewHolder holder, int position) {
            Comment comment = getItem(position);
            // Passes the parent comment's row, not the reply's own index: tapping the second reply
            // under the comment at row 5 calls onCommentClick(reply, 5).
            parent.onCommentClick(comment, this.position);
        }
    }
}
