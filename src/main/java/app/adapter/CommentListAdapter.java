/*
 * Binds a comment list in which each row shows the commenter, the like state, the formatted
 * content, an optional image grid and a nested reply list. Clicks go to onItemClick and long
 * presses to onItemLongClick. These call the like API, open a popup for reply, copy or delete, or
 * call loadReplies, then rebind parts of the same holder from the updated Comment. Reply rows use
 * an inner adapter that shares the activity, popup and like logic, and it rebinds its parent row
 * with a "reply" payload. Replying and deletion are left to onCommentAction and onItemChanged,
 * which do nothing in this class.
 */
package app.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import app.api.ApiCallback;
import app.api.ApiRequests;
import app.base.BaseActivity;
import app.model2.BaseUser;
import app.model2.Comment;
import app.model2.CommentDelForm;
import app.model2.CommentForm;
import app.model2.FollowForm;
import app.model2.ImagePreview;
import app.model2.UserProfile;
import app.ui.ActImagePreview;
import app.util.CollectionUtils;
import app.util.DefaultAvatarUtil;
import app.util.FormatUtils;
import app.util.FriendRouter;
import app.util.UserProfileManager;

import cn.fenberel.app.R;

import java.util.List;

/**
 * 评论列表适配器
 */
public class CommentListAdapter extends ClickItemAdapter<Comment> {
	/**
	 * Host activity, used for resources, toasts, loading state, API callbacks and the popup menu.
	 */
	protected BaseActivity activity;
	/**
	 * Compared with each commenter's id to show the author badge; a null or empty value hides the
	 * badge on every row.
	 */
	protected String currentUserId;
	/**
	 * The list becomes the base adapter's items, and onItemLongClick removes deleted comments from
	 * it directly.
	 */
	public CommentListAdapter(BaseActivity activity, String currentUserId, List<Comment> comments) {
		super(R.layout.comment_list_new_item, comments);
		this.activity = activity;
		this.currentUserId = currentUserId;
	}

	/**
	 * Every rebind hides the reply list unless the payloads contain "reply" and replies are
	 * loaded. A plain notifyItemChanged therefore collapses an open list, while the "reply"
	 * notification from refreshReplyCount keeps it open.
	 */
	@Override
	public void onBindItemWithPayloads(ItemViewHolder holder, int position, Comment item, List payloads) {
		// 用户信息
		BaseUser user = item.user;
		// The placeholder comes from DefaultAvatarUtil for users who have no head image.
		holder.loadImageWithPlaceholder(R.id.comment_list_new_item_head, user.head, DefaultAvatarUtil.defaultAvatarRes(user));
		holder.findView(R.id.comment_list_new_item_head).setOnClickListener(this);	// 跳转到评论者用户信息
		holder.setText(R.id.comment_list_new_item_name, item.user.name);
		// 是否是作者(不是作者就隐藏)
		boolean ifAuthor = !TextUtils.isEmpty(currentUserId) && currentUserId.equals(item.user.id());
		boolean ifFriend = item.user.ifFriend == 1;	// 是否是好友, 1 是, 0 不是
		holder.setGone(R.id.comment_list_new_item_author, !ifAuthor);
		holder.setGone(R.id.comment_list_new_item_friends, !ifFriend);
		// 姿态按钮
		holder.setGone(R.id.comment_list_new_item_unlike, item.clickLike != 2);
		holder.setGone(R.id.comment_list_new_item_like, item.clickLike != 1);
		// 评论内容
		((TextView)holder.findView(R.id.comment_list_new_item_content)).setText(FormatUtils.buildCommentSpan(activity, item));
		// 图片
		holder.setGone(R.id.comment_list_new_item_image_list, CollectionUtils.isEmpty(item.pics));
		if (!CollectionUtils.isEmpty(item.pics)) {
			RecyclerView recyclerView = (RecyclerView) holder.findView(R.id.comment_list_new_item_image_list);
			GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
			// Three columns for three or more pictures, otherwise two: one picture gets two
			// columns and five get three. The cast relies on the layout declaring a
			// GridLayoutManager.
			gridLayoutManager.setSpanCount(item.pics.size() >= 3 ? 3 : 2);
			// A new ImageAdapter on each bind ties image clicks to this comment even after the
			// holder is recycled.
			recyclerView.setAdapter(new ImageAdapter(item));
		}
		// 点赞
		bindLikeView(item, holder);
		// 回复列表
		if (CollectionUtils.contains(payloads, "reply") && !CollectionUtils.isEmpty(item.replyComments)) {
			holder.setGone(R.id.comment_list_new_item_reply_list, false);
		}
		// 普通的刷新
		else {
			holder.setGone(R.id.comment_list_new_item_reply_list, true);
		}
		TextView moreTxt = (TextView) holder.findView(R.id.comment_list_new_item_more_reply);
		// The label shows only when countComment is above zero; bindReplies then sets its text.
		moreTxt.setVisibility(item.countComment > 0 ? View.VISIBLE : View.GONE);
		// force is false, so the visibility set above stands, and a hidden list gets the expand
		// label with the count.
		bindReplies(item, holder, position, false);
		// The adapter itself listens on the content area, like button and more-replies label;
		// onItemClick tells them apart by view id, and any other id lands in its last branch.
		View itemView = holder.findView(R.id.comment_list_new_item_content_layout);
		itemView.setOnLongClickListener(this);
        itemView.setOnClickListener(this);
        holder.setOnClick(R.id.comment_list_new_item_like_click, this);
        holder.setOnClick(R.id.comment_list_new_item_more_reply, this);
	}

