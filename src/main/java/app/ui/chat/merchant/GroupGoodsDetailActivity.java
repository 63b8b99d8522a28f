/*
 * Shows one group goods item with its images, prices, counters and comments, and lets the user
 * switch to other goods of the same group from a horizontal strip. onCreate reads groupGoodsId,
 * groupId and role from the extras that createIntent writes, then requests the item's detail and
 * the first page of goods. goodsDetail is the shared state: like, buy, comment, share and the
 * edit/delete menu all read it and change its counters in place, and each detail response replaces
 * it whole. Most updates write through viewHelper, so onContentReady must run before any response
 * is bound. Goods pages by the id of the last loaded goods and comments by the indexId of the last
 * loaded comment.
 */
package app.ui.chat.merchant;

import app.adapter.CommentListAdapter;
import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import app.api.ApiCallback;
import app.api.ApiRequests;
import app.api.GroupApi;
import app.base.BaseActivity;
import app.base.listener.ActivityResultCallback;
import app.component.BannerView;
import app.component.PullRefreshLayout;
import app.component.SimpleRefreshLoadMoreListener;
import app.content.ContextClassHolder;
import app.dialog.AlertDialogBuilder;
import app.dialog.FragmentHostDialog;
import app.dialog.PullUpMenu;
import app.model2.Chat;
import app.model2.Comment;
import app.model2.CommentForm;
import app.model2.FollowForm;
import app.model2.GroupShoppingListModel;
import app.ui.ActImagePreview;
import app.ui.b2c.B2CShoppingDetailActivity;
import app.ui.comment.CommentInputDialog;
import app.util.AppUtil;
import app.util.CollectionUtils;
import app.util.FormatUtils;
import app.util.UserProfileManager;
import app.util.share.ShareHelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.GsonUtils;
import cn.fenberel.library.base.support.ToastUtils;
import cn.fenberel.library.imagepicker.utils.StatusBarUtils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupGoodsDetailActivity extends BaseActivity {

    @BindView(R.id.chat_group_goods_detail_banner)
    BannerView mImageBannerView;

    @BindView(R.id.chat_group_goods_detail_list)
    RecyclerView mGoodsListView;

    @BindView(R.id.chat_group_goods_detail_comments_list)
    RecyclerView mCommentsListView;

    @BindView(R.id.chat_group_goods_detail_like)
    CheckBox mCheckBoxLike;

    @BindView(R.id.pull_refresh_layout)
    PullRefreshLayout refreshLayout;

    /**
     * Parsed from the list response's number string and shown in the all-count label, so it can
     * differ from goodsList.size().
     */
    int totalGoodsCount;

    /**
     * The same list instance is given to the strip adapter in setupGoodsList and to
     * ItemAdapter.bindItems on later pages, and each non-empty page is appended to it.
     */
    List<GroupShoppingListModel.Datalist> goodsList = new ArrayList<>();

    /**
     * Position in goodsList of the highlighted goods, or -1 until a match is found. switchGoods
     * uses the old and new values to redraw both rows.
     */
    int selectedIndex = -1;
    /**
     * Null means all comments; "1", "2" and "3" are the has-image, like and unlike filters set in
     * click_comment_type.
     */
    private String commentType;
    private String groupGoodsId;
    private String groupId;
    /**
     * "1" always shows the edit/delete button; "2" shows it only when the current user id matches
     * the goods' user_id; any other value hides it.
     */
    private String role;
    /**
     * Created in onContentReady; every method that sets text or visibility through it needs that
     * to have run first.
     */
    ItemViewHolder viewHelper;

    private CommentAdapter commentAdapter;
    private Chat.GoodsDetail goodsDetail;
    private Map<String, Chat.GoodsDetail> goodsDetailCache = new HashMap<>();

    /**
     * Comments loaded for the current filter. A comment posted from the comment dialog is inserted
     * at index 0, and the adapter gets this list through setComments.
     */
    private List<Comment> comments = new ArrayList<>();

    /**
     * Cleared when a non-reset page comes back empty, which stops the scroll listener from
     * requesting more. A reset load sets it back to true.
     */
    private boolean hasMoreGoods = true;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setLightStatusBar(this, false);
        // The extras are read before the content is set and before either request is made, because
        // both loads depend on these ids.
        groupGoodsId = getIntent().getStringExtra("groupGoodsId");
        groupId = getIntent().getStringExtra("groupId");
        role = getIntent().getStringExtra("role");
        super.setContentView(R.layout.chat_act_group_goods_detail);
        // Passing true makes the first detail response also select the all filter, which starts
        // the first comment load.
        loadGoodsDetail(true);
        // The list is still empty, so no lastId is sent and the first page is requested.
        loadGoodsList(false);
    }

    private void setupGoodsList() {
        // When bindItems returns true, the method returns without creating an adapter or
        // recomputing selectedIndex, so the initial scroll happens only when it returns false.
        if (ItemAdapter.bindItems(mGoodsListView, goodsList)) return;
        ClickItemAdapter<GroupShoppingListModel.Datalist> adapter = new ClickItemAdapter<GroupShoppingListModel.Datalist>(
                R.layout.chat_act_group_goods_detail_item, goodsList) {
            @Override
            public void onBindItem(ItemViewHolder helper, int position, GroupShoppingListModel.Datalist item) {
                // 选中/非选状态
                helper.setGone(R.id.chat_group_goods_detail_list_item_selected, groupGoodsId == null
                                || !item.getId().equals(groupGoodsId));

                helper.loadImageWithPlaceholder(R.id.chat_group_goods_detail_list_item_image, item.getCover(), R.mipmap.dft_icon_loading);
                // The anonymous adapter is itself the click listener, and its clicks are handled
                // in onItemClick below.
                helper.itemView.setOnClickListener(this);
            }

            @Override
            public void onItemClick(View v, ItemViewHolder helper, int position) {
                GroupShoppingListModel.Datalist item = getItem(position);
                // Tapping the goods already shown does nothing, so the detail is not reloaded and
                // the comments are not cleared.
                if (item.getId().equals(groupGoodsId)) {
                    return;
                }

                switchGoods(position, item.getId());
            }
        };

        mGoodsListView.setAdapter(adapter);

        if (goodsList != null) {
            int size = goodsList.size();
            // There is no break, so the last matching index wins. For ids [a, b, c] with
            // groupGoodsId b, selectedIndex becomes 1 and the strip scrolls to position 1.
            for (int i = 0; i < size; ++i) {
                if (goodsList.get(i).getId().equals(groupGoodsId)) {
                    selectedIndex = i;
                }
            }

            // With no match, selectedIndex keeps its previous value (initially -1) and the strip
            // is not scrolled.
            if (selectedIndex >= 0) {
                mGoodsListView.scrollToPosition(selectedIndex);
            }
        }
    }

    private void updateLikeCount() {
        // A like_number of zero or below shows an empty label rather than "0". Callers need
        // goodsDetail and viewHelper to be non-null.
        int like = goodsDetail.like_number;
        if (like <= 0) {
            viewHelper.setText(R.id.chat_group_goods_detail_like, "");
        } else {
            viewHelper.setText(R.id.chat_group_goods_detail_like, FormatUtils.formatCount(like));
        }
    }

    private void bindGoodsDetail() {
        if (goodsDetail == null) return;

        // Starts as true only for role "1". Role "2" is decided below by ownership, and any other
        // role leaves it false.
        boolean isAdmin = "1".equals(role);

        // 如果不是群主或者管理员，则不能进行设置
        if ("2".equals(role)) {
            // Compares strings, so user id "42" matches user_id 42. This assumes getUserId returns
            // a non-null value.
            isAdmin = UserProfileManager.getUserId().equals("" + goodsDetail.user_id);
        }

        // button1 is the title-right button handled by click_title_right, hidden in onContentReady
        // until this point.
        viewHelper.setGone(android.R.id.button1, !isAdmin);

        mImageBannerView.update(goodsDetail.images);
        viewHelper.setText(R.id.chat_group_goods_detail_title, goodsDetail.title);
        viewHelper.setText(R.id.chat_group_goods_detail_category, CollectionUtils.join(goodsDetail.getCategoryNames(), "/"));
        viewHelper.setText(R.id.chat_group_goods_detail_discount_price, goodsDetail.discount_price);
        viewHelper.setText(R.id.chat_group_goods_detail_price, goodsDetail.price);

        //价格若和折扣价相等则不显示划线原价；
        viewHelper.setGone(R.id.chat_group_goods_detail_price, goodsDetail.price.equals(goodsDetail.discount_price));

        viewHelper.setText(R.id.chat_group_goods_detail_buy_count, FormatUtils.formatCount(goodsDetail.buy_number));
        // Hides the buy area when the goods has no url, the same condition that makes the buy
        // click return early.
        viewHelper.setGone(R.id.chat_group_goods_detail_buy_layout, TextUtils.isEmpty(goodsDetail.url));

        // is_like is 1 when the user has liked the goods. The checkbox reflects that state, and
        // its text is the like count.
        mCheckBoxLike.setChecked(goodsDetail.is_like == 1);
        updateLikeCount();


        viewHelper.setText(R.id.chat_group_goods_detail_comment_count, FormatUtils.formatCount(goodsDetail.comment_number));

        viewHelper.setText(R.id.chat_group_goods_detail_comment_type_has_img, FormatUtils.formatCount(goodsDetail.comment_image_number));
        viewHelper.setText(R.id.chat_group_goods_detail_comment_type_like, FormatUtils.formatCount(goodsDetail.comment_like_number));
        viewHelper.setText(R.id.chat_group_goods_detail_comment_type_unlike, FormatUtils.formatCount(goodsDetail.comment_dislike_number));
    }

    @Override
    public void onContentReady() {
        super.onContentReady();
        // Everything that writes through viewHelper needs this line, including bindGoodsDetail and
        // the goods-list callback.
        viewHelper = ItemViewHolder.fromActivity(this);
        // Hidden by default so that users without edit rights never see the menu before
        // bindGoodsDetail decides.
        viewHelper.setGone(android.R.id.button1, true);
        ((TextView) viewHelper.findView(R.id.chat_group_goods_detail_price)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        ((LinearLayoutManager) mGoodsListView.getLayoutManager()).setOrientation(RecyclerView.HORIZONTAL);
        mImageBannerView.setPlaceholder(R.mipmap.dft_icon_loading);
        mGoodsListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the idle state after scrolling stops is checked, so one scroll triggers at
                // most one page request.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return;
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    // With 20 goods loaded, a last visible position of 17 or more requests the
                    // next page. A -1 (nothing visible) triggers a request only when 2 or fewer
                    // goods are loaded.
                    int position = linearLayoutManager.findLastVisibleItemPosition();
                    // Load the next page when the list is scrolled near its end
                    if (hasMoreGoods && position >= goodsList.size() - 3) {
                        loadGoodsList(false);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        mImageBannerView.setBannerListener(new BannerView.ImageLoadInterceptor() {
            @Override
            public void handleClick(int position) {
                // Taps are ignored until the first detail arrives; the preview then opens at the
                // tapped image's index.
                if (goodsDetail == null) return;
                ActImagePreview.createIntent(
                        getContext(), goodsDetail.toImagePreview().index(position)).start();
            }
        });

        // The adapter must exist here, before switchGoods or a comment response calls setComments
        // on it.
        mCommentsListView.setAdapter(commentAdapter = new CommentAdapter());

        refreshLayout.setCallback(new SimpleRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more keeps the current filter and passes reset false, so loading continues
                // after the indexId of the last comment.
                loadComments(false, commentType);
            }
        });
    }

    void selectAllComments() {
        // Goes through the click handler so the highlight, commentType = null and a reset comment
        // load all happen together.
        View t = findViewById(R.id.chat_group_goods_detail_comment_type_all);
        click_comment_type(t);
    }

    @OnClick(android.R.id.button1)
    void click_title_right(View view) {
        if (goodsDetail == null) return;
        String[] items = new String[]{"编辑", "删除"};

        PullUpMenu menu = new PullUpMenu(this, "更多操作");
        menu.setItems(items);
        menu.setCloseVisible(false);
        // Index 0 is edit and index 1 is delete, matching the items array order.
        menu.setOnItemSelectedListener((menu1, item, index) -> {
            menu1.dismiss();

            if (index == 0) {//编辑
                // groupId must be a decimal integer string here, because Integer.parseInt throws
                // on null or non-numeric input.
                ContextClassHolder classHolder = PublishGroupGoodsActivity.createIntentWithGoodsId(getContext(), Integer.parseInt(groupId), groupGoodsId);
                getPageDelegate().startIntentRequest(classHolder, new GoodsDetailResultListener(this));
            } else if (index == 1) {//删除
                AlertDialogBuilder builder = AlertDialogBuilder.createConfirm(getContext());
                builder.setTitle("您确定删除吗？");
                builder.setMessageDefault("确定删除");
                builder.setCancelText("我再想想", Color.BLACK);
                builder.setOnConfirmListener((dialog, confirmed) -> {
                    // Cancelling closes the dialog without sending any request.
                    if (!confirmed) return;
                    getPageDelegate().showLoading(" ");
                    GroupApi.deleteGoods(groupGoodsId, new DeleteGoodsCallback(this, getPage()));
                });
                builder.show();
            }
        });
        menu.showIn(view);
    }

    final void loadGoodsDetail(boolean fromGoodsList) {
        // With no goods id, nothing is requested and no loading indicator is shown.
        if (TextUtils.isEmpty(groupGoodsId)) return;

        // A single space shows the loading indicator, and showLoading(null) in the callback is its
        // paired hide.
        getPageDelegate().showLoading(" ");
        GroupApi.getGoodsDetail(groupGoodsId, new ApiCallback<Chat.GoodsDetail>(this) {
            @Override
            public void onResponse(boolean success, String err, Chat.GoodsDetail detail) {
                getPageDelegate().showLoading(null);
                if (!success) {
                    getPageDelegate().showToast(getMessage(err, "获取群商品详情失败"));
                } else {
                    // The server object replaces any local counter changes made since the last
                    // load.
                    goodsDetail = detail;
                    bindGoodsDetail();
                    // True on the first load and after switching goods, so the comment filter
                    // resets to all. False after a comment-count change, so the current comments
                    // stay.
                    if (fromGoodsList) {
                        selectAllComments();
                    }
                }
            }
        });
    }

    private void loadGoodsList(boolean reset) {
        String lastId = null;
        // The paging cursor is the last loaded goods id. For example, a list ending in id "57"
        // requests the page after "57". A reset or an empty list sends null.
        if (!reset && !CollectionUtils.isEmpty(goodsList)) {
            lastId = goodsList.get(goodsList.size() - 1).getId();
        }

        GroupApi.getGroupGoodsList(groupId, lastId, new ApiCallback<GroupShoppingListModel>(this) {

            @Override
            public void onResponse(boolean success, String err, GroupShoppingListModel groupShoppingListModel) {
                if (!success) {
                    getPageDelegate().showToast(getMessage(err, "获取群商品列表失败"));
                } else {
                    // A reset clears the list even if the new page is empty. A non-reset empty
                    // page only marks the end and returns without touching the views.
                    if (reset) {
                        hasMoreGoods = true;
                        goodsList.clear();
                    } else if (CollectionUtils.isEmpty(groupShoppingListModel.getList())) {
                        hasMoreGoods = false;
                        return;
                    }

                    goodsList.addAll(groupShoppingListModel.getList());
                    setupGoodsList();

                    // Integer.parseInt throws if the response's number is null or non-numeric.
                    totalGoodsCount = Integer.parseInt(groupShoppingListModel.getNumber());
                    viewHelper.setText(R.id.chat_group_goods_detail_all_count, String.valueOf(totalGoodsCount));
                }
            }
        });
    }

    void switchGoods(int index, String id) {
        groupGoodsId = id;
        // Reads the cache first; the detail request below replaces goodsDetail once its response
        // arrives.
        if (goodsDetailCache.containsKey(groupGoodsId)) {
            goodsDetail = goodsDetailCache.get(groupGoodsId);
        }
        // groupGoodsId already holds the new id, so redrawing the old row clears its selection
        // mark.
        if (selectedIndex >= 0 && mGoodsListView.getAdapter() != null) {
            mGoodsListView.getAdapter().notifyItemChanged(selectedIndex);
        }

        selectedIndex = index;
        commentType = null;
        // Clears the shown comments at once with an empty user id. The detail response then
        // selects the all filter and reloads them.
        if (comments != null) {
            comments.clear();
            commentAdapter.setComments("", comments);
        }
        loadGoodsDetail(true);
        if (mGoodsListView.getAdapter() != null) {
            mGoodsListView.getAdapter().notifyItemChanged(index);
        }
    }

    private void updateCommentCount(boolean add) {
        // Changes the counter by one right away, then loadGoodsDetail(false) replaces it with the
        // server value without resetting comments. For example, 10 shows 11 at once and then shows
        // whatever the server returns.
        if (add) {
            goodsDetail.comment_number += 1;
        } else {
            goodsDetail.comment_number -= 1;
        }
        viewHelper.setText(R.id.chat_group_goods_detail_comment_count, FormatUtils.formatCount(goodsDetail.comment_number));
        loadGoodsDetail(false);
    }

    @OnClick({R.id.chat_group_goods_detail_comment_type_all,
            R.id.chat_group_goods_detail_comment_type_has_img,
            R.id.chat_group_goods_detail_comment_type_like,
            R.id.chat_group_goods_detail_comment_type_unlike})
    void click_comment_type(View v) {
        // All four tabs are deselected before v is selected, so exactly one tab stays highlighted
        // whichever of them was clicked.
        setCommentTypeSelected(viewHelper.findView(R.id.chat_group_goods_detail_comment_type_all), false);
        setCommentTypeSelected(viewHelper.findView(R.id.chat_group_goods_detail_comment_type_has_img), false);
        setCommentTypeSelected(viewHelper.findView(R.id.chat_group_goods_detail_comment_type_like), false);
        setCommentTypeSelected(viewHelper.findView(R.id.chat_group_goods_detail_comment_type_unlike), false);

        setCommentTypeSelected(v, true);

        if (v.getId() == R.id.chat_group_goods_detail_comment_type_all) {
            commentType = null;
        } else if (v.getId() == R.id.chat_group_goods_detail_comment_type_has_img) {
            commentType = "1";
        } else if (v.getId() == R.id.chat_group_goods_detail_comment_type_like) {
            commentType = "2";
        } else if (v.getId() == R.id.chat_group_goods_detail_comment_type_unlike) {
            commentType = "3";
        }

        // Reset is true, so lastId is 0 and the list is replaced by the first page of the chosen
        // filter.
        loadComments(true, commentType);
    }

    private void setCommentTypeSelected(View view, boolean selected) {
        // The tag caches the current state: "1" selected, "0" not. A view with no tag yet is
        // always restyled. For example, tag "0" with selected false returns at once.
        if ("1".equals(view.getTag()) && selected) return;
        else if ("0".equals(view.getTag()) && !selected) return;
        view.setTag(selected ? "1" : "0");

        view.setBackgroundResource(selected ? R.drawable.comment_type_bg_selected : R.drawable.comment_type_bg);
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(selected ? Color.parseColor("#ff26d4d0") : Color.parseColor("#ffb3b9c2"));
        }
    }

    @OnClick(R.id.chat_group_goods_detail_like)
    void click_chat_group_goods_detail_like() {
        if (goodsDetail == null) return;
        // Toggles: 0 becomes 1, and any other value becomes 0.
        int new_like = goodsDetail.is_like == 0 ? 1 : 0;
        String groupGoodsId = this.groupGoodsId;
        getPageDelegate().showLoading(" ");
        ApiRequests.callGoodApi(new FollowForm().setGroupGoods(groupGoodsId, new_like), new ApiCallback(this) {
            @Override
            public void onResponse(boolean success, String msg, Object data) {
                getPageDelegate().showLoading(null);
                if (!success) {
                    getPageDelegate().showToast(getMessage(msg, "操作失败"));
                } else {
                    // On success the new state is applied locally and like_number moves by one
                    // instead of reloading the detail.
                    goodsDetail.is_like = new_like;
                    if (new_like == 1) {
                        goodsDetail.like_number++;
                    } else {
                        goodsDetail.like_number--;
                    }

                    mCheckBoxLike.setChecked(goodsDetail.is_like == 1);
                    updateLikeCount();
                }
            }
        });
    }

    @OnClick(R.id.chat_group_goods_detail_buy_btn)
    void click_chat_group_goods_detail_buy_btn() {
        if (goodsDetail == null || TextUtils.isEmpty(goodsDetail.url)) {
            return;
        }

        getPageDelegate().showLoading(" ");
        // The purchase is recorded first, and the count is raised and the link opened only after
        // the request succeeds.
        GroupApi.buyGoods(goodsDetail.id, new ApiCallback<Object>(this) {
            @Override
            public void onResponse(boolean success, String msg, Object empty) {
                getPageDelegate().showLoading(null);
                if (!success) {
                    getPageDelegate().showToast(getMessage(msg, "操作失败"));
                } else {
                    goodsDetail.buy_number++;
                    viewHelper.setText(R.id.chat_group_goods_detail_buy_count,
                            FormatUtils.formatCount(goodsDetail.buy_number));
                    // A url starting with "http" or "www" opens as a web page, and "http" already
                    // covers "https". Any other url is read as a B2C goods id: "123" opens goods
                    // 123, "0" shows a toast, and "abc" throws and is caught, so nothing opens.
                    if (goodsDetail.url.startsWith("http") || goodsDetail.url.startsWith("https") || goodsDetail.url.startsWith("www")) {
                        AppUtil.openUrl(getContext(), goodsDetail.url);
                    } else {
                        try {
                            if (Integer.valueOf(goodsDetail.url) > 0) {
                                //链接商品
                                B2CShoppingDetailActivity.createIntentById(getPage(), Integer.valueOf(goodsDetail.url)).start();
                            } else {
                                ToastUtils.show(getPage(), "商品链接错误");
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }
        });
    }

    @OnClick(R.id.chat_group_goods_detail_comment)
    void click_chat_group_goods_detail_comment() {
        if (goodsDetail == null) return;
        // The dialog activity returns the posted comment as JSON under the "comment" extra.
        ContextClassHolder classHolder = GroupGoodsCommentDialogActivity.createIntent(this, groupGoodsId);
        getPageDelegate().startIntentRequest(classHolder, new ActivityResultCallback() {
            @Override
            public void onResult(boolean ok, Intent data) {
                if (!ok || data == null) return;

                String commentJson = data.getStringExtra("comment");
                Comment comment = GsonUtils.fromJson(commentJson, Comment.class);
                // Only a comment that parses raises the counter and is inserted at the top of the
                // list.
                if (comment != null) {
                    updateCommentCount(true);
                    comments.add(0, comment);
                    commentAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @OnClick(R.id.chat_group_goods_detail_share)
    void click_chat_group_goods_detail_share() {
        if (goodsDetail == null) return;
        // Assumes getPage() returns an Activity, because it is cast here.
        ShareHelper.showShareSheet(((Activity) getPage()), goodsDetail.share, null, null);
    }


    void loadComments(final boolean reset, String type) {
        // Without a goods id, neither the request nor the refresh indicators are touched.
        if (groupGoodsId == null) return;

        CommentForm form = new CommentForm();
        form.groupGoodsId = groupGoodsId;
        form.type = type;
        // For example, with comments loaded and their last indexId 88, a load-more sends 88. A
        // reset or an empty list sends 0.
        form.lastId = (reset || CollectionUtils.isEmpty(comments)) ? 0
                : comments.get(comments.size() - 1).indexId;

        final ApiCallback apiCallback = new ApiCallback<List<Comment>>(getContext()) {
            @Override
            public void onResponse(int ecode, String edesc, List<Comment> newComments) {
                // Both indicators are finished whether the request was a reset or a load-more.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();

                // The clear happens only when the response arrives, so the old comments stay
                // visible while the request is pending. A null response after a reset leaves the
                // list empty.
                if (reset) {
                    comments.clear();
                }

                if (newComments != null) {
                    comments.addAll(newComments);
                    if (newComments.size() > 0) {
                        form.lastId = newComments.get(newComments.size() - 1).indexId;
                    }
                }

                // The adapter receives the goods' user_id, or null when no detail has loaded yet.
                String currentUserId = goodsDetail != null ? String.valueOf(goodsDetail.user_id) : null;
                commentAdapter.setComments(currentUserId, comments);
            }
        };
        ApiRequests.loadComments(form, apiCallback);
    }


    private class CommentAdapter extends CommentListAdapter {


        public CommentAdapter() {
            // Both extra arguments are passed as null.
            super(GroupGoodsDetailActivity.this, null, null);
        }

        void setComments(String myId, List<Comment> list) {
            // Sets the inherited currentUserId before replaceItems, so the replaced items are
            // bound with the new id.
            currentUserId = myId;
            super.replaceItems(list);
        }

        @Override
        protected void onCommentAction(Comment c, int type, int i, Runnable r) {
            showCommentEditor(c, r);
        }

        @Override
        protected void onItemChanged(int i, int count) {
            if (goodsDetail != null) {
                updateCommentCount(false);
            }
        }
    }

    private void showCommentEditor(Comment comment, Runnable r) {
        CommentInputDialog inputDialog = new CommentInputDialog(comment);
        final FragmentHostDialog dialog = new FragmentHostDialog(this, inputDialog);
        inputDialog.setListener(new CommentInputDialog.CommentInputListener() {
            @Override
            public void finish() {
                dialog.dismiss();
            }

            @Override
            public CommentForm buildForm() {
                CommentForm form = new CommentForm();
                // The form carries only the goods id; the comment being answered was given to the
                // dialog's constructor.
                form.groupGoodsId = goodsDetail.id;
                return form;
            }

            @Override
            public void onCommentPosted(Comment comment) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (r != null) {
                    r.run();
                }
                updateCommentCount(true);
            }
        });

        // Window settings are applied after show(), once the dialog has a window.
        dialog.show();

        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = 0.5f;

            // A full-screen window with resize input mode lets the layout shrink when the soft
            // keyboard opens.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    public static ContextClassHolder createIntent(Context context, String groupId, String role, String groupGoodsId) {
        ContextClassHolder holder = new ContextClassHolder(context, GroupGoodsDetailActivity.class);
        // These keys must match the ones onCreate reads. groupId must be numeric for the edit
        // action.
        holder.putExtra("groupGoodsId", groupGoodsId);
        holder.putExtra("groupId", groupId);
        holder.putExtra("role", role);
        return holder;
    }
}
