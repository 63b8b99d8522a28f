/*
 * Plays a topic's videos in a vertical pager, starting from a list and index passed in the intent
 * and appending further pages of the topic. newIntent packs the extras that onCreate reads back by
 * the same keys, onCreate builds the pager and fetches the next page, and the page-change callback
 * asks for more near the end. Fragments are kept in a three-entry LRU cache by item id, and that
 * cache also decides which items the adapter reports as still present. finish removes every
 * fragment at once before closing.
 */
package app.ui.video;

import app.api.ApiCallback;
import app.api.ApiRequests;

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

import app.base.BaseActivity;
import app.component.PullRefreshLayout;
import app.content.ContextClassHolder;
import app.model2.TopicDetail;
import app.model2.TopicForm;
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

public class TopicDetailVideoActivity extends BaseActivity {
    @BindView(R.id.dv_refresh)
    PullRefreshLayout vRefresh;
    @BindView(R.id.dv_pages)
    ViewPager2 vList;

    /**
     * sourceItems is the list from the intent; worldItems starts as a copy of it and grows as
     * pages load.
     */
    List<WorldItem> sourceItems, worldItems;
    TopicPagerAdapter adapter;
    /**
     * totalCount and position arrive as strings and are parsed with Integer.valueOf where used, so
     * a value that is not a number throws.
     */
    private String totalCount, position, id, sort, newTime;
    int page;
    private boolean loading;
    /**
     * Holds at most three fragments keyed by getItemId.
     */
    LruCache<Long, Fragment> fragmentCache = new LruCache<>(3);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String json = getIntent().getStringExtra("json");

        sourceItems = (List<WorldItem>) GsonUtils.fromJsonWithType(json, new ResultCallback<List<WorldItem>>() {});
        totalCount = getIntent().getStringExtra("sum");
        // The key is spelled "postion" here and in newIntent; both must change together.
        position = getIntent().getStringExtra("postion");
        getIntent().getStringExtra("fromType");
        getIntent().getStringExtra("userId");
        id = getIntent().getStringExtra("id");
        sort = getIntent().getStringExtra("mSort");
        newTime = getIntent().getStringExtra("timeNew");

