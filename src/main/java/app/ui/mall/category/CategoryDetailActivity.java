/*
 * Shows the shops of one child category, with sorting and paging. onCreate reads name, categoryId
 * and parentId from the intent and builds the views first, because every network callback writes
 * into them. loadCategories then fetches the child categories and sort types under parentId and
 * binds them to two category lists and two sort lists. It finally calls loadShoppingList, which
 * fetches shop pages filtered by categoryId and selectedSortId around the map center. Each list of
 * a pair writes the same shared field, refreshes both adapters, scrolls both lists and reloads
 * page 0. The app bar offset decides which list of each pair is visible.
 */
package app.ui.mall.category;

import app.api.ActivityApiCallback;
import app.api.MallApi2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import app.base.BaseActivity;
import app.component.PullRefreshLayout;
import app.component.SimpleRefreshLoadMoreListener;
import app.model2.oto.CategoryShoppingModel;
import app.model2.oto.ChilderCategoryModel;
import app.ui.mall.MallSearchActivity;
import app.ui.mall.store.StoreHomeActivity;
import app.ui.mall.util.MallLocationUtil;
import app.ui.mall.util.view.HorizontalRecyclerView;
import app.util.ScreenUtils2;
import app.util.ToastHelper;

import cn.fenberel.app.R;

import com.ruffian.library.widget.RLinearLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.github.alvador.flingappbarlayout.AppBarLayout;

import java.util.ArrayList;
import java.util.List;

public class CategoryDetailActivity extends BaseActivity {

    /**
     * Shown as the page title; read from the "name" extra before initViews uses it.
     */
    private String categoryName;
    /**
     * Sent to loadChilderCategories; start copies categoryId into it when the caller passes it
     * empty.
     */
    private String parentId;
    private boolean isAppBarCollapsed;

    private RecyclerView categoryRecyclerView;

    private LinearLayout scrollBackground;
    private RecyclerView shoppingRecyclerView;
    /**
     * horizontalRecyclerView holds the sort types shown while the app bar is expanded;
     * scrollMenuList holds the category menu shown once it is collapsed.
     */
    private HorizontalRecyclerView horizontalRecyclerView, scrollMenuList;
    /**
     * sortAdapter and sortAdapter1 render the same sort types and menuAdapter renders the same
     * categories as headAdapter, so each click handler notifies its twin.
     */
    private ClickItemAdapter sortAdapter, menuAdapter, sortAdapter1;
    /**
     * Second copy of the sort list with a grey item background, made visible in the collapsed
     * state.
     */
    private HorizontalRecyclerView sortRecyclerView;
    /**
     * topRefresh handles pull-to-refresh of the first page; shoppingRefresh handles load-more for
     * later pages.
     */
    private PullRefreshLayout topRefresh, shoppingRefresh;
    private TextView titleView, locationNameView;
    private RLinearLayout searchLayout;
    private RelativeLayout noDataLayout;

    private LinearLayout noMoreData;

    private ClickItemAdapter headAdapter;
    private AppBarLayout appBarLayout;

    /**
     * Zero-based page number sent with each shop request. Refresh and reload reset it to 0,
     * load-more increments it, and a failed load-more decrements it again.
     */
    int pageIndex = 0;
    int pageSize = 20;
    /**
     * selectedSortId starts as the id of the first sort type returned by loadCategories.
     * categoryId is compared against item ids to highlight the chosen category in both category
     * lists.
     */
    String selectedSortId, categoryId = "";
    /**
     * Rows currently bound to the shop list: a first-page response replaces it and later pages are
     * appended to it.
     */
    private List<CategoryShoppingModel.ShopListBean> shopList = new ArrayList<>();
    /**
     * Index into the sort types shared by both sort adapters; 0 matches the initial selectedSortId
     * taken from index 0.
     */
    private int selectedSortPosition = 0;

    /**
     * Replaced with the server list in loadCategories; scrollToCategory searches it by id.
     */
    private List<ChilderCategoryModel.ListBean> categoryList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Extras are read before initViews because it sets the title from categoryName;
        // loadCategories comes last so its callback finds the lists already set up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_detail);

