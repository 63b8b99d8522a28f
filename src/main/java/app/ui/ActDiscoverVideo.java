/*
 * Shows videos one per page in a ViewPager2, starting from a JSON list of items and index extras
 * passed at launch. The passed items are copied into videos, which the pager adapter reads;
 * loadVideos appends the next server page when the user nears the end, or replaces the list on
 * refresh or when it is empty. VideoPagerAdapter builds one VideoDetailFragment per item and keeps
 * them in a three-entry LRU cache keyed by item id, which also answers containsItem. If the extras
 * carry no items the activity finishes immediately.
 */
package app.ui;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.api.ApiCallback;
import app.api.ApiRequests;
import app.base.BaseActivity;
import app.component.PullRefreshLayout;
import app.content.ContextClassHolder;
import app.model2.WorldForm;
import app.model2.WorldItem;
import app.util.CollectionUtils;
import app.util.LruCache;
import app.util.ResultCallback;

import butterknife.BindView;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.GsonUtils;

import java.util.ArrayList;
import java.util.List;

public class ActDiscoverVideo extends BaseActivity {
    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.dv_refresh)
    PullRefreshLayout vRefresh;
    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.dv_pages)
    ViewPager2 vList;
    protected VideoPagerAdapter adapter;
    @SuppressWarnings("FieldCanBeLocal")
    LruCache<Long, VideoDetailFragment> fragmentCache = new LruCache<>(3);

    /**
     * Pages currently shown by the pager; items is the list passed in the extras and is not
     * changed after onCreate.
     */
    protected List<WorldItem> videos;
    protected List<WorldItem> items;
    /**
     * Parsed as an integer in loadVideos to compute the server-side video index.
     */
    private String sum;
    private String position;
    private String fromType;
    private String userId;
    /**
     * Stops a second load-more from starting while one is in flight.
     */
    private boolean loading;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        items = GsonUtils.fromJsonWithType(getIntent().getStringExtra("json"), new ResultCallback<List<WorldItem>>() {
        });
        // A missing or unparseable list becomes empty, which makes hasNothingToShow finish the
        // activity.
        if (items == null) items = new ArrayList<WorldItem>();
        sum = getIntent().getStringExtra("sum");
        position = getIntent().getStringExtra("postion");
        fromType = getIntent().getStringExtra("fromType");
        userId = getIntent().getStringExtra("userId");

        setContentView(R.layout.act_discover_video);
        videos = new ArrayList<>();

        if (hasNothingToShow()) {
            finish();
            return;
        }
        videos.addAll(items);

        // The pager does not save or restore its own state; pages are rebuilt from videos.
        vList.setSaveEnabled(false);
        vList.setAdapter(adapter = new VideoPagerAdapter());
        // Loads more when the selected page is third from the end: with 10 pages, selecting index
        // 7 triggers it.
        vList.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                //查询下一页
                if (position == adapter.getItemCount() - 3) {
                    loadVideos(false);
                }
            }
        });
        if (!TextUtils.isEmpty(position)) {
            // Jumps to the start index without animation; a non-numeric value makes
            // Integer.valueOf throw.
            vList.setCurrentItem(Integer.valueOf(position), false);
        }
        // Only load-more is enabled; there is no pull-to-refresh on this screen.
        vRefresh.setEnableRefresh(false);
        loadFirstPage();
    }


    /**
     * A String is stored as ready-made JSON, anything else is serialized; the index goes under the
     * "postion" key that onCreate reads.
     */
    public static ContextClassHolder newIntent(Context from, Object data, String sumIndex, String fromType, String currentIndex, String userId) {
        String json;
        if (data instanceof String) {
            json = (String) data;
        } else {
            json = GsonUtils.toJson(data);
        }
        ContextClassHolder holder = new ContextClassHolder(from, ActDiscoverVideo.class);
        holder.putString("json", json);
        holder.putString("sum", sumIndex);
        holder.putString("fromType", fromType);
        holder.putString("userId", userId);
        holder.putString("postion", currentIndex);
        return holder;
    }

    @Override
    public void finish() {
        // All fragments are removed synchronously, allowing state loss, before the activity itself
        // finishes.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null && fragments.size() > 0) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (Fragment fragment : fragments) {
                transaction.remove(fragment);
            }
            transaction.commitNowAllowingStateLoss();
        }
        super.finish();
    }

    /**
     * With pager id 42 and position 3 this gives "activityfragment:42:3".
     */
    private String getFragmentTag(int pos) {
        return "activityfragment:" + vList.getId() + ":" + pos;
    }


    /**
     * This and the next two methods are hooks: initial load, the empty-input check, and the value
     * passed to setReadOnly on each new fragment.
     */
    protected void loadFirstPage() {
        loadVideos(false);
    }

    protected boolean hasNothingToShow() {
        return CollectionUtils.isEmpty(items);
    }

    protected boolean shouldAutoPlay() {
        return false;
    }

    protected void finishRefreshing() {
        vRefresh.finishRefresh();
        vRefresh.finishLoadMore();
    }

    protected void loadVideos(final boolean refresh) {
        // A refresh ignores the in-flight guard; load-more does not.
        if (!refresh && loading) return;
        loading = true;

        WorldForm form = new WorldForm();
        form.forVideo(true);
        // The page continues from the last loaded video, or is null when nothing is loaded.
        form.page = videos == null || videos.isEmpty() ? null : videos.get(videos.size() - 1).page;
        // With sum 20 and 5 passed items, the first load sends 5 + 20 - 5 = 20; after 10 more
        // videos it sends 30.
        form.videoIndex = videos.size() + Integer.valueOf(sum) - items.size();
        form.videoId = "1";
        form.lastId = videos.get(videos.size() - 1).indexId;
        ApiRequests.loadWorldListByType(form, fromType, userId, new ApiCallback<List<WorldItem>>(getContext()) {
            @Override
            public void onResponse(int statusCode, String errorMessage, List<WorldItem> data) {
                // The guard is cleared on every response, successful or not.
                loading = false;
                finishRefreshing();
                // Replaces the whole list, even with null, which getItemCount treats as zero
                // pages.
                if (refresh || CollectionUtils.isEmpty(videos)) {
                    videos = data;
                    adapter.notifyDataSetChanged();
                } else {
                    // An empty page is ignored; otherwise with 5 existing and 10 new the range
                    // start 5, count 10 is announced.
                    if (CollectionUtils.isEmpty(data)) return;
                    int start = videos.size();
                    int count = data.size();
                    videos.addAll(data);
                    adapter.notifyItemRangeInserted(start, count);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public class VideoPagerAdapter extends FragmentStateAdapter {
        public VideoPagerAdapter() {
            super(getSupportFragmentManager(), getLifecycle());
        }

        @Override
        public boolean containsItem(long itemId) {
            return fragmentCache.containsKey(itemId);
        }

        @Override
        public Fragment createFragment(int position) {
            // A cached fragment is reused, but first removed from any manager that still holds it
            // so the adapter can add it again.
            long id = getItemId(position);
            VideoDetailFragment fragment = fragmentCache.get(id);
            if (fragment == null) {
                fragment = new VideoDetailFragment(getItem(position), getFragmentTag(position), position, adapter, videos, vList);
                fragment.setReadOnly(shouldAutoPlay());
                fragmentCache.put(id, fragment);
            } else {
                FragmentManager fm = fragment.getFragmentManager();
                if (fm != null) {
                    fm.beginTransaction().remove(fragment).commitNowAllowingStateLoss();
                }
            }
            return fragment;
        }


        public WorldItem getItem(int position) {
            return videos.get(position);
        }

        @Override
        public int getItemCount() {
            return videos == null ? 0 : videos.size();
        }

        @Override
        public long getItemId(int position) {
            WorldItem item = getItem(position);
            // Uses the hash of videoId when present, else indexId; the same value keys
            // fragmentCache.
            return !TextUtils.isEmpty(item.videoId) ? item.videoId.hashCode() : item.indexId;
        }

        @Override
        public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            // From API 20, each added page asks for insets, and incoming insets are given to every
            // child before the RecyclerView's own handling result is returned.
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
                        for (int i = 0; i < recyclerView.getChildCount(); i++) {
                            recyclerView.getChildAt(i).onApplyWindowInsets(insets);
                        }
                        return recyclerView.onApplyWindowInsets(insets);
                    }
                });
            }
        }
    }

    /**
     * Exposes the pager to callers outside this activity.
     */
    public ViewPager2 getPager() {
        return vList;
    }
}