        setContentView(R.layout.act_discover_video);
        worldItems = new ArrayList<>();
        // With no items there is nothing to show, so the activity finishes before any adapter is
        // created.
        if (sourceItems.size() == 0) {
            finish();
            return;
        }
        worldItems.addAll(sourceItems);
        vList.setSaveEnabled(false);
        vList.setAdapter(adapter = new TopicPagerAdapter());
        vList.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Loads more on reaching the third page from the end: with 15 items, index 12
                // starts loadItems(false).
                if (position == adapter.getItemCount() - 3) {
                    loadItems(false);
                }
            }
        });
        // The pager jumps without animation to the index given in the intent and keeps one
        // neighbour built only when there is more than one item.
        if (!TextUtils.isEmpty(position)) {
            if (Integer.valueOf(sourceItems.size()) > 1) {
                vList.setOffscreenPageLimit(1);
            }
            vList.setCurrentItem(Integer.valueOf(position), false);
        }
        vRefresh.setEnableRefresh(false);
        loadItems(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * A load-more is dropped while another is running; a refresh always goes ahead. count is the
     * current size plus the topic total minus the intent list size: with sum "40", 10 source items
     * and 10 loaded it is 40, and 55 after 15 more. A load-more also asks for page + 1 and, when
     * sort is "1", passes the time given in the intent.
     */
    void loadItems(final boolean refresh) {
        if (!refresh && loading) return;
        loading = true;
        TopicForm form = new TopicForm();
        form.id = id;
        form.sortType = sort;
        form.limit = 15;
        form.count = worldItems.size() + Integer.valueOf(totalCount) - sourceItems.size();
        form.link_video = "1";
        if (!refresh) {
            if (sort.equals("1")) {
                form.time = newTime;
            }
            form.page = page + 1;
        }
        ApiRequests.getTopicList(form, new ApiCallback<TopicDetail>(getContext()) {
            @Override
            public void onResponse(int code, String msg, TopicDetail topic) {
                loading = false;
                vRefresh.finishRefresh();
                vRefresh.finishLoadMore();
                if (code == 200) {
                    // The page counter moves forward only on a 200 response, so a failed page is
                    // requested again next time.
                    page = form.page();
                }
                if (topic.list != null && topic.list.size() > 0) {
                    // A refresh or an empty list replaces the whole list; otherwise the new items
                    // are appended and only that range is announced, e.g. start 10, count 15.
                    if (refresh || CollectionUtils.isEmpty(worldItems)) {
                        worldItems = WorldItemUtils.topicVideoItems(topic.list);
                        adapter.notifyDataSetChanged();
                    } else {
                        if (CollectionUtils.isEmpty(topic.list)) {
                            return;
                        }
                        final List<WorldItem> temp = WorldItemUtils.topicVideoItems(topic.list);
                        final int start = worldItems.size();
                        final int count = temp.size();
                        worldItems.addAll(temp);
                        adapter.notifyItemRangeInserted(start, count);
                    }
                }
            }
        });
    }

    /**
     * Removes every attached fragment at once, allowing state loss, so no page fragment is left in
     * the manager when the activity closes.
     */
    @Override
    public void finish() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null && fragments.size() > 0) {
            FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
            for (final Fragment fragment : fragments) {
                fm.remove(fragment);
            }
            fm.commitNowAllowingStateLoss();
        }
        super.finish();
    }

    public static ContextClassHolder newIntent(Context context, Object source, String sum,
                                               String fromType, String position, String userId,
                                               String id, String mSort, String timeNew) {
        // A String source is passed on as-is, any other object is turned into JSON with Gson;
        // onCreate parses it back into a WorldItem list.
        String json = source instanceof String ? (String) source : GsonUtils.toJson(source);

        ContextClassHolder holder = new ContextClassHolder(context, TopicDetailVideoActivity.class);
        holder.putString("json", json);
        holder.putString("sum", sum);
        holder.putString("fromType", fromType);
        holder.putString("userId", userId);
        holder.putString("id", id);
        holder.putString("mSort", mSort);
        holder.putString("timeNew", timeNew);
        holder.putString("postion", position);

        return holder;
    }

    class TopicPagerAdapter extends FragmentStateAdapter {

        public TopicPagerAdapter() {
            super(getSupportFragmentManager(), getLifecycle());
        }

        public WorldItem getItem(int i) {
            return worldItems.get(i);
        }

        @Override
        public Fragment createFragment(int position) {
            long itemId = getItemId(position);

            // Reuses the cached fragment for the same item id, so a page built again keeps its
            // fragment instead of creating a new one.
            Fragment fragment = fragmentCache.get(itemId);

            if (fragment == null) {
                fragment = new VideoDetailFragment(getItem(position), getFragmentTag(position), position, adapter,
                        worldItems,vList);
                fragmentCache.put(itemId, fragment);
            } else {
                // a cached fragment must be detached from its old manager before it is reused
                FragmentManager fm = fragment.getFragmentManager();
                if (fm != null) {
                    fm.beginTransaction().remove(fragment).commitNowAllowingStateLoss();
                }
            }
            return fragment;
        }

        @Override
        public boolean containsItem(long itemId) {
            // Answers only from the cache, so an item whose fragment has left the three-entry
            // cache is reported as absent and FragmentStateAdapter drops its fragment.
            return fragmentCache.containsKey(itemId);
        }

        @Override
        public int getItemCount() {
            return worldItems == null ? 0 : worldItems.size();
        }

        @Override
        public long getItemId(int position) {
            WorldItem item = getItem(position);
            // Items with a videoId are keyed by its hash, and the others by indexId, so the same
            // video keeps the same id wherever it sits in the list.
            return TextUtils.isEmpty(item.videoId) ? item.indexId : item.videoId.hashCode();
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
                        child.requestApplyInsets();
                    }

                    @Override
                    public void onChildViewRemoved(View parent, View child) {
                    }
                });
                recyclerView.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                    @Override
                    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                        // Sends the same insets to every page view, then lets the RecyclerView
                        // apply them to itself.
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

    private String getFragmentTag(int position) {
        // The prefix keeps these tags apart from those built by the feed pager in
        // TabWordVideoActivity.
        return "activityfragment:" + vList.getId() + ":" + position;
    }
}
