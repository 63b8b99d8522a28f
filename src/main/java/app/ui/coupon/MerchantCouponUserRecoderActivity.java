/*
 * Lists coupon redemption records page by page, with a popup to restrict them to one shop.
 * loadCoupons handles every network load. Pull-to-refresh, load-more, the first load in onCreate
 * and a shop pick in the popup each set page, and for a pick also shopId, and then call it. Its
 * callback updates the records, shopList and hasNextPage. Tapping the shop label rebuilds
 * popTaskList from shopList and index before the popup is shown. Tapping a record opens its detail
 * screen.
 */
package app.ui.coupon;

import app.api.ApiCallback;
import app.api.StoreCouponApi;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import app.base.BaseActivity;
import app.component.OkTitleBar;
import app.component.PullRefreshLayout;
import app.component.SimpleRefreshLoadMoreListener;
import app.model2.PublicTaskPopModel;
import app.model2.coupon.MyStoreCouponUserRecoderModel;
import app.util.PopupHelper;
import app.util.ToastHelper;

import cn.fenberel.app.R;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.github.alvador.flingappbarlayout.AppBarLayout;

import java.util.ArrayList;
import java.util.List;

public class MerchantCouponUserRecoderActivity extends BaseActivity {
    private PullRefreshLayout publicRefresh;
    private RelativeLayout rlStoreTop;

    /**
     * Shop choices from the last successful response that returned shops, with a synthetic first
     * entry whose id is empty.
     */
    private List<MyStoreCouponUserRecoderModel.ShopListBean> shopList = new ArrayList<>();
    private List<MyStoreCouponUserRecoderModel.ListBean> coupons = new ArrayList<>();
    /**
     * Passed to PopTaskAdapter when it is created and refilled in place before each showing of the
     * popup.
     */
    private List<PublicTaskPopModel> popTaskList = new ArrayList<>();

    private TextView tvName;
    private PopupHelper popupHelper;
    private RecyclerView rvPop;
    /**
     * Position in shopList of the chosen shop; it starts at 0, the synthetic entry, whose empty id
     * matches the initial shopId.
     */
    private int index = 0;

    private RecyclerView publicRecyclerView;
    private RelativeLayout rlNoData;

    private ClickItemAdapter<MyStoreCouponUserRecoderModel.ListBean> adapter;


    private void initViews() {

        // TitleBar and AppBarLayout
        OkTitleBar okTitleBar = (OkTitleBar) findViewById(R.id.okTitleBar);
        AppBarLayout appBarLayout = findViewById(R.id.appBarLayout);


        TextView tv1 = (TextView) findViewById(R.id.tv1);


        // Refresh StoreCouponDetailDatas from network
        publicRefresh = findViewById(R.id.publicRefresh);
        publicRefresh.setCallback(new SimpleRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts from the first page, keeping the current shopId.
                page = 0;
                loadCoupons(true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // hasNextPage comes from the last successful response; with no further page only
                // the indicators are stopped, so the footer is not left in its loading state.
                if (hasNextPage) {
                    page++;
                    loadCoupons(false);
                } else {
                    publicRefresh.finishRefresh();
                    publicRefresh.finishLoadMore();
                }

            }
        });

        // RecyclerView to show StoreCouponDetailDatas from network

