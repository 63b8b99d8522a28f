/*
 * Shows a paged list of shops under a horizontal row of sort tabs, with a category picker that
 * narrows the list by keyword. Before the view is built, the host must pass in the sort types
 * through newInstance or setSortTypes. The first onCreateView then inflates the layout and wires
 * the views, the adapters and an EventBus subscription. After that, loadData fetches page 0 of the
 * shops and the category tree. Tab clicks, picker choices, load-more and refresh events all reset
 * or advance pageIndex and then call loadStores, which the other handlers share. Its boolean
 * argument decides whether the response replaces shopList or is appended to it.
 */
package app.ui.mall.fragement;

import app.api.ActivityApiCallback;
import app.api.MallApi2;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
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
import app.model2.oto.MallHomeStoreModel;
import app.model2.oto.MallhomeModel;
import app.ui.mall.store.StoreHomeActivity;
import app.ui.mall.util.CategoryPicker;
import app.ui.mall.util.MallLocationUtil;
import app.ui.mall.util.view.HorizontalRecyclerView;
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

/**
 * Registered as the listener of its own CategoryPicker, so a picker choice comes back through
 * onSelected.
 */
public class MallStoreListFragment extends LazyBaseFragment implements CategoryPicker.CategorySelectListener {
    /**
     * Kept across onCreateView calls so the views, adapters and loaded data survive when the
     * fragment's view is rebuilt.
     */
    private View rootView;
    private RelativeLayout dataLayout;
    private HorizontalRecyclerView categoryRecycler;
    private RecyclerView storeRecycler;
    private RelativeLayout noDataLayout;
    private PullRefreshLayout refreshLayout;
    private ClickItemAdapter sortAdapter;
    private ClickItemAdapter storeAdapter;
    /**
     * Must be set and non-empty before onCreateView, because initViews reads element 0 to seed
     * categoryId.
     */
    private List<MallhomeModel.SortTypesBean> sortTypes;
    /**
     * Holds the rows shown by storeAdapter; a reset load replaces the reference with the
     * response's list, and later pages are appended to it.
     */
    private List<MallHomeStoreModel.ShopListBean> shopList = new ArrayList<>();

    /**
     * Page number sent to loadShopList: 0 for a fresh load, increased by load-more and decreased
     * again if that load-more request fails.
     */
    int pageIndex = 0;
    int pageSize = 20;
    /**
     * Id of the selected sort tab, sent as the category filter; the picker changes only keyword
     * and leaves this value as it is.
     */
    String categoryId;
    /**
     * Empty until the category picker returns a choice; it then holds the child name, or the
     * parent name when the child name is empty.
     */
    String keyword = "";
    /**
     * Starts at 0, which matches categoryId being taken from the first sort type in initViews.
     */
    private int selectedSortIndex = 0;
    private CategoryPicker categoryPopup;
    private List<CategroyModel.ListBean> categoryList = new ArrayList<>();
    /**
     * The last picker choice, passed back to categoryPopup.show so the picker can present it
     * again.
     */
    private String parentName;
    private String childName;
    private LinearLayout noMoreLayout;

    /**
     * Builds the tab adapter and the shop adapter and attaches them to their recyclers; the
     * adapters get their items later, through ItemAdapter.bindItems in loadStores.
     */
    public void initData() {
        noDataLayout.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);

        sortAdapter = new ClickItemAdapter<MallhomeModel.SortTypesBean>(R.layout.item_oto_store_meun) {
            @Override
            public void onBindItem(ItemViewHolder holder, int position, MallhomeModel.SortTypesBean model) {
                TextView tvName = (TextView) holder.findView(R.id.tvName);
                tvName.setText(model.getName());
                // Selection is derived from selectedSortIndex on every bind, so
                // notifyDataSetChanged is enough to move the highlight.
                if (position == selectedSortIndex) {
                    tvName.setSelected(true);
                } else {
                    tvName.setSelected(false);
                }
                holder.itemView.setOnClickListener(this);
            }

            @Override
            public void onItemClick(View view, ItemViewHolder holder, int position) {
                MallhomeModel.SortTypesBean model = getItem(position);
                // The category tab is recognised by id or by display name, and it opens the picker
                // instead of becoming the selected sort; selectedSortIndex and categoryId stay
                // unchanged.
                if (model.getId().equals("category") || model.getName().equals("品类")) {
                    // Categories come from loadCategories; until that succeeds with a non-empty
                    // list, a toast is shown instead of the picker.
                    if (categoryList == null || categoryList.size() <= 0) {
                        ToastUtils.show(MallStoreListFragment.this.getContext(), "暂无分类");
                    } else {
                        categoryPopup.show(categoryRecycler, categoryList, parentName, childName);
                    }
                    return;
                }

                // The index is updated before the rebind so the clicked tab draws as selected, and
                // pageIndex goes back to 0 so the new filter starts from the first page.
                selectedSortIndex = position;
                categoryId = model.getId();
                notifyDataSetChanged();
                pageIndex = 0;
                loadStores(true);
            }
        };
        // Lays the sort tabs out in a single horizontal row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        categoryRecycler.setLayoutManager(layoutManager);//创建布局管理
        categoryRecycler.setAdapter(sortAdapter);


