/*
 * Shows a paged, pull-to-refresh list of the user's coupons, fetched from StoreCouponApi with
 * status argument "1". The title bar's right view opens MyInvalidCouponActivity and the tvSub view
 * opens NearbyCouponActivity. onCreate inflates the layout and calls initViews, which wires the
 * refresh callback and the row adapter and then requests the first page. The refresh and load-more
 * callbacks set pageIndex and isRefresh before each loadCoupons call. The response handler reads
 * those same fields to decide whether to replace or append couponItems, and it updates hasNextPage
 * for the next load-more.
 */
package app.ui.coupon;

import app.api.ApiCallback;
import app.api.StoreCouponApi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import app.model2.coupon.MyCouponModel;
import app.ui.coupon.util.CouponDataUtil;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.ToastUtils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MyCouponActivity extends BaseActivity {
    private ItemViewHolder viewHelper;
    private ClickItemAdapter<MyCouponModel.ListBean> adapter;
    private TextView nearbyButton;
    private RecyclerView couponList;
    private RelativeLayout emptyView;
    private PullRefreshLayout refreshLayout;
    private List<MyCouponModel.ListBean> couponItems = new ArrayList<>();
    /**
     * Number of coupons asked for per page; passed unchanged to every loadCoupons request.
     */
    private int pageSize=20;
    /**
     * Zero-based page to request next: reset to 0 on refresh, incremented before a load-more, and
     * stepped back when a load-more response brings no data.
     */
    private int pageIndex=0;
    /**
     * Taken from the server's next_page flag on each response that carries data; while false,
     * load-more sends no request.
     */
    private boolean hasNextPage=true;
    /**
     * Tells the asynchronous response handler whether the page replaces the list (true) or is
     * appended (false), so it must be set before loadCoupons is called.
     */
    private boolean isRefresh=true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_mycoupon);
        viewHelper = ItemViewHolder.fromActivity(this);
        initViews();
    }

    public void initViews() {
        // 顶部
        OkTitleBar topBar = viewHelper.findView(R.id.okTitleBar);
        topBar.getRightView().setOnClickListener(v -> MyInvalidCouponActivity.start(this));
        nearbyButton = viewHelper.findView(R.id.tvSub);
        nearbyButton.setOnClickListener(v -> NearbyCouponActivity.start(this));
        // 列表
        refreshLayout = viewHelper.findView(R.id.myCouponRefresh);
        refreshLayout.setCallback(new SimpleRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);

                    // With no further page no request goes out, so both indicators are finished
                    // here; no response will arrive to stop their spinners.
                    if (hasNextPage){
                        pageIndex=pageIndex+1;
                        isRefresh=false;
                        loadCoupons();
                    }else{
                        MyCouponActivity.this.refreshLayout.finishLoadMore();
                        MyCouponActivity.this.refreshLayout.finishRefresh();
                    }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A refresh always restarts from page 0 and is marked as a replacement, so the
                // handler drops the old rows.
                pageIndex=0;
                isRefresh=true;
                loadCoupons();
            }
        });
        couponList = viewHelper.findView(R.id.myGroupCouponList);
        adapter = new ClickItemAdapter<MyCouponModel.ListBean>(R.layout.item_my_group_coupon, couponItems) {
            @Override
            public void onBindItem(ItemViewHolder helper, int position, MyCouponModel.ListBean model) {
                helper.loadImageWithPlaceholder(R.id.ivGroupCouponPic, model.getLogo(), R.mipmap.dft_head);
                helper.setText(R.id.tvGroupCouponStoreName, model.getStore_name());
                // Builds "main/assistant|距我distance": the categories are joined by '/', and when a
                // distance follows, that prefix is cut to 12 characters first. For example, an
                // 8-character main and a 6-character assistant give 15 characters with the slash,
                // cut to 12 before '|' and the distance are appended.
                StringBuffer description=new StringBuffer();
                if (!TextUtils.isEmpty(model.getMain_category())){
                    description.append(model.getMain_category());
                }
                if (!TextUtils.isEmpty(model.getAssistant_category())){
                    if (!TextUtils.isEmpty(description)){
                        description.append('/');
                    }
                    description.append(model.getAssistant_category());
                }
                if (!TextUtils.isEmpty(model.getStore_distance())){
                    if (!TextUtils.isEmpty(description)){
                        // The prefix is trimmed only when a distance is appended; without a
                        // distance the category text keeps its full length.
                        if (description.length()>12){
                            String content=description.substring(0, 12);
                            description.delete(0, description.length());
                            description.append(content);
                        }
                        description.append('|');
                    }
                    description.append("距我"+model.getStore_distance());
                }
                helper.setText(R.id.ivGroupCouponStoreContent, description);
                helper.setText(R.id.ivGroupCouponName, CouponDataUtil.couponTypeName(model.getCoupon_type()));
                helper.setText(R.id.ivGroupCouponOther, model.getCoupon_ext_given_name());
                // Rows are recycled, so both action labels are hidden first and exactly one is
                // shown again below, depending on can_use.
                helper.findView(R.id.tvItemGrap).setVisibility(View.GONE);
                helper.findView(R.id.tvItemGrapSure).setVisibility(View.GONE);
                // A can_use of "1" shows the fixed label; any other value shows the status text
                // that CouponDataUtil gives for coupon_status.
                if (model.getCan_use().equals("1")){
                    helper.findView(R.id.tvItemGrap).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tvItemGrap,"立即使用");
                }else{
                    helper.findView(R.id.tvItemGrapSure).setVisibility(View.VISIBLE);
                    ((TextView)helper.findView(R.id.tvItemGrapSure)).setText(CouponDataUtil.couponStatusText(model.getCoupon_status()));
                }
                // All amount widgets are reset before the type branch so a recycled row keeps none
                // from an earlier coupon type; a type code outside "1" to "5" leaves them all
                // hidden.
                helper.findView(R.id.tvMoneyUnit).setVisibility(View.GONE);
                helper.findView(R.id.tvMoneyDiscont).setVisibility(View.GONE);
                helper.findView(R.id.tvfullMoney).setVisibility(View.GONE);
                helper.findView(R.id.lyOtherType1).setVisibility(View.GONE);
                helper.findView(R.id.lyOtherType2).setVisibility(View.GONE);
                // Types 1 and 2 show a money amount with its unit, and type 2 adds the
                // minimum-spend note. Type 3 shows the discount value, and types 4 and 5 show a
                // package or gift name in the second layout.
                if (model.getCoupon_type().equals("1")){
                    helper.findView(R.id.lyOtherType1).setVisibility(View.VISIBLE);
                    helper.findView(R.id.tvMoneyUnit).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tvMoney,model.getCoupon_money());
                }else if(model.getCoupon_type().equals("2")){
                    helper.findView(R.id.lyOtherType1).setVisibility(View.VISIBLE);
                    helper.findView(R.id.tvMoneyUnit).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tvMoney,model.getCoupon_money());
                    helper.findView(R.id.tvfullMoney).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tvfullMoney,"(满"+model.getCoupon_min_consume()+"可用)");
                }else  if(model.getCoupon_type().equals("3")){
                    helper.findView(R.id.lyOtherType1).setVisibility(View.VISIBLE);
                    helper.findView(R.id.tvMoneyDiscont).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tvMoney,model.getCoupon_discount());
                }else  if(model.getCoupon_type().equals("4")){
                    helper.findView(R.id.lyOtherType2).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tvOtherType,model.getCoupon_package_name());
                }else  if(model.getCoupon_type().equals("5")){
                    helper.findView(R.id.lyOtherType2).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tvOtherType,model.getCoupon_given_name());
                }
                helper.itemView.setOnClickListener(this);
                helper.itemView.setOnClickListener(this);
            }

            @Override
            public void onItemClick(View view, ItemViewHolder holder, int position) {
                // Opens the detail screen for the tapped row, passing only its id.
                MyCouponModel.ListBean bean = getItem(position);
                CouponDetailActivity.start(MyCouponActivity.this.getContext(), bean.getId());
            }
        };
        couponList.setAdapter(adapter);
        // Requests the first page; pageIndex 0 and isRefresh true come from the field defaults, so
        // the response replaces the list.
        loadCoupons();
        emptyView=findViewById(R.id.rlNodate);
        TextView tvNodate = (TextView)findViewById(R.id.tvNodate);
    }

    public void loadCoupons() {
        getPageDelegate().showLoading("");
        // The "1" is the status argument for this screen; MyInvalidCouponActivity calls the same
        // API with "0".
        StoreCouponApi.loadMyCoupons("1", pageSize, pageIndex, new ApiCallback<MyCouponModel>(getPage()) {
            @Override
            public void onResponse(int code, String message, MyCouponModel data) {
                MyCouponActivity.this.getPageDelegate().showLoading(null);
                // Both indicators are finished on every response, whatever the code, so neither a
                // pull nor a load-more gesture stays spinning.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // A non-200 code only shows the server message; if data is still non-null, the
                // branch below processes it as usual.
                if (code != 200) {
                    ToastUtils.show(MyCouponActivity.this.getContext(), message);
                }
                if (data != null) {
                    // Any next_page value other than "1" turns further load-more requests off.
                    if (data.getNext_page().equals("1")){
                        hasNextPage=true;
                    }else{
                        hasNextPage=false;
                    }
                    emptyView.setVisibility(View.GONE);
                    // A refresh with items replaces the rows; a refresh with a null or empty list
                    // clears them and swaps the refresh layout and list for the empty view.
                    if (isRefresh){
                        if (data.getList()!=null&&data.getList().size()>0){
                            couponItems.clear();
                            couponItems=data.getList();
                            ItemAdapter.bindItems(couponList, couponItems);
                        }else{
                            couponItems.clear();
                            ItemAdapter.bindItems(couponList, couponItems);
                            refreshLayout.setVisibility(View.GONE);
                            couponList.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    }else{
                        // Load-more appends whatever page arrived; a null list keeps the existing
                        // rows and only rebinds.
                        if (data.getList()!=null) couponItems.addAll(data.getList());
                        ItemAdapter.bindItems(couponList, couponItems);
                    }
                }else if (!isRefresh){
                    pageIndex=pageIndex-1;
                }
            }
        });
    }

    /**
     * Launches this screen; the intent carries no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, MyCouponActivity.class));
    }
}
