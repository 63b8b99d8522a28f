/*
 * Shows a paged feed of world posts below a horizontal tab strip that opens the video and
 * nearby-coupon screens. When the content is ready it builds the views and tabs, shows any feed
 * cached in ApplicationCacheManager, then starts an auto refresh. Pull-to-refresh, load-more and a
 * fling that settles near the end all go through requestWorlds, which sends a page number and a
 * created-time cursor and then replaces or extends `worlds`. The `loading` flag keeps the
 * load-more paths from issuing overlapping requests, and `page` is rolled back when a load-more
 * fails. EventBus events toggle the no-network banner and trigger a full refresh or per-item
 * adapter updates.
 */
package app.ui.home;

import app.adapter.WordListAdapter;
import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import app.api.ApiCallback;
import app.api.ApiRequests;
import app.base.ApplicationCacheManager;
import app.component.PullRefreshLayout;
import app.component.SimpleRefreshLoadMoreListener;
import app.model2.NewWordModel;
import app.model2.WorldForm;
import app.model2.event.NetWorkEvent;
import app.model2.event.word.WordRefreshEvent;
import app.ui.ActPublishWorld;
import app.ui.coupon.NearbyCouponActivity;
import app.ui.task.MyHomeTaskActivity;
import app.ui.video.TabWordVideoActivity;
import app.util.CollectionUtils;
import app.util.FormatUtils;
import app.util.LocationHelper;
import app.util.TabConfig;
import app.util.TextCheck;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.ToastUtils;

