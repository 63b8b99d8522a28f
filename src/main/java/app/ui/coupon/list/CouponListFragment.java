/*
 * Shows one tab of a store's coupons as a paged list loaded through StoreCouponApi, keyed by
 * storeId and tabType. Pull-to-refresh resets pageIndex to 0 and replaces the rows, while
 * load-more advances pageIndex and appends the next page. EventBus events also reload from page 0;
 * registration happens once, when the root view is first inflated, and is undone in onDestroy.
 * Each row's buttons start a chain of click listener, confirm dialog, API call and response
 * callback. On success the callback removes that coupon from the adapter, and the on-shelf and
 * off-shelf callbacks also post a StoreCouponEvent so the matching tab reloads.
 */
package app.ui.coupon.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.base.LazyBaseFragment;
import app.component.PullRefreshLayout;
import app.component.SimpleRefreshLoadMoreListener;
import app.model2.coupon.MyStoreCouponModel;
import app.model2.coupon.PublicBaseModel;
import app.model2.event.coupon.CouponRefreshEvent;
import app.model2.event.coupon.StoreCouponEvent;
import app.ui.coupon.MerchantCouponDetailActivity;
import app.ui.coupon.util.CouponDataUtil;
import app.util.ToastHelper;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.ToastUtils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.api.ActivityApiCallback;
import app.api.ApiCallback;
import app.api.StoreCouponApi;
import app.dialog.CouponOpenVipDialog;
import app.dialog.CouponTimeDialog;

