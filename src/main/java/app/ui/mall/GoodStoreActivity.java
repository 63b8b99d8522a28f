/*
 * Shows a paged list of shops under a header image, with two title bars that cross-fade as the
 * page scrolls. initViews wires the pull-to-refresh callbacks, the scroll listener and the shop
 * adapter, then starts the first load. loadData requests one page using pageIndex, pageSize and
 * the mall center location. Its callback fills the header, sets hasNextPage, and either replaces
 * or appends to shopList. A refresh resets pageIndex to 0, a load-more raises it only while
 * hasNextPage is true, and a failed load-more lowers it again.
 */
package app.ui.mall;

import app.api.ActivityApiCallback;
import app.api.MallApi2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import app.base.BaseActivity;
import app.component.OkTitleBar;
import app.component.PullRefreshLayout;
import app.component.SimpleRefreshLoadMoreListener;
import app.model2.oto.GoodStoreModel;
import app.ui.mall.util.MallLocationUtil;
import app.util.ImageLoader;
import app.util.ScreenUtils2;
import app.util.ToastHelper;

import cn.fenberel.app.R;
import cn.fenberel.library.imagepicker.utils.StatusBarUtils;
import cn.fenberel.library.base.support.ToastUtils;

import com.ruffian.library.widget.RImageView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class GoodStoreActivity extends BaseActivity {

    private PullRefreshLayout refreshLayout;
    private RecyclerView storeRecyclerView;
    private ClickItemAdapter<GoodStoreModel.ShopListBean> storeAdapter;
    private OkTitleBar titleBarBottom;
    private OkTitleBar titleBarTop;
    private RelativeLayout titleBarLayout;
    private NestedScrollView scrollView;
    private RImageView bgImage;
    private TextView noMoreView;

    /**
     * Set only from the response's nextPage flag ("1" means another page exists); onLoadMore
     * checks it before asking for another page.
     */
    private boolean hasNextPage = false;

    /**
     * Rows bound to the adapter; a successful non-empty refresh replaces this reference with the
     * response list, and a load-more appends to whatever list it then holds.
     */
    private List<GoodStoreModel.ShopListBean> shopList = new ArrayList<>();

    /**
     * Page sent to loadGoodShops; starts at 0, goes back to 0 on pull-to-refresh, and rises by one
     * for each load-more.
     */
    int pageIndex = 0;
    /**
     * Number of shops requested per page; it is passed unchanged on every call.
     */
    int pageSize = 20;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_store);
        //设置透明状态栏
        setTranslucentStatus(true);
        initViews();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, GoodStoreActivity.class));
    }

    private void initViews() {
        refreshLayout = findViewById(R.id.publicRefresh);
        refreshLayout.setCallback(new SimpleRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Refresh always restarts from the first page, so the list is rebuilt instead of
                // extended.
                pageIndex = 0;
                loadData(true);
            }

            @Override
            public void onLoadMore(RefreshLayout layout) {
                // The page counter only advances when the previous response said another page
                // exists.
                if (hasNextPage) {
                    pageIndex++;
                    loadData(false);
                } else {
                    // With no next page no request is made, so both indicators are stopped here;
                    // otherwise the load-more spinner would stay visible.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
        storeRecyclerView = findViewById(R.id.storeRecyclerView);
        titleBarBottom = findViewById(R.id.okTitleBar);
        titleBarTop = findViewById(R.id.okTitleBar1);
        titleBarLayout = findViewById(R.id.rlOkTitleBar1);

        // 顶部标题栏下移一个状态栏的高度
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleBarTop.getLayoutParams();
        // The margin equals the status bar height, so the top bar starts just below the
        // translucent status bar.
        layoutParams.topMargin = StatusBarUtils.getStatusBarHeight(getPage());
        titleBarTop.setLayoutParams(layoutParams);

        // The top bar and its background start fully transparent; the scroll listener fades them
        // in.
        titleBarTop.setAlpha(0f);
        titleBarLayout.setAlpha(0f);

        noMoreView = findViewById(R.id.tvNoMore);

        scrollView = findViewById(R.id.NestedScrollView);

        // Scroll distance over which the bars cross-fade: the 44dp bar height plus the status bar.
        // For example, 44dp at density 3 is 132 px; with a 72 px status bar, height is 204.
        int height = ScreenUtils2.dp2px(getContext(), 44f) + ScreenUtils2.getStatusBarHeight(getContext());

        Log.e("=====", "height" + height);

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Log.e("=====", "scrollY" + scrollY);
                Log.e("=====", "oldScrollY" + oldScrollY);
                if (scrollY > oldScrollY) {
                    Log.e("=====", "下滑");
                }
                if (scrollY < oldScrollY) {
                    Log.e("=====", "上滑");
                }
                if (scrollY == 0) {
                    Log.e("=====", "滑倒顶部");
                }
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    Log.e("=====", "滑倒底部");
                    titleBarBottom.setAlpha(1f);
                    titleBarTop.setAlpha(0f);
                    titleBarLayout.setAlpha(0f);
                }
                // Linear fade over the first height pixels. With height 204 and scrollY 102, scale
                // is 0.5, so both bars are half visible. Past 204, only the top bar shows. This
                // branch runs after the bottom-reached check, so its alphas are the ones that
                // remain.
                if (scrollY <= height) {
                    float scale = (float) scrollY / height;
                    titleBarBottom.setAlpha(1f - scale);
                    titleBarTop.setAlpha(scale);
                    titleBarLayout.setAlpha(scale);
                    Log.e("=====", "scrollY/height" + scale);
                } else {
                    titleBarBottom.setAlpha(0f);
                    titleBarTop.setAlpha(1f);
                    titleBarLayout.setAlpha(1f);
                }

            }
        });

        // 店铺
        storeAdapter = new ClickItemAdapter<GoodStoreModel.ShopListBean>(R.layout.item_main_store) {
            @Override
            public void onBindItem(ItemViewHolder holder, int position, GoodStoreModel.ShopListBean item) {
                // Rows are recycled, so every view below is set on each bind, including the hidden
                // and visible states, to clear values left over from a previous shop.
                holder.loadImageWithPlaceholder(R.id.storePic, item.getLogo(), R.mipmap.bg_home_46_normals);
                holder.setText(R.id.tvStoreName, item.getName());
                // The status label is hidden when shopOpenStatus is exactly "1" and shown for any
                // other value.
                holder.setGone((R.id.tvStoreStatus), item.getShopOpenStatus().equals("1"));
                holder.setText(R.id.tvStartSend, "起送￥" + item.getShopMinDeliverMoney());
                holder.setText(R.id.tvStartOtherSend, "配送￥" + item.getDeliveryFee());
                // The original delivery fee is hidden when empty. When it is non-empty, it is
                // hidden again if it is exactly "0". Otherwise it is shown struck through: "5"
                // becomes "￥5", with the span covering both characters.
                holder.setGone((R.id.tvStartOtherSendOrigin), TextUtils.isEmpty(item.getOriginDeliveryFee()));

                if (!TextUtils.isEmpty(item.getOriginDeliveryFee())) {
                    holder.setGone((R.id.tvStartOtherSendOrigin), item.getOriginDeliveryFee().equals("0"));
                    String text = "￥" + item.getOriginDeliveryFee();
                    SpannableString mSpannableString = new SpannableString(text);
                    StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
                    mSpannableString.setSpan(strikethroughSpan, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.setText(R.id.tvStartOtherSendOrigin, mSpannableString);
                }

                holder.setText(R.id.tvSendTime, item.getDeliverTime());
                holder.setText(R.id.tvSendDistance, item.getDistance());

                // Each category tag is set to VISIBLE or GONE explicitly, so a recycled row does
                // not keep the previous shop's tag.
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

                // All three recommended-goods slots are reset to GONE before this item's goods are
                // applied. A row that earlier showed three goods therefore shows none when the
                // list is null or empty.
                holder.findView(R.id.lyShopping1).setVisibility(View.GONE);
                holder.findView(R.id.lyShopping2).setVisibility(View.GONE);
                holder.findView(R.id.lyShopping3).setVisibility(View.GONE);
                holder.findView(R.id.lyShopping1).setOnClickListener(v -> ToastUtils.show(GoodStoreActivity.this.getContext(), "我还未实现跳转哦->商品1"));
                holder.findView(R.id.lyShopping2).setOnClickListener(v -> ToastUtils.show(GoodStoreActivity.this.getContext(), "我还未实现跳转哦->商品2"));
                holder.findView(R.id.lyShopping3).setOnClickListener(v -> ToastUtils.show(GoodStoreActivity.this.getContext(), "我还未实现跳转哦->商品3"));
                if (item.getRecommendGoods() != null && item.getRecommendGoods().size() > 0) {
                    // Slots are shown by count. With two goods, slots 1 and 2 are visible and slot
                    // 3 stays gone. Goods beyond the third are not shown.
                    holder.findView(R.id.lyShopping1).setVisibility(item.getRecommendGoods().size() >= 1 ? View.VISIBLE : View.GONE);
                    holder.findView(R.id.lyShopping2).setVisibility(item.getRecommendGoods().size() >= 2 ? View.VISIBLE : View.GONE);
                    holder.findView(R.id.lyShopping3).setVisibility(item.getRecommendGoods().size() >= 3 ? View.VISIBLE : View.GONE);
                    if (item.getRecommendGoods().size() >= 1) {
                        holder.loadImage(R.id.ivShoppingPic1, item.getRecommendGoods().get(0).getProdImg());
                        holder.setText(R.id.tvShoppingPrice1, item.getRecommendGoods().get(0).getSellingPrice());
                        holder.setText(R.id.tvShoppingName1, item.getRecommendGoods().get(0).getName());
                        // The same original-price rule as the delivery fee: hidden when empty or
                        // exactly "0", otherwise struck through with a "￥" prefix.
                        holder.setGone(R.id.tvShoppingPriceOrigin1, TextUtils.isEmpty(item.getRecommendGoods().get(0).getOriginalPrice()));
                        if (!TextUtils.isEmpty(item.getRecommendGoods().get(0).getOriginalPrice())) {
                            holder.setGone(R.id.tvShoppingPriceOrigin1, item.getRecommendGoods().get(0).getOriginalPrice().equals("0"));
                            String text = "￥" + item.getRecommendGoods().get(0).getOriginalPrice();
                            SpannableString mSpannableString = new SpannableString(text);
                            StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
                            mSpannableString.setSpan(strikethroughSpan, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            holder.setText(R.id.tvShoppingPriceOrigin1, mSpannableString);
                        }
                    }
                    if (item.getRecommendGoods().size() >= 2) {
                        holder.loadImage(R.id.ivShoppingPic2, item.getRecommendGoods().get(1).getProdImg());
                        holder.setText(R.id.tvShoppingPrice2, item.getRecommendGoods().get(1).getSellingPrice());
                        holder.setText(R.id.tvShoppingName2, item.getRecommendGoods().get(1).getName());
                        holder.setGone(R.id.tvShoppingPriceOrigin2, TextUtils.isEmpty(item.getRecommendGoods().get(1).getOriginalPrice()));
                        if (!TextUtils.isEmpty(item.getRecommendGoods().get(1).getOriginalPrice())) {
                            holder.setGone(R.id.tvShoppingPriceOrigin2, item.getRecommendGoods().get(1).getOriginalPrice().equals("0"));
                            String text = "￥" + item.getRecommendGoods().get(1).getOriginalPrice();
                            SpannableString mSpannableString = new SpannableString(text);
                            StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
                            mSpannableString.setSpan(strikethroughSpan, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            holder.setText(R.id.tvShoppingPriceOrigin2, mSpannableString);
                        }
                    }

                    if (item.getRecommendGoods().size() >= 3) {
                        holder.loadImage(R.id.ivShoppingPic3, item.getRecommendGoods().get(2).getProdImg());
                        holder.setText(R.id.tvShoppingPrice3, item.getRecommendGoods().get(2).getSellingPrice());
                        holder.setText(R.id.tvShoppingName3, item.getRecommendGoods().get(2).getName());
                        holder.setGone(R.id.tvShoppingPriceOrigin3, TextUtils.isEmpty(item.getRecommendGoods().get(2).getOriginalPrice()));
                        if (!TextUtils.isEmpty(item.getRecommendGoods().get(2).getOriginalPrice())) {
                            holder.setGone(R.id.tvShoppingPriceOrigin3, item.getRecommendGoods().get(2).getOriginalPrice().equals("0"));
                            String text = "￥" + item.getRecommendGoods().get(2).getOriginalPrice();
                            SpannableString mSpannableString = new SpannableString(text);
                            StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
                            mSpannableString.setSpan(strikethroughSpan, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            holder.setText(R.id.tvShoppingPriceOrigin3, mSpannableString);
                        }
                    }
                }
                // The adapter itself is registered as the click listener for the whole row.
                holder.itemView.setOnClickListener(this);
            }

            @Override
            public void onItemClick(View view, ItemViewHolder holder, int position) {
                ToastUtils.show(GoodStoreActivity.this.getContext(), "我还未实现跳转哦->店铺");
            }
        };

        bgImage = findViewById(R.id.ivStoreBg);

        storeRecyclerView.setAdapter(storeAdapter);

        // The first load is made as a refresh with pageIndex 0, so it fills an empty list.
        loadData(true);
    }


    /**
     * isrefresh selects replace (true) or append (false) for shopList. Load-more callers must
     * increment pageIndex before calling.
     */
    public void loadData(boolean isrefresh){
        // A loading state is shown here and changed again with a null argument as soon as the
        // response arrives.
        getPageDelegate().showLoading("");
        ((MallApi2) null).loadGoodShops(pageIndex,pageSize,String.valueOf(MallLocationUtil.getCenterLocation().longitude),String.valueOf(MallLocationUtil.getCenterLocation().latitude), new ActivityApiCallback<GoodStoreModel>() {
            @Override
            public void onResponse(int code, String msg, GoodStoreModel data) {
                getPageDelegate().showLoading(null);
                // Both indicators are stopped on every response, success or failure, since the
                // caller may have started either one.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (code == 200) {
                    if (data != null) {
                        ImageLoader.loadImage(bgImage, data.getImgUrl(), R.mipmap.bg_home_46_normals);
                        titleBarBottom.getCenterView().setText(data.getTitle());
                        titleBarTop.getCenterView().setText(data.getTitle());
                        // The nextPage flag decides whether load-more stays enabled (third
                        // configure argument true) and whether the "no more" footer shows.
                        if (data.getNextPage().equals("1")) {
                            hasNextPage = true;
                            refreshLayout.configure(false, false, true, false);
                            noMoreView.setVisibility(View.GONE);
                        } else {
                            hasNextPage = false;
                            noMoreView.setVisibility(View.VISIBLE);
                            refreshLayout.configure(false, false, false, false);
                        }
                        if (isrefresh) {
                            // An empty or null page on refresh clears the list and hides the "no
                            // more" footer, so an empty screen does not show that text.
                            if (data.getShopList() != null && data.getShopList().size() > 0) {
                                shopList.clear();
                                shopList = data.getShopList();
                                ItemAdapter.bindItems(storeRecyclerView, shopList);
                            } else {
                                shopList.clear();
                                ItemAdapter.bindItems(storeRecyclerView, shopList);
                                noMoreView.setVisibility(View.GONE);
                            }

                        } else {
                            // A null page on load-more appends nothing, but the list is still
                            // rebound.
                            if (data.getShopList() != null) {
                                shopList.addAll(data.getShopList());
                            }
                            ItemAdapter.bindItems(storeRecyclerView, shopList);
                        }
                    }
                } else {
                    // Undoes the increment made in onLoadMore so that a retry asks for the same
                    // page; on refresh pageIndex stays at 0.
                    if (!isrefresh) pageIndex--;
                    ToastHelper.show(getPage(), msg);
                }
            }
        });
    }
}