    /** 展示弹出菜单, 如果返回表示可以作为长按事件, 否则为默认点击事件 */
    @Override
    public boolean onItemLongClick(View view, ItemViewHolder holder, int position) {
        // Result 0 (reply) reloads replies and forces the list open; result 2 (delete) removes the
        // row. position was captured at press time, so the size check skips removal if the list
        // has since shrunk below it.
        final Comment item = getItem(position);
        return showPopupMenu(view, holder, item, position, -1, (result) -> {
            // 回复, 拉取最新数据
            if (result == 0) {
				loadReplies(item, true, () -> {
					bindReplies(item, holder, position, true);
				});
            }
            // 删除
            else if (result == 2 && position < items.size()) {
                items.remove(position);
                notifyItemRemoved(position);
                // -1 as subPosition marks a top-level comment rather than a reply.
                onItemChanged(position, -1);
            }
        });
    }

	/** 显示回复 */
	private void bindReplies(Comment item, ItemViewHolder holder, int position, boolean force) {
		// With force, a loaded reply list is made visible with the collapse label whatever its
		// current state. A recycled holder keeps its ReplyAdapter, which is pointed at this
		// comment rather than replaced. Only a visible list gets its rows bound; a hidden one only
		// gets the expand label.
		RecyclerView recyclerView = (RecyclerView) holder.findView(R.id.comment_list_new_item_reply_list);
		TextView moreTxt = (TextView) holder.findView(R.id.comment_list_new_item_more_reply);
		if (force && item.replyComments != null) {
			recyclerView.setVisibility(View.VISIBLE);
			moreTxt.setVisibility(View.VISIBLE);
            setMoreReplyLabel(item, moreTxt, true);
		}
		ReplyAdapter adapter = (ReplyAdapter) recyclerView.getAdapter();
		if (adapter != null) {
			adapter.replyTarget = item;
			adapter.position = position;
		} else {
			recyclerView.setAdapter(new ReplyAdapter(item, position));
		}
		if (recyclerView.getVisibility() == View.VISIBLE) {
			ItemAdapter.bindItems(recyclerView, item.replyComments);
		} else {
            setMoreReplyLabel(item, moreTxt, false);
		}
	}

	/**
	 * extend true gives the up arrow and the collapse text; false gives the down arrow and the
	 * expand text built from countComment through formatCount.
	 */
	private void setMoreReplyLabel(Comment item, TextView moreTxt, boolean extend) {
        Resources resources = activity.getResources();
        // 设置回复列表
        if (extend) {
            Drawable drawUp = resources.getDrawable(R.mipmap.arrow_up_comment);
            // setCompoundDrawables draws using the drawable's bounds, so they are set to its
            // minimum size first.
            drawUp.setBounds(0, 0, drawUp.getMinimumWidth(), drawUp.getMinimumHeight());
            moreTxt.setCompoundDrawables(null, null, drawUp, null);
            moreTxt.setText("—— 收起更多回复");
        } else {
            Drawable drawUp = resources.getDrawable(R.mipmap.arrow_down_comment);
            drawUp.setBounds(0, 0, drawUp.getMinimumWidth(), drawUp.getMinimumHeight());
            moreTxt.setCompoundDrawables(null, null, drawUp, null);
            moreTxt.setText(String.format("—— 展开%s条回复", FormatUtils.formatCount(item.countComment)));
        }
    }