        publicRecyclerView = findViewById(R.id.publicRecyclerView);
        adapter = new ClickItemAdapter<MyStoreCouponUserRecoderModel.ListBean>(R.layout.item_my_store_coupon_user_recoder) {
            @Override
            public void onBindItem(ItemViewHolder holder, int position, MyStoreCouponUserRecoderModel.ListBean bean) {
                holder.itemView.setOnClickListener(this);
                // Date headers group consecutive records: the header is shown only when this
                // record's getNowTime differs from the record above. For example, with times X, X,
                // Y the header shows at positions 0 and 2 and is hidden at 1. The else branch
                // makes it visible again because recycled holders may still have it hidden.
                if (position > 0 && getItem(position - 1).getNowTime().equals(bean.getNowTime())) {
                    holder.setGone(R.id.tvStoreCouponTime, true);
                } else {
                    holder.setGone(R.id.tvStoreCouponTime, false);
                    holder.setText(R.id.tvStoreCouponTime, bean.getNowTime());

                }
                holder.loadImage(R.id.ivItemMerchantCouponDetailPic, bean.getCoupon_user().getPic());
                holder.setText(R.id.tvStoreCouponUserName, bean.getCoupon_user().getNickname());
                holder.setText(R.id.tvStoreCouponName, bean.getCoupon_title());
                holder.setText(R.id.tvStoreCouponOther, bean.getCoupon_ext_given_name());
                holder.setText(R.id.tvStoreCouponUserTime, "核销时间:" + bean.getUser_use_time());
                holder.setText(R.id.tvStoreCouponUserSn, "券号: " + bean.getCoupon_sn());


            }

            @Override
            public void onItemClick(View v, ItemViewHolder holder, int position) {
                MyStoreCouponUserRecoderModel.ListBean bean = getItem(position);
                // Records in this list open the detail screen with status "3", which makes it show
                // its used marker.
                MerchantUserCouponDetailActivity.start(getPage(), bean.getId(), "3");

            }
        };
        publicRecyclerView.setAdapter(adapter);

        // RelativeLayout to show while there is no data showed in RecyclerView
        rlNoData = (RelativeLayout) findViewById(R.id.rlNoData);

