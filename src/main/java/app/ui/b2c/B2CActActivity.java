/*
 * Shows the products of one themed activity. The activity id comes either from the intent or from
 * a serialized B2CActProduct, whose id takes priority. onCreate resolves the id, finishes if there
 * is none, inflates the layout and requests page 1; onContentReady wires the adapter, both refresh
 * layouts and the app bar listener. loadData fetches pages from MallApi and replaces or extends
 * productList, and bindTopic pushes the banner, title and list into the views. The loading flag is
 * checked by the refresh, load-more and scroll triggers, and pageNum holds the last page
 * requested.
 */
package app.ui.b2c;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.component.PullRefreshLayout;
import app.component.SimpleRefreshLoadMoreListener;
import app.model2.b2c.ActivityProduct;
import app.model2.b2c.B2CActProduct;
import app.model2.b2c.ProductBaseInfo;
import app.ui.b2c.adapter.ProductInfoAdapter;
import app.util.CollectionUtils;
import app.util.ImageUtils;
import app.util.SheetState;

import butterknife.BindView;

import cn.fenberel.app.R;
import cn.fenberel.library.base.activity.ActivityIntent;
import cn.fenberel.library.base.recycler.BaseRecyclerAdapter;
import cn.fenberel.library.base.support.GsonUtils;
import cn.fenberel.library.base.support.ViewHolder;
import cn.fenberel.library.imagepicker.utils.StatusBarUtils;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;

import app.api.ApiCallback;
import app.api.MallApi;

public class B2CActActivity extends BaseActivity{
    /**
     * With only an id, topic stays null until the first response, and loadData then draws the
     * header through bindTopic.
     */
    public static ActivityIntent createIntent(Context context, String actId) {
        ActivityIntent intent = new ActivityIntent(context, B2CActActivity.class);
        intent.putString("act_id", actId);
        return intent;
    }
    /**
     * Serializes the whole topic as JSON so the header can be shown before any reply arrives;
     * onCreate turns its id into actId.
     */
    public static ActivityIntent createIntent(Context context, B2CActProduct actData) {
        ActivityIntent intent = new ActivityIntent(context, B2CActActivity.class);
        intent.putString("act_product", GsonUtils.toJson(actData));
        return intent;
    }

    @BindView(R.id.publicRefresh)
    PullRefreshLayout pullRefreshLayout;
    @BindView(R.id.publicRefresh1)
    PullRefreshLayout pullRefreshLayout1;
    @BindView(R.id.b2c_act_list_view)
    RecyclerView productListView;
    @BindView(R.id.b2c_act_app_bar_bg)
    ImageView bgImageView;
    @BindView(R.id.b2c_act_title)
    TextView titleTextView;
    @BindView(R.id.b2c_act_back_img)
    ImageView backImageView;
    @BindView(R.id.b2c_act_app_bar_bg_shadow)
    View bgShadow;

    private String actId;
    private ViewHolder viewHelper;
    //主题商品数据
    private B2CActProduct topic;
    /**
     * Set at the start of loadData and cleared in its callback; refresh, load-more and the scroll
     * listener start nothing while it is true.
     */
    private boolean loading;

    /**
     * Starts at 1, and a failed load-more rolls it back.
     */
    private int pageNum = 1;
    private ArrayList<ProductBaseInfo> productList = new ArrayList<>();

    /**
     * Null until the first offset event; updateAppBar treats null the same as EXPANDED.
     */
    private SheetState appBarState;

