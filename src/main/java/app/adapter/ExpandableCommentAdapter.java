/*
 * Base adapter for comment lists whose rows can show an inline, paged list of replies and a like
 * button. onBindItemWithPayloads binds the row, then bindReplyExpander decides from the reply
 * count and the child adapter's state whether the expander offers expand, load more or collapse.
 * Its click calls fetchReplies, which loads ten replies per page and passes them to showReplies,
 * which fills or extends the child adapter and rebinds the expander. Subclasses supply the row
 * views through the abstract getters and the child adapter through createReplyAdapter.
 */
package app.adapter;

import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import app.api.ApiCallback;
import app.api.ApiRequests;
import app.base.BaseActivity;
import app.model2.Comment;
import app.model2.CommentForm;
import app.model2.FollowForm;
import app.ui.ActComment;
import app.util.CollectionUtils;
import app.util.FormatUtils;

import cn.fenberel.app.R;
import cn.fenberel.library.base.activity.ActivityIntent;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.TextView;

import java.util.List;

public abstract class ExpandableCommentAdapter extends ItemAdapter<Comment> {

    protected BaseActivity activity;
    protected String authorId;
    /**
     * showTime is passed to the comment page; showMoreReplies, clickable and showLikeButton are
     * read on each bind, and the setters return this so calls can chain.
     */
    protected boolean showTime = true;
    protected boolean showMoreReplies = true;
    protected boolean clickable = false;
    protected boolean showLikeButton = true;

    public ExpandableCommentAdapter(BaseActivity activity, List<Comment> comments,
                                    @LayoutRes int layoutId, String authorId) {
        super(layoutId, comments);
        this.authorId = authorId;
        this.activity = activity;
    }

    public ExpandableCommentAdapter setShowMoreReplies(boolean showMoreReplies) {
        this.showMoreReplies = showMoreReplies;
        return this;
    }

    public ExpandableCommentAdapter setClickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    @Override
    public void onBindItemWithPayloads(final ItemViewHolder holder, final int position,
                         final Comment comment, List payloads) {
        View rootView = getRootView(holder);
        rootView.setClickable(clickable);
        rootView.setOnClickListener(v -> openComment(v, holder, position));

        // A bind carrying the reload_reply_comment payload only refetches page 0 of the replies
        // and leaves the rest of the row as it was.
        if (CollectionUtils.contains(payloads, "reload_reply_comment")) {
            fetchReplies(comment, holder, position, 0);
            return;
        }

        bindContent(holder, comment);

        TextView contentTv = getContentView(holder);
        if (comment.user2 != null) {
            contentTv.setText(FormatUtils.buildReplySpan(contentTv.getContext(), comment));
        } else {
            contentTv.setText(FormatUtils.buildCommentSpan(contentTv.getContext(), comment));
        }
        bindReplyExpander(holder, comment, position);
        bindLikeButton(holder, comment, position);
    }

    protected abstract View getRootView(ItemViewHolder holder);

    protected abstract void bindContent(ItemViewHolder holder, Comment comment);

    protected abstract TextView getContentView(ItemViewHolder holder);

    /**
     * Returning null from either of these two getters turns the reply expander off for that
     * layout.
     */
    protected TextView getExpandView(ItemViewHolder holder) {
        return null;
    }

    protected RecyclerView getRepliesView(ItemViewHolder holder) {
        return null;
    }

    protected abstract TextView getLikeView(ItemViewHolder holder);

    /**
     * Null keeps whatever like icon the layout already defines.
     */
    @DrawableRes
    protected Integer getLikeIconRes() {
        return null;
    }

