/*
 * Shows a store's group coupons as a short list of at most ten real coupons plus extra action
 * rows. loadData, and any NearbyCouponRefreshEvent carrying REFRESH_DATA, call loadCoupons. Its
 * callback stores the store name, replaces the coupons list, lets trimItems cut the list and
 * append rows, then binds the result or shows the no-data layout. The adapter built in initViews
 * picks each row's look from its type: "0" for a coupon, "1" for an add-coupon row and "2" for a
 * see-more row. initViews registers with EventBus when onCreateView first inflates the view, and
 * onDestroy unregisters.
 */
package app.ui.coupon.list;

import app.api.ApiCallback;
import app.api.StoreCouponApi;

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
import app.model2.coupon.GroupCouponModel;
import app.model2.event.coupon.NearbyCouponRefreshEvent;
import app.ui.coupon.AddCouponActivity;
import app.ui.coupon.CouponDetailActivity;
import app.util.ToastHelper;

import cn.fenberel.app.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GroupCouponFragment extends LazyBaseFragment {
    private View rootView;
    private RecyclerView recyclerView;


    private ClickItemAdapter adapter;
    private RelativeLayout noDataLayout;

    /**
     * Holds the rows the adapter shows. loadCoupons points this at the response's list, so
     * trimItems edits that list in place.
     */
    private List<GroupCouponModel.ListBean> coupons = new ArrayList<>();

    /**
     * Compared against "1" and "2" in trimItems, so it must be set through newInstance, setParams
     * or the arguments before a response arrives.
     */
    private String couponType;
    private String storeId;
    /**
     * Taken from the last response that had coupons. Every coupon row shows it as its title, and
     * an empty response leaves it as it was.
     */
    private String storeName;

    /**
     * storeId and couponType are kept in fields through setParams, which also copies them into the
     * argument Bundle so they are restored when the fragment is recreated.
     */
    public static GroupCouponFragment newInstance(String storeId,String couponType) {
        GroupCouponFragment fragment = new GroupCouponFragment();
        Bundle bundle = new Bundle();
        // The Bundle is attached before setParams, because setParams writes the keys only when
        // arguments exist.
        fragment.setArguments(bundle);
        fragment.setParams(storeId,couponType);

        return fragment;
    }


    @Override
    protected void loadData() {
        loadCoupons(true, "0");
    }


    /**
     * Cuts the list to its first ten coupons, keeping the order received, and appends the action
     * rows. For couponType "1" or "2", 13 coupons become 10 plus an add-coupon row (type "1") and
     * a see-more row (type "2"), 12 rows in all, while 4 coupons become 5 with only the add-coupon
     * row. For any other couponType, 13 coupons become 10 plus the see-more row, and 10 or fewer
     * stay unchanged. It expects a list holding only coupons, which is what loadCoupons leaves.
     */
    public void trimItems(){

        if (couponType.equals("1")||couponType.equals("2")){
            //只保留前10张，多余的删除
            if (coupons.size()>10){
                int extra = coupons.size()-10;
                for (int i=0;i<extra;i++){
                    coupons.remove(coupons.size()-1);
                }
                GroupCouponModel.ListBean listBean = new GroupCouponModel.ListBean();
                listBean.setType("1");
                coupons.add(listBean);//添加领券
                GroupCouponModel.ListBean listBean2 = new GroupCouponModel.ListBean();
                listBean2.setType("2");
                coupons.add(listBean2);//查看更多
            }else{
                GroupCouponModel.ListBean listBean = new GroupCouponModel.ListBean();
                listBean.setType("1");
                coupons.add(listBean);//添加领券

            }
        }else{
            //只保留前10张，多余的删除
            if (coupons.size()>10){
                int extra = coupons.size()-10;
                for (int i=0;i<extra;i++){
                    coupons.remove(coupons.size()-1);
                }
                GroupCouponModel.ListBean listBean = new GroupCouponModel.ListBean();
                listBean.setType("2");
                coupons.add(listBean);//查看更多
            }

        }

    }


    public void initViews() {
        // This runs once per fragment, because onCreateView calls initViews only while rootView is
        // null.
        EventBus.getDefault().register(this);
        noDataLayout = rootView.findViewById(R.id.rlNoData);
        recyclerView = rootView.findViewById(R.id.publicRecyclerView);

        adapter = new ClickItemAdapter<GroupCouponModel.ListBean>(R.layout.item_group_coupon) {
            @Override
            public void onBindItem(ItemViewHolder holder, int position, GroupCouponModel.ListBean data) {
                // Holders are reused across row types, so all three sections are hidden first and
                // each branch then reveals only its own.
                holder.findView(R.id.rlCoupon).setVisibility(View.GONE);
                holder.findView(R.id.rlAddCoupon).setVisibility(View.GONE);
                holder.findView(R.id.rlMoreCoupon).setVisibility(View.GONE);
                // Only coupon rows make the whole row clickable, opening the coupon's detail
                // through onItemClick.
                if (data.getType().equals("0")) {//优惠券
                    holder.itemView.setOnClickListener(this);
                    holder.findView(R.id.rlCoupon).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tvItemcouponName, storeName);
                    holder.setText(R.id.tvItemContent, data.getCoupon_title());
                    // A use_status of "1" swaps the two grab labels so that tvItemGrapHave is the
                    // one left shown. Only the other state gets the tap-to-detail listener.
                    if (data.getUse_status().equals("1")) {
                        holder.setGone(R.id.tvItemGrapHave,false);
                        holder.setGone(R.id.tvItemGrap, true);

                    } else {
                        holder.setGone(R.id.tvItemGrapHave,true);
                        holder.setGone(R.id.tvItemGrap, false);
                        holder.findView(R.id.tvItemGrap).setOnClickListener(v -> {//查看优惠券详情
                            CouponDetailActivity.start(getContext(), data.getId());
                        });

                    }
                } else if (data.getType().equals("2")) {
                    holder.findView(R.id.rlMoreCoupon).setVisibility(View.VISIBLE);
                    holder.findView(R.id.rlMoreCoupon).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });

                } else if (data.getType().equals("1")) {
                    holder.findView(R.id.rlAddCoupon).setVisibility(View.VISIBLE);
                    holder.findView(R.id.rlAddCoupon).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {//添加领券
                            AddCouponActivity.start(getActivity());
                        }
                    });
                }

            }

            @Override
            public void onItemClick(View v, ItemViewHolder holder, int position) {
                GroupCouponModel.ListBean data = getItem(position);
                CouponDetailActivity.start(getContext(), data.getId());
            }
        };

        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view recreations, so the views, the adapter and the
        // EventBus registration are set up only once.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.group_coupon_rv, container, false);
            initViews();
        }
        // A reused root may still be attached to an earlier container. Android will not add a view
        // that already has a parent, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Values in the arguments replace the fields. A missing key keeps the current field
            // value, so a recreated fragment recovers what setParams stored.
            storeId = args.getString("storeId", storeId);
            couponType = args.getString("couponType", couponType);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @Subscribe
   public void onEvent(NearbyCouponRefreshEvent event) {
        // Only REFRESH_DATA triggers a reload; it reruns the full load, so the list is rebuilt and
        // trimmed again.
        if (event.code == NearbyCouponRefreshEvent.REFRESH_DATA) {

            loadCoupons(true, "0");

        }
    }
    /**
     * Can be called whether or not arguments exist. The Bundle is updated only when it is present,
     * and onCreate reads it back.
     */
    public void setParams(String storeId,String couponType) {
        this.storeId = storeId;
        this.couponType = couponType;
        Bundle args = getArguments();
        if (args != null) {
            args.putString("storeId", storeId);
            args.putString("couponType", couponType);
        }
    }

    void loadCoupons(boolean reload, String type) {
        getPresenter().showLoading("");
        StoreCouponApi.loadGroupCoupons(storeId,"1", new ApiCallback<GroupCouponModel>(this) {
            @Override
            public void onResponse(boolean success, String message, GroupCouponModel model) {
                getPresenter().showLoading(null);

                // On failure the server message is shown as a toast, and the current rows and
                // views stay as they were.
                if (!success) {
                    ToastHelper.showToast(getActivity(), message);
                    return;
                }
                if (model.getList() != null && model.getList().size() > 0) {
                    storeName = model.getStore_name();

                    // The old list is cleared before the reference moves to the response's list,
                    // which trimItems then edits.
                    coupons.clear();
                    coupons = model.getList();

                   trimItems();
                } else {
                    // With no coupons, trimItems still adds the add-coupon row for couponType "1"
                    // or "2". Those lists therefore show one row instead of the no-data layout.
                    coupons.clear();
                    trimItems();
                }
                if (coupons != null && coupons.size() != 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    noDataLayout.setVisibility(View.GONE);
                    ItemAdapter.bindItems(recyclerView,coupons);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                }
            }
        });

    }
}
