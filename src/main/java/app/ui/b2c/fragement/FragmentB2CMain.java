/*
 * Drives a shop home tab that shows a header of banners, categories and activity sections above a
 * paged list of recommended products. onCreate starts two requests, the home index and page 1 of
 * the recommendations, then binds any copies kept in ApplicationCacheManager. A successful
 * response overwrites that cache and rebinds, through bindMainData for the header or the product
 * adapter for the list. onContentReady wires the views: pulling the outer layout reloads both
 * requests, load more on the inner layout fetches the next page, and an app bar offset listener
 * crossfades the search box and title bar. The refresh and load-more handlers check
 * loadingProducts so they do not start a product request while another is pending.
 */
package app.ui.b2c.fragement;

import app.b2c.banner.B2cActivityBannerAdapter;
import app.b2c.banner.B2cCategoryBannerAdapter;
import app.api.ApiCallback;
import app.api.ApiRequests;
import app.api.MallApi;
import app.adapter2.ItemAdapter;
import app.base.ApplicationCacheManager;
import app.dialog.GiveVipDialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.component.OkRatioLayout;
import app.component.PullRefreshLayout;
import app.component.SimpleRefreshLoadMoreListener;
import app.model2.GiveVipModel;
import app.model2.b2c.B2CMainModel;
import app.model2.b2c.B2cCatagoryModel;
import app.model2.b2c.B2cMainCatagoryModel;
import app.model2.b2c.ProductBaseInfo;
import app.model2.b2c.RecommendProduct;
import app.ui.b2c.B2cNewActivity;
import app.ui.b2c.B2cSearchActivity;
import app.ui.b2c.B2cZeroActivity;
import app.ui.b2c.adapter.ActivityItemAdapter;
import app.ui.b2c.adapter.ActivityBannerAdapter;
import app.ui.b2c.adapter.ActivityProductAdapter;
import app.ui.b2c.adapter.ProductInfoAdapter;
import app.ui.mall.util.MallUtils;
import app.util.ImageLoader;
import app.util.TabConfig;
import app.util.ScreenUtils2;
import app.util.CollectionUtils;

import butterknife.BindView;

import cn.fenberel.app.R;
import cn.fenberel.library.base.recycler.BaseRecyclerAdapter;
import cn.fenberel.library.base.support.ToastUtils;

import com.aliyun.video.common.utils.NetUtils;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.ruffian.library.widget.RRelativeLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.github.alvador.flingappbarlayout.AppBarLayout;

import java.util.ArrayList;
import java.util.List;

public class FragmentB2CMain extends TabConfig.ResultListener {

    /**
     * Height in pixels of the collapsed title bar, 44dp plus the status bar height, set in
     * onContentReady and used as the scroll distance over which the header crossfades.
     */
    private int topBarHeight;