    @Override
    protected void onContentReady() {
        super.onContentReady();

        this.viewHelper = ViewHolder.fromActivity(this);

        //顶栏显示
        titleTextView.setText("");
        //返回上一页
        backImageView.setOnClickListener(v -> finish());

        //商品信息列表
        productListView.setAdapter(new ProductInfoAdapter());

        pullRefreshLayout1.configure(false, true, false, false);
        pullRefreshLayout.configure(false, false, true, false);

        // Both layouts send refresh to loadData(true, true), which restarts at page 1 with the
        // loading dialog, and load-more to loadData(false, false), which fetches the next page
        // without it.
        pullRefreshLayout.setCallback(new SimpleRefreshLoadMoreListener() {
            @Override public void onLoadMore(RefreshLayout refreshLayout) {
                if (!loading) {
                    loadData(false, false);
                }
            }

            @Override public void onRefresh(RefreshLayout refreshLayout) {
                if (!loading) {
                    loadData(true, true);
                }
            }
        });
        pullRefreshLayout1.setCallback(new SimpleRefreshLoadMoreListener() {
            @Override public void onLoadMore(RefreshLayout refreshLayout) {
                if (!loading) {
                    loadData(false, false);
                }
            }

            @Override public void onRefresh(RefreshLayout refreshLayout) {
                if (!loading) {
                    loadData(true, true);
                }
            }
        });

        // When the intent carried a serialized topic, its header is drawn now instead of waiting
        // for the first response.
        if (topic != null) {
            bindTopic();
        }

        AppBarLayout appBarLayout = (AppBarLayout) this.viewHelper.findView(R.id.b2c_act_app_bar);
        // offset is 0 when the bar is fully expanded and -getTotalScrollRange() when fully
        // collapsed. Example: with a range of 300, -300 collapses the bar, -120 is an in-between
        // position and 0 expands it.
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (layout, offset) -> {
            if (offset == 0) {
                if (appBarState != SheetState.EXPANDED) {
                    appBarState = SheetState.EXPANDED;
                    updateAppBar();
                }
            } else if (Math.abs(offset) >= layout.getTotalScrollRange()) {//折叠
                appBarState = SheetState.COLLAPSED;
                updateAppBar();
                updateAppBar();
            } else {  //中间状态
                // As soon as any part of the bar shows again after a full collapse, the expanded
                // styling is restored.
                if (appBarState == SheetState.COLLAPSED) {
                    appBarState = SheetState.EXPANDED;
                    updateAppBar();
                }
            }
        });
    }

    //状态栏
    private void updateAppBar() {
        // A null or EXPANDED state gets a white title and back icon over the topic image, or over
        // a solid color when there is no topic; the other branch uses a white bar with dark text
        // and no shadow.
        if (appBarState == null || appBarState == SheetState.EXPANDED) {
            StatusBarUtils.setLightStatusBar(this.getPage(), false);
            backImageView.setImageResource(R.mipmap.icon_nav_back1_normal);
            titleTextView.setTextColor(Color.WHITE);
            if (topic != null) {
                ImageUtils.loadImage(bgImageView, topic.imgUrl, 0);
            } else {
                bgImageView.setImageBitmap(null);
                bgImageView.setBackgroundColor(Color.parseColor("#26D4D0"));
            }
            bgShadow.setVisibility(View.VISIBLE);
        } else {
            StatusBarUtils.setLightStatusBar(this.getPage(), true);
            backImageView.setImageResource(R.mipmap.icon_nav_back11_normal);
            titleTextView.setTextColor(Color.parseColor("#333333"));
            bgImageView.setImageBitmap(null);
            bgImageView.setBackgroundColor(Color.WHITE);
            bgShadow.setVisibility(View.GONE);
        }
    }

    private void bindTopic() {
        if (topic == null) {
            return;
        }
        // The adapter always receives the whole accumulated productList, not only the newest page.
        this.viewHelper.loadImage(R.id.b2c_act_app_bar_bg, topic.imgUrl);
        titleTextView.setText(topic.title);
        BaseRecyclerAdapter.updateItems(productListView, productList);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setTranslucentStatus(true);

        this.actId = this.getIntent().getStringExtra("act_id");
        // When the serialized product parses, its id replaces any act_id extra.
        if (this.getIntent().hasExtra("act_product")) {
            this.topic = GsonUtils.fromJson(this.getIntent().getStringExtra("act_product"), B2CActProduct.class);
            if (this.topic != null) {
                actId = topic.id;
            }
        }

        // Without an id there is nothing to request, so the page closes before inflating its
        // layout.
        if (TextUtils.isEmpty(actId)) {
            this.finish();
            return;
        }
        super.setContentView(R.layout.activity_b2c_act);
        // The first page is requested with the loading dialog, and pageNum is reset to 1.
        this.loadData(true, true);

        pullRefreshLayout1.configure(false, true, false, false);
        pullRefreshLayout.configure(false, false, true, false);

        // 列表滚动到底后，自动加载更多
        productListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override public void onScrollStateChanged(@NonNull RecyclerView recyclerView,
                                                       int newState) {
                // Fires when scrolling stops and the list cannot move further down, reusing
                // publicRefresh's load-more path. A positive argument to canScrollVertically
                // checks the downward direction.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && !loading
                        && !recyclerView.canScrollVertically(10)) {
                    // 自动加载数据
                    pullRefreshLayout.autoLoadMore(0, 0, 0, false);
                }
            }
        });
    }

    private void loadData(boolean dropCurrent, boolean withLoading) {
        loading = true;
        if (withLoading) {
            this.getPageDelegate().showLoading(" ");
        }
        // Example: with pages 1 and 2 loaded, a load-more sets pageNum to 3, while a refresh
        // resets it to 1.
        this.pageNum = dropCurrent ? 1: this.pageNum + 1;

        MallApi.getTopicProducts(actId, this.pageNum, new ApiCallback<ActivityProduct>(B2CActActivity.this) {
            @Override
            public void onResponse(boolean ok, String message, ActivityProduct data) {
                // Both layouts are finished whichever one started the request, so neither keeps
                // spinning.
                loading = false;

                getPageDelegate().showLoading(null);
                pullRefreshLayout.finishRefresh();
                pullRefreshLayout.finishLoadMore();
                pullRefreshLayout1.finishRefresh();
                pullRefreshLayout1.finishLoadMore();
                if (!ok) {
                    getPageDelegate().showToast(getMessage(message, "获取推荐商品失败"));
                    // Undoing the increment makes the next load-more ask for the same page again;
                    // a failed refresh leaves pageNum at 1.
                    if (!dropCurrent) pageNum--;
                    return;
                }
                // A successful reply without topic info closes the page, even when it answers a
                // later page.
                if (data ==null || data.topicInfo == null) {
                    getPageDelegate().showToast("无相关数据");
                    finish();
                    return;
                }
                // Each reply replaces topic, so the header follows the latest response while
                // topic.productList holds only that page's items.
                topic = data.topicInfo;
                // Load-more stays enabled on publicRefresh only while the server reports a
                // positive nextPage.
                pullRefreshLayout.setEnableLoadMore(data.nextPage > 0);

                // A refresh empties the list first, while a load-more appends, so items build up
                // across pages.
                if (dropCurrent) {
                    productList.clear();
                }

                if (!CollectionUtils.isEmpty(topic.productList)) {
                    productList.addAll(topic.productList);
                }

                bindTopic();
            }
        });
    }
}
