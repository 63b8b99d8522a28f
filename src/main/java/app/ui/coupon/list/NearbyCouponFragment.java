/*
 * Shows one tab of nearby store coupons as a paged, pull-to-refresh list. The tab model must be
 * set through newInstance or setTab before the view is built. onCreateView then inflates the
 * layout once, and initViews resolves the category id, wires the refresh and load-more callbacks
 * and builds the item adapter. loadData(boolean) requests one page from StoreCouponApi using the
 * category id and the location strings held in CouponTabState, then replaces or extends dataList
 * and rebinds the recycler view. EventBus refresh and location events reset pageIndex to 1 and
 * reload; registration happens in initViews and is undone in onDestroy.
 */
package app.ui.coupon.list;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import app.api.ApiCallback;
import app.api.StoreCouponApi;
import app.base.LazyFragment;
import app.component.PullRefreshLayout;
import app.component.SimpleRefreshLoadMoreListener;
import app.model2.coupon.NearbyTabModel;
import app.model2.coupon.NerabyModel;
import app.model2.event.coupon.NearbyCouponRefreshEvent;
import app.model2.event.coupon.NearbyLocationEvent;
import app.ui.ActLaunch;
import app.ui.coupon.CouponDetailActivity;
import app.ui.coupon.NearbyCouponActivity;
import app.ui.coupon.util.CouponDataUtil;
import app.ui.coupon.util.CouponTabState;
import app.util.ToastHelper;