        categoryName = getIntent().getStringExtra("name");
        categoryId = getIntent().getStringExtra("categoryId");
        parentId = getIntent().getStringExtra("parentId");
        initViews();
        loadCategories();
    }

    /**
     * Linear search for the position whose id equals the given id, falling back to position 0 when
     * none matches. For example, ids [a, b, c] and id "c" give p = 2. The id must be non-null
     * because equals is called on it.
     */
    private void scrollToCategory(String id) {
        int p = 0;
        for (int i = 0; i < categoryList.size(); i++) {
            ChilderCategoryModel.ListBean category = categoryList.get(i);
            if (id.equals(category.getId())) {
                p = i;
                break;
            }
        }
        // Both category lists are scrolled to the same index with offset 0, so the match sits at
        // the left edge whichever list is visible.
        if (p >= 0) {
            ((LinearLayoutManager) categoryRecyclerView.getLayoutManager()).scrollToPositionWithOffset(p, 0);
            ((LinearLayoutManager) scrollMenuList.getLayoutManager()).scrollToPositionWithOffset(p, 0);
        }
    }

    private void initViews() {
        topRefresh = findViewById(R.id.otoTopRefresh);
        // Pull-to-refresh restarts at page 0 and replaces the list; its load-more callback is left
        // empty.
        topRefresh.setCallback(new SimpleRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 0;
                loadShoppingList(true);
            }
        });
        shoppingRefresh = findViewById(R.id.shoppingRefresh);
        topRefresh.configure(false, false, true, false);
        // Load-more advances one page and appends (reference false); the failure path in
        // loadShoppingList undoes the increment.
        shoppingRefresh.setCallback(new SimpleRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageIndex++;
                loadShoppingList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }
        });
        titleView = findViewById(R.id.tvTitle);
        titleView.setText(categoryName);
        // The title doubles as a back control and closes the activity.
        titleView.setOnClickListener(view -> {
            finish();
        });
        searchLayout = findViewById(R.id.lySearch);
        // The search box and the location name both open the same search screen.
        searchLayout.setOnClickListener(view -> {
            MallSearchActivity.start(getPage());
        });
        locationNameView = findViewById(R.id.tvLocationNameContent);
        locationNameView.setOnClickListener(view -> {
            MallSearchActivity.start(getPage());
        });
        appBarLayout = findViewById(R.id.appBarLayout);
        topRefresh.configure(false, false, false, false);
        // The offset is 0 when the bar is fully expanded and moves away from 0 as it collapses, so
        // the code works with its absolute value.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // The configuration with the second flag set is applied only at offset 0; any
                // scrolled position sets all four flags false.
                if (offset == 0) {
                    topRefresh.configure(false, true, false, false);
                } else {
                    topRefresh.configure(false, false, false, false);
                }
                //判断是否折叠
                if (offset != 0) {
                    // A fully used scroll range counts as collapsed: white background, category
                    // menu and grey sort list shown, expanded sort list hidden. Any partial offset
                    // does the reverse with the light grey background. Offset 0 skips this block
                    // and leaves the background unchanged.
                    if (Math.abs(offset) >= appBarLayout.getTotalScrollRange()) {
                        scrollBackground.setBackgroundColor(Color.parseColor("#ffffff"));
                        //折叠后处理线
                        isAppBarCollapsed = true;
                        scrollMenuList.setVisibility(View.VISIBLE);
                        horizontalRecyclerView.setVisibility(View.GONE);
                        sortRecyclerView.setVisibility(View.VISIBLE);


                    } else {
                        //滑动时处理线
                        isAppBarCollapsed = false;
                        sortRecyclerView.setVisibility(View.GONE);
                        horizontalRecyclerView.setVisibility(View.VISIBLE);
                        scrollMenuList.setVisibility(View.GONE);
                        scrollBackground.setBackgroundColor(Color.parseColor("#F5F7F7"));
                    }
                }


                // 0 when fully expanded, 1 or more once scrolled past 96dp
                float alph = 1.0f - (ScreenUtils2.dp2px(getContext(), 96.0f) * 1.0f - Math.abs(offset)) / ScreenUtils2.dp2px(getContext(), 96.0f);

                Log.i("QCS", "alpha->" + alph);

                // Runs after the collapse check and overrides it. From 96dp of scroll onward the
                // collapsed lists show even if the bar's full range is larger. Exactly 0 restores
                // the expanded lists, and values in between keep what the first block chose.
                if (alph >= 1.0f) {
                    scrollMenuList.setVisibility(View.VISIBLE);
                    horizontalRecyclerView.setVisibility(View.GONE);
                    sortRecyclerView.setVisibility(View.VISIBLE);


                } else if (alph == 0.0f) {
                    sortRecyclerView.setVisibility(View.GONE);
                    horizontalRecyclerView.setVisibility(View.VISIBLE);
                    scrollMenuList.setVisibility(View.GONE);

                }

            }
        });

        // Category row with icons, laid out horizontally at the top of the expanded header.
        categoryRecyclerView = findViewById(R.id.categoryRecyclerView);
        //横向
        LinearLayoutManager layoutManager = new LinearLayoutManager(getPage(), RecyclerView.HORIZONTAL, false);
        //不要忘记，设置给RecylcerView
        categoryRecyclerView.setLayoutManager(layoutManager);
        //横向布局
        headAdapter = new ClickItemAdapter<ChilderCategoryModel.ListBean>(R.layout.item_category_head) {
            @Override
            public void onItemClick(View v, ItemViewHolder holder, int p) {
                //当点击某一项时，变色。
                ChilderCategoryModel.ListBean item = getItem(p);
                // Tapping the already selected category does nothing, so it never triggers a
                // second identical request.
                if (item.getId().equals(categoryId)) {
                    return;
                }
                // categoryId must change before both adapters redraw, because their bind code
                // compares item ids against it to move the highlight.
                categoryId = item.getId();
                notifyDataSetChanged();
                menuAdapter.notifyDataSetChanged();
                scrollToCategory(categoryId);
                reload();

            }

            @Override
            public void onBindItem(ItemViewHolder holder, int p, ChilderCategoryModel.ListBean item) {

                TextView tvCategoryName = ((TextView) holder.findView(R.id.tvCategoryName));
                holder.setText(R.id.tvCategoryName, item.getName());
                // Loads the category icon, with a local placeholder image.
                holder.loadImageWithPlaceholder(R.id.ivCategoryPic, item.getShopIcon(), R.mipmap.bg_home_47_normal);

                // The selected category is found by id, not by position, so the highlight follows
                // the item wherever it sits.
                if (categoryId.equals(item.getId())) {
                    tvCategoryName.setTextColor(Color.parseColor("#26D4D0"));
                } else {
                    tvCategoryName.setTextColor(Color.parseColor("#666666"));
                }

                // Registers the adapter itself as the row's click listener.
                holder.itemView.setOnClickListener(this);
            }
        };
        categoryRecyclerView.setAdapter(headAdapter);

        horizontalRecyclerView = findViewById(R.id.horizontalRecyclerView);
        //横向
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getPage(), RecyclerView.HORIZONTAL, false);
        //不要忘记，设置给RecylcerView
        horizontalRecyclerView.setLayoutManager(layoutManager1);
        //横向布局
        sortAdapter = new ClickItemAdapter<ChilderCategoryModel.SortTypesBean>(R.layout.item_category_history) {
            @Override
            public void onItemClick(View v, ItemViewHolder holder, int p) {
                // Sort selection is tracked by position; re-tapping the current one does nothing.
                if (p == selectedSortPosition) {
                    return;
                }
                // The position is stored before either sort adapter redraws so both highlight the
                // new entry. The id is read from the same position for the next request.
                selectedSortPosition = p;
                notifyDataSetChanged();
                sortAdapter1.notifyDataSetChanged();
                scrollToSortPosition(selectedSortPosition);
                selectedSortId = getItem(p).getId();
                reload();
            }

            @Override
            public ItemViewHolder onCreateViewHolder(ViewGroup group, int i) {
                // Only delegates to the base adapter.
                return super.onCreateViewHolder(group, i);
            }

            @Override
            public void onBindItem(ItemViewHolder holder, int p, ChilderCategoryModel.SortTypesBean item) {

                TextView tvName = ((TextView) holder.findView(R.id.tvName));
                tvName.setText(item.getName());

                Log.i("shinemao", "p" + p);
                Log.i("shinemao", "choosePostion" + selectedSortPosition);
                // Only the entry at selectedSortPosition gets the highlight color; all others get
                // the plain text color.
                if(selectedSortPosition == p) {
                    tvName.setTextColor(Color.parseColor("#26D4D0"));
                }  else {
                    tvName.setTextColor(Color.parseColor("#333333"));
                }

                tvName.setBackgroundColor(Color.parseColor("#ffffff"));

                LinearLayout llParent = (LinearLayout) holder.findView(R.id.lyHeads);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) llParent.getLayoutParams();
                // Four entries share the screen width minus 20dp. For example, a 1080 px screen at
                // 3x density gives (1080 - 60) / 4 = 255 px per entry.
                int reacherWidth = (ScreenUtils2.getScreenWidth(getPage()) - ScreenUtils2.dp2px(getPage(), 20.0f)) / 4;
                layoutParams.width = reacherWidth;
                llParent.setLayoutParams(layoutParams);
                holder.itemView.setOnClickListener(this);

            }
        };
        horizontalRecyclerView.setAdapter(sortAdapter);


        sortRecyclerView = findViewById(R.id.horizontalRecyclerView1);
        //横向
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getPage(), RecyclerView.HORIZONTAL, false);
        //不要忘记，设置给RecylcerView
        sortRecyclerView.setLayoutManager(layoutManager2);
        //横向布局
        sortAdapter1 = new ClickItemAdapter<ChilderCategoryModel.SortTypesBean>(R.layout.item_category_history1) {
            @Override
            public void onItemClick(View v, ItemViewHolder holder, int p) {

                // Same guard and update order as sortAdapter, writing the same shared position and
                // id.
                if (p == selectedSortPosition) {
                    return;
                }
                selectedSortPosition = p;
                notifyDataSetChanged();
                sortAdapter.notifyDataSetChanged();
                scrollToSortPosition(selectedSortPosition);
                selectedSortId = getItem(p).getId();
                reload();


            }

            @Override
            public ItemViewHolder onCreateViewHolder(ViewGroup group, int i) {
                return super.onCreateViewHolder(group, i);
            }

            @Override
            public void onBindItem(ItemViewHolder holder, int p, ChilderCategoryModel.SortTypesBean item) {

                TextView ivName = ((TextView) holder.findView(R.id.tvName));
                ivName.setText(item.getName());
                Log.i("shinemao", "p" + p);
                Log.i("shinemao", "choosePostionewqd11" + selectedSortPosition);
                if(selectedSortPosition == p) {
                    ivName.setTextColor(Color.parseColor("#26D4D0"));
                }  else {
                    ivName.setTextColor(Color.parseColor("#333333"));
                }

                ivName.setBackgroundColor(Color.parseColor("#f4f4f4"));

                LinearLayout llParent = (LinearLayout) holder.findView(R.id.lyHeads);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) llParent.getLayoutParams();
                // Same quarter-width sizing as the expanded sort list, so both lists line up entry
                // for entry.
                int reacherWidth = (ScreenUtils2.getScreenWidth(getPage()) - ScreenUtils2.dp2px(getPage(), 20.0f)) / 4;
                layoutParams.width = reacherWidth;
                llParent.setLayoutParams(layoutParams);
                holder.itemView.setOnClickListener(this);

            }
        };
        sortRecyclerView.setAdapter(sortAdapter1);


        shoppingRecyclerView = findViewById(R.id.ShoppingRecyclerView);
        shoppingRecyclerView.setLayoutManager(new LinearLayoutManager(getPage()));
        // Shop rows: tapping a row opens the store home page with an empty second argument; the
        // recommended-goods slots pass a product id there instead.
        shoppingRecyclerView.setAdapter(new ClickItemAdapter<CategoryShoppingModel.ShopListBean>(R.layout.item_main_store) {
            @Override
            public void onItemClick(View v, ItemViewHolder holder, int p) {
                StoreHomeActivity.start(getPage(), getItem(p).getId(), "");
            }

            @Override
            public void onBindItem(ItemViewHolder holder, int p, CategoryShoppingModel.ShopListBean item) {
                holder.loadImageWithPlaceholder(R.id.storePic, item.getLogo(), R.mipmap.bg_home_46_normals);
                holder.setText(R.id.tvStoreName, item.getName());
                // The open-status label's gone flag follows whether shopOpenStatus equals "1";
                // that field must be non-null here.
                holder.setGone(R.id.tvStoreStatus, item.getShopOpenStatus().equals("1"));
                holder.setText(R.id.tvStartSend, "起送￥" + item.getShopMinDeliverMoney());
                holder.setText(R.id.tvStartOtherSend, "配送￥" + item.getDeliveryFee());

                // The original delivery fee starts gone when it is empty. When present, its gone
                // flag is reset to whether it equals "0", and the whole text gets a strikethrough.
                // For example, "5" becomes "￥5" with the span covering 0 to 2.
                holder.setGone(R.id.tvStartOtherSendOrigin, TextUtils.isEmpty(item.getOriginDeliveryFee()));
                if (!TextUtils.isEmpty(item.getOriginDeliveryFee())) {
                    holder.setGone(R.id.tvStartOtherSendOrigin, item.getOriginDeliveryFee().equals("0"));
                    String vat = "￥" + item.getOriginDeliveryFee();
                    SpannableString deleteMarkSpan = new SpannableString(vat);
                    StrikethroughSpan deleterackSpan = new StrikethroughSpan();
                    deleteMarkSpan.setSpan(deleterackSpan, 0, vat.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.setText(R.id.tvStartOtherSendOrigin, deleteMarkSpan);
                }

                holder.setText(R.id.tvSendTime, item.getDeliverTime());
                holder.setText(R.id.tvSendDistance, item.getDistance());
                // Main and assistant category tags appear only when their text is non-empty;
                // otherwise the view is hidden.
                if (!TextUtils.isEmpty(item.getMainCategory())) {
                    holder.findView(R.id.tvCouponDetailType1).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tvCouponDetailType1, item.getMainCategory());
                } else {
                    holder.findView(R.id.tvCouponDetailType1).setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(item.getAssistantCategory())) {
                    holder.findView(R.id.tvCouponDetailType).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tvCouponDetailType, item.getAssistantCategory());
                } else {
                    holder.findView(R.id.tvCouponDetailType).setVisibility(View.GONE);
                }

                // Rows are recycled, so all three goods slots are hidden first and shown again
                // only for as many goods as this shop has. The listener for slot n reads index
                // n-1, and that slot is visible only when the list has at least n entries.
                holder.findView(R.id.lyShopping1).setVisibility(View.GONE);
                holder.findView(R.id.lyShopping2).setVisibility(View.GONE);
                holder.findView(R.id.lyShopping3).setVisibility(View.GONE);
                holder.findView(R.id.lyShopping1).setOnClickListener((view -> {
                    StoreHomeActivity.start(getPage(), item.getId(), item.getRecommendGoods().get(0).getId());
                }));
                holder.findView(R.id.lyShopping2).setOnClickListener((view -> {
                    StoreHomeActivity.start(getPage(), item.getId(), item.getRecommendGoods().get(1).getId());
                }));
                holder.findView(R.id.lyShopping3).setOnClickListener((view -> {
                    StoreHomeActivity.start(getPage(), item.getId(), item.getRecommendGoods().get(2).getId());
                }));
                // With two recommended goods, slots 1 and 2 become visible and slot 3 stays gone.
                // Each visible slot gets an image, selling price and name, plus a struck-through
                // original price unless that price is empty or "0".
                if (item.getRecommendGoods() != null && item.getRecommendGoods().size() > 0) {
                    holder.findView(R.id.lyShopping1).setVisibility((item.getRecommendGoods().size() >= 1 ? View.VISIBLE : View.GONE));
                    holder.findView(R.id.lyShopping2).setVisibility((item.getRecommendGoods().size() >= 2 ? View.VISIBLE : View.GONE));
                    holder.findView(R.id.lyShopping3).setVisibility((item.getRecommendGoods().size() >= 3 ? View.VISIBLE : View.GONE));
                    if (item.getRecommendGoods().size() >= 1) {
                        holder.loadImage(R.id.ivShoppingPic1, item.getRecommendGoods().get(0).getProdImg());
                        holder.setText(R.id.tvShoppingPrice1, item.getRecommendGoods().get(0).getSellingPrice());
                        holder.setText(R.id.tvShoppingName1, item.getRecommendGoods().get(0).getName());
                        holder.setGone(R.id.tvShoppingPriceOrigin1, TextUtils.isEmpty(item.getRecommendGoods().get(0).getOriginalPrice()));
                        if (!TextUtils.isEmpty(item.getRecommendGoods().get(0).getOriginalPrice())) {
                            holder.setGone(R.id.tvShoppingPriceOrigin1, item.getRecommendGoods().get(0).getOriginalPrice().equals("0"));
                            String vat = "￥" + item.getRecommendGoods().get(0).getOriginalPrice();
                            SpannableString deleteMarkSpan = new SpannableString(vat);
                            StrikethroughSpan deleterackSpan = new StrikethroughSpan();
                            deleteMarkSpan.setSpan(deleterackSpan, 0, vat.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            holder.setText(R.id.tvShoppingPriceOrigin1, deleteMarkSpan);
                        }
                    }
                    if (item.getRecommendGoods().size() >= 2) {
                        holder.loadImage(R.id.ivShoppingPic2, item.getRecommendGoods().get(1).getProdImg());
                        holder.setText(R.id.tvShoppingPrice2, item.getRecommendGoods().get(1).getSellingPrice());
                        holder.setText(R.id.tvShoppingName2, item.getRecommendGoods().get(1).getName());
                        holder.setGone(R.id.tvShoppingPriceOrigin2, TextUtils.isEmpty(item.getRecommendGoods().get(1).getOriginalPrice()));
                        if (!TextUtils.isEmpty(item.getRecommendGoods().get(1).getOriginalPrice())) {
                            holder.setGone(R.id.tvShoppingPriceOrigin2, item.getRecommendGoods().get(1).getOriginalPrice().equals("0"));
                            String vat = "￥" + item.getRecommendGoods().get(1).getOriginalPrice();
                            SpannableString deleteMarkSpan = new SpannableString(vat);
                            StrikethroughSpan deleterackSpan = new StrikethroughSpan();
                            deleteMarkSpan.setSpan(deleterackSpan, 0, vat.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            holder.setText(R.id.tvShoppingPriceOrigin2, deleteMarkSpan);
                        }
                    }
                    if (item.getRecommendGoods().size() >= 3) {
                        holder.loadImage(R.id.ivShoppingPic3, item.getRecommendGoods().get(2).getProdImg());
                        holder.setText(R.id.tvShoppingPrice3, item.getRecommendGoods().get(2).getSellingPrice());
                        holder.setText(R.id.tvShoppingName3, item.getRecommendGoods().get(2).getName());
                        holder.setGone(R.id.tvShoppingPriceOrigin3, TextUtils.isEmpty(item.getRecommendGoods().get(2).getOriginalPrice()));
                        if (!TextUtils.isEmpty(item.getRecommendGoods().get(2).getOriginalPrice())) {
                            holder.setGone(R.id.tvShoppingPriceOrigin3, item.getRecommendGoods().get(2).getOriginalPrice().equals("0"));
                            String vat = "￥" + item.getRecommendGoods().get(2).getOriginalPrice();
                            SpannableString deleteMarkSpan = new SpannableString(vat);
                            StrikethroughSpan deleterackSpan = new StrikethroughSpan();
                            deleteMarkSpan.setSpan(deleterackSpan, 0, vat.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            holder.setText(R.id.tvShoppingPriceOrigin3, deleteMarkSpan);
                        }
                    }
                }
                // The whole row also opens the store, through the adapter's own click handling.
                holder.itemView.setOnClickListener(this);

            }
        });
        noDataLayout = findViewById(R.id.rlNoData);

        // Background behind the sticky lists, switched between white and light grey by the offset
        // listener.
        scrollBackground = findViewById(R.id.lyScrollBg);

        // Category menu for the collapsed state. Its selected item gets an indicator line and the
        // highlight color.
        scrollMenuList = findViewById(R.id.scrollhorizontalRecyclerView);
        //横向
        LinearLayoutManager layoutManager3 = new LinearLayoutManager(getPage(), RecyclerView.HORIZONTAL, false);
        //不要忘记，设置给RecylcerView
        scrollMenuList.setLayoutManager(layoutManager3);
        //横向布局
        menuAdapter = new ClickItemAdapter<ChilderCategoryModel.ListBean>(R.layout.item_category_meau) {
            @Override
            public void onItemClick(View v, ItemViewHolder holder, int p) {
                ChilderCategoryModel.ListBean item = getItem(p);
                if (item.getId().equals(categoryId)) {
                    return;
                }
                categoryId = item.getId();
                headAdapter.notifyDataSetChanged();
                notifyDataSetChanged();
                scrollToCategory(categoryId);
                reload();
            }

            @Override
            public void onBindItem(ItemViewHolder holder, int p, ChilderCategoryModel.ListBean item) {
                holder.setText(R.id.tvCategoryName, item.getName());
                // INVISIBLE rather than GONE keeps the indicator's space, so the names do not
                // shift when the selection moves.
                holder.findView(R.id.viewCategory).setVisibility(categoryId.equals(item.getId()) ? View.VISIBLE : View.INVISIBLE);

                TextView tvCategoryName = ((TextView) holder.findView(R.id.tvCategoryName));

                if (categoryId.equals(item.getId())) {
                    tvCategoryName.setTextColor(Color.parseColor("#26D4D0"));
                } else {
                    tvCategoryName.setTextColor(Color.parseColor("#666666"));
                }
                holder.itemView.setOnClickListener(this);
            }
        };
        scrollMenuList.setAdapter(menuAdapter);


        // The menu list gets a new layout manager and adapter here. menuAdapter then refers to
        // this instance, which is the one headAdapter's clicks notify and the one loadCategories
        // fills.
        scrollMenuList = findViewById(R.id.scrollhorizontalRecyclerView);
        //横向
        LinearLayoutManager layoutManager4 = new LinearLayoutManager(getPage(), RecyclerView.HORIZONTAL, false);
        //不要忘记，设置给RecylcerView
        scrollMenuList.setLayoutManager(layoutManager4);
        //横向布局
        menuAdapter = new ClickItemAdapter<ChilderCategoryModel.ListBean>(R.layout.item_category_meau) {
            @Override
            public void onItemClick(View v, ItemViewHolder holder, int p) {
                ChilderCategoryModel.ListBean item = getItem(p);
                // Same flow as the head list: ignore a re-tap, store the id, redraw both category
                // adapters, scroll both lists, reload.
                if (item.getId().equals(categoryId)) {
                    return;
                }
                categoryId = item.getId();
                headAdapter.notifyDataSetChanged();
                notifyDataSetChanged();
                scrollToCategory(categoryId);
                reload();
            }

            @Override
            public void onBindItem(ItemViewHolder holder, int p, ChilderCategoryModel.ListBean item) {
                holder.setText(R.id.tvCategoryName, item.getName());
                holder.findView(R.id.viewCategory).setVisibility(categoryId.equals(item.getId()) ? View.VISIBLE : View.INVISIBLE);

                TextView tvCategoryName = ((TextView) holder.findView(R.id.tvCategoryName));

                if (categoryId.equals(item.getId())) {
                    tvCategoryName.setTextColor(Color.parseColor("#26D4D0"));
                } else {
                    tvCategoryName.setTextColor(Color.parseColor("#666666"));
                }
                holder.itemView.setOnClickListener(this);
            }
        };
        scrollMenuList.setAdapter(menuAdapter);

        // Footer shown when the server reports no further page.
        noMoreData = findViewById(R.id.noMoreData);

    }

    /**
     * Restarts paging at page 0 with reference true, so the response replaces the current shops
     * rather than appending to them.
     */
    public void reload() {
        pageIndex = 0;
        loadShoppingList(true);
    }

    /**
     * Keeps both sort lists scrolled to the same entry at offset 0.
     */
    private void scrollToSortPosition(int p) {
        if (p >= 0) {
            ((LinearLayoutManager) horizontalRecyclerView.getLayoutManager()).scrollToPositionWithOffset(p, 0);
            ((LinearLayoutManager) sortRecyclerView.getLayoutManager()).scrollToPositionWithOffset(p, 0);
        }
    }

    /**
     * The page cannot work without its categories, so a non-200 response shows the message and
     * closes the activity. The loading indicator shown here is paired with showLoading(null) at
     * the top of the callback.
     */
    public void loadCategories() {
        getPageDelegate().showLoading("");
        MallApi2.loadChilderCategories(parentId, new ActivityApiCallback<ChilderCategoryModel>() {
            @Override
            public void onResponse(int code, String message, ChilderCategoryModel data) {
                getPageDelegate().showLoading(null);
                if (code != 200) {
                    ToastHelper.show(getPage(), message);
                    finish();
                    return;
                }
                if (data != null) {
                    // selectedSortId must be set before loadShoppingList runs below, since it is a
                    // request parameter. It requires at least one sort type and matches
                    // selectedSortPosition's initial 0.
                    selectedSortId = data.getSortTypes().get(0).getId();
                    categoryList = data.getList();
                    // All four lists are bound from the same response, so each pair shows the same
                    // entries. scrollToCategory then brings the incoming categoryId into view.
                    ItemAdapter.bindItems(categoryRecyclerView, data.getList());
                    ItemAdapter.bindItems(scrollMenuList, data.getList());
                    ItemAdapter.bindItems(horizontalRecyclerView, data.getSortTypes());
                    ItemAdapter.bindItems(sortRecyclerView, data.getSortTypes());
                    scrollToCategory(categoryId);
                    loadShoppingList(true);
                }

            }
        });

    }

    /**
     * reference true loads a first page that replaces shopList; false appends the page at
     * pageIndex. Longitude and latitude of the map center are sent as strings, in that order.
     */
    public void loadShoppingList(boolean reference) {
        getPageDelegate().showLoading("");
        MallApi2.loadCategoryShops(pageIndex, pageSize, selectedSortId, categoryId, String.valueOf(MallLocationUtil.getCenterLocation().longitude), String.valueOf(MallLocationUtil.getCenterLocation().latitude), new ActivityApiCallback<CategoryShoppingModel>() {
            @Override
            public void onResponse(int code, String message, CategoryShoppingModel data) {
                getPageDelegate().showLoading(null);
                // Both refresh layouts are stopped whichever one started the request, so no
                // spinner is left running on either.
                topRefresh.finishRefresh();
                topRefresh.finishLoadMore();
                shoppingRefresh.finishRefresh();
                shoppingRefresh.finishLoadMore();
                if (code != 200) {
                    // Only a failed load-more rolls the page back, so the next attempt asks for
                    // the same page. For example, pageIndex 2 becomes 3 on load-more and returns
                    // to 2 on failure.
                    if (!reference) pageIndex--;
                    ToastHelper.show(getPage(), message);
                    return;
                }
                if (data != null) {
                    // nextPage "1" sets the third configure flag on shoppingRefresh and hides the
                    // footer; any other value clears that flag and shows the no-more-data footer.
                    // It must be non-null.
                    if (data.getNextPage().equals("1")) {
                        shoppingRefresh.configure(false, false, true, false);
                        noMoreData.setVisibility(View.GONE);
                    } else {
                        noMoreData.setVisibility(View.VISIBLE);
                        shoppingRefresh.configure(false, false, false, false);
                    }
                    shoppingRefresh.setVisibility(View.VISIBLE);
                    noDataLayout.setVisibility(View.GONE);
                    // A non-empty first page replaces the list. An empty or null first page clears
                    // it, hides the refresh layout and shows the no-data layout instead.
                    if (reference) {
                        if (data.getShopList() != null && data.getShopList().size() > 0) {
                            shopList.clear();
                            shopList = data.getShopList();
                            ItemAdapter.bindItems(shoppingRecyclerView, shopList);
                        } else {
                            shopList.clear();
                            ItemAdapter.bindItems(shoppingRecyclerView, shopList);
                            shoppingRefresh.setVisibility(View.GONE);
                            noDataLayout.setVisibility(View.VISIBLE);
                        }

                    } else {
                        // Later pages append only when the server sends a list, then rebind the
                        // whole accumulated list.
                        if (data.getShopList() != null) {
                            shopList.addAll(data.getShopList());
                        }
                        ItemAdapter.bindItems(shoppingRecyclerView, shopList);
                    }

                }

            }
        });

    }

    /**
     * Each id falls back to the other when empty. For example, ("Food", "", "12") stores
     * categoryId and parentId both as "12", and ("Food", "7", null) stores both as "7"; if both
     * are empty, both are stored as given.
     */
    public static void start(Context context, String name, String categoryId, String parentId) {
        Intent intent = new Intent(context, CategoryDetailActivity.class);
        intent.putExtra("name", name);
        if (TextUtils.isEmpty(categoryId)) {
            categoryId = parentId;
        }
        if (TextUtils.isEmpty(parentId)) {
            parentId = categoryId;
        }
        intent.putExtra("categoryId", categoryId);
        intent.putExtra("parentId", parentId);

        context.startActivity(intent);
    }


}
