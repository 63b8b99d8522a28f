/*
 * Shows a horizontal row of sort tabs above a two-column product grid, which is filled page by
 * page from MallApi2.loadChoicenessList. The root view is inflated once and reused. initViews
 * finds the views, registers with EventBus, sets the starting categoryId from the sort types and
 * then calls initData to build both adapters. loadData resets to page 0 and fetches products and
 * categories. A tab tap, a pick in CategoryPicker or a RFRAESH_DATA event restarts at page 0,
 * while load-more advances page and appends. The fields page, categoryId and keyword together form
 * the query of every product request.
 */
package app.ui.mall.fragement;

import app.api.ActivityApiCallback;
import app.api.MallApi2;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import app.base.LazyBaseFragment;
import app.component.PullRefreshLayout;
import app.component.SimpleRefreshLoadMoreListener;
import app.model2.event.oto.TabChangeEvent;
import app.model2.oto.CategroyModel;
import app.model2.oto.MallHomeShoppingModel;
import app.model2.oto.MallhomeModel;
import app.ui.mall.store.StoreHomeActivity;
import app.ui.mall.util.CategoryPicker;
import app.ui.mall.util.MallLocationUtil;
import app.ui.mall.util.view.HorizontalRecyclerView;
import app.util.ScreenUtils2;
import app.util.ToastHelper;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.ToastUtils;