        storeAdapter = new ClickItemAdapter<MallHomeStoreModel.ShopListBean>(R.layout.item_main_store) {

            @Override
            public void onBindItem(ItemViewHolder holder, int position, final MallHomeStoreModel.ShopListBean model) {
                holder.loadImageWithPlaceholder(R.id.storePic, model.getLogo(), R.mipmap.bg_home_46_normals);
                holder.setText(R.id.tvStoreName, model.getName());
                // The status label is hidden when the open status equals "1" and shown for any
                // other value.
                holder.setGone(R.id.tvStoreStatus, model.getShopOpenStatus().equals("1"));//判断是否营业
                holder.setText(R.id.tvStartSend, "起送￥" + model.getShopMinDeliverMoney());//起送
                holder.setText(R.id.tvStartOtherSend, "配送￥" + model.getDeliveryFee());//配送费
                // The crossed-out original delivery fee is hidden when it is empty, and also when
                // it equals "0"; otherwise it is shown as, for example, "￥5" with a strikethrough
                // across the whole string.
                holder.setGone(R.id.tvStartOtherSendOrigin, TextUtils.isEmpty(model.getOriginDeliveryFee()));//原价为空隐藏
                if (!TextUtils.isEmpty(model.getOriginDeliveryFee())) {
                    holder.setGone(R.id.tvStartOtherSendOrigin, model.getOriginDeliveryFee().equals("0"));//原价为0隐藏
                    String content = "￥" + model.getOriginDeliveryFee();
                    SpannableString spanText = new SpannableString(content);
                    StrikethroughSpan span = new StrikethroughSpan();/** 设置删除线*/
                    spanText.setSpan(span, 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.setText(R.id.tvStartOtherSendOrigin, spanText);
                }
                holder.setText(R.id.tvSendTime, model.getDeliverTime());
                holder.setText(R.id.tvSendDistance, model.getDistance());

                if (!TextUtils.isEmpty(model.getMainCategory())) {
                    holder.findView(R.id.tvCouponDetailType1).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tvCouponDetailType1, model.getMainCategory());
                } else {
                    holder.findView(R.id.tvCouponDetailType1).setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(model.getAssistantCategory())) {
                    holder.findView(R.id.tvCouponDetailType).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tvCouponDetailType, model.getAssistantCategory());
                } else {
                    holder.findView(R.id.tvCouponDetailType).setVisibility(View.GONE);
                }

                // Holders are recycled, so all three product slots are reset to invisible first;
                // otherwise a shop with fewer products would keep slots from a previous row.
                holder.findView(R.id.lyShopping1).setVisibility(View.INVISIBLE);//商品1隐藏
                holder.findView(R.id.lyShopping2).setVisibility(View.INVISIBLE);//商品2
                holder.findView(R.id.lyShopping3).setVisibility(View.INVISIBLE);//商品3

                // Each product slot opens the shop page with that product's id, read by position
                // from the recommended list when the slot is clicked.
                holder.findView(R.id.lyShopping1).setOnClickListener((v) -> {
                    StoreHomeActivity.start(MallStoreListFragment.this.getActivity(), model.getId(), model.getRecommendGoods().get(0).getId());
                });
                holder.findView(R.id.lyShopping2).setOnClickListener((v) -> {
                    StoreHomeActivity.start(MallStoreListFragment.this.getActivity(), model.getId(), model.getRecommendGoods().get(1).getId());
                });
                holder.findView(R.id.lyShopping3).setOnClickListener((v) -> {
                    StoreHomeActivity.start(MallStoreListFragment.this.getActivity(), model.getId(), model.getRecommendGoods().get(2).getId());
                });

                //三个商品
                if (model.getRecommendGoods() != null && model.getRecommendGoods().size() > 0) {
                    // A slot becomes visible only when the list has at least that many products;
                    // for example, with two products slots 1 and 2 show and slot 3 stays
                    // invisible.
                    holder.findView(R.id.lyShopping1).setVisibility(model.getRecommendGoods().size() >= 1 ? View.VISIBLE : View.INVISIBLE);
                    holder.findView(R.id.lyShopping2).setVisibility(model.getRecommendGoods().size() >= 2 ? View.VISIBLE : View.INVISIBLE);
                    holder.findView(R.id.lyShopping3).setVisibility(model.getRecommendGoods().size() >= 3 ? View.VISIBLE : View.INVISIBLE);

                    if (model.getRecommendGoods().size() >= 1) {
                        holder.loadImage(R.id.ivShoppingPic1, model.getRecommendGoods().get(0).getProdImg());
                        holder.setText(R.id.tvShoppingPrice1, model.getRecommendGoods().get(0).getSellingPrice());
                        holder.setText(R.id.tvShoppingName1, model.getRecommendGoods().get(0).getName());
                        // Each product follows the same rule as the delivery fee: its original
                        // price is hidden if empty or "0", and otherwise shown with a
                        // strikethrough.
                        holder.setGone(R.id.tvShoppingPriceOrigin1, TextUtils.isEmpty(model.getRecommendGoods().get(0).getOriginalPrice()));
                        if (!TextUtils.isEmpty(model.getRecommendGoods().get(0).getOriginalPrice())) {
                            holder.setGone(R.id.tvShoppingPriceOrigin1, model.getRecommendGoods().get(0).getOriginalPrice().equals("0"));//原价为0隐藏
                            String content = "￥" + model.getRecommendGoods().get(0).getOriginalPrice();
                            SpannableString spanText = new SpannableString(content);
                            StrikethroughSpan span = new StrikethroughSpan();/** 设置删除线*/
                            spanText.setSpan(span, 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            holder.setText(R.id.tvShoppingPriceOrigin1, spanText);
                        }
                    }

                    if (model.getRecommendGoods().size() >= 2) {
                        holder.loadImage(R.id.ivShoppingPic2, model.getRecommendGoods().get(1).getProdImg());
                        holder.setText(R.id.tvShoppingPrice2, model.getRecommendGoods().get(1).getSellingPrice());
                        holder.setText(R.id.tvShoppingName2, model.getRecommendGoods().get(1).getName());
                        holder.setGone(R.id.tvShoppingPriceOrigin2, TextUtils.isEmpty(model.getRecommendGoods().get(1).getOriginalPrice()));
                        if (!TextUtils.isEmpty(model.getRecommendGoods().get(1).getOriginalPrice())) {
                            holder.setGone(R.id.tvShoppingPriceOrigin2, model.getRecommendGoods().get(1).getOriginalPrice().equals("0"));//原价为0隐藏
                            String content = "￥" + model.getRecommendGoods().get(1).getOriginalPrice();
                            SpannableString spanText = new SpannableString(content);
                            StrikethroughSpan span = new StrikethroughSpan();/** 设置删除线*/
                            spanText.setSpan(span, 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            holder.setText(R.id.tvShoppingPriceOrigin2, spanText);
                        }
                    }

                    if (model.getRecommendGoods().size() >= 3) {
                        holder.loadImage(R.id.ivShoppingPic3, model.getRecommendGoods().get(2).getProdImg());
                        holder.setText(R.id.tvShoppingPrice3, model.getRecommendGoods().get(2).getSellingPrice());
                        holder.setText(R.id.tvShoppingName3, model.getRecommendGoods().get(2).getName());
                        holder.setGone(R.id.tvShoppingPriceOrigin3, TextUtils.isEmpty(model.getRecommendGoods().get(2).getOriginalPrice()));
                        if (!TextUtils.isEmpty(model.getRecommendGoods().get(2).getOriginalPrice())) {
                            holder.setGone(R.id.tvShoppingPriceOrigin3, model.getRecommendGoods().get(2).getOriginalPrice().equals("0"));//原价为0隐藏
                            String content = "￥" + model.getRecommendGoods().get(2).getOriginalPrice();
                            SpannableString spanText = new SpannableString(content);
                            StrikethroughSpan span = new StrikethroughSpan();/** 设置删除线*/
                            spanText.setSpan(span, 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            holder.setText(R.id.tvShoppingPriceOrigin3, spanText);
                        }
                    }
                }
                // Clicks on the row outside the product slots go to onItemClick below.
                holder.itemView.setOnClickListener(this);
            }

            @Override
            public void onItemClick(View view, ItemViewHolder holder, int position) {
                MallHomeStoreModel.ShopListBean model = getItem(position);
                // Opening from the row passes an empty product id, in contrast to the product
                // slots, which pass one.
                StoreHomeActivity.start(MallStoreListFragment.this.getActivity(), model.getId(), "");
            }
        };

        storeRecycler.setAdapter(storeAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and initViews run only on the first call; later calls reuse the cached view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragement_oto_mian_shopping, container, false);
            initViews();
        }
        //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootView已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the single register call in initViews, which runs only once because rootView is
        // cached.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(TabChangeEvent event) {
        if (event.code == TabChangeEvent.TABCHANGE_UP) {
            categoryRecycler.setBackgroundColor(Color.parseColor("#F5F7F7"));
        }
        if (event.code == TabChangeEvent.TABCHANGE_DOWN) {
            categoryRecycler.setBackgroundColor(Color.parseColor("#ffffff"));
        }

        //刷新列表
        if (event.code == TabChangeEvent.RFRAESH_DATA) {
            pageIndex = 0;
            loadStores(true);
        }
    }

