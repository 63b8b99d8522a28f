/*
 * Pages through a user's favourite videos in a ViewPager2, showing one VideoDetailFragment per
 * item. createIntent packs the first items as JSON along with the total count, the start position
 * and the owner id. onCreate unpacks these extras, jumps to the start position and asks for the
 * next page right away. loadFavorites fetches more favourites and either replaces items or appends
 * to them; the page-change callback calls it again three pages before the end. The adapter keys
 * each fragment by an item id and shares the fragments cache between createFragment and
 * containsItem.
 */
package app.ui.video;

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
import app.model2.Favorite;
import app.model2.FavoriteForm;
import app.model2.WorldItem;
import app.ui.VideoDetailFragment;
import app.util.CollectionUtils;
import app.util.LruCache;
import app.util.ResultCallback;
import app.util.WorldItemUtils;

import butterknife.BindView;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.GsonUtils;

import java.util.ArrayList;
import java.util.List;

public class CollectionVideoActivity extends BaseActivity {

    /**
     * Items passed in through the intent; their count is subtracted again when loadFavorites
     * computes the request count.
     */
    List<WorldItem> initialItems;

    @BindView(R.id.dv_refresh)
    PullRefreshLayout vRefresh;
    @BindView(R.id.dv_pages)
    ViewPager2 vList;

    /**
     * Holds fragments by adapter item id; containsItem answers only from this cache, so an id not
     * held here counts as gone to FragmentStateAdapter.
     */
    LruCache<Long, Fragment> fragments = new LruCache<>(3);

    /**
     * The pager's backing list: a clearing load replaces it, and any other load appends to it.
     */
    List<WorldItem> items;
    CollectionPagerAdapter adapter;
    private String totalCount;
    private String startPosition;
    private String ownerId;