    //分类
    @BindView(R.id.bannerOtoMainCategory)
    Banner bannerOtoMainCategory;
    @BindView(R.id.rcyBhactivity)
    RecyclerView rcyBhactivity;
    @BindView(R.id.activityOneRecyclerView)
    RecyclerView activityListView;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.bannerOtoMainAdv)
    Banner banner;
    @BindView(R.id.itemPullRefreshLayout)
    PullRefreshLayout itemPullRefreshLayout;
    @BindView(R.id.lySearch2)
    RRelativeLayout lySearch2;
    @BindView(R.id.lySearch1)
    RRelativeLayout lySearch1;
    @BindView(R.id.lyTopTitle)
    LinearLayout lyTopTitle;
    @BindView(R.id.publicRefresh)
    PullRefreshLayout pullRefreshLayout;
    @BindView(R.id.shoppingRecyclerView)
    RecyclerView productListView;

    @BindView(R.id.rlTopTitle)
    RelativeLayout rlTopTitle;

    @BindView(R.id.rlOtoMainTopTitle)
    RelativeLayout rlOtoMainTopTitle;


    @BindView(R.id.ivMerchant)
    ImageView ivMerchant;

    @BindView(R.id.ivOtoMainTopBg)
    ImageView ivOtoMainTopBg;//背景

    @BindView(R.id.ivActivityBg)
    ImageView ivActivityBg;//背景
    @BindView(R.id.rlActivity)
    RelativeLayout rlActivity;


    /**
     * 1-based number of the last recommendation page requested; a reset sets it back to 1, load
     * more increments it before the request, and a failed load more decrements it again.
     */
    private int pageIndex = 1;
    /**
     * All recommended products loaded so far across pages, handed to the product adapter after
     * each response; items bound from the cache in loadCachedData are not put here.
     */
    private ArrayList<ProductBaseInfo> products = new ArrayList<>();
    /**
     * Created for the first non-empty category list; later lists are pushed into the existing
     * banner with setDatas.
     */
    private B2cCategoryBannerAdapter categoryAdapter;

    /**
     * Created for the first model that has activityAdsuser; later models only replace the banner
     * data.
     */
    private B2cActivityBannerAdapter activityAdapter;
    /**
     * True from the start of loadRecommendProducts until its callback runs.
     */
    private boolean loadingProducts;

    @BindView(R.id.b2c_main_act_item_img)
    ImageView b2c_main_act_item_img;

    @BindView(R.id.banneractivity)
    Banner banneractivity;
    @BindView(R.id.okRatioLayout)
    OkRatioLayout okRatioLayout;

    /**
     * True once the header has scrolled back to fully expanded (the offset listener sets it).
     */
    private boolean headerExpanded = true;

    /**
     * Created on first use by getStateView.
     */
    private StateView stateView;

    private void setHeaderExpanded(boolean expanded) {
        headerExpanded = expanded;
    }

    private StateView getStateView() {
        if (stateView == null) stateView = new StateView();
        return stateView;
    }

    /**
     * Load state of the tab. The page has no separate error layout: on failure the lists keep what
     * they show (the cached copy, if any) and the message is shown as a toast; showContent shows
     * its message only when one is given.
     */
    private class StateView {

        void showContent(CharSequence message) {
            if (message != null) getPresenter().showToast(message);
        }

        void showError(CharSequence message) {
            getPresenter().showToast(message);
        }
    }


    /**
     * Asks for the gift VIP popup: a 200 response with a non-empty vip time shows GiveVipDialog, a
     * 200 without one shows nothing, and any other code toasts the server message.
     */
    private void loadVipInfo() {

        ApiRequests.loadGiveVipPop(new ApiCallback<GiveVipModel>(this) {
            @Override
            public void onResponse(int code, String message, GiveVipModel giveVipModel) {
                if (code == 200) {
                    if (giveVipModel != null && !TextUtils.isEmpty(giveVipModel.getVip_time())) {
                        Log.i("shinemao", "22258");
                        new GiveVipDialog(FragmentB2CMain.this.getActivity(), giveVipModel).showDialog();
                    } else {
                        Log.i("shinemao", "333368");

                    }
                } else {
                    ToastUtils.show(FragmentB2CMain.this.getActivity(), message);
                }
            }
        });
    }

    private void loadB2cMainData() {
        MallApi.getMainIndex(new ApiCallback<B2CMainModel>(getActivity()) {
            @Override
            public void onResponse(boolean succeeded, String message, B2CMainModel model) {
                // Both refresh layouts are finished on either outcome, so their spinners stop even
                // when the request fails.
                pullRefreshLayout.finishRefresh();
                pullRefreshLayout.finishLoadMore();
                itemPullRefreshLayout.finishRefresh();
                itemPullRefreshLayout.finishLoadMore();
                if (!succeeded) {
                    // On failure the header keeps whatever it shows, cached or earlier data, and
                    // only a toast appears.
                    getStateView().showError(getMessage(message, "获取活动商品失败"));
                    return;
                }
                if (model != null) {
                    // Cached so loadCachedData can bind it on a later onCreate.
                    ApplicationCacheManager.put(ApplicationCacheManager.CacheKey.B2C_HOME_TAB, model);
                }


                if (model != null) {
                    bindMainData(model);
                }


            }
        });
    }

    @Override
    protected void onContentReady() {
        super.onContentReady();

        // Outer and inner refresh layouts get different flag sets; the outer one's flags are
        // switched again by the offset listener and the back-to-top button.
        pullRefreshLayout.configure(false, true, false, false);
        itemPullRefreshLayout.configure(false, false, true, true);

        pullRefreshLayout.setCallback(new SimpleRefreshLoadMoreListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // While a product request is pending nothing new starts; the refresh spinner is
                // then stopped by that request's callback, which finishes both layouts.
                if (!loadingProducts) {
                    loadB2cMainData();
                    loadRecommendProducts(true);

                }

            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

            }
        });

        itemPullRefreshLayout.setCallback(new SimpleRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Offline, the spinner is stopped at once because no request will finish it;
                // pageIndex is left unchanged.
                if (NetUtils.isNetworkConnected(getActivity())) {
                    if (!loadingProducts) {
                        loadRecommendProducts(false);
                    }
                } else {
                    itemPullRefreshLayout.finishRefresh();
                    itemPullRefreshLayout.finishLoadMore();
                }

            }


        });

        // Slider banner loops on its own, sliding over 900 ms and advancing every 3000 ms; its
        // data arrives later through bindMainData.
        this.banner.isAutoLoop(true)
                .setScrollTime(900)
                .setLoopTime(3000L)
                .setIndicatorGravity(1)
                .setIndicator(new CircleIndicator(getActivity()))
                .setAdapter(new ActivityBannerAdapter(getContext()));


        activityListView.setAdapter(new ActivityProductAdapter());
        productListView.setAdapter(new ProductInfoAdapter());
        //活动
        LinearLayoutManager layoutManager = (LinearLayoutManager) rcyBhactivity.getLayoutManager();
        // The cast assumes rcyBhactivity already has a LinearLayoutManager; it is turned
        // horizontal so activity items scroll sideways.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcyBhactivity.setAdapter(new ActivityItemAdapter());
        // Nested scrolling is turned off so this list's scrolling is not dispatched to the
        // coordinator layout and app bar.
        activityListView.setNestedScrollingEnabled(false);

        ivMerchant = (ImageView) findView(R.id.ivMerchant);
        // Back to top: scrolls both lists to their first item and, when the app bar is offset,
        // puts it back at offset 0, shows the title bar and restores the outer refresh flags used
        // for offset 0.
        ivMerchant.setOnClickListener(v -> {
            activityListView.scrollToPosition(0);
            productListView.scrollToPosition(0);
            // Only an AppBarLayout.Behavior can be repositioned here; with any other behavior just
            // the lists are scrolled.
            if (((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior() instanceof AppBarLayout.Behavior) {
                AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
                if (behavior.getTopAndBottomOffset() != 0) {
                    behavior.setTopAndBottomOffset(0);
                    lyTopTitle.setVisibility(View.VISIBLE);
                    pullRefreshLayout.configure(false, true, false, false);
                }
            }
        });

        StaggeredGridLayoutManager layoutManager2 = (StaggeredGridLayoutManager) productListView.getLayoutManager();


        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlOtoMainTopTitle.getLayoutParams();
        // Both title rows get a top margin equal to the status bar height so their content starts
        // below it.
        layoutParams.topMargin = ScreenUtils2.getStatusBarHeight(getContext());
        rlOtoMainTopTitle.setLayoutParams(layoutParams);
        //顶部
        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) rlTopTitle.getLayoutParams();
        layoutParams3.topMargin = ScreenUtils2.getStatusBarHeight(getContext());
        rlTopTitle.setLayoutParams(layoutParams3);

        // Example: a 72 px status bar and 44dp at density 3 (132 px) give topBarHeight 204 px.
        topBarHeight = ScreenUtils2.dp2px(getContext(), 44.0F) +
                ScreenUtils2.getStatusBarHeight(getContext());

        int height = ScreenUtils2.getScreenHeight(getContext());

        appBarLayout = (AppBarLayout) findView(R.id.appBarLayout);
        // verticalOffset is 0 when the app bar is fully expanded and grows negative as it
        // collapses.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                float percentage = 0.0f;
                if (verticalOffset != 0) {
                    percentage = (float) Math.abs(verticalOffset) / appBarLayout.getTotalScrollRange(); //0~1
                }
                // The outer refresh layout gets its refresh flags back only at offset 0; any
                // scroll away clears all four.
                if (verticalOffset == 0) {
                    pullRefreshLayout.configure(false, true, false, false);
                } else {
                    pullRefreshLayout.configure(false, false, false, false);
                }

                // 0 when fully expanded, 1 once scrolled past the top bar
                float alpha = 1.0f - (topBarHeight * 1.0f - Math.abs(verticalOffset)) / topBarHeight;
                // Example: topBarHeight 204 and verticalOffset -102 give alpha 0.5, so the search
                // box and the title bar are each half visible.
                lySearch1.setAlpha(1.0f - alpha);
                lyTopTitle.setAlpha(alpha);
                Log.i("QCS", "alpha->" + alpha );
                // Between 0 and 1 visibility stays as it was; the title is shown once fully faded
                // in and removed only at exact offset 0, which is also when the header counts as
                // expanded.
                if (alpha >= 1) {
                    lyTopTitle.setVisibility(View.VISIBLE);
                } else if (alpha == 0) {
                    lyTopTitle.setVisibility(View.GONE);
                    setHeaderExpanded(true);
                }


            }

        });

        // Both search boxes open the same search screen.
        lySearch1.setOnClickListener(v -> {
            B2cSearchActivity.start(getActivity());
        });
        lySearch2.setOnClickListener(v -> {
            B2cSearchActivity.start(getActivity());
        });

    }

    /**
     * Shows the results last stored by the two loaders; a missing or empty cached list and a
     * missing model are each skipped. The cached list goes straight to the view through
     * ItemAdapter, so products stays empty until a network page arrives.
     */
    public void loadCachedData() {

        List<ProductBaseInfo> productBaseInfoList = new ArrayList<>();
        // The cache returns an Object; the cast relies on B2C_HOME_TAB_LIST holding the
        // productList stored by loadRecommendProducts.
        productBaseInfoList = (List<ProductBaseInfo>) ApplicationCacheManager.get(ApplicationCacheManager.CacheKey.B2C_HOME_TAB_LIST);

        if (productBaseInfoList != null && productBaseInfoList.size() > 0) {
            ItemAdapter.bindItems(productListView, productBaseInfoList);
        }
        B2CMainModel circleMainModel = new B2CMainModel();
        circleMainModel = (B2CMainModel) ApplicationCacheManager.get(ApplicationCacheManager.CacheKey.B2C_HOME_TAB);

        if (circleMainModel != null) {
            bindMainData(circleMainModel);
        }


    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A layout is set only when no content view exists yet.
        if (getContentView() == null) {
            setLayoutRes(R.layout.fragement_b2c_main);
        }

        if (CollectionUtils.isEmpty(products)) {

            loadB2cMainData();
            loadRecommendProducts(true);

        }

        loadVipInfo();
        loadCachedData();
    }


    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();


    }


    /**
     * Splits catList with MallUtils.partition using size 10 and turns each returned sublist into
     * one category banner page with page 0. A null or empty list leaves the banner as it was. The
     * first call creates the adapter and sets up a banner that does not loop; later calls only
     * replace its data.
     */
    public void showCategories(B2CMainModel b2CMainModel) {

        List<B2cCatagoryModel> categories = b2CMainModel.catList;
        if (categories != null && categories.size() > 0) {
            List<B2cMainCatagoryModel> catagoryModels = new ArrayList<>();
            List<List<B2cCatagoryModel>> list = MallUtils.partition(b2CMainModel.catList, 10);
            Log.i("shinemao", "userCenterEntries" + list.size());
            for (int i = 0; i < list.size(); i++) {
                B2cMainCatagoryModel b2cMainCatagoryModel = new B2cMainCatagoryModel();
                b2cMainCatagoryModel.setPage(0);
                b2cMainCatagoryModel.setEntryList(list.get(i));
                catagoryModels.add(b2cMainCatagoryModel);
            }
            if (categoryAdapter == null) {
                categoryAdapter = new B2cCategoryBannerAdapter(getActivity(), catagoryModels);
                bannerOtoMainCategory.isAutoLoop(false)
                        .setIndicatorGravity(1)
                        .setIndicator(new CircleIndicator(getActivity()))
                        .setAdapter(categoryAdapter);
            } else {
                bannerOtoMainCategory.setDatas(catagoryModels);
            }


        }


    }

    /**
     * Binds one home model to the header: slider data, topic list, background, the two optional
     * activity sections and the category pages. Each optional section is hidden when its part of
     * the model is null, and its click listener is set again on every bind, replacing the previous
     * one.
     */
    private void bindMainData(B2CMainModel model) {

        banner.setDatas(model.sliders);
        BaseRecyclerAdapter.updateItems(activityListView, model.topicList);

        ImageLoader.loadImageWithCache(ivOtoMainTopBg, model.backGround, 0);//背景
        if (model.b2cActivity != null) {
            rlActivity.setVisibility(View.VISIBLE);
            rlActivity.setOnClickListener(v -> {
                B2cNewActivity.start(getActivity());
            });
            ImageLoader.loadImage(ivActivityBg, model.b2cActivity.activityBackground, 0);//背景
            BaseRecyclerAdapter.updateItems(rcyBhactivity, model.b2cActivity.b2cActivityBean);
        } else {
            rlActivity.setVisibility(View.GONE);
        }


        if (model.activityAdsuser != null) {
            okRatioLayout.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(b2c_main_act_item_img, model.activityAdsuser.activityBackground, 0);
            b2c_main_act_item_img.setOnClickListener(view -> {
                B2cZeroActivity.start(getActivity());
            });

            // Adapter and banner settings (600 ms slide, 2000 ms loop) are applied only once;
            // later binds just swap the data.
            if (activityAdapter == null) {
                activityAdapter = new B2cActivityBannerAdapter(getActivity(), model.activityAdsuser.b2cActivityBean);
                banneractivity.setScrollTime(600).
                        setLoopTime(2000L)
                        .isAutoLoop(true)
                        .setIndicator(new CircleIndicator(getActivity()), false)
                        .setAdapter(activityAdapter);

            } else {
                banneractivity.setDatas(model.activityAdsuser.b2cActivityBean);
            }

        } else {
            okRatioLayout.setVisibility(View.GONE);
        }
        //添加分类
        showCategories(model);
    }


    /**
     * reset true requests page 1 and replaces the list; false requests pageIndex + 1 and appends
     * to it.
     */
    private void loadRecommendProducts(final boolean reset) {
        loadingProducts = true;
        if (reset) {
            pageIndex = 1;
        } else {
            pageIndex = pageIndex + 1;
        }


        MallApi.getRecommendProducts(pageIndex, new ApiCallback<RecommendProduct>(getActivity()) {

            @Override
            public void onResponse(boolean succeeded, String message, RecommendProduct model) {
                // The flag is cleared and both layouts are finished before branching, so a failure
                // also stops the spinners and lets the next request start.
                loadingProducts = false;
                getStateView().showContent(null);
                pullRefreshLayout.finishRefresh();
                pullRefreshLayout.finishLoadMore();
                itemPullRefreshLayout.finishRefresh();
                itemPullRefreshLayout.finishLoadMore();
                if (!succeeded) {
                    getStateView().showError(getMessage(message, "获取推荐商品失败"));
                    // Undoing the increment makes a retry ask for the same page: with page 3
                    // loaded, load more asks for 4, fails, pageIndex returns to 3, and the next
                    // load more asks for 4 again.
                    if (!reset) {
                        pageIndex = pageIndex - 1;
                    }
                    return;
                }
                // Further paging stays enabled only while the server reports a positive nextPage.
                itemPullRefreshLayout.setEnableLoadMore(model.nextPage > 0);

                if (reset) {
                    // Only a non-empty first page is cached, so an empty response keeps the
                    // previous cached list.
                    if (!CollectionUtils.isEmpty(model.productList)) {
                        ApplicationCacheManager.put(ApplicationCacheManager.CacheKey.B2C_HOME_TAB_LIST, model.productList);
                    }
                    products.clear();
                }
                int originCount = products.size();
                int increasedCount = 0;
                if (!CollectionUtils.isEmpty(model.productList)) {
                    products.addAll(model.productList);
                    increasedCount = model.productList.size();
                }
                ((BaseRecyclerAdapter) productListView.getAdapter()).setItemsSilently(products);
                // A range insert is announced only when appending to a non-empty list: with 20
                // items and 10 new, positions 20 to 29 are inserted; a reset, a first page or an
                // empty page falls back to a full refresh.
                if (originCount > 0 && increasedCount > 0) {
                    productListView.getAdapter().notifyItemRangeInserted(originCount, increasedCount);
                } else {
                    productListView.getAdapter().notifyDataSetChanged();
                }
            }
        });
    }

}
