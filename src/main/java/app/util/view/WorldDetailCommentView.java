/*
 * Custom view under a world post that shows two lists: a nine-column grid of users who liked the
 * post and a vertical list of comments. setData has to run first, because it stores the
 * ActivityHost, post id and listener that the paging loaders, adapters and callbacks read. It also
 * fills local copies of both lists and decides which sections, separator and more-comments
 * controls are shown. loadMoreComments and loadMoreLikes page through ApiRequests: each bumps its
 * page counter before the request and rolls it back on failure. addComment and updateLike patch
 * the local lists after the user posts or toggles a like, and every change is followed by a rebind
 * through ItemAdapter.bindItems.
 */
package app.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiCallback;
import app.api.ApiRequests;
import app.base.listener.ActivityHost;
import app.model2.LikeUsers;
import app.model2.NewWordComment;
import app.model2.WorldItemWrapper;
import app.util.FriendRouter;
import app.util.UserProfileManager;

import cn.fenberel.app.R;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;

import java.util.ArrayList;
import java.util.List;

public class WorldDetailCommentView extends FrameLayout {

    /**
     * Kept for the adapters, spans and dialogs, which all read it from here.
     */
    Context context;
    /**
     * Package-private so DeleteCallback can hide the section when the last comment is deleted.
     */
    LinearLayout commentLayout;
    private String wordId;
    private RecyclerView commentList;
    private RecyclerView priseList;
    /**
     * Pages start at 1, the page setData receives, so the first load-more call requests page 2.
     */
    private int likePage = 1;
    private int commentPage = 1;
    private List<NewWordComment> comments = new ArrayList<>();
    private List<LikeUsers> likes = new ArrayList<>();
    private LinearLayout priseLayout;
    /**
     * Separator that setData and the loaders turn on when both likes and comments have entries.
     */
    private View priceLayout;
    /**
     * moreText and moreLayout are package-private so DeleteCallback can hide them.
     */
    TextView moreText;
    View moreLayout;
    /**
     * Optional; DeleteCallback calls it only when it is non-null.
     */
    OnCommentChangeListener listener;
    /**
     * Host for the loading dialog and toasts, assigned in setData; the load-more methods and
     * delete callback use it.
     */
    ActivityHost progress;

    public interface OnCommentChangeListener {
        void onCommentChanged();
    }


    public WorldDetailCommentView(@NonNull Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public WorldDetailCommentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public WorldDetailCommentView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    public void initViews(){
        // The layout is attached directly under this FrameLayout.
        LayoutInflater.from(context).inflate(R.layout.item_comment__detail_view,this);
        TextView tvPrice = findViewById(R.id.tvPrice);
        priceLayout = findViewById(R.id.viewPriceLins);
        //设置评论列表
        commentList = findViewById(R.id.commentRecyclerView);
        moreLayout = findViewById(R.id.viewPriceLinsMore);
        moreText = findViewById(R.id.tvPriceMore);
        commentList.setLayoutManager(new LinearLayoutManager(context));
        commentList.setHasFixedSize(true);
        // With nested scrolling off, the list does not scroll on its own; the outer scrolling
        // container moves it with the rest of the page.
        commentList.setNestedScrollingEnabled(false);
        commentList.setAdapter(new CommentAdapter(this, R.layout.item_detail_comment));


        priseList = findViewById(R.id.priseRecyclerView);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 9);
        priseList.setLayoutManager(gridLayoutManager);
        priseList.setHasFixedSize(true);
        priseList.setNestedScrollingEnabled(false);
        priseList.setDrawingCacheQuality(DRAWING_CACHE_QUALITY_HIGH);
        priseList.setAdapter(new ClickItemAdapter<LikeUsers>(R.layout.item_comment_pic) {
            @Override
            public void onBindItem(ItemViewHolder holder, int i, LikeUsers item) {
                // Type 1 entries are real likers and show an avatar; any other type, such as the
                // type-2 placeholder, shows the more label instead.
                holder.findView(R.id.ivHeadPic).setVisibility(item.type == 1 ? VISIBLE : GONE);
                holder.findView(R.id.tvMore).setVisibility(item.type == 1 ? GONE : VISIBLE);
                if (item.type == 1) {
                    holder.loadImageWithPlaceholder(R.id.ivHeadPic, item.avatar, R.mipmap.dft_head);
                }
                // Here this refers to the anonymous grid adapter, which handles its own row taps.
                holder.itemView.setOnClickListener(this);
            }

            @Override
            public void onItemClick(View v, ItemViewHolder holder, int pos) {
                // A liker's cell opens that user's page, and the placeholder cell fetches the next
                // page of likes.
                if (getItem(pos).type == 1) {
                    //跳转到个人主页
                    FriendRouter.openFriendPage(WorldDetailCommentView.this.context, getItem(pos).user_id);
                } else {
                    //加载更多点赞
                    loadMoreLikes();
                }
            }
        });

        priseLayout = findViewById(R.id.lyPrise);//点赞列表
        commentLayout = findViewById(R.id.lyComment);


    }


