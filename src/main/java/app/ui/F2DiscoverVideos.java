/*
 * Shows a pager of video detail pages built from a list of world items, which is taken from a
 * cache at creation and then loaded from the API one page at a time. onContentReady wires
 * pull-to-refresh and load-more to loadWorlds. loadWorlds either replaces the list or appends
 * items after the last indexId, then updateAdapter builds or notifies the VideoPagerAdapter. The
 * worlds list is shared with the adapter and every VideoDetailFragment it creates, and the loading
 * flag keeps load-more from starting while a request is pending. A broadcast jumps back to the
 * first page and refreshes, a network receiver shows a non-WiFi tip, and pause/resume are
 * forwarded to the current page, which is found by its tag.
 */
package app.ui;

import app.api.ApiCallback;
import app.api.ApiRequests;
import app.base.ApplicationCacheManager;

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

import app.component.PullRefreshLayout;
import app.component.SimpleRefreshLoadMoreListener;
import app.content.OkReceiver;
import app.model2.WorldForm;
import app.model2.WorldItem;
import app.ui.video.VideoDetailFragment;
import app.util.CollectionUtils;
import app.util.NetWorkChangReceiver;
import app.util.TabConfig;
import app.util.ToastHelper;

import butterknife.BindView;

import cn.fenberel.app.R;

import com.aliyun.video.common.utils.NetUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

public class F2DiscoverVideos extends TabConfig.ResultListener {

    FragmentManager fragmentManager;
    VideoPagerAdapter adapter;
    /**
     * Shared list of loaded items, possibly null until the first load. Appends in loadWorlds are
     * seen by the adapter and by existing pages, while a refresh swaps in a new list object that
     * pages created earlier do not hold.
     */
    List<WorldItem> worlds;
    ViewPager2 viewPager;
    PullRefreshLayout refreshLayout;
    /**
     * Set at the start of loadWorlds and cleared in the callback's onResponse; onLoadMore and the
     * page callback check it, onRefresh does not.
     */
    boolean loading;
    private NetWorkChangReceiver networkReceiver;
    private boolean receiverRegistered = false; // 跟踪广播接收器是否已注册
    private boolean showMobileTip = true; // 控制是否弹出非WiFi提示