    @Override
    protected void loadData() {
        pageIndex = 0;
        loadStores(true);  //店铺列表
        loadCategories();
    }

    public void loadCategories() {
        // Loads the category tree used by the picker. A non-200 code shows the message, and an
        // empty or null result leaves categoryList unchanged.
        MallApi2.loadCategoryIndex(new ActivityApiCallback<CategroyModel>() {
            @Override
            public void onResponse(int code, String msg, CategroyModel model) {
                // Called with null on every response, as the counterpart of the showLoading("")
                // made in loadStores.
                MallStoreListFragment.this.getPresenter().showLoading(null);
                if (code != 200) {
                    ToastHelper.show(MallStoreListFragment.this.getActivity(), msg);
                    return;
                }
                if (model == null || model.getList() == null || model.getList().size() <= 0) {
                    return;
                }
                // The old list is cleared and then replaced by the response's list, so
                // categoryList refers to the model's own list afterwards.
                categoryList.clear();
                categoryList = model.getList();
            }
        });
    }

    public void initViews() {
        // Subscribes to TabChangeEvent; unsubscribed in onDestroy.
        EventBus.getDefault().register(this);

        // 数据界面
        dataLayout = rootView.findViewById(R.id.rlData);

        NestedScrollView nestedScroll = rootView.findViewById(R.id.nestedScrollView);
        AppBarLayout appBar = rootView.findViewById(R.id.appBarLayout);
        categoryRecycler = rootView.findViewById(R.id.horizontalRecyclerView);
        storeRecycler = rootView.findViewById(R.id.pubRecyclerView);

        noDataLayout = rootView.findViewById(R.id.rlNoData);
        TextView tvContent = rootView.findViewById(R.id.tvContent);
        RTextView tvSub = rootView.findViewById(R.id.tvSub);

        //刷新、加载更多控件
        refreshLayout = rootView.findViewById(R.id.pullRefresh);
        noMoreLayout = rootView.findViewById(R.id.noMoreData);
        // The third flag is the one loadStores switches from the nextPage value, so this turns
        // load-more on until a response reports no further page.
        refreshLayout.configure(false, false, true, false);
        refreshLayout.setCallback(new SimpleRefreshLoadMoreListener() {
            // Left empty, so a pull-to-refresh does not reload anything; reloads come from tab
            // clicks, picker choices and the refresh event.
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; loadStores steps it back if the request
                // fails.
                pageIndex++;
                loadStores(false);
            }
        });

