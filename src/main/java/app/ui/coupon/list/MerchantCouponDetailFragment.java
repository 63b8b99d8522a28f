/*
 * Lists, page by page, the issued cards of one coupon filtered by a status. loadData and
 * pull-to-refresh call requestList with reload true, while load-more increments page and calls it
 * with reload false. The callback records whether another page exists, then either replaces
 * coupons or appends to them before rebinding. page and hasNextPage are shared between the refresh
 * callbacks and the response handler, so load-more sends a request only after a response has set
 * hasNextPage to true.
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
import app.component.PullRefreshLayout;
import app.component.SimpleRefreshLoadMoreListener;
import app.model2.coupon.MerchantDetailStatusModel;
import app.ui.chat.conversation.PrivateChatDelegate;
import app.ui.coupon.MerchantUserCouponDetailActivity;
import app.util.ToastHelper;

import cn.fenberel.app.R;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 商户优惠券使用列表
 */
public class MerchantCouponDetailFragment extends LazyBaseFragment {
    /**
     * Paged list of issued cards for one coupon and status. setParams keeps the arguments in
     * fields and in the arguments Bundle, which onCreate reads back.
     */
    private View rootView;
    private RecyclerView recyclerView;

    private PullRefreshLayout refreshLayout;

    private ClickItemAdapter adapter;
    private RelativeLayout noDataLayout;


    private List<MerchantDetailStatusModel.ListBean> coupons = new ArrayList<>();
    private String couponId;
    private String couponName;
    private String couponOther;
    /**
     * Sent to the server as the status filter. onCreate reads it with getInt, which gives 0 if the
     * key is absent.
     */
    private int couponStatus;

    /**
     * Starts at 0 and is reset to 0 on refresh. Load-more raises it before the request, and a
     * failed load-more lowers it again.
     */
    private int page = 0;
    private int pageSize = 20;

    /**
     * Stays false until a response with next_page "1" arrives, so load-more does nothing before
     * the first successful load.
     */
    private boolean hasNextPage = false;

    public static MerchantCouponDetailFragment newInstance(int couponStatus, String couponId, String couponName, String couponOther) {
        MerchantCouponDetailFragment fragment = new MerchantCouponDetailFragment();
        Bundle bundle = new Bundle();

        fragment.setArguments(bundle);
        // setArguments comes first so that setParams also writes the values into the Bundle.
        fragment.setParams(couponStatus, couponId, couponName, couponOther);

        return fragment;
    }


    @Override
    protected void loadData() {
        requestList(true);
    }


    public void initViews() {
        noDataLayout = rootView.findViewById(R.id.rlNoData);
        recyclerView = rootView.findViewById(R.id.publicRecyclerView);
        refreshLayout = rootView.findViewById(R.id.publicRefresh);

        refreshLayout.setCallback(new SimpleRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // When there is no next page, both indicators are stopped at once so the load-more
                // spinner does not stay up.
                if (hasNextPage) {
                    page++;
                    requestList(false);
                } else {
                    MerchantCouponDetailFragment.this.refreshLayout.finishRefresh();
                    MerchantCouponDetailFragment.this.refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts from page 0 and replaces the list.
                page = 0;
                requestList(true);
            }
        });
        adapter = new ClickItemAdapter<MerchantDetailStatusModel.ListBean>(R.layout.item_merchant_coupon_detail) {
            @Override
            public void onBindItem(ItemViewHolder holder, int position, MerchantDetailStatusModel.ListBean data) {
                // Holders are reused, so the user block is hidden on every bind; only cards that
                // have a receiving user show it again.
                holder.findView(R.id.rlCouponUser).setVisibility(View.GONE);

                if (data.getCoupon_user() != null) {//领券用户
                    holder.findView(R.id.rlCouponUser).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tvCouponUserName, data.getCoupon_user().getNickname());
                    holder.setText(R.id.tvCouponUserTime, data.getUser_get_time());
                    holder.loadImageWithPlaceholder(R.id.ivItemMerchantCouponDetailPic, data.getCoupon_user().getPic(),
                            R.mipmap.dft_head);

                    // Opens a private chat with the user who took this card, keyed by that user's
                    // id as a string.
                    holder.findView(R.id.tvItemMerchantCouponDetailChat).setOnClickListener(view -> {//对话
                         startActivity(PrivateChatDelegate.buildChatIntent(getActivity(), String.valueOf(data.getCoupon_user().getId())));
                    });
                }
                // Every row shows the coupon name and extra text given at creation; only the
                // serial number and status text differ from card to card.
                holder.setText(R.id.tvCouponName, couponName);
                holder.setText(R.id.tvCouponOther, couponOther);


                holder.setText(R.id.tvCouponSn, "券号:" + data.getCoupon_sn());
                holder.setText(R.id.tvItemMerchantCouponDetailStatu,data.getCoupon_status_text());
                // A row tap goes to onItemClick, which opens the card's detail with its id and its
                // use status.
                holder.itemView.setOnClickListener(this);

            }

