/*
 * Binds each NewWordComment into a comment row for the WorldDetailCommentView that creates it, and
 * reads that view's context, progress host and listener. A row shows avatar, name, time, like
 * count and badges. The comment text either carries an AtUserSpan plus a reply span, or is plain
 * text with a click listener; both reply paths post a REFRESH_AT CommentAtEvent on EventBus. Likes
 * go through ApiRequests.callGoodApi with a CommentLikeCallback. Long presses on the text or the
 * row open CommentActionDialog, with delete enabled when the comment's user_id equals the current
 * profile's.
 */
package app.util.view;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.api.ApiRequests;
import app.dialog.CommentActionDialog;
import app.model2.FollowForm;
import app.model2.NewWordComment;
import app.model2.event.word.CommentAtEvent;
import app.util.FriendRouter;
import app.util.UserProfileManager;

import cn.fenberel.app.R;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemViewHolder;

import org.greenrobot.eventbus.EventBus;

//评论列表的适配器
class CommentAdapter extends ClickItemAdapter<NewWordComment> {
    final WorldDetailCommentView detailView;

    CommentAdapter(WorldDetailCommentView detailView, int layout) {
        super(layout);
        this.detailView = detailView;
    }

    @Override
    public void onBindItem(ItemViewHolder holder, int position, NewWordComment comment) {
        Log.i("shinemao","");
        holder.loadImageWithPlaceholder(R.id.ivHeadPic, comment.avatar, R.mipmap.dft_head);
        holder.setText(R.id.tvHeadName, comment.nickname);
        // tvContent receives the creation time; the comment body itself goes to tvComment further
        // down.
        holder.setText(R.id.tvContent, comment.time_create);
        holder.setText(R.id.priseNumber, comment.count_good);
        holder.findView(R.id.ivHeadPic).setOnClickListener(v -> {
            // The comment is looked up by the bound position when tapped, not captured, so it
            // reflects the adapter's list at click time.
            FriendRouter.openFriendPage(detailView.context, getItem(position).user_id);
        });//打开个人页面

        // Flags arrive as strings and only "1" shows the badge; the else branch hides it so a
        // recycled row never keeps a badge from an earlier comment.
        if (comment.is_author.equals("1")) {
            //作者数据
            holder.findView(R.id.ivAuthor).setVisibility(View.VISIBLE);
            holder.loadImageWithPlaceholder(R.id.ivAuthor, Integer.valueOf(R.mipmap.msg_tab_zuozhe), R.mipmap.msg_tab_zuozhe);
        } else {
            holder.findView(R.id.ivAuthor).setVisibility(View.GONE);
        }

        if (comment.is_friend.equals("1")) {
            holder.findView(R.id.ivfrend).setVisibility(View.VISIBLE);
            holder.loadImageWithPlaceholder(R.id.ivfrend, Integer.valueOf(R.mipmap.msg_tab_friend), R.mipmap.msg_tab_friend);
        } else {
            holder.findView(R.id.ivfrend).setVisibility(View.GONE);
        }

        // VIP icon is picked from isGold(), with the default head as placeholder.
        holder.loadImageWithPlaceholder(R.id.ivVip, Integer.valueOf(comment.isGold() ? R.mipmap.user_vip_1 : R.mipmap.user_vip_0), R.mipmap.dft_head);

        TextView cTv = (TextView) holder.findView(R.id.tvComment);

        // Long presses on the text go to CommentLongClickListener, which opens the action menu
        // through CommentMenuHandler.
        cTv.setOnLongClickListener(new CommentLongClickListener(this, position, cTv));

        // With a mentioned user, the text is built from two spans: the nickname opens that user's
        // page, and the second span posts a reply event for this comment.
        if (comment.at_user != null) {

            //判断有没有At用户
            cTv.setText(SpanUtils.buildTwoSpanText(detailView.context, comment.at_user.nickname, comment.content, new AtUserSpan(this, comment), new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {

                    EventBus.getDefault().post(new CommentAtEvent(CommentAtEvent.REFRESH_AT, comment));

                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);

                }
            }));

        } else {
            //这个是没有At用户的效果
            cTv.setText(comment.content);
            // Without a mention, a tap anywhere on the text posts the same reply event.
            cTv.setOnClickListener(v -> EventBus.getDefault().post(new CommentAtEvent(CommentAtEvent.REFRESH_AT, comment)));


        }

        // Set on both branches, because ClickableSpans in a TextView only receive taps when a
        // movement method passes touches to them.
        cTv.setMovementMethod(ClickableLinkMovementMethod.getInstance());

        TextView contentNumberTv = (TextView) holder.findView(R.id.priseNumber);
        holder.setText(R.id.priseNumber, comment.count_good);
        // Liked comments show the count in red, others in grey.
        contentNumberTv.setTextColor(Color.parseColor(comment.if_good.equals("1") ? "#FF4747" : "#6A6A6A"));
        holder.loadImage(R.id.ivPrise, Integer.valueOf(comment.if_good.equals("1") ? R.mipmap.word_prise_down : R.mipmap.other_friend_prise1));
        holder.findView(R.id.lyPrise).setOnClickListener(v -> {
            //点赞评论
            FollowForm form = new FollowForm();
            //切换点赞状态
            int goodIf = 1 - Integer.valueOf(comment.if_good);
            form.setComment(comment.id, goodIf);

            // The callback gets the new state and the position so it can update this row once the
            // request returns.
            ApiRequests.callGoodApi(form, new CommentLikeCallback(this, detailView.progress, comment, goodIf, position));
        });

        // Row long press opens the same dialog as the text, but the choice is routed to
        // CommentMenuListener instead.
        holder.itemView.setOnLongClickListener(v -> {
            Log.i("shine","");
            //点击时间的具体处理，删除还是复制
            NewWordComment clicked = getItem(position);
            //自己的删除权限
            boolean enableDelete = clicked.user_id.equals(UserProfileManager.getProfile().userId);
            CommentActionDialog commentDialog = new CommentActionDialog(detailView.context, enableDelete, new CommentMenuListener(this,position,clicked));
            commentDialog.show();
            // Returning true consumes the long press, so the row's click listener does not also
            // fire when the finger is lifted.
            return true;
        });

        // The adapter itself serves as the row's click listener.
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public boolean onItemLongClick(View v, ItemViewHolder holder, int position) {

        Log.i("shine","");
        // Does nothing and returns false; row long presses are handled by the listener set in
        // onBindItem.
        return false;}

    @Override
    public void onItemClick(View v, ItemViewHolder holder, int pos) {
        //点击事件处理
        Log.i("shine","onItemClick");
        // A tap on a row posts a reply event for the comment at that position.
        EventBus.getDefault().post(new CommentAtEvent(CommentAtEvent.REFRESH_AT, getItem(pos)));
    }
}
