/*
 * Shows a paged two-column grid of products with a collapsing header over a background image, and
 * opens a product's store page on tap. The initial load and pull-to-refresh both fetch page 0 and
 * replace the list, while load-more moves the page counter forward and appends. Each response
 * decides whether another page exists, which enables load-more and shows or hides the footer text.
 * Scrolling the outer scroll view cross-fades the normal title bar into a sticky copy.
 */
package app.ui.mall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import app.api.ActivityApiCallback;
import app.api.MallApi2;
import app.base.BaseActivity;
import app.component.OkTitleBar;
import app.component.PullRefreshLayout;
import app.component.SimpleRefreshLoadMoreListener;
import app.model2.oto.GoodShoppingModel;
import app.ui.mall.store.StoreHomeActivity;
import app.ui.mall.util.MallLocationUtil;
import app.util.ImageLoader;
import app.util.ScreenUtils2;
import app.util.ToastHelper;

import cn.fenberel.app.R;
import cn.fenberel.library.imagepicker.utils.StatusBarUtils;

import com.ruffian.library.widget.RImageView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class GoodShoppingActivity extends BaseActivity {
    private RelativeLayout stickyTitleLayout;
    private RecyclerView recyclerView;
    private OkTitleBar stickyTitleBar;
    private NestedScrollView nestedScrollView;
    private RImageView bgImage;
    private OkTitleBar titleBar;
    private TextView noMoreText;
    private PullRefreshLayout refreshLayout;
    private ClickItemAdapter<GoodShoppingModel.ProductListBean> adapter;
    /**
     * Holds the rows bound to the adapter; a refresh with results replaces it with the response's
     * own list, and later load-more calls append to that list.
     */
    private List<GoodShoppingModel.ProductListBean> productList = new ArrayList<>();
    /**
     * Zero-based page index sent with each request; refresh resets it to 0 and load-more raises it
     * before requesting.
     */
    int page = 0;
    int pageSize = 20;
    /**
     * Set only from the response's next-page flag; load-more asks for another page only while this
     * is true.
     */
    private boolean hasNextPage = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_shopping);
        // The status bar is made translucent here, so the sticky bar's top margin below is set to
        // keep it clear of the status bar.
        setTranslucentStatus(true);
        initViews();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, GoodShoppingActivity.class));
    }

    /**
     * 标题栏初始化
     */
    private void initViews() {
        refreshLayout = findViewById(R.id.publicRefresh);
        recyclerView = findViewById(R.id.storeRecyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getPage(), 2));
        refreshLayout.setCallback(new SimpleRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With no further page, both refresh and load-more are finished at once so the
                // footer stops spinning without a request.
                if (hasNextPage) {
                    page++;
                    loadData(false);
                } else {
                    GoodShoppingActivity.this.refreshLayout.finishRefresh();
                    GoodShoppingActivity.this.refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 0;
                loadData(true);
            }
        });
        titleBar = findViewById(R.id.okTitleBar);
        stickyTitleBar = findViewById(R.id.okTitleBar1);
        noMoreText = findViewById(R.id.tvNoMore);
        stickyTitleLayout = findViewById(R.id.rlOkTitleBar1);
        // The sticky bar gets a top margin equal to the status bar height and starts fully
        // transparent along with its container, so only the normal title bar shows at first.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)stickyTitleBar.getLayoutParams();
        // 头部的Top，距离屏幕顶部的边距
        lp.topMargin = StatusBarUtils.getStatusBarHeight(getPage());
        stickyTitleBar.setLayoutParams(lp);
        stickyTitleBar.setAlpha(0.0f);
        stickyTitleLayout.setAlpha(0.0f);
        nestedScrollView = findViewById(R.id.NestedScrollView);
        // 设置透明度的区间范围
        int height = ScreenUtils2.dp2px(getContext(), 44.0f) + ScreenUtils2.getStatusBarHeight(getContext());
        // The fade distance is a 44dp bar plus the status bar, in pixels, so the cross-fade ends
        // once the scroll has moved past the header height.
        Log.e("=====","height" + height);
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Log.e("=====","scrollY" + scrollY);
                Log.e("=====","oldScrollY" + oldScrollY);
                if (scrollY > oldScrollY) {
                    Log.e("=====","下滑");
                }
                if (scrollY < oldScrollY) {
                    Log.e("=====","上滑");
                }
                if (scrollY == 0) {
                    Log.e("=====","滑倒顶部");
                }
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    Log.e("=====","滑倒底部");
                    titleBar.setAlpha(1.0f);
                    stickyTitleBar.setAlpha(0.0f);
                    stickyTitleLayout.setAlpha(0.0f);
                }
                // Inside the fade range the two bars share opacity linearly; with a height of
                // 200px and scrollY 50, scale is 0.25, so the title bar is at 0.75 and the sticky
                // bar and its container are at 0.25.
                if (scrollY <= height) {
                    // 计算当前的透明度
                    float scale = (float)scrollY / height;
                    // 梯度变化
                    float alpha = scale;
                    // titleBar 的透明度设置为变量
                    // 控件透明度设置为变量
                    titleBar.setAlpha(1 - scale);
                    stickyTitleBar.setAlpha(alpha);
                    stickyTitleLayout.setAlpha(alpha);
                    Log.e("=====","scrollY/height" + alpha);
                } else {
                    // 大于最大的透明度时候就是最大的
                    titleBar.setAlpha(0.0f);
                    // Past the range the sticky bar stays fully opaque and the normal title bar
                    // stays hidden, however far the view scrolls.
                    stickyTitleBar.setAlpha(1.0f);
                    stickyTitleLayout.setAlpha(1.0f);
                }
            }
        });
        adapter = new ClickItemAdapter<GoodShoppingModel.ProductListBean>(R.layout.item_good_shopping) {
            @Override
            public void onBindItem(ItemViewHolder holder, int position, GoodShoppingModel.ProductListBean item) {
                holder.setText(R.id.ivItemStoreName, item.getShopInfo().getName());
                holder.loadImageWithPlaceholder(R.id.ivItemStorePic, item.getShopInfo().getLogo(), R.mipmap.bg_home_47_normal);
                holder.setText(R.id.ivItemShoppingTitle, item.getName());
                holder.setText(R.id.ivItemShoppingPrice, item.getSellingPrice());
                // The old-price view is hidden when there is no original price, and otherwise
                // shows that price with a strikethrough covering the whole string.
                holder.setGone(R.id.ivItemShoppingOldPrice, TextUtils.isEmpty(item.getOriginalPrice()));
                holder.loadImageWithPlaceholder(R.id.ivItemShoppingPic, item.getProdImg(), R.mipmap.bg_home_46_normals);
                if(!TextUtils.isEmpty(item.getOriginalPrice()))  {
                    TextView tv = (TextView) holder.findView(R.id.ivItemShoppingOldPrice);
                    SpannableString spannableString = new SpannableString(item.getOriginalPrice());
                    // 设置删除线
                    spannableString.setSpan(new StrikethroughSpan(), 0, item.getOriginalPrice().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // 将 SpannableString 设置给 TextView
                    tv.setText(spannableString);
                }
                // The adapter itself is set as the row's click listener, and onItemClick below
                // receives the tapped position.
                holder.itemView.setOnClickListener(this);
            }

            @Override
            public void onItemClick(View v, ItemViewHolder holder, int position) {
                GoodShoppingModel.ProductListBean item = getItem(position);
                // Opens the store home page with the product's shop id and the product id.
                StoreHomeActivity.start(GoodShoppingActivity.this.getPage(), item.getShopInfo().getId(),item.getId());
            }
        };
        bgImage = findViewById(R.id.ivShoppingBg);
        recyclerView.setAdapter(adapter);
        // The first load runs as a refresh, so it starts from page 0 and replaces the list.
        loadData(true);
    }

    public void loadData(boolean isRefresh) {
        getPageDelegate().showLoading("");
        ((MallApi2) null).loadGoodThings(page,pageSize,String.valueOf(MallLocationUtil.getCenterLocation().longitude), String.valueOf(MallLocationUtil.getCenterLocation().latitude), new ActivityApiCallback<GoodShoppingModel>() {
            @Override
            public void onResponse(int code, String message, GoodShoppingModel data) {
                // The loading indicator started at the top of loadData is passed null here, and
                // both refresh and load-more are finished before the response is checked.
                GoodShoppingActivity.this.getPageDelegate().showLoading(null);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (code != 200) {
                    // On a failed load-more the page counter is stepped back, so the next attempt
                    // asks for the same page again; for example, a failure on page 2 leaves page
                    // at 1 and the next load-more requests 2 once more.
                    if (!isRefresh) page--;
                    ToastHelper.show(GoodShoppingActivity.this.getPage(), message);
                    return;
                }
                // A null body with a success code changes nothing on screen, though the refresh
                // and load-more spinners have already been stopped.
                if (data == null) {
                    return;
                }
                ImageLoader.loadImageWithCache(bgImage, data.getImgUrl(), R.mipmap.bg_home_46_normals);
                titleBar.getCenterView().setText(data.getTitle());
                stickyTitleBar.getCenterView().setText(data.getTitle());
                // A next-page value of "1" means more pages exist; the two configure calls differ
                // only in the third argument, which is true exactly while another page is
                // available.
                if (data.getNextPage().equals("1")) {
                    hasNextPage = true;
                    refreshLayout.configure(false, false, true, false);
                    noMoreText.setVisibility(View.GONE);
                } else {
                    hasNextPage = false;
                    noMoreText.setVisibility(View.VISIBLE);
                    refreshLayout.configure(false, false, false, false);
                }
                if (isRefresh) {
                    // A refresh with products replaces the list and rebinds it, so rows from
                    // earlier pages are dropped.
                    if (data.getProductList() != null && data.getProductList().size() > 0) {
                        productList.clear();
                        productList = data.getProductList();
                        ItemAdapter.bindItems(recyclerView, productList);
                    } else {
                        productList.clear();
                        ItemAdapter.bindItems(recyclerView, productList);
                        // An empty refresh hides the no-more footer even when the check above has
                        // just shown it, so an empty grid shows no footer text.
                        noMoreText.setVisibility(View.GONE);
                    }
                } else {
                    // Load-more appends the new page's products when the response has any, and it
                    // rebinds in either case.
                    if (data.getProductList() != null) {
                        productList.addAll(data.getProductList());
                    }
                    ItemAdapter.bindItems(recyclerView, productList);
                }
            }
        });
    }
}