import cn.fenberel.app.R;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NearbyCouponFragment extends LazyFragment {
    private   View rootView;
    private  RecyclerView recyclerView;
    private   ClickItemAdapter adapter;
    private PullRefreshLayout refreshLayout;
    private RelativeLayout noDataLayout;

    private NearbyTabModel tabModel;
    private String categoryId;
    /**
     * Rows currently bound to the adapter; a first-page load replaces this reference with the
     * response list, and later pages are appended to that same list.
     */
    private List<NerabyModel.DataBean> dataList = new ArrayList<>();
    /**
     * One-based page number sent with each request; raised before a load-more and lowered again if
     * that request fails.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * True only when the last received page was full, which gates whether onLoadMore issues
     * another request.
     */
    private boolean hasMore=false;
    /**
     * Tab index kept as text and parsed with Integer.valueOf when the tab model has to be read
     * back from CouponTabState.tabs.
     */
    String tabPosition="0";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated tree is cached, so initViews, and with it the EventBus registration, runs
        // only once per fragment instance even when the view is recreated.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.coupon_public_rv, container, false);
            // With no tab model set on this instance, the app relaunches ActLaunch in a new task
            // and ends its own process instead of building the list.
            if (tabModel==null){
                Intent intent = new Intent(getActivity(), ActLaunch.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                android.os.Process.killProcess(android.os.Process.myPid());
                Log.i("appdev", "onCreateView莫名其妙闪退了 只能重启啦关闭");
                if (NearbyCouponActivity.getInstance()!=null){
                    NearbyCouponActivity.getInstance().finish();
                }
            }else {
                initViews();
            }
        }
        //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(NearbyCouponRefreshEvent event) {
        // Only REFRESH_DATA codes reload; resetting to page 1 makes the response replace dataList
        // rather than append to it.
        if (event.code == NearbyCouponRefreshEvent.REFRESH_DATA) {
            pageIndex=1;
            loadData(true);
        }
    }

    public static NearbyCouponFragment newInstance(NearbyTabModel model,String pos) {
        NearbyCouponFragment fragment = new NearbyCouponFragment();
        // The arguments bundle stays empty; the tab and position live only in fields set by
        // setTab.
        fragment.setArguments(new Bundle());
        fragment.setTab(model,pos);
        return fragment;
    }

    @Override
    protected void loadData() {
        // Each lazy load from LazyFragment fetches the first page and replaces the list.
        loadData(true);
    }

    public void initViews() {
        EventBus.getDefault().register(this);
        if (tabModel==null){
            // Fallback when no tab model is present: read it from the shared CouponTabState.tabs
            // at tabPosition, e.g. "2" gives the third tab; if that list is empty the hosting
            // activity is finished.
            List<NearbyTabModel> tabList = CouponTabState.tabs;
            if (tabList!=null && tabList.size()>0){
                tabModel=CouponTabState.tabs.get(Integer.valueOf(tabPosition));
            }else {
                if (NearbyCouponActivity.getInstance()!=null){
                    NearbyCouponActivity.getInstance().finish();
                }
            }
        }
        // The tab whose id is "-999" sends an empty category id; every other tab sends its own id.
        if (tabModel.getId().equals("-999")) {
            categoryId= "";
        } else{
          categoryId=tabModel.getId();
        }
        refreshLayout = rootView.findViewById(R.id.publicRefresh);
        refreshLayout.setCallback(new SimpleRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // A further page is requested only after a full page; otherwise both indicators
                // are simply stopped so the spinner does not hang.
                if(hasMore){
                    pageIndex++;
                    loadData(false);
                }else {
                    NearbyCouponFragment.this.refreshLayout.finishRefresh();
                    NearbyCouponFragment.this.refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh starts over from page 1, which makes loadData replace the list.
                pageIndex=1;
                loadData(true);
            }
        });
        noDataLayout = (RelativeLayout) rootView.findViewById(R.id.rlNoData);
        recyclerView = rootView.findViewById(R.id.publicRecyclerView);
        adapter = new ClickItemAdapter<NerabyModel.DataBean>(R.layout.item_my_group_coupon) {
            @Override
            public void onBindItem(ItemViewHolder holder, int position, final NerabyModel.DataBean data) {
                holder.loadImageWithPlaceholder(R.id.ivGroupCouponPic, data.getLogo(), R.mipmap.dft_head);
                holder.setText(R.id.tvGroupCouponStoreName,data.getName());
                // The description line is built as categories, a '|' and the distance; e.g. main
                // "Food", assistant "Noodles", distance "300m" gives "Food/Noodles|距我300m". The
                // '/' is added only when a main category is present.
                StringBuffer storeContent = new StringBuffer();
                if (!TextUtils.isEmpty(data.getMain_category_name())) {
                    storeContent.append(data.getMain_category_name());
                }
                if (!TextUtils.isEmpty(data.getAssistant_category_name())) {
                    if (!TextUtils.isEmpty(storeContent)) {
                        storeContent.append('/');
                    }
                    storeContent.append(data.getAssistant_category_name());
                }
                if (!TextUtils.isEmpty(data.getDistance())) {
                    if (!TextUtils.isEmpty(storeContent)) {
                        //如果字体过长只显示12字
                        if (storeContent.length()>12){
                            String substring = storeContent.substring(0, 12);
                            storeContent.delete(0,storeContent.length());
                            storeContent.append(substring);
                        }
                        storeContent.append('|');
                    }
                    storeContent.append("距我"+data.getDistance());
                }
                holder.setText(R.id.ivGroupCouponStoreContent,storeContent);
                holder.setText(R.id.ivGroupCouponName,CouponDataUtil.couponTypeName(data.getCoupon_type()));
                holder.setText(R.id.ivGroupCouponOther,data.getCoupon_ext_given_name());
                // Both buttons are hidden first because row views are recycled; exactly one is
                // then shown, "已领取" when received is "1" and the clickable "免费抢" otherwise.
                holder.findView(R.id.tvItemGrap).setVisibility(View.GONE);
                holder.findView(R.id.tvItemGrapSure).setVisibility(View.GONE);
                if(data.getReceived().equals("1")){
                    holder.findView(R.id.tvItemGrapSure).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tvItemGrapSure,"已领取");
                }else {
                    holder.findView(R.id.tvItemGrap).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tvItemGrap,"免费抢");
                    //免费抢
                    holder.findView(R.id.tvItemGrap).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CouponDetailActivity.start(NearbyCouponFragment.this.getContext(), data.getId());
                        }
                    });
                }
                //默认隐藏
                holder.findView(R.id.tvMoneyUnit).setVisibility(View.GONE);
                // All price views are reset for the same reason; coupon types "1" to "5" each
                // re-show their own subset, and any other type leaves them all hidden.
                holder.findView(R.id.tvMoneyDiscont).setVisibility(View.GONE);
                holder.findView(R.id.tvfullMoney).setVisibility(View.GONE);
                holder.findView(R.id.lyOtherType1).setVisibility(View.GONE);
                holder.findView(R.id.lyOtherType2).setVisibility(View.GONE);
                if(data.getCoupon_type().equals("1")){
                    //1:抵用券
                    holder.findView(R.id.lyOtherType1).setVisibility(View.VISIBLE);
                    holder.findView(R.id.tvMoneyUnit).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tvMoney,data.getCoupon_money());
                }else if(data.getCoupon_type().equals("2")){
                    //2:满减券
                    holder.findView(R.id.lyOtherType1).setVisibility(View.VISIBLE);
                    holder.findView(R.id.tvMoneyUnit).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tvMoney,data.getCoupon_money());
                    holder.findView(R.id.tvfullMoney).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tvfullMoney,"(满"+data.getCoupon_min_consume()+"可用)");
                }else if(data.getCoupon_type().equals("3")){
                    //3:折扣券
                    holder.findView(R.id.lyOtherType1).setVisibility(View.VISIBLE);
                    holder.findView(R.id.tvMoneyDiscont).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tvMoney,data.getCoupon_discount());
                }else if(data.getCoupon_type().equals("4")){
                    //4:其他套餐券
                    holder.findView(R.id.lyOtherType2).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tvOtherType,data.getCoupon_package_name());
                }else if(data.getCoupon_type().equals("5")){
                    //5:其他赠送券
                    holder.findView(R.id.lyOtherType2).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tvOtherType,data.getCoupon_given_name());
                }
                // The row click is routed to this adapter's onItemClick, which opens the same
                // detail page as the grab button.
                holder.itemView.setOnClickListener(this);
            }

            @Override
            public void onItemClick(View v, ItemViewHolder holder, int position) {
                NerabyModel.DataBean data = getItem(position);
                CouponDetailActivity.start(NearbyCouponFragment.this.getContext(), data.getId());
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Subscribe
    public void onEvent(NearbyLocationEvent event) {
        if (event.code == NearbyLocationEvent.REFRESH_NEARBY_DATA) {
            pageIndex=1;
            // Longitude is stored in CouponTabState.keyword and latitude in region; loadData
            // passes these shared fields on every request, so later loads from every tab use the
            // new centre.
            CouponTabState.keyword= String.valueOf(event.mCenterLoc.longitude);
            CouponTabState.region= String.valueOf(event.mCenterLoc.latitude);
            loadData(true);
        }
    }


    public void setTab(NearbyTabModel tabModel,String tabPosition) {
        // Must run before onCreateView, which otherwise takes the relaunch path.
        this.tabModel = tabModel;
        this.tabPosition=tabPosition;
    }

    void loadData(boolean isFirst) {
        // isFirst true replaces the list with the response; false appends the response as the next
        // page.
        StoreCouponApi.loadNearbyCoupons(categoryId, CouponTabState.keyword, CouponTabState.region, pageIndex, pageSize, new ApiCallback<NerabyModel>(this) {

            @Override
            public void onResponse(boolean success, String msg, NerabyModel response) {
                // Indicators are stopped and the list made visible before the result is checked,
                // so a failed request still ends the spinner.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                refreshLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.GONE);

                if (!success) {
                    ToastHelper.showToast(getActivity(), msg);
                    // A failed load-more rolls the page back, so the next attempt requests the
                    // same page again; e.g. a failure on page 3 returns pageIndex to 2.
                    if (!isFirst) {
                        pageIndex--;
                    }
                } else {
                    if (isFirst) {
                        if (response.getData() != null && response.getData().size() > 0) {
                            dataList.clear();
                            // A full page means more may follow: with pageSize 20, 20 rows set
                            // hasMore, 13 rows clear it.
                            if (response.getData().size()>=pageSize){
                                hasMore=true;
                            }else {
                                hasMore=false;
                            }
                            dataList=response.getData();
                            ItemAdapter.bindItems(recyclerView,dataList);
                        } else {
                            // An empty first page clears the rows, hides the list and refresh
                            // layout, and shows the no-data view instead.
                            hasMore=false;
                            dataList.clear();
                            ItemAdapter.bindItems(recyclerView,dataList);
                            refreshLayout.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.GONE);
                            noDataLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (response.getData() != null && response.getData().size() > 0) {
                            if (response.getData().size()>=pageSize){
                                hasMore=true;
                            }else {
                                hasMore=false;
                            }
                            dataList.addAll(response.getData());
                            ItemAdapter.bindItems(recyclerView,dataList);
                        }else {
                            // An empty later page ends paging but keeps the rows already shown.
                            hasMore=false;
                        }
                    }
                }
            }
        });

    }

}