    /** 触发点击事件 */
	@Override
	public void onItemClick(View v, ItemViewHolder holder, int position) {
        // Opens the commenter's page, toggles the like, expands or collapses replies, or, for any
        // other id, starts a reply.
        int id = v.getId();
        final Comment item = getItem(position);
		if (R.id.comment_list_new_item_head == id) {
			BaseUser author = getItem(position).user;
			FriendRouter.openFriendPage(activity, author.id());
		} else if (R.id.comment_list_new_item_like_click == id) {
			toggleLike(item, holder, position, () -> {
			    bindLikeView(item, holder);
			});
        } else if (R.id.comment_list_new_item_more_reply == id) {
            TextView moreTxt = (TextView) holder.findView(R.id.comment_list_new_item_more_reply);
            // Expanded state is read from the label itself: text containing "收起" means the list is
            // open, so label text and list visibility must change together.
            boolean summary = moreTxt.getText().toString().indexOf("收起") >= 0;
            if (summary) {
                holder.setGone(R.id.comment_list_new_item_reply_list, true);
				if (item.replyComments != null) {
					// Collapsing sets countComment to the number of loaded replies so the expand
					// label matches: 4 loaded replies give a label built from 4.
					item.countComment = item.replyComments.size();
				}
                setMoreReplyLabel(item, moreTxt, false);
            } else {
                setMoreReplyLabel(item, moreTxt, true);
                holder.setGone(R.id.comment_list_new_item_reply_list, false);
                // Label and list switch first, and rows are bound after the fetch has replaced
                // replyComments.
                loadReplies(item, true, () -> {
					bindReplies(item, holder, position, false);
                });
            }
        } else {
            // onCommentAction does nothing in this class, so the reload and forced display happen
            // only when an override runs the callback.
            onCommentAction(item, position, -1, () -> loadReplies(item, true, () -> {
                bindReplies(item, holder, position, true);
            }));
        }
    }

    /** 切换点赞状态 */
    protected void toggleLike(Comment item, ItemViewHolder holder, int position, Runnable callback) {
        // Requests the opposite of ifLike, so 0 asks for 1 and 1 asks for 0. Local state changes
        // only on success: ifLike 0 with countLike 7 becomes ifLike 1 with countLike 8. On failure
        // nothing is updated or rebound here.
        FollowForm followForm = new FollowForm();
        int ifFollow = 1 - item.ifLike;
        followForm.setComment(item.id(), ifFollow);
        ApiRequests.callGoodApi(followForm, new ApiCallback(activity) {
            @Override
            public void onResponse(boolean success, String message, Object result) {
                if (success) {
                    // Stores the new ifLike and adjusts countLike in one step: -1 when the new
                    // state is 0, +1 otherwise.
                    item.countLike += (item.ifLike = ifFollow) == 0 ? -1 : 1;
                    if (callback != null) {
                        callback.run();
                    }
                }
            }
        });
    }