        rlStoreTop = findViewById(R.id.rlStoreTop);
        tvName = findViewById(R.id.tvStoreName);
        tvName.setText("全部店铺");
        //分类弹窗
        tvName.setOnClickListener(v -> {
            // Until a successful response has returned shops there is nothing to choose, so the
            // tap is ignored.
            if (shopList == null || shopList.size() <= 0)
                return;
            popTaskList.clear();
            for (int i = 0; i < shopList.size(); i++) {
                PublicTaskPopModel publicTaskPopModel = new PublicTaskPopModel();
                publicTaskPopModel.setId(shopList.get(i).getId());
                publicTaskPopModel.setName(shopList.get(i).getName());
                // Only the entry at index is flagged, so the popup highlights the current choice.
                if (i == index) {
                    publicTaskPopModel.setChoose(true);
                } else publicTaskPopModel.setChoose(false);
                popTaskList.add(publicTaskPopModel);
            }
            showPopTask();

        });
        // The popup is built once here; showPopTask only rebinds its items and shows it.
        initPopup();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_coupon_user_recoder);
        ItemViewHolder.fromActivity(this);
        initViews();
        // First load uses page 0 and the empty shopId, the same id the synthetic first shop entry
        // carries.
        loadCoupons(true);
    }

    public void initPopup() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_task, null);
        popupHelper = new PopupHelper(contentView);
        // set recyclerview
        rvPop = (RecyclerView) contentView.findViewById(R.id.rvPopTask);
        //set listener
        contentView.findViewById(R.id.lyPopTaskOpen).setOnClickListener(v -> popupHelper.dismissPopup());
        rvPop.setAdapter(new PopTaskAdapter());


    }

    /**
     * Binds the current popTaskList and drops the popup below the shop bar.
     */
    public void showPopTask() {

        // 绑定数据到 RecyclerView
        ItemAdapter.bindItems(rvPop, popTaskList);
        // 显示弹窗
        popupHelper.showAsDropDown(rlStoreTop);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MerchantCouponUserRecoderActivity.class);
        context.startActivity(intent);
    }


    // region get coupon list

    private int page = 0;
    /**
     * Sent with every request; page is zero-based, reset to 0 by a refresh or a shop pick and
     * raised by one on each load-more.
     */
    private int pageSize = 20;
    /**
     * Set only from a successful response, true just when next_page equals "1".
     */
    private boolean hasNextPage = false;
    /**
     * Empty until a shop is picked in the popup; sent as the shop filter with every request.
     */
    private String shopId = "";

    public void loadCoupons(boolean refresh) {
        // The loading indicator is cleared in the callback for both outcomes by passing null.
        getPageDelegate().showLoading("");
        StoreCouponApi.loadUseHistory(shopId, page, pageSize, new ApiCallback<MyStoreCouponUserRecoderModel>(this) {
            @Override
            public void onResponse(boolean success, String message, MyStoreCouponUserRecoderModel model) {
                getPageDelegate().showLoading(null);
                // The list and the refresh layout are first returned to their visible state, so an
                // earlier empty result does not stay on screen after a later load.
                publicRecyclerView.setVisibility(View.VISIBLE);
                rlNoData.setVisibility(View.GONE);
                publicRefresh.finishRefresh();
                publicRefresh.finishLoadMore();
                publicRefresh.setVisibility(View.VISIBLE);
                if (!success) {
                    // A failed load-more undoes the page increment from onLoadMore, so the next
                    // attempt asks for the same page again; a failed refresh leaves page at 0.
                    if (!refresh) page--;
                    ToastHelper.showToast(getPage(), message);
                } else {
                    if (model != null) {
                        if (model.getShop_list() != null && model.getShop_list().size() > 0) {
                            MyStoreCouponUserRecoderModel.ShopListBean its = new MyStoreCouponUserRecoderModel.ShopListBean();
                            its.setId("");
                            its.setName("全部店铺");
                            // The synthetic entry is inserted at position 0, so popup positions
                            // equal shopList positions. Example: shops A and B come back as
                            // [synthetic, A, B], and picking B sets index 2 and shopId to B's id.
                            model.getShop_list().add(0, its);
                            shopList = model.getShop_list();
                        }
                        if (model.getNext_page().equals("1")) {
                            hasNextPage = true;
                        } else hasNextPage = false;
                        // A refresh replaces the records; an empty first page hides the refresh
                        // layout and list and shows the no-data view instead.
                        if (refresh) {
                            if (model.getList() != null && model.getList().size() > 0) {
                                coupons.clear();
                                coupons = model.getList();
                                ItemAdapter.bindItems(publicRecyclerView, coupons);
                            } else {
                                coupons.clear();
                                ItemAdapter.bindItems(publicRecyclerView, coupons);
                                publicRefresh.setVisibility(View.GONE);
                                publicRecyclerView.setVisibility(View.GONE);
                                rlNoData.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Load-more appends the new page to the existing records and rebinds
                            // the whole list.
                            if (model.getList() != null) coupons.addAll(model.getList());
                            ItemAdapter.bindItems(publicRecyclerView, coupons);
                        }
                    }
                }
            }
        });
    }

    /**
     * Rows of the shop popup; a tap selects that shop and reloads from the first page.
     */
    private class PopTaskAdapter extends ClickItemAdapter<PublicTaskPopModel> {

        PopTaskAdapter() {
            super(R.layout.item_pop_task, popTaskList);
        }


        @Override
        public void onBindItem(ItemViewHolder holder, int position, PublicTaskPopModel data) {
            TextView name = (TextView) holder.findView(R.id.tvPopTaskName);
            name.setText(data.getName());

            // The chosen entry is drawn in the accent colour, the others in the default text
            // colour.
            name.setTextColor(Color.parseColor(data.isChoose() ? "#26D4D0" : "#333333"));
            holder.itemView.setOnClickListener(this);
        }


        @Override
        public void onItemClick(View v, ItemViewHolder holder, int position) {
            PublicTaskPopModel publicTaskPopModel = getItem(position);
            popupHelper.dismissPopup();
            // Storing the position before reloading makes the popup highlight this entry next
            // time, while the label shows its name.
            index = position;
            tvName.setText(publicTaskPopModel.getName());
            shopId = publicTaskPopModel.getId();
            // Changing shop restarts paging at 0, because page numbers from the old filter no
            // longer apply.
            page = 0;
            loadCoupons(true);


        }

    }


}
