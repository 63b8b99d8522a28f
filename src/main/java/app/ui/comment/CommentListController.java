/*
 * An abstract controller that fills a RecyclerView with comments and opens the input dialog for
 * new comments and replies. loadComments asks for the first or next page with a form from
 * newListForm, then replaces or extends the list and rebinds the adapter. Tapping a comment in the
 * adapter stores it with its position as the reply target and opens showCommentDialog. After a
 * post, the dialog callback bumps that comment's reply count, prepends a new comment or reloads.
 * The dialog's dismiss listener resets the target. Subclasses supply the input dialog, the owner
 * id, both forms, optional icon and colour, and the count-change callback.
 */
package app.ui.comment;

import app.adapter.CommentMenuAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import app.api.ApiCallback;
import app.api.ApiRequests;
import app.base.BaseActivity;
import app.dialog.FragmentHostDialog;
import app.util.CollectionUtils;

import android.view.WindowManager;

import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.RecyclerView;

import app.component.PullRefreshLayout;
import app.model2.Comment;
import app.model2.CommentForm;

import cn.fenberel.app.R;

import java.util.ArrayList;
import java.util.List;

public abstract class CommentListController {

    protected BaseActivity activity;
    /**
     * Last page number loaded successfully, read back from the request form.
     */
    protected int page;
    protected RecyclerView recyclerView;
    protected PullRefreshLayout refreshLayout;

    protected CommentAdapter adapter;
    protected List<Comment> comments = new ArrayList<>();
    /**
     * Position and reply target are set together when a comment is tapped and reset when the
     * dialog is dismissed; -1 and null mean a new top-level comment.
     */
    protected int position = -1;
    protected Comment replyTarget = null;

    public CommentListController(BaseActivity activity, RecyclerView recyclerView, PullRefreshLayout refreshLayout) {
        this.recyclerView = recyclerView;
        this.activity = activity;
        this.refreshLayout = refreshLayout;
    }

    /**
     * 加载评论列表
     *
     * @param init true 时重新加载第一页，否则加载下一页
     */
    public void loadComments(boolean init) {
        // A first-page load keeps whatever page newListForm sets; otherwise the next page is
        // requested, so after page 2 the request is for page 3.
        CommentForm form = newListForm();
        if (!init) {
            form.page = page + 1;
        }

        ApiRequests.loadGoodComments(form, new ApiCallback<List<Comment>>(activity) {
            @Override
            public void onResponse(boolean success, String message, List<Comment> comments) {
                // Both refresh and load-more indicators stop whatever the outcome.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                if (success) {
                    // page only advances on success, so a failed load-more asks for the same page
                    // next time.
                    page = form.page();
                }
                // An empty next page leaves the list as it is. A successful first-page load replaces
                // the list even when the result is empty.
                if ((init && success) || !CollectionUtils.isEmpty(comments)) {
                    // The server list is taken as the list itself on a first-page load or when
                    // nothing is held yet; otherwise it is appended.
                    if (init || CollectionUtils.isEmpty(CommentListController.this.comments)) {
                        CommentListController.this.comments = comments;
                    } else {
                        CommentListController.this.comments.addAll(comments);
                    }
                    refreshAdapter();
                }
            }
        });
    }

    public FragmentHostDialog showNewCommentDialog() {
        return showCommentDialog(false);
    }

    public FragmentHostDialog showCommentDialog(boolean showForward) {
        CommentInputDialog commentFragment = createInputDialog(showForward);
        if (commentFragment == null) {
            return null;
        }

        // A null reply target makes the fragment post a top-level comment through the listener's
        // form.
        commentFragment.setComment(replyTarget);

        FragmentHostDialog dialog = new FragmentHostDialog(
                activity, commentFragment, R.style.App_Comment_Dialog);
        // Resetting here makes the next dialog opened from the input bar a top-level comment
        // rather than a reply.
        dialog.setOnDismissListener(dialog1 -> {
            position = -1;
            replyTarget = null;
        });
        dialog.show();
        // The window is sized after show: -1 for both sides fills the screen, and ADJUST_NOTHING
        // keeps the window from resizing for the keyboard.
        if(dialog.getWindow() != null) {
            dialog.getWindow().getAttributes().dimAmount = 0.5f;
            dialog.getWindow().setLayout(-1, -1);
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }

        commentFragment.setListener(new CommentInputDialog.CommentInputListener() {
            @Override
            public void onCommentPosted(Comment comment) {
                if (null != dialog) {
                    dialog.dismiss();
                }
                // A reply increments the reply count of the tapped item and reloads its replies; a
                // returned new comment goes to the top of the list; with no comment returned, the
                // first page is reloaded.
                if (replyTarget != null) {
                    if (adapter != null) {
                        adapter.getItem(position).countComment++;
                        adapter.reloadReplies(position);
                    }
                } else if (comment != null) {
                    if (comments == null) {
                        comments = new ArrayList<>();
                    }
                    comments.add(0, comment);
                    refreshAdapter();
                } else {
                    loadComments(true);
                }

                onCommentCountChanged();
                recyclerView.scrollToPosition(position);

            }

            @Override
            public CommentForm buildForm() {
                return newReplyForm();
            }

            // Lets the fragment close its host dialog through the Finishable contract.
            @Override
            public void finish() {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    protected void refreshAdapter() {
        // Only when ItemAdapter.bindItems reports that it could not bind is a new CommentAdapter
        // created and attached; adapter is assigned only here.
        if (!ItemAdapter.bindItems(recyclerView, comments)) {
            recyclerView.setAdapter(adapter = new CommentAdapter(comments));
        }
    }

    /**
     * Routes the list's like icon, name colour, reply removal and comment taps to the controller's
     * hooks.
     */
    private class CommentAdapter extends CommentMenuAdapter {

        public CommentAdapter(List<Comment> comments) {
            super(CommentListController.this.activity, comments, getOwnerId());
        }

        @Override
        protected Integer getLikeIconRes() {
            return getLikeIcon();
        }

        @Override
        protected Integer getNameColor() {
            return getCountColor();
        }

        @Override
        protected void onReplyRemoved(int reasult) {
            onCommentCountChanged();
        }

        @Override
        public void onBindItem(ItemViewHolder holder, final int p, final Comment model) {
            super.onBindItem(holder, p, model);
        }

        /**
         * A tap records the comment and its position as the reply target before the dialog opens,
         * and the dialog reads both.
         */
        @Override
        protected void onCommentClick(Comment comment, int p) {
            position = p;
            replyTarget = comment;
            showNewCommentDialog();
        }
    }

    /**
     * Returning null suppresses the dialog, and showCommentDialog then returns null.
     */
    protected abstract CommentInputDialog createInputDialog(boolean showForward);

    protected abstract String getOwnerId();


    @DrawableRes
    protected Integer getLikeIcon() {
        return null;
    }

    protected Integer getCountColor() {
        return null;
    }

    protected abstract void onCommentCountChanged();

    protected abstract CommentForm newListForm();

    protected abstract CommentForm newReplyForm();
}
