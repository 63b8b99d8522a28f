/*
 * Shows a paged, two-column product list for an activity, with a countdown, an invite button and a
 * rule link. Every load goes through loadData, which fetches one page, refills productList,
 * restarts the countdown and then calls bindActivityData to push the list into the adapter. The
 * loading flag is shared by onResume, both pull-refresh callbacks and the scroll listener, so that
 * only one request runs at a time. The app-bar offset listener drives appBarState, and
 * updateToolbarState restyles the status bar, back icon and header to match it.
 */
package app.ui.b2c;

import app.api.ApiCallback;
import app.api.MallApi;
import app.base.BaseActivity;
import app.component.PullRefreshLayout;
import app.component.SimpleRefreshLoadMoreListener;
import app.dialog.CouponOpenVipDialog;
import app.model2.AgreeItem;
import app.model2.b2c.B2cZeroBean;
import app.ui.ActWeb;
import app.ui.b2c.adapter.ZeroActivityDetailAdapter;
import app.ui.b2c.dialog.ActivityShareDialog;
import app.util.CollectionUtils;
import app.util.ImageLoader;
import app.util.ImageUtils;
import app.util.SheetState;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.fenberel.app.R;
import cn.fenberel.library.base.recycler.BaseRecyclerAdapter;
import cn.fenberel.library.base.support.ViewHolder;
import cn.fenberel.library.imagepicker.utils.StatusBarUtils;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;

public class B2cZeroActivity extends BaseActivity {

    @BindView(R.id.b2c_act_app_bar_bg)
    ImageView bgImageView;

    @BindView(R.id.b2c_act_title)
    TextView titleTextView;
    @BindView(R.id.b2c_act_back_img)
    ImageView backImageView;
    @BindView(R.id.b2c_act_app_bar_bg_shadow)
    View bgShadow;
    /**
     * View finder built in onContentReady; startCountdown writes the countdown text through it.
     */
    private ViewHolder loader;
    /**
     * Null until the app bar first reports an offset; updateToolbarState treats null the same as
     * EXPANDED.
     */
    private SheetState appBarState;
    /**
     * True from the moment a request is sent until its response arrives; every trigger that would
     * start a load checks it first.
     */
    private boolean loading;
    /**
     * Latest successful response; it stays null until the first load succeeds, so click handlers
     * and binding must check it.
     */
    private B2cZeroBean activityBean;
    @BindView(R.id.b2c_act_list_view)
    RecyclerView productListView;
    @BindView(R.id.publicRefresh)
    PullRefreshLayout pullRefreshLayout;
    @BindView(R.id.publicRefresh1)
    PullRefreshLayout pullRefreshLayout1;
    @BindView(R.id.rlTop)
    RelativeLayout rlTop;
    @BindView(R.id.ivInvate)
    ImageView ivInvate;
    @BindView(R.id.ivRoul)
    TextView ivRoul;
    /**
     * 1-based page of the current list; only loadData changes it.
     */
    private int page = 1;
    /**
     * Accumulated products: cleared on refresh and appended on load more, then handed to the
     * adapter as a whole.
     */
    private ArrayList<B2cZeroBean.ActivityBean.ListBean> productList = new ArrayList<>();
    @BindView(R.id.tollbar)
    Toolbar tollbar;
    @BindView(R.id.tvChange)
    TextView tvChange;
    @BindView(R.id.tvChange1)
    TextView tvChange1;
    @BindView(R.id.tvChange11)
    TextView tvChange11;
    @BindView(R.id.tvChange3)
    TextView tvChange3;
    /**
     * 倒计时剩余的秒数
     */
    private int restTime;
    /**
     * Runs the one-second countdown ticks on the main thread; cleared before each new countdown
     * and in onDestroy.
     */
    private Handler handler = new Handler();