import com.aliyun.video.common.utils.NetUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class WorldFragment extends TabConfig.ResultListener {
    /**
     * Being static, this flag is shared by all instances. It is true between onResume and onPause.
     */
    public static boolean resumed = false;
    private RecyclerView topRecyclerView;
    /**
     * The tab whose label is drawn large and dark with its underline. Nothing here reassigns it.
     */
    private String selectedTab = "小世界";
    private TextView noNetworkText;
    private RelativeLayout noDataLayout;
    private PullRefreshLayout refreshLayout;
    private RecyclerView worldRecyclerView;
    private ImageView publishButton;
    /**
     * Set at the start of requestWorlds and cleared when its response arrives. The load-more and
     * scroll paths skip requesting while it is set.
     */
    protected boolean loading;
    /**
     * The page is 0 after a refresh and goes up by one for each load-more. It goes back down when
     * a load-more fails, so a retry asks for the same page.
     */
    protected int page = 0;
    protected List<NewWordModel> worlds = new ArrayList<>();

    private WordListAdapter adapter;

    private void initView() {
        topRecyclerView = (RecyclerView) findView(R.id.TopRecyclerView);
        noNetworkText = (TextView) findView(R.id.tvNotNetWork);
        noDataLayout = (RelativeLayout) findView(R.id.discover_world_no_data);
        ImageView noDataTipImage = (ImageView) findView(R.id.discover_world_no_data_world);

        refreshLayout = (PullRefreshLayout) findView(R.id.discover_world_refresh);

        worldRecyclerView = (RecyclerView) findView(R.id.discover_world_list);

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);

        worldRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The TYPE_WORLD type given here is one of the two types the WordRefreshEvent handler
        // accepts.
        adapter = new WordListAdapter(WordListAdapter.TYPE_WORLD, getPresenter(), getActivity(), R.layout.item_word_samll_word);
        worldRecyclerView.setAdapter(adapter);


        // Prefetches during a fling rather than waiting for the load-more footer. Only the
        // SETTLING state triggers it, when the last visible index is within four of the end. For
        // example, with 20 items, index 16 loads (16 >= 16) but index 15 does not.
        worldRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:    //拖动状态
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:    //静止状态
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:    //滑动状态
                        RecyclerView.Adapter adapter = worldRecyclerView.getAdapter();
                        if (adapter == null) {
                            return;
                        }
                        int lastVisibleItemPosition = -1;

                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        if (layoutManager instanceof LinearLayoutManager) {
                            LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
                            lastVisibleItemPosition = manager.findLastVisibleItemPosition();
                        }

                        if (loading == false && lastVisibleItemPosition >= adapter.getItemCount() - 4) {
                            if (!loading) {
                                requestWorlds(false) ;
                            }
                        }
                        break;
                }
            }
        });

        // Load-more is skipped while a request is in flight. A refresh with no network ends both
        // animations at once so the spinner does not hang; with a network it always asks for page
        // 0.
        refreshLayout.setCallback(new SimpleRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (!loading) {
                    requestWorlds(false);
                }
            }

            @Override
            public void onRefresh(RefreshLayout layout) {
                if (NetUtils.isNetworkConnected(getActivity())) {
                    requestWorlds(true);
                } else {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });

        publishButton = (ImageView) findView(R.id.ivPublish);
    }

    /**
     * initView must run before initTabs because initTabs sets the publish button listener, and
     * initView looks that button up. Cached items are bound first, so something shows until the
     * auto refresh replaces them.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onContentReady() {
        super.onContentReady();

        initView();
        initTabs();

        loadCachedWorlds();

        refreshLayout.autoRefresh();
    }

    /**
     * Appends any cached list to `worlds` and binds it. A null or empty cache leaves the list
     * unbound until the first response arrives.
     */
    public void loadCachedWorlds() {
        List<NewWordModel> wordModels = new ArrayList<>();
        wordModels = (List<NewWordModel>) ApplicationCacheManager.get(ApplicationCacheManager.CacheKey.HOME_WORLD_NEW);
        if (wordModels != null && wordModels.size() > 0) {
            worlds.addAll(wordModels);

            ItemAdapter.bindItems(worldRecyclerView, worlds);
        }
    }

    public void initTabs() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        topRecyclerView.setLayoutManager(layoutManager);

        // Draws each tab: the selected one at size 22 in dark text with its underline view shown,
        // the others at 16 in gray. A tab with a read key keeps its unread dot until that cache
        // key holds a non-empty value.
        topRecyclerView.setAdapter(new ClickItemAdapter<String>(R.layout.item_tab_main) {

            @Override
            public void onBindItem(ItemViewHolder holder, int postion, String word) {

                holder.setText(R.id.icon, word);

                TextView textView = holder.findView(R.id.icon);
                View view = holder.findView(R.id.iconView);
                TextView tvReadStatus = holder.findView(R.id.tvReadStatus);

                textView.setTextColor(Color.parseColor(selectedTab.equals(word) ? "#222222" : "#6A6A6A"));
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                textView.setTextSize(selectedTab.equals(word) ? 22 : 16);
                view.setVisibility(selectedTab.equals(word) ? View.VISIBLE : View.GONE);
                holder.itemView.setOnClickListener(this);

                if (word.equals("任务中心")) {
                    if (!TextUtils.isEmpty((String) ApplicationCacheManager.get(ApplicationCacheManager.CacheKey.MY_HOME_CITER))) {
                        tvReadStatus.setVisibility(View.GONE);
                    } else {
                        tvReadStatus.setVisibility(View.VISIBLE);
                    }
                }
                if (word.equals("附近优惠")) {
                    if (!TextUtils.isEmpty((String) ApplicationCacheManager.get(ApplicationCacheManager.CacheKey.MY_HOME_COUPON))) {
                        tvReadStatus.setVisibility(View.GONE);
                    } else {
                        tvReadStatus.setVisibility(View.VISIBLE);
                    }
                }

                // Clicks are dispatched by position: 1 opens the video screen, 2 opens nearby
                // coupons after marking them read, and 0 does nothing. notifyDataSetChanged only
                // schedules a rebind, which runs after the cache write below, so the rebound row
                // sees the "read" value.
                holder.findView(R.id.f1_discover_worlds_small_world).setOnClickListener(v -> {
                    if (postion == 0) {

                    } else if (postion == 3) {
                        notifyDataSetChanged();
                        tvReadStatus.setVisibility(View.GONE);
                        ApplicationCacheManager.put(ApplicationCacheManager.CacheKey.MY_HOME_CITER, "read");
                        MyHomeTaskActivity.start(getActivity());
                    } else if (postion == 2) {
                        notifyDataSetChanged();
                        tvReadStatus.setVisibility(View.GONE);
                        ApplicationCacheManager.put(ApplicationCacheManager.CacheKey.MY_HOME_COUPON, "read");
                        NearbyCouponActivity.start(getActivity());

                    } else if (postion == 1) {
                        TabWordVideoActivity.start(getActivity());
                    }
                });
            }

            @Override
            public void onItemClick(View itemView, ItemViewHolder holder, int postion) {

            }
        });

        // The list order fixes the positions used by the click dispatch above: index 0 is the
        // feed, 1 is video and 2 is coupons.
        List<String> itemStrings = new ArrayList<>();
        itemStrings.add("小世界");
        itemStrings.add("小视频");
        itemStrings.add("附近优惠");
        ItemAdapter.bindItems(topRecyclerView, itemStrings);

        publishButton.setOnClickListener(view -> startActivity(new Intent(getContext(), ActPublishWorld.class)));
    }

    /**
     * Returns early if the views are not built yet. Otherwise the empty-state layout shows exactly
     * when `worlds` is empty, and the list is rebound.
     */
    public void refreshList() {
        if (worldRecyclerView == null) {
            return;
        }

        noDataLayout.setVisibility(CollectionUtils.isEmpty(worlds) ? View.VISIBLE : View.GONE);

        ItemAdapter.bindItems(worldRecyclerView, worlds);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getContentView() == null) {
            setLayoutRes(R.layout.fragement_my_word_main);
        }
        EventBus.getDefault().register(this);
        // Sets the banner from the connectivity at creation; later changes arrive through
        // NetWorkEvent.
        updateNetworkState(NetUtils.isNetworkConnected(getContext()));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            // adapter is null if the content never became ready, hence the check before reload.
            adapter.reload();
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NetWorkEvent event) {
        // Type 1 means no network and type 2 means network is back; any other type or code is
        // ignored.
        if (event.code == NetWorkEvent.NET_WORD_CODE) {
            if (event.type == 1) {//没有网络
                updateNetworkState(false);
            } else if (event.type == 2) {//有网络
                updateNetworkState(true);
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    /**
     * true hides the no-network banner and false shows it; callers pass true when a connection
     * exists.
     */
    public void updateNetworkState(boolean notNetWork) {

        TextCheck.checkNotEmpty("isNetWork", "" + notNetWork);
        noNetworkText.setVisibility(notNetWork ? View.GONE : View.VISIBLE);
    }

    /**
     * Marks a request in flight and builds the form. A refresh sends page 0 with no time cursor; a
     * load-more sends the next page with the last item's creation time. For example, with 10 items
     * loaded at page 0, the request carries page 1 and item 9's dateCreate.
     */
    public void requestWorlds(boolean refresh) {
        loading = true;

        WorldForm worldForm = new WorldForm();
        worldForm.forVideo(false);

        // The created time of the last loaded item acts as a cursor; null for a refresh or when
        // nothing is loaded.
        final String worldTime;
        if (refresh || CollectionUtils.isEmpty(worlds)) {
            worldTime = null;
        } else {
            worldTime = worlds.get(worlds.size() - 1).getData().dateCreate;
        }

        worldForm.time = worldTime;

        page = refresh ? 0 : page + 1;
        worldForm.page = page;
        worldForm.setLocation(LocationHelper.getInstance().getLocationModel());

        // called through a null ApiRequests reference
        ApiRequests.loadNewWorldIndex(worldForm, new ApiCallback<List<NewWordModel>>(getActivity()) {
            @Override
            public void onResponse(int errno, String message, List<NewWordModel> response) {
                // The flag and both animations are cleared before errno is checked, so a failed
                // call does not leave the spinner running or block later loads.
                loading = false;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();

                if (errno != 200) {
                    // Only a load-more rolls the page back, e.g. a failed request for page 2
                    // leaves page at 1. A failed refresh keeps page 0 and the old list.
                    if (!refresh) {
                        page--;
                    }
                    ToastUtils.show(WorldFragment.this.getActivity(), FormatUtils.isEmpty(message) ? "获取数据失败" : message);
                    return;
                }

                // A refresh replaces the list, while a load-more appends. Only a non-empty result
                // is cached, so an empty refresh does not overwrite the last cached feed.
                if (refresh) {
                    worlds.clear();
                    if (response != null) {
                        worlds.addAll(response);
                    }

                    if (!CollectionUtils.isEmpty(worlds)) {
                        ApplicationCacheManager.put(ApplicationCacheManager.CacheKey.HOME_WORLD_NEW, worlds);
                    }
                } else {
                    if (response != null) {
                        worlds.addAll(response);
                    }
                }

                refreshList();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WordRefreshEvent event) {
        // Only events for all lists or for this world list are handled. WORD_REFRAESH scrolls to
        // the top and refreshes from page 0; any other code is passed with its position to the
        // adapter to update that single item.
        if (event.type.equals(WordListAdapter.TYPE_FRESH_ALL) || event.type.equals(WordListAdapter.TYPE_WORLD)) {
            if (event.code == WordRefreshEvent.WORD_REFRAESH) {
                worldRecyclerView.scrollToPosition(0);
                refreshLayout.autoRefresh();
            } else {
                WordListAdapter wordListAdapter = (WordListAdapter) worldRecyclerView.getAdapter();
                wordListAdapter.handleRefreshEvent(event.postion, event.code);
            }
        }
    }


}
