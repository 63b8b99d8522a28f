/*
 * Renders the likes block and the latest comments under a world feed item. initViews inflates the
 * layout and gives the comment list and the like list their adapters once. bind then sets
 * visibility for each item, passes the like users to LikesView and the comments to the comment
 * list, and stores the listener that the comment click handlers read when tapped. Comment text
 * comes from SpanUtils with two clickable spans that open user pages.
 */
package app.util.view;

import app.adapter.WordListAdapter;
import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import app.util.FriendRouter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model2.LikeUsers;
import app.model2.NewWordComment;
import app.model2.WorldItemWrapper;

import cn.fenberel.app.R;

public class WorldCommentView extends FrameLayout {

    private Context context;
    private View moreLine;

    private LikesView likesView;

    private TextView priceText;
    private View priceLine;
    private RecyclerView commentList;
    private RecyclerView likeList;

    private TextView moreText;

    public WorldCommentView(@NonNull Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public WorldCommentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public WorldCommentView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    public void initViews() {
        LayoutInflater.from(context).inflate(R.layout.item_comment_view, this);
        priceText = findViewById(R.id.tvPrice);
        priceLine = findViewById(R.id.viewPriceLins);
        commentList = findViewById(R.id.commentRecyclerView);
        moreLine = findViewById(R.id.viewPriceLinsMore);
        moreText = findViewById(R.id.tvPriceMore);
        // Nested scrolling is turned off so this list does not take part in nested scrolling with
        // its scrolling parent.
        commentList.setLayoutManager(new LinearLayoutManager(context));
        commentList.setNestedScrollingEnabled(false);
        commentList.setAdapter(new ClickItemAdapter<NewWordComment>(R.layout.item_word_comment) {
            @Override
            public void onBindItem(ItemViewHolder holder, int position, NewWordComment firstRow) {
                TextView tvComment = (TextView) holder.findView(R.id.tvComment);
                // The first span opens the commenter's page by user_id, and the second opens the
                // page of the replied-to user through at_user.id; both drop the default link
                // underline.
                tvComment.setText(SpanUtils.buildCommentSpan(WorldCommentView.this.context, firstRow, new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        FriendRouter.openFriendPage(WorldCommentView.this.context, firstRow.user_id);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setUnderlineText(false);
                    }
                }, new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        FriendRouter.openFriendPage(WorldCommentView.this.context, firstRow.at_user.id);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setUnderlineText(false);
                    }
                }));
                // LinkMovementMethod is what lets the clickable spans receive taps; without it
                // they would render but not respond.
                tvComment.setMovementMethod(LinkMovementMethod.getInstance());
                // A tap on the text outside the spans reports a comment click, the same as a tap
                // on the row.
                tvComment.setOnClickListener(v -> {
                    if (WorldCommentView.this.listener != null) {
                        WorldCommentView.this.listener.onCommentClick();
                    }
                });
                // The adapter itself is the row's click listener, and its onItemClick below
                // reports the tap through the view's listener.
                holder.itemView.setOnClickListener(this);
            }