import java.util.ArrayList;
import java.util.List;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CouponListFragment extends LazyBaseFragment {

    /**
     * Inflated once and reused by every later onCreateView, so initViews and the EventBus
     * registration inside it run only once per fragment instance.
     */
    private View cachedRootView;
    private ClickItemAdapter adapter;
    private PullRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private RelativeLayout noDataLayout;

    /**
     * Rows handed to ItemAdapter.bindItems. A refresh with rows swaps in the response's own list
     * object, while a load-more appends to whatever list is held here.
     */
    private List<MyStoreCouponModel.ListBean> coupons = new ArrayList<>();
    /**
     * pageIndex is the zero-based page sent with each request. For example, a refresh at 0
     * followed by two successful load-mores leaves it at 2. pageSize stays 20.
     */
    private int pageIndex = 0, pageSize = 20;
    /**
     * Set from the last successful response and read only by onLoadMore to decide whether another
     * request is made.
     */
    private boolean hasNextPage = false;
    /**
     * Package-private so CouponAdapter can read it. It is sent to the API as a string and compared
     * with 1, 2 and 3 to choose row buttons and which events to react to.
     */
    int tabType;
    private String storeId;

    /**
     * Replaced on each successful non-null response and handed to CouponTimeDialog. A null value
     * blocks the on-shelf dialog.
     */
    List<MyStoreCouponModel.ShelfTimeListBean> shelfTimeList = new ArrayList<>();

    /**
     * Fetches with isRefresh true, so the response replaces the rows rather than appending.
     */
    @Override
    protected void loadData() {
        loadCoupons(true);
    }

    /**
     * Needs cachedRootView to be set already; onCreateView calls it right after inflating.
     */
    public void initViews() {
        EventBus.getDefault().register(this);
        noDataLayout = cachedRootView.findViewById(R.id.rlNoData);
        refreshLayout = cachedRootView.findViewById(R.id.publicRefresh);
        refreshLayout.setCallback(new SimpleRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With no further page, the spinners are closed without sending a request, so
                // pageIndex does not move.
                if (hasNextPage) {
                    pageIndex++;
                    loadCoupons(false);
                } else {
                    CouponListFragment.this.refreshLayout.finishRefresh();
                    CouponListFragment.this.refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restarting at page 0 together with isRefresh true makes the response replace
                // every row.
                pageIndex = 0;
                loadCoupons(true);
            }
        });
        recyclerView = cachedRootView.findViewById(R.id.publicRecyclerView);
        // Only binding is set up here; rows arrive later through ItemAdapter.bindItems on
        // recyclerView.
        adapter = new CouponAdapter(this, R.layout.item_mtstore_coupon_status);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Binds one coupon per row. The fragment reference lets bind code and the listeners read
     * tabType and shelfTimeList and reach the context. Each bind creates fresh listeners that
     * capture that row's bean.
     */
    public class CouponAdapter extends ClickItemAdapter<MyStoreCouponModel.ListBean> {
        CouponListFragment fragment;

        CouponAdapter(CouponListFragment fragment, int layoutId) {
            super(layoutId);
            this.fragment = fragment;
        }

        @Override
        public void onBindItem(ItemViewHolder holder, int position, final MyStoreCouponModel.ListBean bean) {
            // The adapter itself receives whole-row clicks.
            holder.itemView.setOnClickListener(this);
            holder.setText(R.id.tvMystoreCouponName, bean.getCoupon_title());
            holder.setText(R.id.tvMystoreCouponContent, bean.getCoupon_ext_given_name());
            holder.setText(R.id.tvMystoreCouponTime, "有效期至：" + bean.getCoupon_use_etime());
            holder.findView(R.id.tvMystoreCouponSubAll).setOnClickListener(v -> {
                MerchantCouponDetailActivity.start(fragment.getActivity(), bean.getId());
            });

            // Reset before the tab check because holders are recycled; only tab 3 ends up showing
            // the status icon.
            holder.findView(R.id.ivMystoreCouponStatus).setVisibility(View.GONE);
            if ((fragment.tabType == 3)) {
                holder.findView(R.id.ivMystoreCouponStatus).setVisibility(View.VISIBLE);
            }
            // Tabs 2 and 3 get delete and on-shelf buttons, and every other tab gets off-shelf and
            // share. Each button is visible only when its flag equals "1".
            if ((fragment.tabType == 2 || fragment.tabType == 3)) {
                holder.setText(R.id.tvMystoreCouponConsumed, "已核销");
                holder.setText(R.id.tvMystoreOffShelf, "删除");
                holder.setText(R.id.tvMystoreShare, "上架");
                holder.findView(R.id.tvMystoreOffShelf).setVisibility(bean.getCan_delete().equals("1") ? View.VISIBLE : View.GONE);
                // The success callback later removes this bound coupon from the list.
                holder.findView(R.id.tvMystoreOffShelf).setOnClickListener(new DeleteClickListener(this, bean, position));

                // For example, can_on_shelf "0" hides the button, but its listener is still
                // attached.
                holder.findView(R.id.tvMystoreShare).setVisibility(bean.getCan_on_shelf().equals("1") ? View.VISIBLE : View.GONE);
                holder.findView(R.id.tvMystoreShare).setOnClickListener(new OnShelfClickListener(this, bean, position));
            } else {
                holder.setText(R.id.tvMystoreCouponConsumed, "已消费");
                holder.setText(R.id.tvMystoreOffShelf, "下架");
                holder.setText(R.id.tvMystoreShare, "分享");
                holder.findView(R.id.tvMystoreOffShelf).setVisibility(bean.getCan_off_shelf().equals("1") ? View.VISIBLE : View.GONE);
                // Off-shelf success removes the row here and posts the tab 2 refresh event.
                holder.findView(R.id.tvMystoreOffShelf).setOnClickListener(new OffShelfClickListener(this, bean, position));
                holder.findView(R.id.tvMystoreShare).setOnClickListener(new ShareClickListener(this, bean));

            }

            // The second counter reads received over total, for example "3/10".
            holder.setText(R.id.tvMystoreCouponConsumedNumber, bean.getCoupon_used_num());
            holder.setText(R.id.tvMystoreCouponNumber, bean.getCoupon_recevied_num() + "/" + bean.getCoupon_total_num());

            ImageView img1 = (ImageView) holder.findView(R.id.ivMystoreCouponPic1);
            ImageView img2 = (ImageView) holder.findView(R.id.ivMystoreCouponPic2);
            ImageView img3 = (ImageView) holder.findView(R.id.ivMystoreCouponPic3);
            ImageView img4 = (ImageView) holder.findView(R.id.ivMystoreCouponPic4);
            ImageView img5 = (ImageView) holder.findView(R.id.ivMystoreCouponPic5);

            // All five avatars are hidden first because holders are reused. Each branch below then
            // shows the first n for a user list of exactly n, from 1 to 5. A list of six or more
            // matches no branch and leaves all five hidden.
            img1.setVisibility(View.GONE);
            img2.setVisibility(View.GONE);
            img3.setVisibility(View.GONE);
            img4.setVisibility(View.GONE);
            img5.setVisibility(View.GONE);
            if (bean.getCoupon_users() != null && bean.getCoupon_users().size() > 0) {
                if (bean.getCoupon_users().size() == 1) {
                    holder.loadImage(R.id.ivMystoreCouponPic1, bean.getCoupon_users().get(0).getPic());
                    img1.setVisibility(View.VISIBLE);
                } else if (bean.getCoupon_users().size() == 2) {
                    holder.loadImage(R.id.ivMystoreCouponPic1, bean.getCoupon_users().get(0).getPic());
                    holder.loadImage(R.id.ivMystoreCouponPic2, bean.getCoupon_users().get(1).getPic());
                    img1.setVisibility(View.VISIBLE);
                    img2.setVisibility(View.VISIBLE);
                }
                if (bean.getCoupon_users().size() == 3) {
                    holder.loadImage(R.id.ivMystoreCouponPic1, bean.getCoupon_users().get(0).getPic());
                    holder.loadImage(R.id.ivMystoreCouponPic2, bean.getCoupon_users().get(1).getPic());
                    holder.loadImage(R.id.ivMystoreCouponPic3, bean.getCoupon_users().get(2).getPic());
                    img1.setVisibility(View.VISIBLE);
                    img2.setVisibility(View.VISIBLE);
                    img3.setVisibility(View.VISIBLE);
                }
                if (bean.getCoupon_users().size() == 4) {
                    holder.loadImage(R.id.ivMystoreCouponPic1, bean.getCoupon_users().get(0).getPic());
                    holder.loadImage(R.id.ivMystoreCouponPic2, bean.getCoupon_users().get(1).getPic());
                    holder.loadImage(R.id.ivMystoreCouponPic3, bean.getCoupon_users().get(2).getPic());
                    holder.loadImage(R.id.ivMystoreCouponPic4, bean.getCoupon_users().get(3).getPic());
                    img1.setVisibility(View.VISIBLE);
                    img2.setVisibility(View.VISIBLE);
                    img3.setVisibility(View.VISIBLE);
                    img4.setVisibility(View.VISIBLE);
                }
                if (bean.getCoupon_users().size() == 5) {
                    holder.loadImage(R.id.ivMystoreCouponPic1, bean.getCoupon_users().get(0).getPic());
                    holder.loadImage(R.id.ivMystoreCouponPic2, bean.getCoupon_users().get(1).getPic());
                    holder.loadImage(R.id.ivMystoreCouponPic3, bean.getCoupon_users().get(2).getPic());
                    holder.loadImage(R.id.ivMystoreCouponPic4, bean.getCoupon_users().get(3).getPic());
                    holder.loadImage(R.id.ivMystoreCouponPic5, bean.getCoupon_users().get(4).getPic());
                    img1.setVisibility(View.VISIBLE);
                    img2.setVisibility(View.VISIBLE);
                    img3.setVisibility(View.VISIBLE);
                    img4.setVisibility(View.VISIBLE);
                    img5.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * Looks the coupon up by adapter position and opens the same detail screen as the sub-all
         * button.
         */
        @Override
        public void onItemClick(View view, ItemViewHolder holder, int position) {
            MyStoreCouponModel.ListBean listBean = getItem(position);
            MerchantCouponDetailActivity.start(fragment.getActivity(), listBean.getId());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating only on the first call keeps the list, adapter and listeners across view
        // recreation.
        if (cachedRootView == null) {
            cachedRootView = inflater.inflate(R.layout.coupon_public_rv, container, false);
            initViews();
        }

        // A View can have only one parent. The cached root is detached from its previous container
        // before being returned so the framework can attach it again without an
        // IllegalStateException.
        ViewGroup parent = (ViewGroup) cachedRootView.getParent();
        if (parent != null) {
            parent.removeView(cachedRootView);
        }
        return cachedRootView;
    }

    /**
     * Unregistering here rather than in onDestroyView keeps events arriving while the cached view
     * is detached.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Every registered instance reacts, whatever its tab, and adopts the event's storeId for this
     * and later requests.
     */
    @Subscribe
    public void onEvent(CouponRefreshEvent event) {
        if (event.code == CouponRefreshEvent.REFRESH_DATA) {
            pageIndex = 0;
            storeId = event.storeId;
            loadCoupons(true);
        }
    }

    /**
     * tabType and storeId are kept in fields and copied into the arguments Bundle, so they are
     * restored when the fragment is recreated.
     */
    public static CouponListFragment newInstance(int tabType, String storeId) {
        CouponListFragment couponListFragment = new CouponListFragment();
        // The arguments must exist before setTabAndStoreId, because it writes into them only when
        // they are non-null.
        couponListFragment.setArguments(new Bundle());
        couponListFragment.setTabAndStoreId(tabType, storeId);
        return couponListFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Falls back to the current field values when a key is absent.
            tabType = args.getInt("tabType", tabType);
            storeId = args.getString("storeId", storeId);
        }
    }

    /**
     * On a fragment without arguments, only the fields change.
     */
    public void setTabAndStoreId(int tabType, String storeId) {
        this.tabType = tabType;
        this.storeId = storeId;
        Bundle args = getArguments();
        if (args != null) {
            args.putInt("tabType", tabType);
            args.putString("storeId", storeId);
        }
    }

    /**
     * Each instance reloads page 0 only for the code matching its own tabType. The TAB1 and TAB2
     * codes are posted by the on-shelf and off-shelf callbacks below.
     */
    @Subscribe
    public void onEvent(StoreCouponEvent event) {
        if (event.code == StoreCouponEvent.REFRESH_TAB1_DATA && this.tabType == 1) {
            pageIndex = 0;
            loadCoupons(true);
        }
        if (event.code == StoreCouponEvent.REFRESH_TAB2_DATA && this.tabType == 2) {
            pageIndex = 0;
            loadCoupons(true);
        }
        if (event.code == StoreCouponEvent.REFRESH_TAB3_DATA && this.tabType == 3) {
            pageIndex = 0;
            loadCoupons(true);
        }
    }

    /**
     * Requests the page in pageIndex, so callers set pageIndex before calling. isRefresh chooses
     * between replacing and appending, and on failure decides whether pageIndex is stepped back.
     */
    void loadCoupons(final boolean isRefresh) {
        getPresenter().showLoading("");
        StoreCouponApi.loadMyStoreCoupons(storeId, String.valueOf(tabType), pageIndex, pageSize,
                new ApiCallback<MyStoreCouponModel>(this) {
                    @Override
                    public void onResponse(boolean success, String msg, MyStoreCouponModel response) {
                        // Every response, failed or not, first closes both spinners and resets to
                        // the list visible and the no-data view hidden.
                        getPresenter().showLoading(null);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        refreshLayout.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.VISIBLE);
                        noDataLayout.setVisibility(View.GONE);

                        // On failure the message is shown and the current rows and hasNextPage
                        // stay as they were. A failed load-more steps the page counter back.
                        if (success == false) {
                            ToastHelper.showToast(getActivity(), msg);
                            if (!isRefresh) pageIndex--;
                            return;
                        }

                        if (response != null) {
                            if (shelfTimeList != null && shelfTimeList.size() > 0) {
                                shelfTimeList.clear();
                            }

                            // The field now refers to the response's list, possibly null, which
                            // later disables the on-shelf button's dialog.
                            shelfTimeList = response.getShelf_time_list();

                            // Only the exact value "1" means more pages; any other value ends
                            // paging.
                            if (response.getHas_nextpage().equals("1")) {
                                hasNextPage = true;
                            } else {
                                hasNextPage = false;
                            }
                            // A refresh with rows replaces the list. A refresh with a null or
                            // empty list clears the rows and shows the no-data layout in place of
                            // the refresh layout and list.
                            if (isRefresh) {
                                if (response.getList() != null && response.getList().size() > 0) {
                                    coupons.clear();
                                    coupons = response.getList();
                                    ItemAdapter.bindItems(recyclerView, coupons);
                                } else {
                                    coupons.clear();
                                    ItemAdapter.bindItems(recyclerView, coupons);
                                    refreshLayout.setVisibility(View.GONE);
                                    recyclerView.setVisibility(View.GONE);
                                    noDataLayout.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // A null or empty page appends nothing.
                                if (response.getList() != null) coupons.addAll(response.getList());
                                // The whole accumulated list is rebound after each page.
                                ItemAdapter.bindItems(recyclerView, coupons);
                            }
                        }
                    }
                });
    }

    /**
     * The delete flow runs button, then confirm dialog, then deleteCoupon, then removal of the row
     * holding its bound coupon.
     */
    class DeleteClickListener implements View.OnClickListener {
        CouponAdapter adapter;
        MyStoreCouponModel.ListBean bean;
        int position;

        DeleteClickListener(CouponAdapter adapter, MyStoreCouponModel.ListBean bean, int position) {
            this.adapter = adapter;
            this.bean = bean;
            this.position = position;
        }

        /**
         * Opens the confirm dialog; nothing is sent until the dialog reports a choice.
         */
        @Override
        public void onClick(View view) {
            new CouponOpenVipDialog(adapter.fragment.getContext(), "优惠券删除后，将不可恢复",
                    "确认删除", "取消", "删除", new DeleteConfirmListener(this)).show();
        }
    }

    /**
     * Only choice 1 sends the delete request; any other choice ends the flow.
     */
    class DeleteConfirmListener implements CouponOpenVipDialog.OnVipChoiceListener {
        DeleteClickListener clickListener;

        DeleteConfirmListener(DeleteClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public void onChoice(int choice) {
            if (choice == 1) {
                StoreCouponApi.deleteCoupon(clickListener.bean.getId(), new DeleteResponseCallback(this));
            }
        }
    }


    /**
     * Runs the base handling first. errorCode 200 counts as success, and any other code shows the
     * error text and leaves the list unchanged.
     */
    class DeleteResponseCallback extends ActivityApiCallback<PublicBaseModel> {
        DeleteConfirmListener confirmListener;

        DeleteResponseCallback(DeleteConfirmListener confirmListener) {
            this.confirmListener = confirmListener;
        }

        @Override
        public void onResponse(int errorCode, String error, PublicBaseModel data) {
            super.onResponse(errorCode, error, data);
            if (errorCode != 200) {
                ToastUtils.show(confirmListener.clickListener.adapter.fragment.getContext(), error);
                return;
            }

            // Removes the bound coupon itself, then redraws the whole list.
            confirmListener.clickListener.adapter.getItems().remove(confirmListener.clickListener.bean);
            confirmListener.clickListener.adapter.notifyDataSetChanged();
        }
    }


    /**
     * Attached to rows on tabs 2 and 3. It carries the bean whose id and time type feed the time
     * dialog.
     */
    class OnShelfClickListener implements View.OnClickListener {
        CouponAdapter adapter;
        MyStoreCouponModel.ListBean bean;
        int position;

        OnShelfClickListener(CouponAdapter adapter, MyStoreCouponModel.ListBean bean, int position) {
            this.adapter = adapter;
            this.bean = bean;
            this.position = position;
        }

        @Override
        public void onClick(View view) {

            // Only null blocks the dialog; an empty list still opens it.
            if (adapter.fragment.shelfTimeList == null) {
                ToastUtils.show(adapter.fragment.getActivity(), "暂不可上架");
                return;
            }

            new CouponTimeDialog(adapter.fragment.getContext(), "上架后，用户将可以领取优惠券",
                    "确认上架", "取消", "确认上架", adapter.fragment.shelfTimeList,
                    bean.getCoupon_timetype(), new OnShelfConfirmListener(this)).show();
        }
    }

    /**
     * Choice 1 sends the coupon id with the time string picked in the dialog.
     */
    class OnShelfConfirmListener implements CouponTimeDialog.OnTimeSelectListener {
        OnShelfClickListener clickListener;

        OnShelfConfirmListener(OnShelfClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public void onTimeSelected(int choice, String time) {
            if (choice == 1) {
                StoreCouponApi.putCouponOnshelf(clickListener.bean.getId(), time, new OnShelfResponseCallback(this));
            }
        }
    }

    /**
     * On success the row leaves this list and tab 1 is told to reload. This instance ignores that
     * event unless its own tabType is 1.
     */
    class OnShelfResponseCallback extends ActivityApiCallback<PublicBaseModel> {
        OnShelfConfirmListener confirmListener;

        OnShelfResponseCallback(OnShelfConfirmListener confirmListener) {
            this.confirmListener = confirmListener;
        }

        @Override
        public void onResponse(int errorCode, String error, PublicBaseModel data) {
            super.onResponse(errorCode, error, data);
            if (errorCode != 200) {
                ToastUtils.show(confirmListener.clickListener.adapter.fragment.getContext(), error);
                return;
            }

            confirmListener.clickListener.adapter.getItems().remove(confirmListener.clickListener.bean);
            confirmListener.clickListener.adapter.notifyDataSetChanged();
            EventBus.getDefault().post(new StoreCouponEvent(StoreCouponEvent.REFRESH_TAB1_DATA));

        }
    }


    /**
     * Attached to rows on tabs other than 2 and 3.
     */
    class OffShelfClickListener implements View.OnClickListener {
        CouponAdapter adapter;
        MyStoreCouponModel.ListBean bean;
        int position;

        OffShelfClickListener(CouponAdapter adapter, MyStoreCouponModel.ListBean bean, int position) {
            this.adapter = adapter;
            this.bean = bean;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            new CouponOpenVipDialog(adapter.fragment.getContext(), "下架后，用户将不能领取，已发出的优惠券仍然可以使用",
                    "确认下架", "取消", "确定", new OffShelfConfirmListener(this)).show();
        }
    }

    /**
     * Only choice 1 sends the off-shelf request.
     */
    class OffShelfConfirmListener implements CouponOpenVipDialog.OnVipChoiceListener {
        OffShelfClickListener clickListener;

        OffShelfConfirmListener(OffShelfClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public void onChoice(int choice) {
            if (choice == 1) {
                StoreCouponApi.takeCouponOffshelf(clickListener.bean.getId(), new OffShelfResponseCallback(this));
            }
        }
    }


    /**
     * On success the row is removed and tab 2 is told to reload from page 0.
     */
    class OffShelfResponseCallback extends ActivityApiCallback<PublicBaseModel> {
        OffShelfConfirmListener confirmListener;

        OffShelfResponseCallback(OffShelfConfirmListener confirmListener) {
            this.confirmListener = confirmListener;
        }

        @Override
        public void onResponse(int errorCode, String error, PublicBaseModel data) {
            super.onResponse(errorCode, error, data);
            if (errorCode != 200) {
                ToastUtils.show(confirmListener.clickListener.adapter.fragment.getContext(), error);
                return;
            }

            confirmListener.clickListener.adapter.getItems().remove(confirmListener.clickListener.bean);
            confirmListener.clickListener.adapter.notifyDataSetChanged();
            EventBus.getDefault().post(new StoreCouponEvent(StoreCouponEvent.REFRESH_TAB2_DATA));

        }
    }

    /**
     * Requires the host activity to be a BaseActivity, because the cast throws ClassCastException
     * otherwise.
     */
    class ShareClickListener implements View.OnClickListener {
        CouponAdapter adapter;
        MyStoreCouponModel.ListBean bean;

        ShareClickListener(CouponAdapter adapter, MyStoreCouponModel.ListBean bean) {
            this.adapter = adapter;
            this.bean = bean;
        }

        @Override
        public void onClick(View view) {
            CouponDataUtil.shareCoupon((BaseActivity) adapter.fragment.getActivity(), bean.getId());
        }
    }

}