    /** 弹出菜单呈现回复 */
	protected boolean showPopupMenu(View view, ItemViewHolder holder, Comment item,
            int position, int subPosition, ResultCallback callback) {
        // Comments by the current profile's user inflate comment_pop_menu and all others inflate
        // comment_pop_menu2. callback receives 0 after onCommentAction completes a reply, 1 after
        // a copy, and 2 from DeleteCommentCallback2 after a successful delete.
        PopupMenu popupMenu = new PopupMenu(activity, view);
        UserProfile userProfile = UserProfileManager.getProfile();
        if (!item.user.id().equals(userProfile.userId)) {
            popupMenu.getMenuInflater().inflate(R.menu.comment_pop_menu2, popupMenu.getMenu());
        } else {
            popupMenu.getMenuInflater().inflate(R.menu.comment_pop_menu, popupMenu.getMenu());
        }
        popupMenu.show();
        popupMenu.setOnMenuItemClickListener(menuItem -> {
            // 回复
            if (menuItem.getItemId() == R.id.comment_pop_ment_reply) {
                onCommentAction(item, position, subPosition, () -> {
                    if (callback != null) {
                        callback.onResult(0);
                    }
                });
            }
            // 复制
			else if (menuItem.getItemId() == R.id.comment_pop_ment_copy) {
                ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText(null, item.content));
                activity.getPageDelegate().showToast("复制成功");
                if (callback != null) {
                    callback.onResult(1);
                }
            }
            // 删除
			else if (menuItem.getItemId() == R.id.comment_pop_ment_delete) {
                CommentDelForm delForm = new CommentDelForm();
                delForm.id = item.id();
				// Loading is shown while the delete request runs; DeleteCommentCallback2 calls
				// showLoading again when the response arrives.
				activity.getPageDelegate().showLoading("");
				ApiRequests.deleteComment(delForm, new DeleteCommentCallback2(this, activity, callback));
            }
            // Every menu item counts as handled, and the outer return true consumes the long
            // press.
            return true;
        });
        return true;
    }

    /** 拉取回复评论 */
    protected void loadReplies(Comment comment, boolean loadMore, Runnable callback) {
        // Fetches one comment's replies with limit Integer.MAX_VALUE, so all replies come back in
        // one response. Late responses are dropped once isFinished reports true. A failure toasts
        // the server message or a default and skips callback.
        CommentForm commentForm = new CommentForm();
        commentForm.commentId = comment.id();
        commentForm.limit = Integer.MAX_VALUE;
        ApiRequests.loadComments(commentForm, new ApiCallback<List<Comment>>(activity) {
            @Override
            public void onResponse(boolean success, String message, List<Comment> result) {
                if (isFinished()) {
                    return;
                }
                if (!success) {
                    CommentListAdapter.this.activity.getPageDelegate().showToast(getMessage(message, "操作失败"));
                    return;
                }
                // 数据
                if (!loadMore && comment.replyComments != null) {
                    if (result != null) {
                        comment.replyComments.addAll(result);
                    }
                } else {
                    comment.replyComments = result;
                }
                if (callback != null) {
                    callback.run();
                }
            }
        });
    }

    /** 删除了评论 */
    protected void onItemChanged(int position, int subPosition) { }

    /** 回复评论 */
    protected void onCommentAction(Comment replyTarget, int position, int subPosition, Runnable callback) { }

    /** 回复组件 */
    private class ReplyAdapter extends ClickItemAdapter<Comment> {
        /**
         * The parent comment whose replies are shown; bindReplies reassigns it when a recycled
         * holder's adapter is reused.
         */
        Comment replyTarget;
        /**
         * The outer row position from the last bind; event handlers use parentPosition() instead.
         */
        int position;

        /**
         * The parent's replyComments at construction become this adapter's items.
         */
        ReplyAdapter(Comment comment, int position) {
            super(R.layout.comment_list_new_item_reply_item, comment.replyComments);
            this.replyTarget = comment;
            this.position = position;
        }

        /** Current index of the parent comment in the outer list, or -1 if it is gone. */
        private int parentPosition() {
            return CommentListAdapter.this.items.indexOf(replyTarget);
        }

        @Override
        public void onBindItem(ItemViewHolder holder, int position, Comment item) {
            BaseUser user = item.user;
            holder.loadImageWithPlaceholder(R.id.comment_list_new_item_reply_head, user.head, DefaultAvatarUtil.defaultAvatarRes(user));
            holder.findView(R.id.comment_list_new_item_reply_head).setOnClickListener(this);	// 跳转到评论者用户信息
            holder.setText(R.id.comment_list_new_item_reply_name, item.user.name);
            // 是否是作者(不是作者就隐藏)
            boolean ifAuthor = !TextUtils.isEmpty(currentUserId) && currentUserId.equals(item.user.id());
            boolean ifFriend = item.user.ifFriend == 1;	// 是否是好友, 1 是, 0 不是
            holder.setGone(R.id.comment_list_new_item_reply_author, !ifAuthor);
            holder.setGone(R.id.comment_list_new_item_reply_friends, !ifFriend);

            // 点赞
            bindLikeView(item, holder);
            // 评论内容
            ((TextView)holder.findView(R.id.comment_list_new_item_reply_content)).setText(FormatUtils.buildReplySpan(activity, item));

            holder.itemView.setOnClickListener(this);
            holder.itemView.setOnLongClickListener(this);
            holder.setOnClick(R.id.comment_list_new_item_reply_like_click, this);
        }

        @Override
        public boolean onItemLongClick(View view, ItemViewHolder holder, int position) {
            // The parent index is looked up when the press happens, so earlier removals in the
            // outer list do not shift it.
            final Comment item = (Comment) getItem(position);
            return showPopupMenu(view, holder, item, parentPosition(), position, (result -> {
                // A reply or a delete refreshes the parent's replies and count; a copy (1) needs
                // nothing further.
                if (result == 0 || result == 2) {
                    // 回复/删除, 拉取最新数据
                    refreshReplyCount();
                    // 删除
                    if (result == 2) {
                        onItemChanged(parentPosition(), position);
                    }
                }
            }));
        }

        private void refreshReplyCount() {
            // Copying the parent into a local keeps the count update on the comment the request
            // was for, even if bindReplies points this adapter elsewhere before the response.
            final Comment commentItem = replyTarget;
            loadReplies(commentItem, true, () -> {
				if (commentItem.replyComments != null) {
					// countComment becomes the loaded size, or 0 when no list came back.
					commentItem.countComment = commentItem.replyComments.size();
				} else {
					commentItem.countComment = 0;
				}
                int parent = parentPosition();
                if (parent >= 0) {
                    // The "reply" payload makes onBindItemWithPayloads keep the list open when
                    // replies exist; this is skipped when the parent is no longer in the list.
                    CommentListAdapter.this.notifyItemChanged(parent, "reply");
                }
            });
        }

        @Override
        public void onItemClick(View v, ItemViewHolder holder, int position) {
            // The head opens the author's page, the like button toggles and rebinds this row, and
            // any other click replies to this reply and then refreshes the parent.
            int id = v.getId();
            if (R.id.comment_list_new_item_reply_head == id) {
                FriendRouter.openFriendPage(activity, getItem(position).user.id());
            } else if (R.id.comment_list_new_item_reply_like_click == id) {
                final Comment userItem = (Comment) getItem(position);
                toggleLike(userItem, holder, position, () -> {
                    bindLikeView(userItem, holder);
                });
            } else {
                onCommentAction(getItem(position), parentPosition(), position, () -> refreshReplyCount());
            }
        }

        private void bindLikeView(Comment item, ItemViewHolder holder) {
            // Same logic as the outer bindLikeView but on the reply row's view id.
            TextView likeTxt = (TextView) holder.findView(R.id.comment_list_new_item_reply_like_click);
            likeTxt.setText(FormatUtils.formatCount(item.countLike));
            likeTxt.setSelected(item.ifLike == 1);
        }
    }

    /** 展示 */
    private void bindLikeView(Comment item, ItemViewHolder holder) {
        TextView likeTxt = (TextView) holder.findView(R.id.comment_list_new_item_like_click);
        // The count is shown through formatCount, and the view is selected only when ifLike is 1.
        likeTxt.setText(FormatUtils.formatCount(item.countLike));
        likeTxt.setSelected(item.ifLike == 1);
    }

    /** 图片列表 */
    private class ImageAdapter extends ItemAdapter<String> {
        Comment comment;
        ImageAdapter(Comment comment) {
            super(R.layout.comment_list_new_item_image, comment.pics);
            this.comment = comment;
        }

        @Override
        public void onBindItem(ItemViewHolder holder, int position, String item) {
            holder.loadImageWithPlaceholder(R.id.comment_list_new_item_image_img, item, R.mipmap.dft_icon_loading);
            holder.itemView.setOnClickListener(v -> {
                // Builds the preview for the tapped index; when it returns null nothing opens.
                ImagePreview imagePreview = comment.getImagePreview(position);
                if (imagePreview != null) {
                    ActImagePreview.createIntent(activity, imagePreview).start();
                }
            });
        }
    }

    /**
     * Popup outcome codes: 0 reply, 1 copy, 2 delete.
     */
    interface ResultCallback {
        void onResult(int result);
    }
}