    public static void start(Context context) {
        context.startActivity(new Intent(context, B2cZeroActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setTranslucentStatus(true);
        super.setContentView(R.layout.activity_bh_activity);
        // The first load sets loading to true, so the onResume that follows immediately skips its
        // own reload.
        loadData(true, true);
        pullRefreshLayout1.configure(false, true, false, false);
        pullRefreshLayout.configure(false, false, true, false);
        productListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

                // When scrolling stops and the list cannot move further down, this triggers the
                // footer load, which reaches loadData(false, false) through the callback set in
                // onContentReady.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !loading && !recyclerView.canScrollVertically(10)) {
                    pullRefreshLayout.autoLoadMore(0, 0, 0, false);
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending countdown tick so that no further ticks run after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 each time the activity returns to the foreground, unless a request is
        // still running.
        if (!loading)
            loadData(true, true);
    }

    @Override
    protected void onContentReady() {
        super.onContentReady();
        loader = ViewHolder.fromActivity(this);
        titleTextView.setText("");
        rlTop.setBackgroundColor(Color.parseColor("#B871A3"));
        backImageView.setOnClickListener(v -> finish());
        productListView.setAdapter(new ZeroActivityDetailAdapter());
        // Two columns per row.
        productListView.setLayoutManager(new GridLayoutManager(getPage(), 2));
        pullRefreshLayout1.configure(false, true, false, false);
        pullRefreshLayout.configure(false, false, true, false);
        pullRefreshLayout.setCallback(new SimpleRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                if (!loading)
                    loadData(false, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (!loading)
                    loadData(true, true);
            }
        });

        // The second refresh layout routes to the same guarded loads as the first one.
        pullRefreshLayout1.setCallback(new SimpleRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                if (!loading)
                    loadData(false, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (!loading)
                    loadData(true, true);
            }
        });
        // Binds data that was already loaded before the views were ready.
        if (activityBean != null)
            bindActivityData();
        ((AppBarLayout) loader.findView(R.id.b2c_act_app_bar)).addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // Offset 0 means fully expanded and the toolbar is restyled only on a state change.
            // Reaching the total scroll range means collapsed. Any offset in between while
            // collapsed switches back to the expanded style.
            if (verticalOffset == 0) {
                if (appBarState != SheetState.EXPANDED) {
                    appBarState = SheetState.EXPANDED;
                    updateToolbarState();
                }
            } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                appBarState = SheetState.COLLAPSED;
                updateToolbarState();
                updateToolbarState();
            } else if (appBarState == SheetState.COLLAPSED) {
                appBarState = SheetState.EXPANDED;
                updateToolbarState();
            }
        });
        ivInvate.setOnClickListener(v -> {
            // Clicks are ignored until the first load has succeeded.
            if (activityBean == null)
                return;
            // canInvite equal to 1 opens the share dialog; any other value shows the limit-reached
            // prompt instead.
            if (activityBean.getCanInvite() == 1) {
                new ActivityShareDialog(getPage()).show();

            } else {
                new CouponOpenVipDialog(getPage(), "本期活动邀请已达上限~，再接再厉，下期再来哦~ ", "提示", "取消", "确定", new ZeroPageListener( this)).show();

            }
        });
        ImageLoader.loadImage(ivInvate, R.drawable.invate_friend, 0);
        ivRoul.setOnClickListener(v -> {
            // The rule page URL comes from AgreeItem.url(), based on the code set here, and it
            // opens in the in-app web page.
            AgreeItem item = new AgreeItem();
            item.name = "活动规则";
            item.code = "ads_share_user_rule";
            ActWeb.ActWebIntentBuilder builder = ActWeb.builder(getContext());
            builder.setUrl(item.url());
            builder.setTitle(item.name);
            builder.start();
        });
    }

    private void updateToolbarState() {
        // Expanded: the status bar uses light icons, there is a white title and the header shows
        // the activity image, or the fallback drawable before any data exists. Collapsed: the
        // status bar uses dark icons, there is a dark title and the header is plain white.
        if (appBarState == null || appBarState == SheetState.EXPANDED) {
            StatusBarUtils.setLightStatusBar(getPage(), false);
            backImageView.setImageResource(R.mipmap.icon_nav_back1_normal);
            titleTextView.setTextColor(Color.WHITE);
            if (activityBean != null) {
                ImageUtils.loadImage(bgImageView, activityBean.getActivityDetailspic(), R.mipmap.free);
            } else {
                bgImageView.setImageResource(R.mipmap.free);
            }
            tollbar.setVisibility(View.VISIBLE);
            titleTextView.setVisibility(View.GONE);
        } else {
            StatusBarUtils.setLightStatusBar(getPage(), true);
            backImageView.setImageResource(R.mipmap.icon_nav_back11_normal);
            titleTextView.setTextColor(Color.parseColor("#333333"));
            bgImageView.setImageBitmap(null);
            bgImageView.setBackgroundColor(Color.WHITE);
            tollbar.setVisibility(View.VISIBLE);
            titleTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 倒计时
     */
    private void startCountdown() {
        // Splits the remaining seconds into hours, minutes and seconds; for example, 3725 gives 1
        // hour, (3725 % 3600) / 60 = 2 minutes and 3725 - 3600 - 120 = 5 seconds.
        int hour = restTime / 3600;
        int minute = (restTime % 3600) / 60;
        int second = restTime - hour * 3600 - minute * 60;
        loader.setText(R.id.tvChange1, String.format("领取商品有效倒计时：%d时%d分%d秒", hour, minute, second));
        // Stops at zero after showing 0:0:0. Otherwise it schedules itself again one second later
        // with restTime one lower.
        if (restTime == 0)
            return;
        handler.postDelayed(() -> {
            restTime--;
            startCountdown();
        }, 1000);
    }

    /**
     * 绑定数据
     */
    private void bindActivityData() {
        // Called both after each load and in onContentReady, so it must cope with no data yet.
        if (activityBean == null) {
            return;
        }
        rlTop.setBackgroundColor(Color.parseColor(activityBean.getActivityColor()));
        loader.loadImageWithPlaceholder(R.id.b2c_act_app_bar_bg, activityBean.getActivityDetailspic(), R.mipmap.free);
        // Pushes the whole accumulated list to the adapter, not only the newly loaded page.
        BaseRecyclerAdapter.updateItems(productListView, productList);
    }

    /**
     * 加载数据
     *
     * @param showLoading 是否显示loading动画
     */
    private void loadData(final boolean refresh, boolean showLoading) {
        loading = true;
        if (showLoading)
            getPageDelegate().showLoading(" ");
        // The page number advances before the request is sent and is rolled back if a load more
        // request fails.
        page = refresh ? 1 : page + 1;
        MallApi.getActivityAdDetail(page, new ApiCallback<B2cZeroBean>(this) {
            @Override
            public void onResponse(boolean success, String message, B2cZeroBean data) {
                // Every response, whether it succeeded or failed, clears the loading flag and ends
                // the indicators on both refresh layouts before the result is handled.
                loading = false;
                getPageDelegate().showLoading(null);
                pullRefreshLayout.finishRefresh();
                pullRefreshLayout.finishLoadMore();
                pullRefreshLayout1.finishRefresh();
                pullRefreshLayout1.finishLoadMore();
                if (!success) {
                    // For example, a failed load of page 4 sets page back to 3, so that the next
                    // load more asks for page 4 again.
                    if (!refresh)
                        page--;
                    getPageDelegate().showToast(getMessage(message, "获取推荐商品失败"));
                    return;
                }
                // A response that succeeds but has no activity or list closes the page after the
                // toast.
                if (data == null || data.getActivity() == null || data.getActivity().getList() == null) {
                    getPageDelegate().showToast("无相关数据");
                    finish();
                    return;
                }
                if (!TextUtils.isEmpty(data.getTotalStockTips())) {
                    tvChange11.setVisibility(View.VISIBLE);
                    tvChange11.setText(data.getTotalStockTips());
                } else {
                    tvChange11.setVisibility(View.GONE);
                }
                tvChange.setText("本场已邀请：" + data.getTodayAdsInviteNum() + "人");
                tvChange3.setText("余额：" + data.getUserRestMoney());

                restTime = data.getRestTime();
                // Cancels the previous countdown chain so that only one chain of ticks runs after
                // each reload.
                handler.removeCallbacksAndMessages(null);
                startCountdown();
                activityBean = data;
                // Footer loading stays enabled only while the server reports a positive next page.
                pullRefreshLayout.setEnableLoadMore(data.getActivity().getNextPage() > 0);
                if (refresh)
                    productList.clear();
                if (!CollectionUtils.isEmpty(activityBean.getActivity().getList()))
                    productList.addAll(activityBean.getActivity().getList());
                titleTextView.setText(data.getActivityName());
                bindActivityData();
            }
        });
    }
}