        // Throws if sortTypes is empty, and a null sortTypes fails here too.
        categoryId = sortTypes.get(0).getId();
        // The picker reports back through onSelected on this fragment.
        categoryPopup = new CategoryPicker(getActivity(), this);
        initData();
    }

    public static MallStoreListFragment newInstance(int selectedSortIndex, List<MallhomeModel.SortTypesBean> sortTypes) {
        // Creates the fragment with an empty argument bundle and keeps the sort types in a field,
        // so they are available to initViews when the view is first created.
        MallStoreListFragment fragment = new MallStoreListFragment();

        Bundle args = new Bundle();
        fragment.setArguments(args);

        fragment.setSortTypes(selectedSortIndex, sortTypes);

        return fragment;
    }

    public void setSortTypes(int selectedSortIndex, List<MallhomeModel.SortTypesBean> sortTypes) {
        // Only the list is stored; selectedSortIndex keeps its own value.
        this.sortTypes = sortTypes;
    }


    @Override
    public void onSelected(String parentName, String childName) {
        this.parentName = parentName;
        this.childName = childName;
        if (!TextUtils.isEmpty(childName)) {
            keyword = childName;
        } else {
            keyword = parentName;
        }
        pageIndex = 0;
        //店铺列表接口
        loadStores(true);
    }

    public void loadStores(boolean resetData) {
        // Shows the loading state; every response clears it with showLoading(null).
        getPresenter().showLoading("");
        // The shop list is requested for the current page, category and keyword, around the map
        // centre from MallLocationUtil, whose longitude and latitude are sent as strings.
        MallApi2.loadShopList(pageIndex, pageSize, categoryId, keyword, String.valueOf(MallLocationUtil.getCenterLocation().longitude), String.valueOf(MallLocationUtil.getCenterLocation().latitude),   new ActivityApiCallback<MallHomeStoreModel>() {
            @Override
            public void onResponse(int code, String msg, MallHomeStoreModel model) {
                MallStoreListFragment.this.getPresenter().showLoading(null);
                // Both refresh and load-more indicators are stopped, because either one may have
                // started this request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                refreshLayout.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.GONE);
                noMoreLayout.setVisibility(View.GONE);
                dataLayout.setVisibility(View.VISIBLE);

                if (code != 200) {
                    // Undoes the increment from onLoadMore, so a failed load of page 2 returns
                    // pageIndex to 1 and the next load-more asks for page 2 again.
                    if (!resetData) pageIndex--;
                    ToastHelper.show(MallStoreListFragment.this.getActivity(), msg);
                    return;
                }
                if (model != null) { //有数据
                    // A nextPage of "1" keeps load-more on; any other value shows the no-more
                    // footer and turns load-more off.
                    if (model.getNextPage().equals("1")) { //1代表有下一页
                        refreshLayout.configure(false, false, true, false);
                        noMoreLayout.setVisibility(View.GONE);
                    } else {
                        noMoreLayout.setVisibility(View.VISIBLE);
                        refreshLayout.configure(false, false, false, false);
                    }
                    //重新加载
                    if (resetData) {
                        // A non-empty first page replaces the shop rows and also rebinds the tab
                        // row with sortTypes, which redraws the selected tab.
                        if (model.getShopList() != null && model.getShopList().size() > 0) {
                            shopList.clear();
                            shopList = model.getShopList();
                            ItemAdapter.bindItems(storeRecycler, shopList);
                            ItemAdapter.bindItems(categoryRecycler, sortTypes);

                        } else { //没有数据
                            // An empty first page clears the rows and swaps the list area for the
                            // no-data layout.
                            shopList.clear();
                            ItemAdapter.bindItems(storeRecycler, shopList);
                            refreshLayout.setVisibility(View.GONE);
                            noDataLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A load-more appends the new rows to the current list; a null list adds
                        // nothing, but the adapter is rebound either way.
                        if (model.getShopList() != null) {
                            shopList.addAll(model.getShopList());
                        }
                        ItemAdapter.bindItems(storeRecycler, shopList);
                    }

                } else {
                    // A null model clears the list and hides the whole data area, not just the
                    // refresh layout, so that only the no-data layout is visible.
                    shopList.clear();
                    ItemAdapter.bindItems(storeRecycler, shopList);
                    dataLayout.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);

                }
            }
        });
    }
}