    public void loadMoreComments(){
        // The page is advanced before the request and restored in the failure branch, so a retry
        // asks for the same page again.
        commentPage++;
        progress.updateLoadingDialog("", true);
        ApiRequests.loadNewWordComments(wordId, "", commentPage, 0, new ApiCallback<List<NewWordComment>>(null) {
            @Override
            public void onResponse(boolean success, String msg, List<NewWordComment> newWordComments) {
                progress.updateLoadingDialog(null, true);
                if (success) {
                    if (newWordComments != null && newWordComments.size() > 0) {
                        // page_limit arrives as a string. A full page suggests more may exist:
                        // with limit "10", 10 results keep the expand button and 7 results hide
                        // it.
                        if (newWordComments.size() >= Integer.valueOf(newWordComments.get(0).page_limit)) {
                            if (likes != null && likes.size() > 0) {
                                if (priceLayout.getVisibility() == GONE) {
                                    priceLayout.setVisibility(VISIBLE);
                                }
                            }
                            moreText.setVisibility(VISIBLE);
                            moreLayout.setVisibility(VISIBLE);
                            moreText.setText("展开更多评论");
                            moreText.setOnClickListener(v->
                                loadMoreComments()
                            );
                        } else {
                            //隐藏
                            moreText.setVisibility(GONE);
                            moreLayout.setVisibility(GONE);
                        }
                        // New comments are appended to the local list, and then the whole list is
                        // rebound.
                        comments.addAll(newWordComments);
                        ItemAdapter.bindItems(commentList, comments);
                    } else {
                        //隐藏
                        moreText.setVisibility(GONE);
                        moreLayout.setVisibility(GONE);
                    }
                } else {
                    commentPage--;
                }
            }
        });
    }


    //加载更多点赞
    public void loadMoreLikes(){
        likePage++;
        progress.updateLoadingDialog("", true);
        ApiRequests.loadLikeUsers(wordId, "1",likePage, 0,  new ApiCallback<List<LikeUsers>>(null) {
            @Override
            public void onResponse(boolean success, String msg, List<LikeUsers> likeUsers) {
                progress.updateLoadingDialog(null, true);
                if (success) {
                    if (likeUsers != null && likeUsers.size() > 0) {
                        //在这里需要判断是否需要加一个更多
                        likes.remove(likes.size()-1);
                        likes.addAll(likeUsers);
                        // A full page gets a fresh placeholder at the end, so the grid again
                        // offers one more load.
                        if (likeUsers.size() >= Integer.valueOf(likeUsers.get(0).page_limit)) {
                            //在集合后面添加一个查看更多项
                            LikeUsers users = new LikeUsers();
                            users.type = 2;
                            likes.add(users);
                        }
                        if (comments != null && comments.size() > 0) {
                            //看看评论集合是否有数据
                            if (priceLayout.getVisibility() == GONE) {
                                priceLayout.setVisibility(VISIBLE);
                            }
                        }
                        ItemAdapter.bindItems(priseList, likes);
                    } else {
                        // An empty page means there is nothing left: the placeholder is dropped
                        // and the separator is hidden.
                        likes.remove(likes.size()-1);
                        ItemAdapter.bindItems(priseList, likes);
                        if (priceLayout.getVisibility() == VISIBLE) {
                            priceLayout.setVisibility(GONE);
                        }
                        //隐藏点赞header
                    }
                } else {
                    // Restores the page counter so the next attempt requests the same page.
                    likePage--;
                }
            }
        });


    }