    @BindView(R.id.discover_world_no_data)
    RelativeLayout rlNodata;
    /**
     * 监听“重新加载世界”的广播，收到后回到第一页并刷新
     */
    OkReceiver reloadReceiver = new OkReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            switch (action) {
                case "app.action.RELOAD_WORLD":
                    viewPager.setCurrentItem(0, false);
                    refreshLayout.autoRefresh();
                    break;
            }
        }
    };
    /**
     * Stays 0 unless onCreate cleared the light-status-bar flag; a nonzero value tells onDestroy
     * to put the original flags back.
     */
    int savedSystemUiVisibility;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentManager = getFragmentManager();
        // May be null when nothing was cached, which onContentReady treats as "load first page".
        worlds = ApplicationCacheManager.get(ApplicationCacheManager.CacheKey.HOME_VIDEO);

        // Only sets the layout when no content view exists yet.
        if (getContentView() == null) {
            setLayoutRes(R.layout.f2_discover_videos);
        }

        // 注册“重新加载世界”的广播接收器
        reloadReceiver.addAction("app.action.RELOAD_WORLD").register(getContext());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getActivity().getWindow();
            View decorView = window.getDecorView();
            int systemUiVisibility = decorView.getSystemUiVisibility();
            // When the status bar uses dark icons, keep the original flags, which still include
            // the flag, and clear it for this screen.
            if ((systemUiVisibility & decorView.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0) {
                savedSystemUiVisibility = systemUiVisibility;
                decorView.setSystemUiVisibility(systemUiVisibility &
                        ~decorView.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
        //网络监测
        registerNetworkReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (reloadReceiver != null) {
            reloadReceiver.register(null);
        }

        if (savedSystemUiVisibility != 0) {
            // The activity or window may already be gone at this point, so each step is
            // null-checked before restoring.
            Window window = getActivity() == null ? null : getActivity().getWindow();
            View decorView = window == null ? null : window.getDecorView();
            if (decorView != null) {
                decorView.setSystemUiVisibility(savedSystemUiVisibility);
            }
        }
        //网络监测
        if (receiverRegistered) {
            // The flag set in registerNetworkReceiver lets this unregister run at most once.
            getActivity().unregisterReceiver(networkReceiver);
            receiverRegistered = false;
        }
    }

    /**
     * Requests one page of video items. On refresh, or when nothing is loaded, no lastId is sent;
     * otherwise the last item's indexId is the cursor, e.g. with 20 items index is 19 and
     * worlds.get(19).indexId is passed.
     */
    void loadWorlds(final boolean refresh) {
        int index = -1;
        loading = true;

        WorldForm form = new WorldForm().forVideo(true);
        if (!refresh && worlds != null) {
            index = worlds.size() - 1;
        }
        if (index >= 0) {
            form.lastId(worlds.get(index).indexId);
        }

        ApiRequests.loadWorldIndex(form, new ApiCallback<List<WorldItem>>(getActivity()) {
            @Override
            public void onResponse(int errCode, String errDesc, List<WorldItem> items) {
                // Both refresh and load-more indicators are finished whichever one started the
                // request, and the loading dialog from onContentReady is closed.
                loading = false;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();

                getPresenter().updateLoadingDialog(null, true);
                // An empty page leaves the current list unchanged; only a refresh tells the user
                // there is no data.
                if (CollectionUtils.isEmpty(items)) {
                    if (refresh) {
                        getPresenter().showToast("暂无数据");
                    }
                    return;
                }

                // A load-more with no list yet also lands here, because it was sent without a
                // lastId and so is in effect a first page.
                if (refresh || F2DiscoverVideos.this.worlds == null) {
                    F2DiscoverVideos.this.worlds = items;
                    if (null==  F2DiscoverVideos.this.worlds){
                        rlNodata.setVisibility(View.VISIBLE);
                    }
                    ApplicationCacheManager.put(ApplicationCacheManager.CacheKey.HOME_VIDEO, worlds);
                } else {
                    rlNodata.setVisibility(View.GONE);
                    // Appending in place keeps the same list object that the adapter and open
                    // pages already reference.
                    F2DiscoverVideos.this.worlds.addAll(items);
                }

                updateAdapter();
            }
        });
    }

    /**
     * Calls the current page's onPause/onResume directly, so the video follows this fragment's
     * visibility; it does nothing before the adapter exists or while the current page is not
     * created.
     */
    public void setVideoPaused(boolean paused) {
        if (adapter == null) {
            return;
        }

        VideoDetailFragment fragment = currentPage();
        if (fragment == null) {
            return;
        }
        if (paused) {
            fragment.onPause();
        } else {
            fragment.onResume();
        }
    }

    @Override
    public void onContentReady() {
        super.onContentReady();
        viewPager = (ViewPager2) findView(R.id.dv_pager);
        // Keeps two pages on each side of the current one alive, so nearby videos are already
        // created when swiped to.
        viewPager.setOffscreenPageLimit(2);

        refreshLayout = (PullRefreshLayout) findView(R.id.dv_refresh);
        refreshLayout.configure(false, true, true, true)
                .setCallback(new SimpleRefreshLoadMoreListener() {
                    @Override
                    public void onRefresh(RefreshLayout refreshLayout) {
                        loadWorlds(true);
                    }

                    @Override
                    public void onLoadMore(RefreshLayout refreshlayout) {
                        // Skips load-more while another request is in flight, since its lastId
                        // would repeat the pending one.
                        if (!loading) {
                            loadWorlds(false);
                        }
                    }
                });

        // With cached items, shows them at once and refreshes over them; otherwise shows the
        // loading dialog, which onResponse closes.
        if (worlds != null && worlds.size() > 0) {
            updateAdapter();
            refreshLayout.autoRefresh();
            rlNodata.setVisibility(View.GONE);
        } else {
            getPresenter().updateLoadingDialog("加载中...", true);
            loadWorlds(true);
        }
    }

    /**
     * Finds the page whose source equals the tag for the current position, e.g. position 3 gives
     * "homefragment:<pager id>:3". This matches only because createFragment passes the same
     * fragmentTag value.
     */
    public VideoDetailFragment currentPage() {
        if (viewPager == null) {
            return null;
        }

        String tag = fragmentTag(viewPager.getCurrentItem());
        List<Fragment> fragments = getFragmentManager().getFragments();
        for (final Fragment fragment : fragments) {
            if (fragment instanceof VideoDetailFragment) {
                VideoDetailFragment detail = (VideoDetailFragment) fragment;
                if (tag.equals(detail.getSource())) {
                    return detail;
                }
            }
        }
        return null;
    }

    /**
     * Listens for WiFi and connectivity broadcasts on the activity; receiverRegistered is set so
     * onDestroy knows to unregister.
     */
    public void registerNetworkReceiver() {
        networkReceiver = new NetWorkChangReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        getActivity().registerReceiver(networkReceiver, intentFilter);

        networkReceiver.setListener(new NetWorkChangReceiver.NetworkChangeListener() {
            @Override
            public void onNetworkChanged(int type, int state) {
                // state 为 0 时重置提示标记
                if (state == 0){
                    showMobileTip = true;
                } else {
                    // 检测是否使用非WiFi网络
                    if (type == 0) {
                        // The tip shows once per mobile-data spell: it is re-armed when state is 0
                        // or a non-zero type arrives.
                        if (showMobileTip) {
                            ToastHelper.show(getActivity(), "当前使用非WIFI网络，请注意流量消耗");
                            showMobileTip = false; // 避免重复弹出
                        }
                    } else {
                        showMobileTip = true;
                    }
                }
            }
        });
        receiverRegistered= true;
    }

    /**
     * Reuses the adapter only while it is still the one installed on the pager; otherwise a new
     * adapter and page callback are attached.
     */
    void updateAdapter() {
        if (adapter != null && adapter == viewPager.getAdapter()) {
            adapter.notifyDataSetChanged();
            return;
        }

        // Turns off state saving so the pager does not save or restore its state, including the
        // adapter's page fragments.
        viewPager.setSaveEnabled(false);
        viewPager.setAdapter(adapter = new VideoPagerAdapter());
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // 滑动中如果逼近末尾则可以加载新的数据
                if (position == adapter.getItemCount() - 4 && !loading) {
                    // Fires only when landing exactly on the fourth page from the end: with 20
                    // items, position 16 starts the next load.
                    loadWorlds(false);
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        setVideoPaused(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Warns when offline but still resumes the current page.
        if (!NetUtils.isNetworkConnected(getContext())) {
            ToastHelper.show(getContext(), "网络不给力");
        }
        setVideoPaused(false);
    }

    /**
     * The same string is handed to each page as its source, which is what currentPage compares
     * against.
     */
    private String fragmentTag(int position) {
        return "homefragment:" + viewPager.getId() + ":" + position;
    }

    /**
     * Item ids are WorldItem hash codes, and containsItem scans the list for the same value.
     * FragmentStateAdapter uses these two together to decide which existing page fragments remain
     * valid after the data changes.
     */
    class VideoPagerAdapter extends FragmentStateAdapter {

        public VideoPagerAdapter() {
            super(fragmentManager, getLifecycle());
        }

        public WorldItem getItem(int position) {
            return worlds.get(position);
        }

        @Override
        public int getItemCount() {
            return worlds == null ? 0 : worlds.size();
        }

        @Override
        public long getItemId(int position) {
            return worlds.get(position).hashCode();
        }

        @Override
        public boolean containsItem(long itemId) {
            if (worlds != null) {
                for (WorldItem item : worlds) {
                    if (item.hashCode() == itemId) {
                        return true;
                    }
                }
            }
            return false;
        }

        @Override
        public Fragment createFragment(int position) {
            WorldItem item = getItem(position);
            // Each page receives the adapter, the shared list and the pager along with its own
            // item, tag and position.
            return new VideoDetailFragment(item, fragmentTag(position), position, adapter, worlds, viewPager);
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            // Each newly added page asks for insets again, and the listener below hands the same
            // insets to every child.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                recyclerView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                    @Override
                    public void onChildViewAdded(View parent, View child) {
                        child.requestApplyInsets();
                    }

                    @Override
                    public void onChildViewRemoved(View parent, View child) {

                    }
                });
                recyclerView.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                    @Override
                    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                        // Every page gets the full, unconsumed insets; the RecyclerView's own
                        // handling is returned as the result.
                        for (int j = 0, sz = recyclerView.getChildCount(); j < sz; j++) {
                            recyclerView.getChildAt(j).onApplyWindowInsets(insets);
                        }
                        return recyclerView.onApplyWindowInsets(insets);
                    }
                });
            }
        }
    }
}
