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
    public void onBindItem(ItemViewHolder holder, int i, NewWordComment w) {
        Log.i("shinemao","");
        holder.loadImageWithPlaceholder(R.id.ivHeadPic, w.avatar, R.mipmap.dft_head);
        holder.setText2(R.id.tvHeadName, w.nickname);
        holder.setText2(R.id.tvContent, w.time_create);
        holder.setText2(R.id.priseNumber, w.count_good);
        holder.findView(R.id.ivHeadPic).setOnClickListener(v -> {
            FriendRouter.openFriendPage(detailView.context, getItem(i).user_id);
        });//打开个人页面

        if (w.is_author.equals("1")) {
            //作者数据
            holder.findView(R.id.ivAuthor).setVisibility(View.VISIBLE);
            holder.loadImageWithPlaceholder(R.id.ivAuthor, Integer.valueOf(R.mipmap.msg_tab_zuozhe), R.mipmap.msg_tab_zuozhe);
        } else {
            holder.findView(R.id.ivAuthor).setVisibility(View.GONE);
        }

        if (w.is_friend.equals("1")) {
            holder.findView(R.id.ivfrend).setVisibility(View.VISIBLE);
            holder.loadImageWithPlaceholder(R.id.ivfrend, Integer.valueOf(R.mipmap.msg_tab_friend), R.mipmap.msg_tab_friend);
        } else {
            holder.findView(R.id.ivfrend).setVisibility(View.GONE);
        }

        holder.loadImageWithPlaceholder(R.id.ivVip, Integer.valueOf(w.isGold() ? R.mipmap.user_vip_1 : R.mipmap.user_vip_0), R.mipmap.dft_head);

        TextView cTv = (TextView) holder.findView(R.id.tvComment);

        cTv.setOnLongClickListener(new CommentLongClickListener(this, i, cTv));

        if (w.at_user != null) {

            //判断有没有At用户
            cTv.setText(SpanUtils.buildTwoSpanText(detailView.context, w.at_user.nickname, w.content, new AtUserSpan(this, w), new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {

                    EventBus.getDefault().post(new CommentAtEvent(CommentAtEvent.REFRESH_AT, w));

                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);

                }
            }));

        } else {
            //这个是没有At用户的效果
            cTv.setText(w.content);
            cTv.setOnClickListener(v -> EventBus.getDefault().post(new CommentAtEvent(CommentAtEvent.REFRESH_AT, w)));


        }

        cTv.setMovementMethod(ClickableLinkMovementMethod.getInstance());

        TextView contentNumberTv = (TextView) holder.findView(R.id.priseNumber);
        holder.setText2(R.id.priseNumber, w.count_good);
        contentNumberTv.setTextColor(Color.parseColor(w.if_good.equals("1") ? "" : ""));
        holder.loadImage(R.id.ivPrise, Integer.valueOf(w.if_good.equals("1") ? R.mipmap.word_prise_down : R.mipmap.other_friend_prise1));
        holder.findView(R.id.lyPrise).setOnClickListener(v -> {
            //点赞评论
            FollowForm form = new FollowForm();
            //切换点赞状态
            int goodIf = 1 - Integer.valueOf(w.if_good);
            form.setComment(w.id, goodIf);

            ApiRequests.callGoodApi(form, new CommentLikeCallback(this, detailView.progress, w, goodIf, i));
        });

        holder.itemView.setOnLongClickListener(v -> {
            Log.i("shine","");
            //点击时间的具体处理，删除还是复制
            NewWordComment w1 = getItem(i);
            //自己的删除权限
            boolean enableDelete = w1.user_id.equals(UserProfileManager.getProfile().userId);
            CommentActionDialog commentDialog = new CommentActionDialog(detailView.context, enableDelete, new CommentMenuListener(this,i,w1));
            commentDialog.show();
            return true;
        });

        holder.itemView.setOnClickListener(this);
    }

    @Override
    public boolean onItemLongClick(View v, ItemViewHolder holder, int i) {

        Log.i("shine","");
        return false;}

    @Override
    public void onItemClick(View v, ItemViewHolder holder, int pos) {
        //点击事件处理
        Log.i("shine","onItemClick");
        EventBus.getDefault().post(new CommentAtEvent(CommentAtEvent.REFRESH_AT, getItem(pos)));
    }
}