    public void setData(ActivityHost progress,String wordId, WorldItemWrapper w, List<NewWordComment> comments, List<LikeUsers> likes, OnCommentChangeListener listener){
        this.progress = progress;
        this.wordId = wordId;
        this.listener = listener;
        // The view is hidden only when both lists are null; empty but non-null lists still leave
        // it visible.
        if (likes == null && comments == null){
           setVisibility(GONE);//隐藏这个布局
        }else {
            setVisibility(VISIBLE);
        }
        if (likes!=null  && likes.size() > 0){
            this.likes.clear();
            this.likes.addAll(likes);
            // With limit "20" and 20 likers, a type-2 placeholder is appended, so the grid shows
            // 21 cells.
            if (this.likes.size() >= Integer.valueOf(this.likes.get(0).page_limit)){
                Log.i("shinemao","");
                LikeUsers users = new LikeUsers();
                users.type = 2;
                this.likes.add(users);//添加一个查看更多点赞
            }
            // The separator starts hidden here and is decided again in the comments branch, where
            // both lists are known.
            priceLayout.setVisibility(GONE);
            priseLayout.setVisibility(VISIBLE);
            Log.i("shinemao","");
            ItemAdapter.bindItems(priseList, this.likes);

        }else {
            priceLayout.setVisibility(GONE);
            priseLayout.setVisibility(GONE);
            ItemAdapter.bindItems(priseList, null);
        }
        if (comments!=null && comments.size() > 0){
            this.comments.clear();
            this.comments.addAll(comments);
            if (this.comments.size() >= this.comments.get(0).page_limit){//如果第一页数据大小大于等于分页数据的时候 就进行显示
                moreText.setVisibility(VISIBLE);
                moreLayout.setVisibility(VISIBLE);
                moreText.setText("展开更多评论");
                moreText.setOnClickListener(v->
                        loadMoreComments()
                );
            }else {
                //隐藏
                moreText.setVisibility(GONE);
                moreLayout.setVisibility(GONE);
            }

            // The separator appears only when comments and likes both have entries.
            if (likes!=null && likes.size()>0){
                priceLayout.setVisibility(VISIBLE);
            }else {
                priceLayout.setVisibility(GONE);
            }
            commentLayout.setVisibility(VISIBLE);
            ItemAdapter.bindItems(commentList, this.comments);
        }else {
            commentLayout.setVisibility(GONE);
            moreText.setVisibility(GONE);
            moreLayout.setVisibility(GONE);
            // Binding null clears the comment rows left from an earlier post.
            ItemAdapter.bindItems(commentList, null);
        }

    }

    public void addComment(NewWordComment wordComment){
        // With nothing shown yet, only the comments section is revealed, and the new comment
        // becomes its single row.
        if ((likes==null || likes.size() <= 0) && (comments == null || comments.size() <= 0)){
            setVisibility(VISIBLE);
            commentLayout.setVisibility(VISIBLE);
            priceLayout.setVisibility(GONE);
            priseLayout.setVisibility(GONE);
            comments.add(wordComment);
            ItemAdapter.bindItems(commentList, comments);
            // Scrolls to the newly appended comment at the end of the list.
            commentList.scrollToPosition(comments.size()-1);
            moreText.setVisibility(GONE);
            moreLayout.setVisibility(GONE);
        }else {
            if (comments == null){
                comments.add(wordComment);
                commentLayout.setVisibility(VISIBLE);
                ItemAdapter.bindItems(commentList, comments);
                commentList.scrollToPosition(comments.size()-1);
            }else {
                // Otherwise the comment is appended to the existing list and shown at the bottom.
                commentLayout.setVisibility(VISIBLE);
                comments.add(wordComment);

                ItemAdapter.bindItems(commentList, comments);
                commentList.scrollToPosition(comments.size()-1);
            }


        }
    }


    public void updateLike(boolean isAdd){//true:添加自己的点赞，false:移除自己的点赞
        // With both lists empty, the view and the like grid are revealed, and a single entry built
        // from the current profile is added.
        if ((likes==null || likes.size() <= 0) && (comments == null || comments.size() <= 0)){
            setVisibility(VISIBLE);
            priseLayout.setVisibility(VISIBLE);
            LikeUsers users = new LikeUsers();
            users.nickname = UserProfileManager.getProfile().name;
            users.avatar = UserProfileManager.getProfile().head;
            users.user_id = UserProfileManager.getProfile().userId;
            likes.add(users);
            ItemAdapter.bindItems(priseList, likes);
        }else {
            if (isAdd){
                //添加点赞数据
                LikeUsers users = new LikeUsers();
                users.nickname = UserProfileManager.getProfile().name;
                users.avatar = UserProfileManager.getProfile().head;
                users.user_id = UserProfileManager.getProfile().userId;
                //加在查看更多项之前
                likes.add(likes.size() > 0 && likes.get(likes.size()-1).type == 2 ? likes.size()-1 : likes.size(), users);
                priseLayout.setVisibility(likes != null ? VISIBLE : GONE);
            }else {
                //删除自己的元素
                int index = -2;
                // The loop keeps the last match. If no entry carries the current user id, index
                // stays -2 and nothing is removed.
                for (int i=0; i<likes.size(); i++){
                    if (UserProfileManager.getUserId().equals(likes.get(i).user_id)){
                        index = i;
                    }
                }
                if (index != -2){
                    likes.remove(index);
                }
                if (likes == null || likes.size() == 0){
                    priseLayout.setVisibility(GONE);
                }
            }
            // The grid is rebound after either an add or a removal.
            ItemAdapter.bindItems(priseList, likes);

        }
    }


}
