/*
 * Adds a long-press popup menu to comment rows and to the rows of their nested reply lists. A long
 * press on a comment's content view, or anywhere on a reply row, calls showCommentMenu, which
 * picks a menu layout by whether the comment's author is the signed-in user. Reply starts the
 * reply flow, copy puts the comment text on the clipboard, and delete sends a request whose
 * DeleteCommentCallback updates the list that held the row and this adapter.
 */
package app.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import app.adapter2.ItemViewHolder;
import app.api.ApiRequests;
import app.base.BaseActivity;
import app.model2.Comment;
import app.model2.CommentDelForm;
import app.model2.UserProfile;
import app.util.UserProfileManager;

import cn.fenberel.app.R;

import java.util.List;

public class CommentMenuAdapter extends CommentAdapter {

    public CommentMenuAdapter(BaseActivity activity, List<Comment> comments, String authorId) {
        super(activity, comments, authorId);
    }

    @Override
    public void onBindItemWithPayloads(ItemViewHolder holder, int position, Comment comment, List payloads) {
        super.onBindItemWithPayloads(holder, position, comment, payloads);

        View contentLayout = holder.findView(R.id.item_comment_content_layout);
        // isLongClickEnabled is the switch subclasses can override; top-level rows pass -1 as
        // replyPosition, which marks them as not being replies.
        if (contentLayout != null && isLongClickEnabled()) {
            contentLayout.setOnLongClickListener(
                    v -> showCommentMenu(v, comment, CommentMenuAdapter.this, position, -1)
            );
        }
    }

    /**
     * position is the row in adapter, the list that loses the row on delete; replyPosition is
     * negative for top-level comments and otherwise an index into this adapter's items, used for
     * the reply target and by the delete callback.
     */
    private boolean showCommentMenu(View v, final Comment comment,
                                    final ExpandableCommentAdapter adapter,
                                    final int position, int replyPosition) {
        PopupMenu pm = new PopupMenu(activity, v);

        UserProfile user = UserProfileManager.getProfile();
        // Own comments get comment_pop_menu and everyone else's get comment_pop_menu2; the items
        // each offers come from those menu resources.
        if (comment.user.id().equals(user.userId)) {
            pm.getMenuInflater().inflate(R.menu.comment_pop_menu, pm.getMenu());
        } else {
            pm.getMenuInflater().inflate(R.menu.comment_pop_menu2, pm.getMenu());
        }
        pm.show();

        pm.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.comment_pop_ment_reply) {
                    // For a reply, the reply action targets the outer row at replyPosition rather
                    // than the reply's own row.
                    onCommentClick(comment, replyPosition < 0 ? position : replyPosition);
                } else if (item.getItemId() == R.id.comment_pop_ment_copy) {
                    ClipboardManager clip = (ClipboardManager)
                            activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText(null, comment.content);
                    clip.setPrimaryClip(clipData);
                    activity.getPageDelegate().showToast("复制成功");
                } else if (item.getItemId() == R.id.comment_pop_ment_delete) {
                    CommentDelForm form = new CommentDelForm();
                    form.id = comment.id();

                    // The callback calls showLoading again, with null, once the response arrives.
                    activity.getPageDelegate().showLoading("");

                    ApiRequests.deleteComment(form, new DeleteCommentCallback(CommentMenuAdapter.this, activity,
                            adapter, position, replyPosition));
                }
                return true;
            }
        });
        return true;
    }

    @Override
    protected ExpandableCommentAdapter createReplyAdapter(List<Comment> replies, int position) {
        // Replies get the menu-aware subclass with this adapter as parent, so their long presses
        // also reach showCommentMenu.
        return new CommentMenuReplyAdapter(this, replies, authorId, position);
    }

    protected boolean isLongClickEnabled() {
        return true;
    }

    /**
     * Hook called by DeleteCommentCallback after removeItem succeeds, with the removed top-level
     * row or -1 for a reply; it does nothing here.
     */
    protected void onReplyRemoved(int position) {

    }

    private static class CommentMenuReplyAdapter extends ReplyAdapter {

        private CommentMenuReplyAdapter(CommentAdapter parent, List<Comment> replies,
                                        String authorId, int position) {
            super(parent, replies, authorId, position);
        }

        @Override
        public void onBindItemWithPayloads(ItemViewHolder holder, int position2, Comment reply,
                             List payloads) {
            super.onBindItemWithPayloads(holder, position2, reply, payloads);

            // The cast holds because createReplyAdapter passes this CommentMenuAdapter as parent.
            // position2 is the reply's row in this list, and the inherited position field becomes
            // replyPosition.
            getRootView(holder).setOnLongClickListener(
                    v -> ((CommentMenuAdapter) parent)
                            .showCommentMenu(v, reply, this, position2, position)
            );
        }
    }
}
