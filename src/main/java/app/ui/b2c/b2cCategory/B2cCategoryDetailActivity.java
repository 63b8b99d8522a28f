/*
 * Shows the products of one child category of a shop category. There are two horizontal strips of
 * child categories, a header strip and a compact menu strip that appears as the app bar collapses,
 * above a paged vertical product list. onCreate reads the title, parent id and preselected child
 * id, builds the views, then loadCategories fetches the children, binds both strips, scrolls them
 * to the selected child and starts loadProducts. Tapping a child in either strip sets
 * selectedChildId, redraws and scrolls both strips and calls reloadProducts. Pull-to-refresh
 * resets pageNo to 1 and replaces the rows, while load-more increments pageNo and appends to
 * products.
 */
package app.ui.b2c.b2cCategory;

import app.api.ActivityApiCallback;
import app.api.MallApi;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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
import app.model2.b2c.B2cCategoryShoppingModel;
import app.model2.b2c.B2cChilderCategoryModel;
import app.model2.b2c.ProductBaseInfo;
import app.ui.b2c.B2CShoppingDetailActivity;
import app.ui.b2c.B2cSearchActivity;
import app.ui.mall.util.view.HorizontalRecyclerView;
import app.util.FormatUtils;
import app.util.ScreenUtils2;
import app.util.ToastHelper;

import cn.fenberel.app.R;

import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.github.alvador.flingappbarlayout.AppBarLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城 -  分类页 B2cCategoryDetailActivity
 */
public class B2cCategoryDetailActivity extends BaseActivity {
    /**
     * The first product request asks for page 1. Refreshes and category switches set this to 1
     * before fetching, and load-more increments it by one.
     */
    int pageNo = 1;
    /**
     * Fixed page size sent with every product request; it never changes.
     */
    int pageSize = 20;
    /**
     * Parent category id from the intent; it is used to fetch the child categories and as the
     * scroll target when no distinct child was preselected.
     */
    String categoryId = "";
    private String name;
    private LinearLayout scrollBgLayout;
    /**
     * Read and cleared only by the menu strip binder, on its first bind after the intent named a
     * child different from the parent.
     */
    private boolean firstLoad = true;

    private RecyclerView categoryRecycler;
    private ClickItemAdapter categoryAdapter;
    /**
     * Replaced by the list from the category response; scrollToCategory searches it to turn an id
     * into a strip position.
     */
    private List<B2cChilderCategoryModel.ListBean> childCategories = new ArrayList<>();

    private ClickItemAdapter menuAdapter;
    private HorizontalRecyclerView categoryMenuRecycler;


    private RecyclerView shoppingRecycler;
    private List<ProductBaseInfo> products = new ArrayList<>();

    /**
     * Child category whose products are listed and which both strips highlight by id comparison;
     * it starts from the "child" extra and may be null.
     */
    private String selectedChildId;

