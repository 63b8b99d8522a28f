/*
 * Hosts a vertically paged video feed: each page is a VideoDetailFragment built from a list of
 * WorldItem entries, and more items are loaded by pulling to refresh or by paging near the end.
 * The list is seeded from ApplicationCacheManager in onCreate, and onContentReady either shows it
 * at once or starts a first load. Every load goes through loadWorlds, which either replaces or
 * appends to worldItems, caches the result and then calls setupAdapter to create or refresh the
 * pager adapter. Activity pause and resume are passed to the fragment on screen. Changes in
 * network state can show a one-time toast.
 */
package app.ui.video;

import app.api.ApiCallback;
import app.api.ApiRequests;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.base.ApplicationCacheManager;
import app.base.ApplicationCacheManager.CacheKey;
import app.base.BaseActivity;
import app.component.OkTitleBar;
import app.component.PullRefreshLayout;
import app.component.SimpleRefreshLoadMoreListener;
import app.content.OkReceiver;
import app.model2.WorldForm;
import app.model2.WorldItem;
import app.util.CollectionUtils;
import app.util.NetWorkChangReceiver;
import app.util.ToastHelper;

import butterknife.BindView;

import cn.fenberel.app.R;

import com.aliyun.video.common.utils.NetUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

public class TabWordVideoActivity extends BaseActivity {
    /**
     * Opens this screen from any Context with a plain explicit intent that carries no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, TabWordVideoActivity.class));
    }

    @BindView(R.id.okTitleBar)
    OkTitleBar okTitleBar;

    /**
     * Found by id in onContentReady rather than bound, so it is null until that callback has run.
     */
    PullRefreshLayout refreshLayout;
    ViewPager2 pager;
    /**
     * Shared with the adapter and with every page fragment; loadWorlds either replaces it or
     * appends to it in place.
     */
    List<WorldItem> worldItems;
    WorldPagerAdapter adapter;
    /**
     * Set at the start of each loadWorlds call and cleared in its callback; load-more and near-end
     * paging skip requests while it is set, but pull-to-refresh does not check it.
     */
    boolean loading;
    @BindView(R.id.discover_world_no_data)
    RelativeLayout rlNodata;
    /**
     * showMobileWarning lets the network toast show once; the listener sets it back to true after
     * each state change that does not show the toast.
     */
    private boolean receiverRegistered = false, showMobileWarning = true;
    private NetWorkChangReceiver netReceiver;
    FragmentManager fragmentManager;

    /**
     * Forwards the activity's pause or resume straight to the fragment of the current page, so
     * only the video on screen is paused or resumed; it does nothing before the adapter exists or
     * when no fragment matches.
     */
    public void setCurrentPaused(boolean paused) {
        if (adapter == null) return;

        VideoDetailFragment fragment = getCurrentFragment();
        if (fragment == null) return;
        if (paused) {
            fragment.onPause();
        } else {
            fragment.onResume();
        }
    }

    @Override
    public void onContentReady() {
        super.onContentReady();

        pager = (ViewPager2) findViewById(R.id.dv_pager);
        // Keeps two pages on each side of the current one built, so neighbouring videos are ready
        // before the user swipes.
        pager.setOffscreenPageLimit(2);

        refreshLayout = (PullRefreshLayout) findViewById(R.id.dv_refresh);
        refreshLayout.configure(false, true, true, true)
                .setCallback(new SimpleRefreshLoadMoreListener() {
                    @Override
                    public void onLoadMore(RefreshLayout refreshLayout) {
                        // Load-more is skipped while a request is running, so two appends cannot
                        // send the same last-item cursor.
                        if (!loading) loadWorlds(false);
                    }

                    @Override
                    public void onRefresh(RefreshLayout refreshLayout) {
                        loadWorlds(true);
                    }
                });

        // With cached items the pager is shown at once and a background refresh replaces them;
        // with none, a blocking loading dialog stays up until the first response.
        if (worldItems != null && worldItems.size() > 0) {
            setupAdapter();
            refreshLayout.autoRefresh();
            rlNodata.setVisibility(View.GONE);
        } else {
            getPageDelegate().updateLoadingDialog("加载中...", true);
            loadWorlds(true);
        }
        okTitleBar.getLeftView().setOnClickListener(v -> finish());
    }