    @SuppressWarnings("unused")
    public static ContextClassHolder createIntent(Context context, Object initialItem, String totalCount, String fromType, String position, String userId) {

        String json;

        // A String is taken as ready-made JSON; any other object is serialized with Gson.
        if (initialItem instanceof String) {

            json = (String) initialItem;

        } else {

            json = GsonUtils.toJson(initialItem);
        }

        ContextClassHolder intent = new ContextClassHolder(context, CollectionVideoActivity.class);

        intent.putExtra("json", json);

        intent.putExtra("sum", totalCount);

        intent.putExtra("fromType", fromType);

        intent.putExtra("userId", userId);

        // Stored under "postion", the same key that onCreate reads back.
        intent.putExtra("postion", position);

        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The empty anonymous subclass keeps List<WorldItem> in its generic superclass, so the
        // element type is available at runtime for parsing.
        initialItems = GsonUtils.fromJsonWithType(getIntent().getStringExtra("json"), new ResultCallback<List<WorldItem>>() {
        });

        totalCount = getIntent().getStringExtra("sum");

        startPosition = getIntent().getStringExtra("postion");

        getIntent().getStringExtra("fromType");

        ownerId = getIntent().getStringExtra("userId");

        setContentView(R.layout.act_collection_video);

        this.items = new ArrayList<>();

        // With no items there is nothing to page, so the screen closes before any adapter is set.
        if (initialItems.size() == 0) {

            finish();

            return;

        }

        this.items.addAll(initialItems);

        // The pager does not save or restore its own state; pages are rebuilt from items.
        vList.setSaveEnabled(false);
        vList.setAdapter(adapter = new CollectionPagerAdapter());
        vList.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // This fires three pages before the end; for example, with 9 items, selecting
                // index 6 loads the next page.
                if (position == adapter.getItemCount() - 3) {
                    loadFavorites(false);
                }
            }
        });

        if (!TextUtils.isEmpty(startPosition)) {

            // A neighbour page is kept ready only when more than one item was passed in.
            if (Integer.valueOf(initialItems.size()) > 1) vList.setOffscreenPageLimit(1);

            // startPosition must parse as an integer; the jump happens without a scroll animation.
            vList.setCurrentItem(Integer.valueOf(startPosition), false);

        }

        vRefresh.setEnableRefresh(false);
        // items is never empty here, so this first call asks for page 1 anchored to the first
        // item's time.
        loadFavorites(false);

    }

    /**
     * Requests 9 favourite videos for ownerId; with clear set, or with no items, the result
     * replaces the list, otherwise it is appended.
     */
    void loadFavorites(boolean clear) {

        FavoriteForm filter = new FavoriteForm();

        filter.userId = ownerId;

        // Page and time are set only when appending; otherwise page stays null, and a failed load
        // changes no counter.
        if (!clear && !CollectionUtils.isEmpty(this.items)) {

            // clear is false in this branch, so this always advances; for example, pageIndex 0
            // requests page 1.
            filter.page = pageIndex = clear ? 0 : pageIndex + 1;

            // Anchors paging to the newest item's time, so pages line up with the list as it was
            // first loaded.
            filter.time = this.items.get(0).timeNew;
        }

        filter.limit = 9;
        // For example, with sum "20", 5 initial items and 5 items now, count is 20; after 9 more
        // are added it becomes 29. The "sum" extra must parse as an integer.
        filter.count = this.items.size() + Integer.valueOf(totalCount) - initialItems.size();
        filter.link_video = "1";

        ApiRequests.loadFavorites(filter, new ApiCallback<List<Favorite>>(getContext()) {

            @Override
            public void onResponse(int state, String message, List<Favorite> data) {

                vRefresh.finishRefresh();
                vRefresh.finishLoadMore();
                // Rolls back the page advance, so the next attempt asks for the same page again.
                if (state != 200 && filter.page != null) pageIndex--;

                // Replacing the list needs a full refresh, because existing positions may no
                // longer match.
                if (clear || CollectionUtils.isEmpty(items)) {

                    List<WorldItem> itemList = WorldItemUtils.collectVideoItems(data);

                    items = itemList;

                    adapter.notifyDataSetChanged();

                } else {

                    // An empty page ends an append without touching the adapter.
                    if (CollectionUtils.isEmpty(data)) return;

                    List<WorldItem> itemList = WorldItemUtils.collectVideoItems(data);

                    int positionStart = items.size();

                    int itemCount = data.size();

                    items.addAll(itemList);

                    // Only the new tail is announced, so pages already shown keep their fragments.
                    adapter.notifyItemRangeInserted(positionStart, itemCount);

                }

            }

        });
    }

    /**
     * The last page number requested; it moves forward per append and back on a failed response.
     */
    protected int pageIndex = 0;

    @Override
    public void finish() {

        // Removes every fragment in one immediate transaction; committing with state loss allowed
        // does not throw if the state was already saved.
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

    @Override
    public void onDestroy() {

        super.onDestroy();

    }

    class CollectionPagerAdapter extends FragmentStateAdapter {

        public CollectionPagerAdapter() {

            super(getSupportFragmentManager(), getLifecycle());
        }

        /**
         * Ties FragmentStateAdapter's bookkeeping to the cache, so an evicted id lets its old
         * fragment be dropped.
         */
        @Override
        public boolean containsItem(long itemId) {
            return fragments.containsKey(itemId);
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public long getItemId(int position) {
            WorldItem item = getItem(position);
            // Items with a videoId use its hash; the others fall back to indexId, so two items
            // sharing either value share one fragment.
            return !TextUtils.isEmpty(item.videoId) ? item.videoId.hashCode() : item.indexId;
        }

        @Override
        public Fragment createFragment(int position) {
            long itemId = getItemId(position);
            Fragment fragment = fragments.get(itemId);
            // A new fragment is built and cached on a miss; on a hit, the cached one is reused.
            if (fragment == null) {
                fragment = new VideoDetailFragment(getItem(position), getFragmentTag(position), position, adapter, items, vList);
                fragments.put(itemId, fragment);
            } else {
                // A reused fragment is first removed from its manager right away, so the adapter
                // can add it again.
                FragmentManager fm = fragment.getFragmentManager();
                if (fm != null) {
                    fm.beginTransaction().remove(fragment).commitNowAllowingStateLoss();
                }
            }
            return fragment;
        }

        public WorldItem getItem(int position) {
            return items.get(position);
        }

        @Override
        public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            // Window insets APIs exist from API 20; each added page asks for insets, and the
            // listener hands the same insets to every current child before the RecyclerView
            // applies them itself.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                recyclerView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                    @Override
                    public void onChildViewAdded(View view, View child) {
                        child.requestApplyInsets();
                    }

                    @Override
                    public void onChildViewRemoved(View view, View child) {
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

    private String getFragmentTag(int position) {
        // The tag combines the pager's view id with the page position.
        return "activityfragment:" + vList.getId() + ":" + position;
    }

}
