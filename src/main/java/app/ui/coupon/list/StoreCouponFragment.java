/*
 * Shows the coupons already held in a store model, without any network request. newInstance keeps
 * the store in a field and, as JSON, in the arguments. onCreateView restores the field from that
 * JSON when it is null, then inflates the view once and builds the adapter. loadData calls
 * showCoupons, which binds the store's coupon list or shows the no-data layout, and the adapter
 * lays out each coupon according to its coupon_type.
 */
package app.ui.coupon.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import app.base.LazyBaseFragment;
import app.model2.StoreDetailModel;
import app.ui.coupon.CouponDetailActivity;
import app.ui.coupon.util.CouponDataUtil;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.GsonUtils;

import java.util.ArrayList;
import java.util.List;

public class StoreCouponFragment extends LazyBaseFragment {
    /**
     * Must be non-null by the time loadData runs, because showCoupons reads it without a check.
     */
    private StoreDetailModel store;
    private View rootView;
    private RecyclerView recyclerView;

    private ClickItemAdapter adapter;
    private RelativeLayout noDataLayout;
    private List<StoreDetailModel.StoreCouponBean> coupons = new ArrayList<>();

    /**
     * The store is held in a field and, as JSON, in the Bundle, so a recreated fragment reads it
     * back in onCreateView before loadData dereferences it in showCoupons.
     */
    public static StoreCouponFragment newInstance(StoreDetailModel store) {
        StoreCouponFragment fragment = new StoreCouponFragment();
        Bundle bundle = new Bundle();
        // The JSON copy lets a recreated fragment, whose field starts out null, rebuild the store
        // in onCreateView.
        bundle.putString("store", GsonUtils.toJson(store));
        fragment.setArguments(bundle);
        fragment.setStore(store);
        return fragment;
    }

    public void setStore(StoreDetailModel store) {
        this.store = store;
    }


    @Override
    protected void loadData() {
        showCoupons(true, "0");
    }


    public void initViews() {

        noDataLayout = rootView.findViewById(R.id.rlNoData);
        recyclerView = rootView.findViewById(R.id.publicRecyclerView);

        adapter = new ClickItemAdapter<StoreDetailModel.StoreCouponBean>(R.layout.item_mystore_coupon) {
            @Override
            public void onBindItem(ItemViewHolder holder, int position, StoreDetailModel.StoreCouponBean data) {
                // The heading comes from CouponDataUtil for the coupon type, and the second line
                // shows the extra given name.
                holder.setText(R.id.ivGroupCouponName, CouponDataUtil.couponTypeName(data.getCoupon_type()));
                holder.setText(R.id.ivGroupCouponOther, data.getCoupon_ext_given_name());
                TextView tvItemGrap = ((TextView) holder.findView(R.id.tvItemGrap));
                // getReceived() and getCoupon_type() must be non-null. The tap-to-detail listener
                // on tvItemGrap is attached only for coupons not yet received; a received one
                // passes taps on to the row.
                if (data.getReceived().equals("1")) {
                    tvItemGrap.setSelected(true);
                    tvItemGrap.setText("已领取");
                    tvItemGrap.setOnClickListener(null);
                    tvItemGrap.setClickable(false);

                } else {
                    tvItemGrap.setSelected(false);
                    tvItemGrap.setText("免费抢");
                    tvItemGrap.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {//查看优惠券详情
                            CouponDetailActivity.start(getContext(), data.getId());
                        }
                    });

                }
                // Holders are reused, so every type-specific view is hidden first and each
                // coupon_type branch shows its own set. A type outside "1" to "5" shows none of
                // them.
                holder.findView(R.id.tvMoneyUnit).setVisibility(View.GONE);
                holder.findView(R.id.tvMoneyDiscont).setVisibility(View.GONE);
                holder.findView(R.id.tvfullMoney).setVisibility(View.GONE);
                holder.findView(R.id.lyOtherType1).setVisibility(View.GONE);
                holder.findView(R.id.lyOtherType2).setVisibility(View.GONE);
                // Types "1" and "2" show an amount with a money unit, and type "2" adds its
                // minimum spend; for example, a min consume of 100 gives "(满100可用)". Type "3"
                // shows a discount. Types "4" and "5" show a package name or a given name in the
                // second layout.
                if (data.getCoupon_type().equals("1")) {
                    holder.findView(R.id.lyOtherType1).setVisibility(View.VISIBLE);
                    holder.findView(R.id.tvMoneyUnit).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tvMoney, data.getCoupon_money());
                } else if (data.getCoupon_type().equals("2")) {
                    holder.findView(R.id.lyOtherType1).setVisibility(View.VISIBLE);
                    holder.findView(R.id.tvMoneyUnit).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tvMoney, data.getCoupon_money());
                    holder.findView(R.id.tvfullMoney).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tvfullMoney, "(满" + data.getCoupon_min_consume() + "可用)");
                } else if (data.getCoupon_type().equals("3")) {
                    holder.findView(R.id.lyOtherType1).setVisibility(View.VISIBLE);
                    holder.findView(R.id.tvMoneyDiscont).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tvMoney, data.getCoupon_discount());

                } else if (data.getCoupon_type().equals("4")) {
                    holder.findView(R.id.lyOtherType2).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tvOtherType, data.getCoupon_package_name());
                } else if (data.getCoupon_type().equals("5")) {
                    holder.findView(R.id.lyOtherType2).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tvOtherType, data.getCoupon_given_name());
                }

                // A row tap opens the same detail screen as the grab button, through onItemClick.
                holder.itemView.setOnClickListener(this);
            }

            @Override
            public void onItemClick(View v, ItemViewHolder holder, int position) {
                StoreDetailModel.StoreCouponBean data = getItem(position);
                CouponDetailActivity.start(getContext(), data.getId());
            }
        };

        recyclerView.setAdapter(adapter);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The store is restored only when the field is empty, so a store already set through
        // setStore is kept.
        if (store == null && getArguments() != null) {
            setStore(GsonUtils.fromJson(getArguments().getString("store"), StoreDetailModel.class));
        }
        // The view is inflated once and reused. A reused root is detached from its old parent
        // because a view can have only one parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.mystore_coupon_fragemnt, container, false);
            initViews();
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }


    /**
     * When the store has no coupons, nothing is rebound; the recycler is only hidden and the
     * no-data layout is shown.
     */
    void showCoupons(boolean reload, String type) {
        if (store.getStore_coupon() != null && store.getStore_coupon().size() > 0) {
            noDataLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            coupons  = store.getStore_coupon();
            ItemAdapter.bindItems(recyclerView, coupons);
        } else {
            noDataLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }




}
