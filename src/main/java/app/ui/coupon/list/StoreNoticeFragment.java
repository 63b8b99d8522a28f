/*
 * Shows a store's paged coupon notices, grouped by time, with a QR scan action on open notices.
 * loadData, pull-to-refresh, CouponRefreshEvent and ScanUserCouponEvent each request with reload
 * true, and the last three first set page to 0. Load-more instead advances page and appends. The
 * response handler first makes the list views visible and stops the indicators. It then replaces
 * or extends notices, and switches to the no-data layout only when a reload comes back empty.
 * initViews registers with EventBus on first inflation, and onDestroy unregisters.
 */
package app.ui.coupon.list;

import app.api.ApiCallback;
import app.api.StoreCouponApi;
import app.permission.PermissionHelper;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import app.base.LazyBaseFragment;
import app.component.PullRefreshLayout;
import app.component.SimpleRefreshLoadMoreListener;
import app.model2.coupon.StoreNoticeModel;
import app.model2.event.coupon.CouponRefreshEvent;
import app.model2.event.coupon.ScanUserCouponEvent;
import app.ui.chat.scan.QRCodeScanActivity;
import app.ui.coupon.MerchantUserCouponDetailActivity;
import app.util.ToastHelper;

import cn.fenberel.app.R;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class StoreNoticeFragment extends LazyBaseFragment {
    private View rootView;
    private RecyclerView recyclerView;


    private ClickItemAdapter adapter;
    private RelativeLayout noDataLayout;
    private PullRefreshLayout refreshLayout;


    private List<StoreNoticeModel.ListBean> notices = new ArrayList<>();
    /**
     * Set by newInstance and replaced by any CouponRefreshEvent carrying REFRESH_DATA, so later
     * pages use the event's store.
     */
    private String storeId;
    /**
     * Starts at 0. Load-more raises it before the request, and a failed load-more lowers it again,
     * never below 0.
     */
    private int page = 0;
    private int pageSize = 20;

    private boolean hasNextPage = false;

    public static StoreNoticeFragment newInstance(String storeId) {
        StoreNoticeFragment fragment = new StoreNoticeFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);

        fragment.setStoreId(storeId);
        return fragment;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }


    @Override
    protected void loadData() {
        requestNotices(true);
    }


    public void initViews() {
        // This runs once per fragment, because onCreateView calls initViews only while rootView is
        // null.
        EventBus.getDefault().register(this);
        noDataLayout = rootView.findViewById(R.id.rlNoData);
        refreshLayout = rootView.findViewById(R.id.publicRefresh);
        refreshLayout.setCallback(new SimpleRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (hasNextPage) {
                    page++;
                    requestNotices(false);
                } else {
                    StoreNoticeFragment.this.refreshLayout.finishRefresh();
                    StoreNoticeFragment.this.refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 0;
                requestNotices(true);
            }
        });
        recyclerView = rootView.findViewById(R.id.publicRecyclerView);

        adapter = new ClickItemAdapter<StoreNoticeModel.ListBean>(R.layout.item_my_store_coupon) {
            @Override
            public void onBindItem(ItemViewHolder holder, int position, StoreNoticeModel.ListBean data) {
                // The whole row opens the notice's user coupon detail through onItemClick.
                holder.itemView.setOnClickListener(this);

                //与上一条时间相同时隐藏时间
                if (position > 0 && getItem(position - 1).getNowTime().equals(data.getNowTime())) {
                    // For example, with times A, A and B the time shows on rows 0 and 2 only. The
                    // check uses the bound list order, so rows appended by load-more continue the
                    // grouping across the page boundary.
                    holder.setGone(R.id.tvStoreCouponTime,true);
                } else {
                    holder.setGone(R.id.tvStoreCouponTime, false);
                    holder.setText(R.id.tvStoreCouponTime, data.getNowTime());
                }

                // coupon_user is read without a null check, so every notice must carry one.
                holder.loadImage(R.id.ivItemMerchantCouponDetailPic, data.getCoupon_user().getPic());

                holder.setText(R.id.tvStoreCouponUserName, data.getCoupon_user().getNickname());
                holder.setText(R.id.tvStoreCouponName, data.getCoupon_title());
                holder.setText(R.id.tvStoreCouponOther, data.getCoupon_ext_given_name());
                holder.setText(R.id.tvStoreCouponUserTime, "通知时间:" + data.getNotice_time());

                // Statuses "1" and "2" show the scan button and hide the status label. Statuses
                // "3" and "4" show the label as expired or consumed instead.
                if (data.getNotice_status().equals("1")||data.getNotice_status().equals("2")){
                    holder.findView(R.id.tvItemMerchantCouponDetailStatuA).setVisibility(View.GONE);
                    holder.findView(R.id.tvItemMerchantCouponDetailStatu).setVisibility(View.VISIBLE);
                }else{
                    holder.findView(R.id.tvItemMerchantCouponDetailStatuA).setVisibility(View.VISIBLE);
                    holder.findView(R.id.tvItemMerchantCouponDetailStatu).setVisibility(View.GONE);
                    if (data.getNotice_status().equals("3")) {
                        holder.setText(R.id.tvItemMerchantCouponDetailStatuA, "已过期");
                    }
                    if (data.getNotice_status().equals("4"))
                        holder.setText(R.id.tvItemMerchantCouponDetailStatuA,"已消费");
                }

                // The listener is attached on every bind, even when the button is hidden. Scanning
                // starts only with camera permission; otherwise a dialog asks the user to grant it
                // in settings.
                holder.findView(R.id.tvItemMerchantCouponDetailStatu).setOnClickListener(view->{
                    //扫描二维码
                    if (PermissionHelper.hasPermission(getContext(), Manifest.permission.CAMERA)) {
                        QRCodeScanActivity.newIntent(getContext()).start();
                    } else {
                        PermissionHelper.showConfirmDialog(getContext(), "无相机权限，请设置");
                    }
                });


            }

            @Override
            public void onItemClick(View v, ItemViewHolder holder, int position) {
                StoreNoticeModel.ListBean data = getItem(position);
                MerchantUserCouponDetailActivity.start(getActivity(), data.getUser_coupon_id(),"2");

            }
        };

        recyclerView.setAdapter(adapter);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.coupon_public_rv, container, false);
            initViews();
        }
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
    public void onEvent(CouponRefreshEvent event) {
        // Unlike the scan event, this also switches the store, taking storeId from the event
        // before reloading from page 0.
        if (event.code == CouponRefreshEvent.REFRESH_DATA) {
            page = 0;
            this.storeId = event.storeId;
            requestNotices( true);

        }
    }
    @Subscribe
    public void onEvent(ScanUserCouponEvent event) {
        // Reloads the current store from the first page, keeping the same storeId.
        if (event.code == ScanUserCouponEvent.REFRESH_COUPON_DATA) {
            page = 0;
            requestNotices(  true);

        }
    }

     void requestNotices( boolean reload) {
        getPresenter().showLoading("");
        StoreCouponApi.loadNoticeList(storeId,page,pageSize,new ApiCallback<StoreNoticeModel>(this) {
            @Override
            public void onResponse(boolean success, String message, StoreNoticeModel model) {
                getPresenter().showLoading(null);
                // The views are made visible before success is checked, so a failed request shows
                // the list area rather than an earlier no-data state.
                recyclerView.setVisibility(View.VISIBLE);

                noDataLayout.setVisibility(View.GONE);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                refreshLayout.setVisibility(View.VISIBLE);
                if (!success){
                    // Only a failed load-more steps back, and the page > 0 guard keeps the index
                    // from going negative.
                    if (!reload && page > 0) {
                        page--;
                    }
                    ToastHelper.showToast(getActivity(), message);
                    return;
                }
                if (model!=null){
                    // next_page must be non-null; only "1" enables load-more.
                    if (model.getNext_page().equals("1")){
                        hasNextPage = true;
                    }else{
                        hasNextPage = false;
                    }
                    if (reload) {
                        if (model.getList() != null && model.getList().size() > 0) {
                            notices.clear();
                            notices = model.getList();
                            ItemAdapter.bindItems(recyclerView, notices);
                        } else {
                            // An empty reload clears and rebinds the rows, then hides the views
                            // made visible above and shows the no-data layout.
                            notices.clear();
                            ItemAdapter.bindItems(recyclerView, notices);
                            refreshLayout.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.GONE);
                            noDataLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Load-more appends the next page to the existing rows. A null list adds
                        // nothing but still rebinds.
                        if (model.getList() != null) notices.addAll(model.getList());
                        ItemAdapter.bindItems(recyclerView, notices);
                    }
                }
            }
        });

    }
}