            @Override
            public void onItemClick(View v, ItemViewHolder holder, int position) {
                // The listener is read at click time, so before bind has run it is null and the
                // tap is ignored.
                if (WorldCommentView.this.listener != null) {
                    WorldCommentView.this.listener.onCommentClick();
                }
            }
        });
        likeList = findViewById(R.id.priseRecyclerView);
        likeList.setNestedScrollingEnabled(false);
        likeList.setAdapter(new ClickItemAdapter<LikeUsers>(R.layout.item_word_prise) {
            @Override
            public void onBindItem(ItemViewHolder holder, int position, LikeUsers friend) {
                TextView tvPrice = (TextView) holder.findView(R.id.tvPrice);
                // The first name carries the like icon from buildLikeNames, and each later name is
                // prefixed with a comma so the rows read as one list.
                if (position == 0) {
                    tvPrice.setText(buildLikeNames(friend.nickname));
                } else {
                    tvPrice.setText("," + friend.nickname);
                }
                holder.itemView.setOnClickListener(this);
            }

            @Override
            public void onItemClick(View v, ItemViewHolder holder, int position) {
                // Looks up the like user at the tapped position and opens that user's page.
                LikeUsers friend = getItem(position);
                FriendRouter.openFriendPage(WorldCommentView.this.context, friend.user_id);
            }
        });
        likesView = findViewById(R.id.likesView);
    }

    /**
     * Set by each bind call and read lazily by the comment click handlers.
     */
    private CommentClickListener listener;

    public void bind(WorldItemWrapper item, CommentClickListener listener, String type) {
        this.listener = listener;
        // Likes show only for a non-null, non-empty list. priceLine is hidden here, and the
        // comment block below decides it again, so that block must stay after this one.
        if (item.getLikeUsers() != null && item.getLikeUsers().size() > 0) {
            //点赞
            likesView.setVisibility(VISIBLE);
            priceLine.setVisibility(GONE);
            //设置点赞人
            likesView.setLikeUsers(item.getLikeUsers(), 80);
            if (type.equals(WordListAdapter.TYPE_FRIEND)) {
                // The friend list type allows up to 5 lines of likers; every other type allows 2.
                likesView.setMaxLines(5);
            } else {
                likesView.setMaxLines(2);
            }
            likesView.showLikes();
        } else {
            //不点赞
            likesView.setVisibility(GONE);
            // priceText is hidden only in this no-likes branch.
            priceText.setVisibility(GONE);
            priceLine.setVisibility(GONE);
            likesView.setLikeUsers(null, 20);
            likesView.showLikes();
        }

        if (item.getNewComment() != null && item.getNewComment().size() > 0) {
            //评论
            if (item.getCountComment() > 3) {
                if (type.equals(WordListAdapter.TYPE_FRIEND)) {
                    if (item.getCountComment() > 20) {
                        moreText.setVisibility(View.VISIBLE);
                        moreLine.setVisibility(VISIBLE);
                        moreText.setText("查看全部" + item.getCountComment() + "条评论");
                    } else {
                        moreText.setVisibility(View.GONE);
                        moreLine.setVisibility(GONE);
                    }
                } else {
                    moreText.setVisibility(View.VISIBLE);
                    moreLine.setVisibility(VISIBLE);
                    moreText.setText("查看全部" + item.getCountComment() + "条评论");
                }
            } else {
                moreText.setVisibility(View.GONE);
                moreLine.setVisibility(GONE);
            }

            //点赞
            if (item.getLikeUsers() != null && item.getLikeUsers().size() > 0) {
                priceLine.setVisibility(VISIBLE);
            } else {
                priceLine.setVisibility(GONE);
            }
            commentList.setVisibility(View.VISIBLE);
            ItemAdapter.bindItems(commentList, item.getNewComment());
        } else {
            //不评论
            commentList.setVisibility(GONE);
            moreText.setVisibility(View.GONE);
            moreLine.setVisibility(GONE);
            ItemAdapter.bindItems(commentList, null);
        }
    }

    /**
     * Prepends three spaces and lays an ImageSpan over the first one, so the like icon draws in
     * front of the name. For example, "Ann" becomes six characters with the icon at index 0. The
     * bounds must be set to the drawable's intrinsic size, or it has no area to draw in.
     * subSequence over the full length returns the whole spanned text.
     */
    public CharSequence buildLikeNames(String names) {
        Drawable drawable = getResources().getDrawable(R.mipmap.word_prise);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        ImageSpan imgSpan = new ImageSpan(drawable);
        names = "   " + names;
        int stringLength = names.length();
        SpannableString spanText = new SpannableString(names);
        spanText.setSpan(imgSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spanText.subSequence(0, stringLength);
    }

    /**
     * Implemented by callers of bind to hear taps on a comment row or on its text outside the name
     * spans.
     */
    public interface CommentClickListener {
        void onCommentClick();
    }
}