    /**
     * Picks one of three states from the child adapter. E.g. with countComment 25: no visible
     * child offers expand with page -1, so a click fetches page 0; 10 loaded offers more with page
     * 10/10-1 = 0 and fetches page 1; 25 loaded offers collapse.
     */
    protected void bindReplyExpander(ItemViewHolder holder, Comment comment, int position) {
        final TextView expandTv = getExpandView(holder);
        final RecyclerView replies = getRepliesView(holder);
        if (expandTv == null || replies == null) {
            return;
        }
        // A disabled flag, a nested comment or a zero count hides the expander and detaches the
        // child adapter, so a recycled row keeps no stale replies.
        if (!showMoreReplies || comment.nested || comment.countComment <= 0) {
            expandTv.setVisibility(View.GONE);
            replies.setAdapter(null);
            replies.setVisibility(View.GONE);
            return;
        }
        expandTv.setVisibility(View.VISIBLE);
        final int totalReplies = comment.countComment;
        String expandText;
        final ExpandState expandState = new ExpandState();
        ItemAdapter childAdapter = (ExpandableCommentAdapter) replies.getAdapter();
        if (childAdapter == null || replies.getVisibility() == View.GONE) {
            expandText = String.format("—— 展开%s条回复", FormatUtils.formatCount(totalReplies));
            expandState.iconRes = R.mipmap.arrow_down_comment;
            expandState.page = -1;
        } else if (childAdapter.getItemCount() < comment.countComment) {
            expandText = "—— 展开更多回复";
            expandState.iconRes = R.mipmap.arrow_down_comment;
            // Assumes full pages of 10, matching the limit in fetchReplies, so page is the index
            // of the last page already loaded.
            expandState.page = childAdapter.getItemCount() / 10 - 1;
        } else {
            expandText = "—— 收起";
            expandState.iconRes = R.mipmap.arrow_up_comment;
            expandState.page = childAdapter.getItemCount() / 10;
        }
        // The click listener reads the state back from this tag.
        expandTv.setTag(expandState);
        expandTv.setText(expandText);
        expandTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, expandState.iconRes, 0);
        expandTv.setOnClickListener(v -> {
            ExpandState state = v.getTag() == null ? null : (ExpandState) v.getTag();
            // Any state but the down arrow means collapse: hiding the list and rebinding lands in
            // the first branch above, so the next click starts again at page 0.
            if (state == null || state.iconRes != R.mipmap.arrow_down_comment) {
                getRepliesView(holder).setVisibility(View.GONE);
                bindReplyExpander(holder, comment, position);
                return;
            }
            fetchReplies(comment, holder, position, state.page + 1);
        });
    }

    protected void bindLikeButton(ItemViewHolder holder, Comment comment, int position) {
        TextView likeBtn = getLikeView(holder);
        Integer iconRes = getLikeIconRes();
        if (iconRes != null) {
            likeBtn.setCompoundDrawablesRelativeWithIntrinsicBounds(0, iconRes, 0, 0);
        }
        if (showLikeButton) {
            int likeCount = comment.countLike;
            // Zero or negative counts show no number at all.
            likeBtn.setText(likeCount <= 0 ? null : FormatUtils.formatCount(likeCount));
            likeBtn.setSelected(comment.ifLike == 1);

            likeBtn.setOnClickListener(v -> toggleLike(v, holder, position));
        } else {
            likeBtn.setVisibility(View.GONE);
        }
    }

    protected void toggleLike(View view, ItemViewHolder holder, int position) {
        Comment comment = getItem(position);
        FollowForm followForm = new FollowForm();
        // Flips between 0 and 1, so ifLike is expected to hold one of those; e.g. ifLike 0 with
        // countLike 4 becomes 1 and 5 after a successful call.
        int ifLike = 1 - comment.ifLike;
        followForm.setComment(comment.id(), ifLike);
        ApiRequests.callGoodApi(followForm, new ApiCallback(view.getContext()) {
            @Override
            public void onResponse(boolean success, String desc, Object result) {
                // The model and button change only after the server reports success; a failure
                // leaves both untouched.
                if (success) {
                    comment.ifLike = ifLike;
                    comment.countLike += ifLike == 0 ? -1 : 1;
                    bindLikeButton(holder, comment, position);
                }
            }
        });
    }

    protected void openComment(View view, ItemViewHolder holder, int position) {
        Comment comment = getItem(position);
        ActivityIntent intent = ActComment.newIntent(activity, comment, showTime);
        intent.putString("authorId", authorId);
        intent.start();
    }

    /**
     * Returns false when position is past the end. Rows after the removed one are rebound because
     * listeners bound earlier captured their old positions.
     */
    protected boolean removeItem(int position) {
        if (position < getItemCount()) {
            items.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, getItemCount());
            return true;
        }
        return false;
    }

    protected void showReplies(List<Comment> replies, ItemViewHolder holder,
                               int position, int page) {
        Comment comment = getItem(position);

        // An empty first page means the comment has no replies, so its count is zeroed and the
        // expander hides; an empty later page changes nothing.
        if (CollectionUtils.isEmpty(replies)) {
            if (page == 0) {
                comment.countComment = 0;
                bindReplyExpander(holder, comment, position);
            }
            return;
        }

        final RecyclerView repliesView = getRepliesView(holder);
        repliesView.setVisibility(View.VISIBLE);
        ExpandableCommentAdapter adapter =
                (ExpandableCommentAdapter) repliesView.getAdapter();
        // createReplyAdapter must return an adapter here, since the base version returns null. The
        // child gets showMoreReplies false so replies show no expander of their own.
        if (adapter == null) {
            adapter = createReplyAdapter(replies, position);
            adapter.showMoreReplies = false;

            repliesView.setAdapter(adapter);
        } else {
            // Page 0 replaces the child's items; later pages append to them.
            if (page == 0 || adapter.items == null) {
                adapter.items = replies;
            } else {
                adapter.items.addAll(replies);
            }
            adapter.notifyDataSetChanged();
        }
        // A first page shorter than 10 holds every reply, so the count is corrected; e.g. a count
        // of 12 with 7 returned becomes 7, and the expander then offers collapse.
        if (page == 0 && replies.size() < 10) {
            comment.countComment = replies.size();
        }
        bindReplyExpander(holder, comment, position);
    }

    protected void fetchReplies(Comment comment, final ItemViewHolder holder,
                                final int position, int page) {
        if (comment == null) {
            return;
        }
        // The form comes from comment.reply() with commentPid cleared; the limit of 10 matches the
        // paging arithmetic in bindReplyExpander and showReplies.
        final CommentForm commentForm = comment.reply();
        commentForm.commentPid = null;
        commentForm.page = page;
        commentForm.limit = 10;
        ApiRequests.loadComments(commentForm, new ApiCallback<List<Comment>>(activity) {
            @Override
            public void onResponse(boolean success, String desc, List<Comment> result) {
                // showReplies runs whether or not success is true, with whatever result holds.
                showReplies(result, holder, position, page);
            }
        });
    }

    protected ExpandableCommentAdapter createReplyAdapter(List<Comment> replies, int position) {
        return null;
    }

    /**
     * iconRes doubles as the state flag, the down arrow meaning more can be loaded; page is the
     * last page index loaded, -1 when none is.
     */
    protected static class ExpandState {
        @DrawableRes
        public int iconRes;
        public int page;
    }
}