import com.ruffian.library.widget.RTextView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.github.alvador.flingappbarlayout.AppBarLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ShoppingFragment extends LazyBaseFragment implements CategoryPicker.CategorySelectListener {
    private View rootView;
    /**
     * Backs the product grid: a first-page load replaces the list with the response's list, and
     * load-more appends to it.
     */
    private List<MallHomeShoppingModel.ProductListBean> products=new ArrayList<>();
    private LinearLayout noMoreLayout;
    private RelativeLayout emptyLayout;
    private RelativeLayout dataLayout;
    private RecyclerView productRecycler;
    private PullRefreshLayout refreshLayout;
    private HorizontalRecyclerView categoryRecycler;
    private ClickItemAdapter categoryAdapter;
    private List<MallhomeModel.SortTypesBean> sortTypes;
    private ClickItemAdapter productAdapter;
    /**
     * Zero-based page index sent with each request; set to 0 before every first-page load, raised
     * by load-more, and lowered again if that load-more fails.
     */
    int page=0;
    int pageSize=20;
    /**
     * Search text sent with each request; onSelected sets it and the refresh event clears it.
     */
    String keyword="";
    /**
     * Position of the highlighted tab; it starts at 0, matching the categoryId taken from
     * sortTypes.get(0) in initViews.
     */
    private int selectedIndex = 0;
    /** 当前分类id */
    String categoryId;
    /** 分类数据 */
    private List<CategroyModel.ListBean> categories = new ArrayList<>();
    private CategoryPicker categoryPopup;
    /**
     * The last picker choice, handed back to categoryPopup.show each time the picker opens.
     */
    private String filterKey;
    private String filterValue;

    /**
     * Dereferences the views found in initViews, so it must run after them, as initViews does by
     * calling it last.
     */
    public void initData() {
        emptyLayout.setVisibility(View.GONE);
        dataLayout.setVisibility(View.VISIBLE);
        categoryAdapter = new ClickItemAdapter<MallhomeModel.SortTypesBean>(R.layout.item_oto_store_meun) {
            @Override
            public void onBindItem(ItemViewHolder holder, final int position, MallhomeModel.SortTypesBean data) {
                TextView tvName = holder.findView(R.id.tvName);
                tvName.setText(data.getName());
                // The tab highlight is the view's selected state, so rebinding after selectedIndex
                // changes moves it.
                if (position == selectedIndex) {
                    tvName.setSelected(true);
                } else {
                    tvName.setSelected(false);
                }
                LinearLayout linearLayout = holder.findView(R.id.lyHeads);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) linearLayout.getLayoutParams();
                // Each tab is a quarter of the screen wide, so four fit across; on a 1080 px wide
                // screen each is 270 px.
                layoutParams.width = ScreenUtils2.getScreenWidth(getActivity()) / 4;
                linearLayout.setLayoutParams(layoutParams);
                // The adapter itself is the click listener, which routes taps to onItemClick with
                // the bound position.
                holder.itemView.setOnClickListener(this);
            }

            @Override
            public void onItemClick(View view, ItemViewHolder holder, int position) {
                MallhomeModel.SortTypesBean data = getItem(position);
                // The category entry, matched by id or by name, opens the picker instead of
                // filtering the products directly.
                if (data.getId().equals("category") || data.getName().equals("品类")){
                    // categories is filled asynchronously by loadCategories, so a tap before a
                    // non-empty answer arrives only shows a toast.
                    if (categories != null && categories.size() > 0) {
                        categoryPopup.show(categoryRecycler, categories, filterKey, filterValue);
                    } else {
                        ToastUtils.show(getContext(), "暂无分类");
                    }
                }else{
                    // Any other tab becomes the highlighted one and supplies categoryId;
                    // notifyDataSetChanged redraws the highlight, then products reload from page
                    // 0.
                    selectedIndex = position;
                    categoryId=data.getId();
                    notifyDataSetChanged();
                    page=0;
                    loadProducts(true);
                }

            }
        };
        LinearLayoutManager categoryLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        categoryRecycler.setLayoutManager(categoryLayoutManager);
        categoryRecycler.setAdapter(categoryAdapter);

        productAdapter = new ClickItemAdapter<MallHomeShoppingModel.ProductListBean>(R.layout.item_oto_main_public_shopping) {
            @Override
            public void onBindItem(ItemViewHolder holder, int position, MallHomeShoppingModel.ProductListBean data) {
                holder.loadImageWithPlaceholder(R.id.ivShoppingPic,data.getProdImg(), R.mipmap.bg_home_46_normals);
                holder.setText(R.id.tvShoppingName,data.getName());
                holder.setText(R.id.tvSendPrice,"配送￥"+data.getShopInfo().getDeliveryFee());
                // The struck-through original fee is hidden when empty, then also when it equals
                // "0"; a fee of "5" shows as "￥5" with a strikethrough across all of it.
                holder.setGone(R.id.tvSendPriceOrigin,TextUtils.isEmpty(data.getShopInfo().getOriginDeliveryFee()));
                if (!TextUtils.isEmpty(data.getShopInfo().getOriginDeliveryFee())){
                    holder.setGone(R.id.tvSendPriceOrigin,data.getShopInfo().getOriginDeliveryFee().equals("0"));
                    String text1 = "￥"+data.getShopInfo().getOriginDeliveryFee();
                    SpannableString spannableString = new SpannableString(text1);
                    spannableString.setSpan(new StrikethroughSpan(), 0, text1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.setText(R.id.tvSendPriceOrigin,spannableString);
                }
                holder.setText(R.id.tvStartSendPrice,"起送￥"+data.getShopInfo().getShopMinDeliverMoney());
                holder.setText(R.id.tvShoppingPrice,data.getSellingPrice());

                // The original price follows the same rule as the delivery fee: hidden when empty
                // or "0", otherwise shown struck through.
                if (!TextUtils.isEmpty(data.getOriginalPrice())){
                    holder.setGone(R.id.tvShoppingOriginPrice,data.getOriginalPrice().equals("0"));
                    String text1 = "￥"+data.getOriginalPrice();
                    SpannableString spannableString = new SpannableString(text1);
                    spannableString.setSpan(new StrikethroughSpan(), 0, text1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.setText(R.id.tvShoppingOriginPrice,spannableString);
                }else{
                    holder.setGone(R.id.tvShoppingOriginPrice,true);
                }

                holder.loadImageWithPlaceholder(R.id.storePic,data.getShopInfo().getLogo(), R.mipmap.bg_home_47_normal);
                holder.setText(R.id.tvStoreName,data.getShopInfo().getName());
                holder.setText(R.id.tvStoreSendTime,data.getShopInfo().getDeliverTime());
                holder.setText(R.id.tvStoreSendDistance,data.getShopInfo().getDistance());
                holder.itemView.setOnClickListener(this);
            }

            @Override
            public void onItemClick(View view, ItemViewHolder holder, int position) {
                // Opens the store page with the product's shop id and the product id.
                StoreHomeActivity.start(getActivity(),getItem(position).getShopInfo().getId(),getItem(position).getId());
            }
        };
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);

        productRecycler.setLayoutManager(gridLayoutManager);
        productRecycler.setAdapter(productAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating only on the first call keeps the views, adapters and EventBus registration
        // from being created twice.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragement_oto_mian_shopping, container, false);
            initViews();
        }
        // The cached view may still belong to an earlier container, and returning a view that has
        // a parent would fail when it is added again, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call made in initViews.
        EventBus.getDefault().unregister(this);
    }


    @Subscribe
    public void onEvent(TabChangeEvent event) {
        // The tab events only recolor the tab row; RFRAESH_DATA clears the filter and keyword and
        // reloads page 0, but keeps the current categoryId.
        if (event.code == TabChangeEvent.TABCHANGE_UP) {
            categoryRecycler.setBackgroundColor(Color.parseColor("#F5F7F7"));
        }
        if (event.code == TabChangeEvent.TABCHANGE_DOWN) {
            categoryRecycler.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        if (event.code == TabChangeEvent.RFRAESH_DATA) {
            filterKey = "";
            filterValue = "";
            keyword = "";
            page = 0;
            loadProducts(true);
        }
    }

    @Override
    protected void loadData() {
        page=0;
        loadProducts(true);
        loadCategories();
    }

    /** 获取分类数据 */
    public void loadCategories() {
        MallApi2.loadCategoryIndex(new ActivityApiCallback<CategroyModel>() {
            @Override
            public void onResponse(int code, String message, CategroyModel data) {
                getPresenter().showLoading(null);

                // On a non-200 code the message is shown and the existing categories stay.
                if (code != 200) {
                    ToastHelper.showToast(getActivity(), message);
                    return;
                }
                // The list is replaced only by a non-empty one, so an empty answer leaves the
                // earlier categories in place.
                if (data != null && data.getList() != null && !(data.getList().size()==0)){
                    categories.clear();
                    categories = data.getList();
                }
            }
        });
    }

    public void initViews() {
        // Registered here because initViews runs once per cached root view; onDestroy unregisters.
        EventBus.getDefault().register(this);
        dataLayout=rootView.findViewById(R.id.rlData);
        AppBarLayout appBarLayout = rootView.findViewById(R.id.appBarLayout);
        categoryRecycler = rootView.findViewById(R.id.horizontalRecyclerView);
        productRecycler = rootView.findViewById(R.id.pubRecyclerView);
        emptyLayout = rootView.findViewById(R.id.rlNoData);
        TextView tvContent = rootView.findViewById(R.id.tvContent);
        RTextView tvSub = rootView.findViewById(R.id.tvSub);
        refreshLayout = rootView.findViewById(R.id.pullRefresh);
        noMoreLayout = rootView.findViewById(R.id.noMoreData);
        // loadProducts later switches the third argument between true and false according to the
        // server's next-page flag.
        refreshLayout.configure(false,false,true,false);
        refreshLayout.setCallback(new SimpleRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more requests the next page and appends it; loadProducts undoes the
                // increment if the request fails.
                page++;
                loadProducts(false);
            }


        });
        // Drops the first entry of the list given to newInstance and starts on the new first
        // entry; setSortTypes must have run, and at least one entry must remain after the removal.
        sortTypes.remove(0);
        this.categoryId=sortTypes.get(0).getId();
        categoryPopup = new CategoryPicker(getActivity(), this);
        initData();
    }
    /**
     * The sort types are stored directly on the instance; the arguments Bundle stays empty.
     */
    public static ShoppingFragment newInstance(int flag, List<MallhomeModel.SortTypesBean> sortTypes) {
        ShoppingFragment fragment = new ShoppingFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        fragment.setSortTypes(flag,sortTypes);
        return fragment;
    }


    public void setSortTypes(int flag, List<MallhomeModel.SortTypesBean> sortTypes) {
        this.sortTypes=sortTypes;

    }
    /**
     * The keyword prefers the picked value and falls back to the key: key "k" with value "v" gives
     * "v", and key "k" with an empty value gives "k".
     */
    @Override
    public void onSelected(String key, String value) {
        filterKey = key;
        filterValue=value;
        if (!TextUtils.isEmpty(filterValue)){
            keyword=filterValue;
        }else{
            keyword=filterKey;
        }

        page=0;
        loadProducts(true);
    }

    /**
     * isFirst chooses between replacing the list (true) and appending to it (false). The request
     * sends page, pageSize 20, categoryId, keyword, and the longitude then latitude of
     * MallLocationUtil's center location as strings.
     */
    public void loadProducts(boolean isFirst) {
        getPresenter().showLoading("");
        MallApi2.loadChoicenessList(page, pageSize,categoryId,keyword,String.valueOf(MallLocationUtil.getCenterLocation().longitude),String.valueOf(MallLocationUtil.getCenterLocation().latitude),new ActivityApiCallback<MallHomeShoppingModel>() {
            @Override
            public void onResponse(int code, String message, MallHomeShoppingModel data) {
                // Every answer, failed or not, first stops both loaders and resets the three
                // layouts, so each branch below only needs to change what differs.
                getPresenter().showLoading(null);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                dataLayout.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                noMoreLayout.setVisibility(View.GONE);
                if (code != 200) {
                    // Undoing the increment makes the next load-more ask for the same page: if
                    // page 2 fails, page goes back to 1, and the next swipe requests 2 again.
                    if (!isFirst) page--;
                    ToastHelper.showToast(getActivity(), message);
                    return;
                }
                if (data != null) {
                    // A next-page value of "1" keeps load-more enabled and the no-more footer
                    // hidden; any other value shows the footer and turns load-more off.
                    if (data.getNextPage().equals("1")){
                        refreshLayout.configure(false, false, true, false);
                        noMoreLayout.setVisibility(View.GONE);
                    }else{
                        noMoreLayout.setVisibility(View.VISIBLE);
                        refreshLayout.configure(false, false, false, false);
                    }
                    // A non-empty first page replaces the list and rebinds the tab row from
                    // sortTypes as well; an empty one clears the grid and shows the empty layout.
                    if (isFirst){
                        if (data.getProductList()!=null&&data.getProductList().size()>0){
                            products.clear();
                            products=data.getProductList();
                            ItemAdapter.bindItems(productRecycler, products);
                            ItemAdapter.bindItems(categoryRecycler, sortTypes);
                        }else{
                            products.clear();
                            ItemAdapter.bindItems(productRecycler, products);
                            dataLayout.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                        }

                    }else{
                        // A later page with a null list leaves the products already shown
                        // unchanged.
                        if (data.getProductList() != null) {
                            products.addAll(data.getProductList());
                        }
                        ItemAdapter.bindItems(productRecycler, products);
                    }
                }else{
                    // A null body clears the grid and shows the empty layout, for first-page and
                    // load-more requests alike.
                    products.clear();
                    ItemAdapter.bindItems(productRecycler, products);
                    dataLayout.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