    private RLinearLayout searchLayout;
    private PullRefreshLayout topRefreshLayout;
    private PullRefreshLayout shoppingRefreshLayout;
    private TextView titleText, locationNameText;
    private RelativeLayout noDataLayout;
    private LinearLayout noMoreDataLayout;
    private AppBarLayout appBarLayout;
    /**
     * Set true when the offset listener sees the app bar fully collapsed and false when it is
     * partly collapsed.
     */
    private boolean collapsed;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_b2c_category_detail);
        // These extra keys must match the ones written by start().
        name = getIntent().getStringExtra("name");
        categoryId = getIntent().getStringExtra("categoryId");
        selectedChildId = getIntent().getStringExtra("child");
        Log.i("CategoryDebug", "category" + categoryId);
        Log.i("CategoryDebug", "child" + selectedChildId);
        Log.i("CategoryDebug", "name" + name);

        // Views must exist before loadCategories, because its callback binds into the recyclers
        // and refresh layouts.
        initViews();

        loadCategories();
    }

    /**
     * Finds the index of the first child whose id equals id, falling back to 0 when none matches,
     * then puts that index at the left edge of both strips. For example, id "12" in children [10,
     * 12, 15] gives index 1. id must be non-null because equals is called on it.
     */
    private void scrollToCategory(String id) {
        int position = 0;
        for (int i = 0; i < childCategories.size(); i++) {
            if (id.equals(childCategories.get(i).getId())) {
                position = i;
                break;
            }
        }
        if (position >= 0) {
            LinearLayoutManager sllm = (LinearLayoutManager) categoryRecycler.getLayoutManager();
            sllm.scrollToPositionWithOffset(position, 0);
            int position2 = position;
            LinearLayoutManager sllm2 = (LinearLayoutManager) categoryMenuRecycler.getLayoutManager();
            sllm2.scrollToPositionWithOffset(position2, 0);
        }
    }

    private void initViews() {
        topRefreshLayout = findViewById(R.id.otoTopRefresh);
        // The top layout only handles refresh: it restarts at page 1 and replaces the list.
        topRefreshLayout.setCallback(new SimpleRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //开始拉取最新
                pageNo = 1;
                loadProducts(true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }
        });
        shoppingRefreshLayout = findViewById(R.id.shoppingRefresh);
        topRefreshLayout.configure(false, false, true, false);
        // The product list's layout only handles load-more: it advances pageNo and appends;
        // loadProducts rolls pageNo back if the request fails.
        shoppingRefreshLayout.setCallback(new SimpleRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //拉取下一页
                pageNo++;
                loadProducts(false);
            }
        });
        titleText = findViewById(R.id.tvTitle);
        titleText.setText(name);
        // Tapping the title closes this screen.
        titleText.setOnClickListener(view -> {
            finish();
        });
        searchLayout = findViewById(R.id.lySearch);
        // The search bar and the location text both open the search screen.
        searchLayout.setOnClickListener(view -> {
            B2cSearchActivity.start(getPage());
        });
        locationNameText = findViewById(R.id.tvLocationNameContent);
        locationNameText.setOnClickListener(view -> {
            B2cSearchActivity.start(getPage());
        });
        appBarLayout = findViewById(R.id.appBarLayout);
        // This overrides the configuration set a few lines above before any offset event arrives;
        // from then on the offset listener keeps reconfiguring topRefreshLayout.
        topRefreshLayout.configure(false, false, false, false);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // An offset of 0 means the app bar is fully expanded, and only then does the top
                // layout get its second flag set; any scrolled offset clears it again.
                if (verticalOffset == 0) {
                    topRefreshLayout.configure(false, true, false, false);
                } else {
                    topRefreshLayout.configure(false, false, false, false);
                }

                // At offset 0 this block is skipped, so the background and strip keep their
                // previous state. When |offset| reaches the total scroll range, the background
                // turns white and the menu strip shows; a partly collapsed bar hides the strip and
                // uses the grey background.
                if (verticalOffset != 0) {
                    if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                        // 完全折叠

                        scrollBgLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                        collapsed = true;
                        categoryMenuRecycler.setVisibility(View.VISIBLE);
                    } else {

                        collapsed = false;
                        categoryMenuRecycler.setVisibility(View.GONE);
                        scrollBgLayout.setBackgroundColor(Color.parseColor("#F5F7F7"));
                    }
                }
                // alpha works out to |offset| / d, where d is 96dp in pixels. For example, at d =
                // 288px, an offset of -144 gives 0.5 and neither branch runs; -288 or beyond gives
                // at least 1 and shows the strip; 0 gives 0 and hides it. These checks run after
                // the collapse block, so when the scroll range exceeds 96dp the strip shows before
                // full collapse.
                float alpha = 1.0F - (ScreenUtils2.dpToPx(getContext(), 96.0F) * 1.0F - Math.abs(verticalOffset))
                        / ScreenUtils2.dpToPx(getContext(), 96.0F);
                Log.i("AppBarDebug", "alpha->" + alpha);
                if (alpha >= 1.0F) {
                    categoryMenuRecycler.setVisibility(View.VISIBLE);
                } else if (alpha == 0.0F) {
                    categoryMenuRecycler.setVisibility(View.GONE);
                }

            }
        });

        //菜单分类
        categoryRecycler = findViewById(R.id.categoryRecyclerView);
        LinearLayoutManager categorylayoutManager = new LinearLayoutManager(getPage(), LinearLayoutManager.HORIZONTAL, false);
        categoryRecycler.setLayoutManager(categorylayoutManager);
        // Header strip: each child shows its name and icon, and the selected child's name is drawn
        // in the accent colour while the others are grey.
        categoryAdapter = new ClickItemAdapter<B2cChilderCategoryModel.ListBean>(R.layout.item_category_head) {
            @Override
            public void onBindItem(ItemViewHolder holder, int position, B2cChilderCategoryModel.ListBean item) {
                TextView childNameText = (TextView) holder.findView(R.id.tvCategoryName);
                holder.setText(R.id.tvCategoryName, item.getCatName());
                holder.loadImageWithPlaceholder(R.id.ivCategoryPic, item.getCatIcon(), R.mipmap.bg_home_47_normal);
                RImageView picImg = (RImageView) holder.findView(R.id.ivCategoryPic);
                if (TextUtils.equals(selectedChildId, item.getId())) {
                    picImg.b(1);
                    childNameText.setTextColor(Color.parseColor("#26D4D0"));
                    picImg.a(Color.parseColor("#26D4D0"));
                } else {
                    picImg.b(0);
                    picImg.a(Color.parseColor("#ffffff"));
                    childNameText.setTextColor(Color.parseColor("#666666"));
                }
                holder.itemView.setOnClickListener(this);
            }

            @Override
            public void onItemClick(View v, ItemViewHolder holder, int pos) {
                B2cChilderCategoryModel.ListBean item = getItem(pos);
                // Tapping the child that is already selected does nothing, so the list is not
                // reset to page 1 needlessly.
                if (item.getId().equals(selectedChildId)) {
                    return;
                }
                selectedChildId = item.getId();
                // Both strips are redrawn because each highlights by selectedChildId; the scroll
                // and reload then follow for the new child.
                notifyDataSetChanged();
                menuAdapter.notifyDataSetChanged();
                scrollToCategory(selectedChildId);
                reloadProducts();
            }
        };
        categoryRecycler.setAdapter(categoryAdapter);
        //商品列表
        shoppingRecycler = findViewById(R.id.ShoppingRecyclerView);
        shoppingRecycler.setLayoutManager(new LinearLayoutManager(getPage()));
        // Product rows show image, name, selling price and VIP price; the add button is always
        // hidden, and tapping a row opens that product's detail screen.
        shoppingRecycler.setAdapter(new ClickItemAdapter<ProductBaseInfo>(R.layout.item_main_activity_product) {
            @Override
            public void onBindItem(ItemViewHolder holder, int position, ProductBaseInfo item) {
                // Items with no original price are bound without the struck-through original price.
                if (item == null) {
                    return;
                }
                // A null or empty original price means there is no price to strike through.
                boolean hasOriginalPrice = !(item.originalPrice == null || FormatUtils.isEmpty(item.originalPrice)
                        || item.originalPrice == "");
                holder.loadImage(R.id.b2c_item_product_img, item.prodImg);
                holder.setText(R.id.b2c_item_product_title, item.prodName);
                holder.setText(R.id.b2c_item_product_sale_price, item.sellingPrice);
                holder.setText(R.id.b2c_item_product_vip_price, item.vipSellingPrice);

                // The yuan sign is added only when a price exists; otherwise the struck-through
                // view gets empty text and shows nothing.
                String originPrice = hasOriginalPrice ? "￥" + item.originalPrice : "";
                TextView sale_origin_price = (TextView) holder.findView(R.id.b2c_item_product_sale_origin_price);
                // setFlags replaces all of the paint's flags, leaving only strike-through set.
                sale_origin_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                sale_origin_price.setText(originPrice);

                // The VIP price block is hidden when the VIP price is null, empty or exactly
                // "0.00". The comparison is on the exact string, so "0" or "0.0" would still show
                // the block.
                if (!TextUtils.isEmpty(item.vipSellingPrice)) {
                    if (item.vipSellingPrice.equals("0.00")) {
                        holder.setGone(R.id.b2c_item_product_vip_price_layout,true);
                    } else {
                        holder.setGone(R.id.b2c_item_product_vip_price_layout,false);
                    }
                } else {
                    holder.setGone(R.id.b2c_item_product_vip_price_layout,true);
                }
                holder.setGone(R.id.b2c_item_product_add_btn,true);
                Context context = holder.itemView.getContext();
                // The context is taken from the row view so the click lambda does not need the
                // adapter.
                holder.itemView.setOnClickListener(view -> B2CShoppingDetailActivity.createIntent(context, item).start());
            }

            @Override
            public void onItemClick(View v, ItemViewHolder holder, int pos) {

            }
        });
        noDataLayout = findViewById(R.id.rlNoData);
        scrollBgLayout = findViewById(R.id.lyScrollBg);

        //滚动菜单分类
        categoryMenuRecycler = findViewById(R.id.scrollhorizontalRecyclerView);
        // Compact menu strip, shown when the app bar is collapsed far enough.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getPage(), LinearLayoutManager.HORIZONTAL, false);
        categoryMenuRecycler.setLayoutManager(layoutManager);
        //监听分类事件
        menuAdapter = new ClickItemAdapter<B2cChilderCategoryModel.ListBean>(R.layout.item_category_meau) {
            @Override
            public void onBindItem(ItemViewHolder holder, int position, B2cChilderCategoryModel.ListBean item) {
                holder.setText(R.id.tvCategoryName, item.getCatName());

                TextView tvCategoryName = (TextView) holder.findView(R.id.tvCategoryName);
                holder.findView(R.id.viewCategory).setVisibility(categoryId.equals(item.getId()) ? View.VISIBLE : View.INVISIBLE);
                if (TextUtils.equals(selectedChildId, item.getId())) {
                    tvCategoryName.setTextColor(Color.parseColor("#26D4D0"));
                } else {
                    tvCategoryName.setTextColor(Color.parseColor("#666666"));
                }

                holder.itemView.setOnClickListener(this);
            }

            @Override
            public void onItemClick(View v, ItemViewHolder holder, int pos) {
                B2cChilderCategoryModel.ListBean item = getItem(pos);
                if (item.getId().equals(selectedChildId)) {
                    return;
                }
                selectedChildId = item.getId();
                categoryAdapter.notifyDataSetChanged();
                notifyDataSetChanged();
                scrollToCategory(selectedChildId);
                reloadProducts();
            }
        };
        categoryMenuRecycler.setAdapter(menuAdapter);
        categoryMenuRecycler = findViewById(R.id.scrollhorizontalRecyclerView);
        // The menu strip gets a fresh horizontal layout manager and the adapter defined below.
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getPage(), LinearLayoutManager.HORIZONTAL, false);
        categoryMenuRecycler.setLayoutManager(layoutManager1);
        //监听分类事件
        menuAdapter = new ClickItemAdapter<B2cChilderCategoryModel.ListBean>(R.layout.item_category_meau) {
            @Override
            public void onBindItem(ItemViewHolder holder, int position, B2cChilderCategoryModel.ListBean item) {
                holder.setText(R.id.tvCategoryName, item.getCatName());
                // The underline under a name is visible only for the selected child; INVISIBLE
                // keeps its space, so item widths don't change with the selection.
                holder.findView(R.id.viewCategory).setVisibility(TextUtils.equals(selectedChildId, item.getId()) ? View.VISIBLE
                        : View.INVISIBLE);
                TextView tvCategoryName = (TextView) holder.findView(R.id.tvCategoryName);
                // Both branches colour the selected child in the accent colour and the others
                // grey. The first branch also clears firstLoad on the first bind after the intent
                // named a child different from the parent.
                if (!TextUtils.isEmpty(selectedChildId) && !selectedChildId.equals(categoryId) && firstLoad) {
                    firstLoad = false;
                    if (selectedChildId.equals(item.getId())) {
                        tvCategoryName.setTextColor(Color.parseColor("#26D4D0"));
                    } else {
                        tvCategoryName.setTextColor(Color.parseColor("#666666"));
                    }
                } else {
                    if (TextUtils.equals(selectedChildId, item.getId())) {
                        tvCategoryName.setTextColor(Color.parseColor("#26D4D0"));
                    } else {
                        tvCategoryName.setTextColor(Color.parseColor("#666666"));
                    }
                }

                holder.itemView.setOnClickListener(this);
            }

            @Override
            public void onItemClick(View v, ItemViewHolder holder, int pos) {
                B2cChilderCategoryModel.ListBean item = getItem(pos);
                // Same tap handling as the header strip: ignore the current child; otherwise
                // select it, redraw both strips, scroll them and reload products.
                if (item.getId().equals(selectedChildId)) {
                    return;
                }
                selectedChildId = item.getId();
                categoryAdapter.notifyDataSetChanged();
                notifyDataSetChanged();
                scrollToCategory(selectedChildId);
                reloadProducts();
            }
        };
        categoryMenuRecycler.setAdapter(menuAdapter);
        noMoreDataLayout = findViewById(R.id.noMoreData);
    }

    /**
     * This resets to page 1 and replaces the product list, so switching category drops the earlier
     * category's rows.
     */
    public void reloadProducts() {
        pageNo = 1;
        loadProducts(true);
    }

    //查询子分类
    public void loadCategories() {
        // The loading indicator opened here is closed at the top of the response callback.
        getPageDelegate().showLoading("");
        MallApi.getChildCategories(categoryId, new ActivityApiCallback<B2cChilderCategoryModel>() {
            @Override
            public void onResponse(int code, String message, B2cChilderCategoryModel model) {
                getPageDelegate().showLoading(null);
                // Without categories the screen is closed after the message toast, and no products
                // are requested.
                if (code != 200) {
                    ToastHelper.showToast(getPage(), message);
                    finish();
                    return;
                }
                if (model != null) {
                    // childCategories is replaced before scrolling so scrollToCategory searches
                    // the new list; both strips are bound to the same list.
                    childCategories = model.getList();
                    ItemAdapter.bindItems(categoryRecycler, model.getList());
                    ItemAdapter.bindItems(categoryMenuRecycler, model.getList());
                    // The preselected child is the scroll target when given and different from the
                    // parent. Otherwise the parent id is used, and if it matches no child,
                    // scrollToCategory scrolls to index 0.
                    if (!TextUtils.isEmpty(selectedChildId) && !selectedChildId.equals(categoryId)) {
                        scrollToCategory(selectedChildId);
                    } else {
                        scrollToCategory(categoryId);
                    }
                    // Products load only after categories arrive; with a null model, nothing is
                    // requested and the screen stays empty.
                    loadProducts(true);
                }
            }
        });
    }


    /**
     * Writes the extras read in onCreate. A null child leaves selectedChildId null, so
     * loadCategories scrolls by categoryId instead.
     */
    public static void start(Context context, String name, String categoryId, String child) {
        Intent intent = new Intent(context, B2cCategoryDetailActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("child", child);
        intent.putExtra("categoryId", categoryId);
        context.startActivity(intent);
    }

    //查询分类商品数据
    public void loadProducts(boolean fetchNew) {
        // The request uses the current pageNo and selectedChildId, so callers set those before
        // calling.
        getPageDelegate().showLoading("");
        MallApi.getCategoryProducts(pageNo, pageSize, selectedChildId, new ActivityApiCallback<B2cCategoryShoppingModel>() {
            @Override
            public void onResponse(int code, String message, B2cCategoryShoppingModel model) {
                getPageDelegate().showLoading(null);
                // Both layouts are told to finish refresh and load-more, whichever one started the
                // request, so no spinner is left running.
                topRefreshLayout.finishRefresh();
                topRefreshLayout.finishLoadMore();
                shoppingRefreshLayout.finishRefresh();
                shoppingRefreshLayout.finishLoadMore();
                // On failure the current rows are left as they are and a load-more's page is rolled
                // back. The message is shown as a toast.
                if (code != 200) {
                    // Only load-more rolls back. For example, if page 3 fails, pageNo returns to 2
                    // and the next load-more asks for page 3 again.
                    if (!fetchNew) pageNo--;
                    ToastHelper.showToast(getPage(), message);
                    return;
                }
                if (model != null) {
                    String isNextPage = model.getNextPage();
                    // A nextPage value of "1" keeps load-more enabled and hides the "no more"
                    // footer; any other value shows the footer and disables load-more.
                    if (isNextPage.equals("1")) {
                        //有下一页
                        shoppingRefreshLayout.configure(false, false, true, false);
                        noMoreDataLayout.setVisibility(View.GONE);
                    } else {
                        noMoreDataLayout.setVisibility(View.VISIBLE);
                        shoppingRefreshLayout.configure(false, false, false, false);  //没有下一页，禁止继续拉取
                    }
                    shoppingRefreshLayout.setVisibility(View.VISIBLE);
                    noDataLayout.setVisibility(View.GONE);
                    //拉新的，需要把以前的数据缓存顶掉，从第一页重新开始
                    if (fetchNew) {
                        // A fresh load with rows replaces products with the response's list
                        // object. An empty or null list clears the rows, hides the product list
                        // and shows the no-data layout.
                        if (model.getList() != null && model.getList().size() > 0) {
                            products.clear();
                            products = model.getList();
                            ItemAdapter.bindItems(shoppingRecycler, products);
                        } else {
                            products.clear();
                            ItemAdapter.bindItems(shoppingRecycler, products);
                            shoppingRefreshLayout.setVisibility(View.GONE);
                            noDataLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Appending a null list adds nothing, but the adapter is still rebound
                        // with the current rows.
                        if (model.getList() != null) products.addAll(model.getList());
                        ItemAdapter.bindItems(shoppingRecycler, products);
                    }
                }
            }
        });
    }


}
