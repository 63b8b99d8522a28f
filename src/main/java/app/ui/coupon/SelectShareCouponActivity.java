/*
 * Lets the user pick up to five share coupons from the list that StoreCouponApi.loadShareCoupons
 * returns, and hands them back as JSON. onCreate starts the load, and onContentReady installs
 * CouponSelectAdapter. Every response goes through showCoupons, which switches between the empty
 * view and the list. Row taps add coupons to or remove them from selectedCoupons, and
 * updateOkButton restyles the confirm button from that list. The add button opens
 * AddCouponActivity; when it returns OK, the list reloads and the new coupon is preselected by its
 * coupon_id extra.
 */
package app.ui.coupon;

import app.api.ApiCallback;
import app.api.StoreCouponApi;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import app.base.BaseActivity;
import app.component.PullRefreshLayout;
import app.model2.coupon.ShareCoupon;
import app.util.CollectionUtils;
import app.util.UserProfileManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenberel.app.R;
import cn.fenberel.library.base.activity.ActivityIntent;
import cn.fenberel.library.base.activity.ActivityResultRequest;
import cn.fenberel.library.base.support.GsonUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectShareCouponActivity extends BaseActivity {

    @BindView(R.id.publicRefresh)
    PullRefreshLayout pullRefreshLayout;

    @BindView(R.id.publicRecyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.empty_content_view)
    View emptyContentView;

    @BindView(R.id.coupon_select_ok_btn)
    TextView okTextViewBtn;

    @BindView(R.id.coupon_act_select_page)
    View basePageView;

    private boolean hasSelection;

    /**
     * Coupons picked so far, in tap order. The row click handler and the preselect in loadCoupons
     * both cap it at five, and the confirm button serialises it.
     */
    private ArrayList<ShareCoupon> selectedCoupons = new ArrayList<>();

    @OnClick(R.id.coupon_select_add_btn)
    void click_coupon_select_add_btn() {
        ActivityIntent intentBuilder = AddCouponActivity.createIntentBuilder(this);

        // On an OK result the list is reloaded with the coupon_id extra so the new coupon can be
        // preselected; a null intent gives a null id, which only reloads.
        getPageDelegate().startIntentRequest(intentBuilder, new ActivityResultRequest() {
            @Override
            public void handleResult(boolean isOk, Intent data) {
                if (isOk) {
                    final String couponId = (data != null ? data.getStringExtra("coupon_id") : null);

                    loadCoupons(couponId);
                }
            }
        });
    }

    @OnClick(R.id.coupon_select_ok_btn)
    void click_coupon_select_ok_btn() {
        // With nothing picked the button does nothing and the screen stays open.
        if (CollectionUtils.isEmpty(selectedCoupons)) return;

        final Intent intent = new Intent();
        // The result carries the picked coupons as a JSON string under select_coupon_array_list,
        // together with RESULT_OK.
        intent.putExtra("select_coupon_array_list", GsonUtils.toJson(selectedCoupons));
        setResult(RESULT_OK, intent);

        finish();
    }

    @Override
    protected void onContentReady() {

        super.onContentReady();

        pullRefreshLayout.setEnableRefresh(false);
        pullRefreshLayout.setEnableLoadMore(false);

        recyclerView.setAdapter(new CouponSelectAdapter());

        // Starts in the empty state, because a null list counts as empty in showCoupons.
        showCoupons(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.coupon_act_select);

        loadCoupons(null);
    }

    public static ActivityIntent buildIntent(Context context) {
        return new ActivityIntent(context, SelectShareCouponActivity.class);
    }

    private void loadCoupons(final String couponId) {

        getPageDelegate().showLoading(" ");

        StoreCouponApi.loadShareCoupons(UserProfileManager.getUserId(), null, new ApiCallback<List<ShareCoupon>>(this) {

            @Override
            public void onResponse(boolean connectionSuccess, String message, List<ShareCoupon> data) {

                getPageDelegate().showLoading(null);

                pullRefreshLayout.finishLoadMore();
                pullRefreshLayout.finishRefresh();

                // A failed connection only shows a toast; showCoupons still runs with whatever
                // data arrived, so a null list shows the empty view.
                if (!connectionSuccess) {
                    getPageDelegate().showToast(getMessage(message, "获取数据失败"));
                }

                showCoupons(data);

                // Preselect runs only for a non-empty id, a list to search and room under the
                // five-coupon cap. It marks the first coupon whose id matches, then refreshes that
                // row and the button.
                if (!TextUtils.isEmpty(couponId) && data != null && selectedCoupons.size() < 5) {

                    final int len = data.size();

                    for (int i = 0; i < len; i++) {

                        if (couponId.equals(data.get(i).id)) {

                            selectedCoupons.add(data.get(i));

                            recyclerView.getAdapter().notifyItemChanged(i);

                            updateOkButton();
                            break;
                        }
                    }
                }
            }
        });
    }

    private void showCoupons(List<ShareCoupon> results) {

        // An empty or null list shows the empty view on a white page; otherwise the list shows on
        // the #F5F7F7 background.
        final boolean isEmpty = CollectionUtils.isEmpty(results);

        basePageView.setBackgroundColor(isEmpty ? Color.WHITE : Color.parseColor("#F5F7F7"));
        emptyContentView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        pullRefreshLayout.setVisibility(isEmpty ? View.GONE : View.VISIBLE);

        ItemAdapter.bindItems(recyclerView, results);
    }

    private class CouponSelectAdapter extends ItemAdapter<ShareCoupon> {

        private CouponSelectAdapter() {
            super(R.layout.coupon_act_select_item);
        }

        @Override
        public void onBindItem(ItemViewHolder viewHolder, final int position, final ShareCoupon coupon) {

            // check user head pic list
            viewHolder.setGone(R.id.coupon_select_item_head_list, CollectionUtils.isEmpty(coupon.coupon_users));

            RecyclerView userHeadPicList = (RecyclerView) viewHolder.findView(R.id.coupon_select_item_head_list);

            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) userHeadPicList.getLayoutManager();
            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);

            // When bindItems returns false, the nested list gets a fresh adapter over
            // coupon_users; each head picture is loaded by id, and the first one has its left
            // margin removed.
            if (!ItemAdapter.bindItems(userHeadPicList, coupon.coupon_users)) {

                userHeadPicList.setAdapter(new ItemAdapter<String>(R.layout.coupon_act_select_item2, coupon.coupon_users) {
                    @Override
                    public void onBindItem(ItemViewHolder holder, int position, String headPicId) {

                        if (position == 0) {
                            ((RecyclerView.LayoutParams)holder.itemView.getLayoutParams()).leftMargin = 0;
                        }

                        holder.loadImage(android.R.id.icon, headPicId);
                    }
                });
            }

            // Shows received over total, e.g. 3 received of 10 gives "3/10".
            viewHolder.setText(R.id.coupon_select_item_count, coupon.coupon_recevied_num + "/" + coupon.coupon_total_num);
            viewHolder.setText(R.id.coupon_select_item_title, coupon.coupon_title);
            viewHolder.setText(R.id.coupon_select_item_use_num, coupon.coupon_used_num);
            viewHolder.setTextOrHide(R.id.coupon_select_item_desc, coupon.coupon_ext_given_name);
            // Coupons with no surplus hide the checkbox, and the click handler below ignores taps
            // on them.
            viewHolder.setGone(android.R.id.checkbox, coupon.getSurplusCount() <= 0);
            viewHolder.loadImage(android.R.id.checkbox, Integer.valueOf(selectedCoupons.contains(coupon) ? R.mipmap.checkbox_on : R.mipmap.checkbox_off));

            viewHolder.itemView.setOnClickListener(v -> {

                if (coupon.getSurplusCount() <= 0) return;

                if (selectedCoupons.contains(coupon)) {
                    selectedCoupons.remove(coupon);
                }
                else if (selectedCoupons.size() == 5){
                    getPageDelegate().showToast("最多只能选择5张优惠券");
                    return;
                }
                else {
                    selectedCoupons.add(coupon);
                }

                notifyItemChanged(position);

                updateOkButton();
            });
        }
    }

    private void updateOkButton() {

        // Posted to the RecyclerView, so the flag and the background change run after the current
        // message. A non-empty list selects the default background, and an empty one selects the
        // e5e5e5 background.
        recyclerView.post(() -> {

            SelectShareCouponActivity.this.hasSelection = !CollectionUtils.isEmpty(selectedCoupons);

            okTextViewBtn.setBackgroundResource(hasSelection ? R.drawable.corner_15dp_default_bg : R.drawable.corner_15dp_e5e5e5_bg);
        });
    }
}