            @Override
            public void onItemClick(View v, ItemViewHolder holder, int position) {
                MerchantDetailStatusModel.ListBean data = getItem(position);
                MerchantUserCouponDetailActivity.start(getContext(), data.getId(), data.getCoupon_use_status());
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // The fields are overwritten only when couponId is present, so a Bundle without it keeps
        // whatever setParams set.
        if (args != null && args.containsKey("couponId")) {
            this.couponStatus = args.getInt("couponStatus");
            this.couponId = args.getString("couponId");
            this.couponName = args.getString("couponName");
            this.couponOther = args.getString("couponOther");
        }
    }

    /**
     * The values are stored both in the fields and, when arguments exist, in the Bundle, where
     * onCreate reads them back.
     */
    public void setParams(int couponStatus, String couponId, String couponName, String couponOther) {
        this.couponStatus = couponStatus;
        this.couponId = couponId;
        this.couponName = couponName;
        this.couponOther = couponOther;
        Bundle args = getArguments();
        if (args != null) {
            args.putInt("couponStatus", couponStatus);
            args.putString("couponId", couponId);
            args.putString("couponName", couponName);
            args.putString("couponOther", couponOther);
        }
    }

    void requestList(boolean reload) {
        getPresenter().showLoading("");
        StoreCouponApi.loadMerchantCouponCards(couponId,couponStatus,page, pageSize,new ApiCallback<MerchantDetailStatusModel>(this) {
            @Override
            public void onResponse(boolean success, String message, MerchantDetailStatusModel model) {
                // The loading indicator and both refresh indicators are stopped before the result
                // is checked, so they also end on failure.
                getPresenter().showLoading(null);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (!success){
                    // A failed load-more undoes its page++, so the next load-more asks for the
                    // same page. For example, a failed request for page 2 leaves page at 1, and
                    // the next load-more sends 2 again.
                    if (!reload) page--;
                    ToastHelper.showToast(getActivity(), message);
                    return;
                }
                if (model!=null){
                    // next_page must be non-null; only "1" means another page is available.
                    if (model.getNext_page().equals("1")){
                        hasNextPage = true;
                    }else{
                        hasNextPage = false;
                    }
                    if (reload) {
                        // A non-empty first page restores the list views, which an earlier empty
                        // reload may have hidden.
                        if (model.getList() != null && model.getList().size() > 0) {
                            coupons.clear();
                            coupons = model.getList();
                            ItemAdapter.bindItems(recyclerView, coupons);
                            refreshLayout.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.VISIBLE);
                            noDataLayout.setVisibility(View.GONE);
                        } else {
                            coupons.clear();
                            ItemAdapter.bindItems(recyclerView, coupons);
                            // The refresh layout itself is hidden here, and a later non-empty
                            // reload makes it visible again.
                            refreshLayout.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.GONE);
                            noDataLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A later page only appends its rows. A null list adds nothing but still
                        // rebinds.
                        if (model.getList() != null) coupons.addAll(model.getList());
                        ItemAdapter.bindItems(recyclerView, coupons);
                    }
                }
            }
        });

    }
}