    /**
     * Finds the page fragment by comparing each attached fragment's getSource with the tag
     * getFragmentTag builds for the current index; it returns null if the pager is not set up yet
     * or no fragment matches.
     */
    public VideoDetailFragment getCurrentFragment() {
        if (pager == null) return null;
        FragmentManager fm = getSupportFragmentManager();
        String tag = getFragmentTag(pager.getCurrentItem());
        for (Fragment fragment : fm.getFragments()) {
            if (fragment instanceof VideoDetailFragment
                    && tag.equals(((VideoDetailFragment) fragment).getSource())) {
                return (VideoDetailFragment) fragment;
            }
        }
        return null;
    }

    /**
     * Listens for Wi-Fi state, network state and connectivity broadcasts; onDestroy unregisters it
     * only if receiverRegistered was set here.
     */
    public void registerNetworkReceiver() {
        netReceiver = new NetWorkChangReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        getPage().registerReceiver(netReceiver, filter);
        netReceiver.setListener(new NetWorkChangReceiver.NetworkChangeListener() {
            @Override
            public void onNetworkChanged(int pre_status, int state) {
                // When state is 0 the warning is re-armed; when state goes from 0 to another value
                // the toast shows once; a change between two non-zero states re-arms it without a
                // toast.
                if (state == 0) {

                    showMobileWarning = true;
                } else {
                    if (pre_status == 0) {
                        // warn only once until the network changes again
                        if (showMobileWarning) {
                            ToastHelper.show(getPage(), "当前使用非WIFI网络，请注意流量消耗");
                            showMobileWarning = false;
                        }
                    } else {

                        showMobileWarning = true;
                    }
                }
            }
        });
        receiverRegistered = true;
    }

