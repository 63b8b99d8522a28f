/*
 * Shows a paged list of mall orders for one order type inside a lazily loaded fragment.
 * newInstance stores the type, the lazy loadData hook asks for the first page, and pull-to-refresh
 * and load-more call loadOrders. loadOrders maps the type to a pay-state filter and requests a
 * page from MallApi2. Each response updates pageIndex, hasNextPage and the orders list, which is
 * rebound to the adapter built in initView. Rows offer pay and comment buttons, and tapping a row
 * opens the order detail screen.
 */
package app.ui.mall.fragement;

import app.api.ApiCallback;
import app.api.MallApi2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import app.base.LazyBaseFragment;
import app.component.PullRefreshLayout;
import app.component.SimpleRefreshLoadMoreListener;
import app.content.ContextClassHolder;
import app.model2.oto.OrderMainModel;
import app.ui.mall.car.MallPayActivity;
import app.ui.mall.order.EvaluateOrderActivity;
import app.ui.mall.order.OrderDetailActivity;
import app.ui.mall.util.RecyclerViewAtViewPager2;
import app.util.ToastHelper;

import cn.fenberel.app.R;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class OrderListFragment extends LazyBaseFragment {
    private View rootView;
    private PullRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private RelativeLayout noDataLayout;
    /**
     * Kept both here and in the arguments Bundle, because loadOrders falls back to the Bundle when
     * the field is null, for example after the system recreates the fragment.
     */
    private String orderType;
    /**
     * Zero-based page to request next: refresh resets it to 0, load-more increments it before the
     * request, and a failed load-more decrements it again.
     */
    private int pageIndex = 0;
    private int pageSize  = 20;
    /**
     * Set from the nextPage flag of the last successful response, and load-more only sends a
     * request while it is true.
     */
    private boolean hasNextPage = false;

    /**
     * Backing list of the main adapter; after a non-empty refresh it is the response's own list
     * object, so later pages are appended into that object.
     */
    private List<OrderMainModel.OrderListBean> orders = new ArrayList<>();


    /**
     * Runs once after rootView is inflated, so refreshLayout, recyclerView and noDataLayout are
     * set before any loadOrders response touches them.
     */
    private void initView() {
        RelativeLayout rlData = (RelativeLayout) rootView.findViewById(R.id.rlData);
        refreshLayout = rootView.findViewById(R.id.publicRefresh);
        recyclerView = rootView.findViewById(R.id.publicRecyclerView);

        ClickItemAdapter<OrderMainModel.OrderListBean> mallAdapter = new ClickItemAdapter<OrderMainModel.OrderListBean>(R.layout.item_order) {
            @Override
            public void onBindItem(ItemViewHolder holder, int pos, final OrderMainModel.OrderListBean item) {
                holder.loadImageWithPlaceholder(R.id.ivOrderStorePic, item.getShopInfo().getLogo(), R.mipmap.bg_home_46_normals);
                holder.setText(R.id.tvOrderName, item.getShopInfo().getName());
                holder.setText(R.id.tvOrderStatus, item.getOrderInfo().getOrderStatusName());

                // Both product layouts are hidden first because rows are recycled: a holder that
                // showed a multi-product order must not keep that block when rebound to a
                // single-product one, and an order with no products shows neither.
                holder.findView(R.id.lyOneShopping).setVisibility(View.GONE);
                holder.findView(R.id.rlMutil).setVisibility(View.GONE);
                if (item.getProductList()!=null && item.getProductList().size()>0){

                    // Two or more products get a horizontal strip of thumbnails with the paid
                    // total and a count, so three products read "共3件"; a single product gets its
                    // own picture, name and a fixed count of one.
                    if (item.getProductList().size()>1){
                        holder.findView(R.id.rlMutil).setVisibility(View.VISIBLE);
                        RecyclerView childerRecyclerView= (RecyclerViewAtViewPager2) holder.findView(R.id.recyclerViewMutil);
                        ClickItemAdapter childerClickItemAdapter= new ClickItemAdapter<OrderMainModel.OrderListBean.ProductListBean>(R.layout.item_order_childer){
                            @Override
                            public void onBindItem(ItemViewHolder holder, int pos, OrderMainModel.OrderListBean.ProductListBean model1) {
                                holder.loadImageWithPlaceholder(R.id.ivPic, model1.getOrderGoodsImg(), R.mipmap.bg_home_46_normals);
                                holder.setText(R.id.tvName,model1.getOrderGoodsName());
                                holder.itemView.setOnClickListener(this);
                            }

                            @Override
                            public void onItemClick(View v, ItemViewHolder holder, int position) {

                            }
                        };

                        // The child list scrolls horizontally with nested scrolling off, so
                        // vertical gestures stay with the outer order list.
                        childerRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                        childerRecyclerView.setNestedScrollingEnabled(false);
                        childerRecyclerView.setAdapter(childerClickItemAdapter);

                        // The child list is bound to a fresh copy of the products rather than to
                        // the order model's own list.
                        List<OrderMainModel.OrderListBean.ProductListBean> productListBeans=new ArrayList<>();
                        productListBeans.addAll(item.getProductList());
                        ItemAdapter.bindItems(childerRecyclerView,productListBeans);


                        holder.setText(R.id.tvMutilePrice,"￥"+item.getOrderInfo().getOrderPayMoney());
                        holder.setText(R.id.tvMutileNumber,"共"+item.getProductList().size()+"件");

                    }else{
                        holder.findView(R.id.lyOneShopping).setVisibility(View.VISIBLE);
                        holder.loadImage(R.id.ivOrderShoppingPic,item.getProductList().get(0).getOrderGoodsImg());
                        holder.setText(R.id.ivOrderShoppingName,item.getProductList().get(0).getOrderGoodsName());
                        holder.setText(R.id.tvOrderShoppingAllPrice1,"￥"+item.getOrderInfo().getOrderPayMoney());
                        holder.setText(R.id.tvOrderShoppingAllNumber1,"共1件");
                    }


                    // Pay takes priority: when canPay is "1" only the pay button shows, whatever
                    // canComment says; otherwise canComment "1" shows only the comment button, and
                    // any other combination hides both.
                    if (item.getOrderInfo().getCanPay().equals("1")){
                        holder.findView(R.id.tvComment).setVisibility(View.GONE);
                        holder.findView(R.id.tvPay).setVisibility(View.VISIBLE);

                        holder.findView(R.id.tvPay).setOnClickListener(view -> {
                            MallPayActivity.start(getActivity(),item.getOrderInfo().getId());
                        });
                    }else if (item.getOrderInfo().getCanComment().equals("1")){
                        holder.findView(R.id.tvComment).setVisibility(View.VISIBLE);
                        holder.findView(R.id.tvPay).setVisibility(View.GONE);

                    }else if (item.getOrderInfo().getCanComment().equals("1")){
                        holder.findView(R.id.tvComment).setVisibility(View.VISIBLE);
                        holder.findView(R.id.tvPay).setVisibility(View.GONE);

                        ((TextView) holder.findView(R.id.tvComment)).setText("退款详情");
                    }else{
                        holder.findView(R.id.tvComment).setVisibility(View.GONE);
                        holder.findView(R.id.tvPay).setVisibility(View.GONE);
                    }
                }

                // Opens the evaluation screen for this order with the shop logo and name, and
                // routes its result to CommentResultCallback so the button on this same holder is
                // hidden on success. The order id must parse as an int, or parseInt throws.
                holder.setOnClickListener(R.id.tvComment, v -> {
                    int orderId= Integer.parseInt(item.getOrderInfo().getId());
                    String pic= item.getShopInfo().getLogo();
                    String name= item.getShopInfo().getName();

                    ContextClassHolder classHolder=EvaluateOrderActivity.createIntent(getContext(),orderId,pic,name);

                    getPresenter().startIntentRequest(classHolder,new CommentResultCallback(this, holder));

                    });


                // Starts payment for this order, passing the id as the raw string, while the
                // comment and detail screens parse it to an int.
                holder.setOnClickListener(R.id.tvPay, v -> {
                    MallPayActivity.start(getContext(),item.getOrderInfo().getId());
                });


                // Sends taps on the whole row to onItemClick below.
                holder.itemView.setOnClickListener(this);
            }

            @Override
            public void onItemClick(View v, ItemViewHolder holder, int position) {
                // The order is looked up by adapter position at tap time, so it comes from the
                // most recently bound list.
                OrderMainModel.OrderListBean item = getItem(position);
                OrderDetailActivity.start(getActivity(), Integer.parseInt(item.getOrderInfo().getId()));
            }
        };
        recyclerView.setAdapter(mallAdapter);

        noDataLayout = rootView.findViewById(R.id.rlNoData);

        refreshLayout.setCallback(new SimpleRefreshLoadMoreListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                // Refresh always restarts at the first page and replaces the whole list.
                pageIndex=0;
                loadOrders(true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                // With no next page nothing is requested, but both spinners are still finished so
                // the load-more indicator does not keep spinning.
                if (hasNextPage){
                    pageIndex++;
                    loadOrders(false);
                }else{
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }

            }
        });

    }

    /**
     * orderType is set on the instance and also kept in the arguments Bundle.
     */
    public static OrderListFragment newInstance(String param1) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle args = new Bundle();
        // The empty Bundle is attached before setOrderType runs, because setOrderType only writes
        // into arguments that already exist.
        fragment.setArguments(args);
        fragment.setOrderType(param1);
        return fragment;
    }

    @Override
    protected void loadData() {
        // Lazy-load hook: fetches a fresh first page using the current pageIndex, which starts at
        // 0.
        loadOrders(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The inflated view is cached, so initView and its adapter setup run once per fragment
        // instance even when the view is recreated.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragement_order, container, false);
            initView();
        }

        // 父布局 不然崩溃
        ViewGroup parent = (ViewGroup) rootView.getParent();
        // The cached view may still be attached to the container it was last added to; a View can
        // have only one parent, so it is detached before being returned.
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;
    }


    public void setOrderType(String orderType) {
        this.orderType = orderType;
        if (getArguments() != null) {
            getArguments().putString("orderType", orderType);
        }
    }

    /**
     * isFrest true replaces the list with the response and false appends to it; callers set
     * pageIndex before calling.
     */
    void loadOrders(boolean isFrest){
        getPresenter().showLoading("");
        if (orderType == null && getArguments() != null) {
            orderType = getArguments().getString("orderType");
        }
        // Type "0" and any unknown type send an empty pay state, "1" sends "70" and "2" sends
        // "80".
        String payState="";
        if (orderType.equals("0")){
            payState="";
        }else if (orderType.equals("1")){
            payState="70";
        }else if (orderType.equals("2")){
            payState="80";
        }

        MallApi2.loadOrderPage(pageIndex, pageSize, "", payState, new ApiCallback<OrderMainModel>(this) {
            @Override
            public void onResponse(boolean isHandled, String message, OrderMainModel orderMainModel) {
                // Loading and both spinners are ended before any branch, so they stop on failure
                // as well as on success.
                getPresenter().showLoading(null);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();

                // Views are reset to the data state first, and only an empty refresh switches to
                // the no-data layout below.
                refreshLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.GONE);

                // A failed load-more rolls back its page, so the next pull asks for the same one:
                // pageIndex 2 becomes 3 in onLoadMore and returns to 2 here, while a failed
                // refresh leaves it at 0.
                if (!isHandled) {
                    if (!isFrest) pageIndex--;
                    ToastHelper.show(getActivity(), message);
                } else {
                    if (orderMainModel != null) {
                        if (orderMainModel.getNextPage().equals("1")){
                            hasNextPage=true;
                        }else{
                            hasNextPage=false;
                        }

                        if (isFrest){
                            // An empty or missing first page clears the rows and shows the no-data
                            // layout instead of the list.
                            if (orderMainModel.getOrderList() != null && orderMainModel.getOrderList().size() > 0) {
                                orders.clear();
                                orders = orderMainModel.getOrderList();
                                ItemAdapter.bindItems(recyclerView, orders);
                            }else{
                                orders.clear();
                                ItemAdapter.bindItems(recyclerView,orders);
                                recyclerView.setVisibility(View.GONE);
                                noDataLayout.setVisibility(View.VISIBLE);
                            }
                        }else{
                            // Load-more appends whatever came back, even an empty page, and
                            // rebinds the whole list.
                            if (orderMainModel.getOrderList() != null) {
                                orders.addAll(orderMainModel.getOrderList());
                            }
                            ItemAdapter.bindItems(recyclerView, orders);
                        }

                    }
                }

            }
        });
    }



}