    /**
     * On later loads the same adapter only gets notifyDataSetChanged, and its getItemId and
     * containsItem decide which fragments are kept. A new adapter and page callback are created
     * only the first time or if the pager holds a different adapter.
     */
    void setupAdapter() {
        if (adapter != null && adapter == pager.getAdapter()) {
            adapter.notifyDataSetChanged();
            return;
        }

        // Stops the pager from saving and restoring its own state, so it is always rebuilt from
        // worldItems.
        pager.setSaveEnabled(false);
        pager.setAdapter(adapter = new WorldPagerAdapter());

        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Prefetches when the fourth page from the end is selected: with 20 items,
                // reaching index 16 starts loadWorlds(false), unless a load is already running.
                if (position == adapter.getItemCount() - 4 && !loading) {
                    loadWorlds(false);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.fragmentManager = getSupportFragmentManager();
        // Reads the cached feed before the layout is set, so onContentReady can decide whether to
        // show it at once or load first.
        this.worldItems = (List<WorldItem>) ApplicationCacheManager.get(CacheKey.HOME_VIDEO);

        setContentView(R.layout.f2_discover_videos);
        // Subscribes to the reload action; the receiver moves to the first page and starts a
        // refresh.
        reloadReceiver.addAction("app.action.RELOAD_WORLD").register(getContext());

        // drop the light status bar flag while this page is shown; it is restored in onDestroy
        if (Build.VERSION.SDK_INT >= 23) {
            final View decor = getPage().getWindow().getDecorView();
            int visibility = decor.getSystemUiVisibility();
            if ((visibility & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0) {
                savedUiVisibility = visibility;
                visibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                decor.setSystemUiVisibility(visibility);
            }
        }
        setTranslucentStatus(true);
        registerNetworkReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passes null to the reload receiver's register as part of teardown.
        if (reloadReceiver != null) reloadReceiver.register(null);

        // A value of 0 means onCreate never cleared the light status bar flag, so nothing is
        // restored.
        if (savedUiVisibility != 0) {
            Window w = getPage() == null ? null : getPage().getWindow();
            View decor = w == null ? null : w.getDecorView();
            if (decor != null) {
                decor.setSystemUiVisibility(savedUiVisibility);
            }
        }
        if (receiverRegistered) {
            getPage().unregisterReceiver(netReceiver);
            receiverRegistered = false;
        }
    }

    int savedUiVisibility;

    @Override
    public void onPause() {
        super.onPause();
        setCurrentPaused(true);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Shows a toast on each resume while no network is connected, then still resumes the
        // current video.
        if (!NetUtils.isNetworkConnected(getContext())) {
            ToastHelper.show(getContext(), "网络不给力");
        }

        setCurrentPaused(false);
    }

    OkReceiver reloadReceiver = new OkReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null) {
                switch (action) {
                    case "app.action.RELOAD_WORLD":
                        // Jumps to the first page without animation before refreshing, so the
                        // refreshed list is shown from its start.
                        pager.setCurrentItem(0, false);
                        refreshLayout.autoRefresh();
                        break;
                }
            }
        }
    };

    /**
     * A refresh, or a load with no list yet, sends no cursor and asks for the first batch.
     * Otherwise the last item's indexId is the cursor: with 20 items, lastId is set from item 19.
     * The callback clears the loading state, stops both refresh indicators and hides the dialog.
     */
    void loadWorlds(final boolean refresh) {
        loading = true;
        WorldForm form = new WorldForm().forVideo(true);
        int lastIndex = refresh || worldItems == null
                ? -1
                : worldItems.size() - 1;
        if (lastIndex >= 0) {
            form.lastId(worldItems.get(lastIndex).indexId);
        }

        ApiRequests.loadWorldIndex(form, new ApiCallback<List<WorldItem>>(getPage()) {
            @Override
            public void onResponse(int code, String message, List<WorldItem> data) {
                loading = false;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                getPageDelegate().updateLoadingDialog(null, true);

                // An empty response keeps the current list; only a refresh tells the user there is
                // no data.
                if (CollectionUtils.isEmpty(data)) {
                    if (refresh) getPageDelegate().showToast("暂无数据");
                    return;
                }
                // A refresh replaces the list and writes it to the cache under HOME_VIDEO; a
                // load-more appends to the shared list in place, so the fragments holding it see
                // the new items.
                if (refresh || worldItems == null) {
                    worldItems = data;
                    rlNodata.setVisibility(View.GONE);
                    if (worldItems == null) {
                        rlNodata.setVisibility(View.VISIBLE);
                    }
                    ApplicationCacheManager.put(CacheKey.HOME_VIDEO, worldItems);
                } else {
                    rlNodata.setVisibility(View.GONE);
                    worldItems.addAll(data);
                }
                setupAdapter();
            }
        });
    }

    /**
     * Page fragments receive this tag as their source, and getCurrentFragment matches on it.
     */
    private String getFragmentTag(int position) {
        // Tags look like "homefragment:<pager id>:<position>". getCurrentFragment depends on this exact
        // format.
        return "homefragment:" + pager.getId() + ":" + position;
    }

    /**
     * Builds one VideoDetailFragment per item and uses the item's hashCode as its stable id, so
     * fragments follow items when the list changes.
     */
    class WorldPagerAdapter extends FragmentStateAdapter {

        public WorldPagerAdapter() {
            super(fragmentManager, getLifecycle());
        }


        public WorldItem getItem(int i) {
            return worldItems.get(i);
        }

        @Override
        public Fragment createFragment(int position) {
            WorldItem item = getItem(position);
            // Each fragment gets the shared list, the adapter and the pager along with its item,
            // tag and position.
            return new VideoDetailFragment(item, getFragmentTag(position), position, adapter,
                    worldItems,pager);
        }

        @Override
        public int getItemCount() {
            return worldItems == null ? 0 : worldItems.size();
        }

        @Override
        public long getItemId(int position) {
            // Must stay in step with containsItem, which looks for the same hashCode; if they
            // disagreed, fragments would be dropped or kept for items that changed.
            return worldItems.get(position).hashCode();
        }

        @Override
        public boolean containsItem(long itemId) {
            // Scans the whole list, so each check costs time in proportion to the number of items;
            // an id not found makes FragmentStateAdapter remove the fragment it holds.
            if (worldItems != null) {
                for (WorldItem item : worldItems) {
                    if (item.hashCode() == itemId) {
                        return true;
                    }
                }
            }
            return false;
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);

            // requestApplyInsets and the per-view insets listener need API 20, so older devices
            // skip this.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                recyclerView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                    @Override
                    public void onChildViewAdded(View parent, View child) {
                        // Each page view added later asks for insets again, so pages built after
                        // the first layout also receive them.
                        child.requestApplyInsets();
                    }

                    @Override
                    public void onChildViewRemoved(View parent, View child) {
                    }
                });
                recyclerView.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                    @Override
                    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                        // Gives the same insets to every page view rather than letting the first
                        // child use them up, then lets the RecyclerView apply them to itself.
                        for (int i = 0, count = recyclerView.getChildCount(); i < count; i++) {
                            View child = recyclerView.getChildAt(i);
                            child.onApplyWindowInsets(insets);
                        }
                        return recyclerView.onApplyWindowInsets(insets);
                    }
                });
            }
        }
    }
}
