/*
 * Shows a fixed list of world items as swipeable pages in a ViewPager2, one VideoDetailFragment
 * per item, opening at an optional start position. The list arrives as JSON in the intent built by
 * newIntent. onCreate parses it, finishes at once if it is empty, and copies it into displayItems,
 * which backs the adapter. The adapter derives an id per item and keeps at most three fragments in
 * an LRU cache keyed by that id; before reusing a cached fragment, it detaches it from its
 * manager. finish removes every fragment before closing.
 */
package app.ui.video;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.base.BaseActivity;
import app.component.PullRefreshLayout;
import app.content.ContextClassHolder;
import app.model2.WorldItem;
import app.ui.VideoDetailFragment;
import app.util.CollectionUtils;
import app.util.LruCache;
import app.util.ResultCallback;

import butterknife.BindView;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.GsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 单独视频播放
 * 单独展示一个视频
 */
public class WordOneVideoPlay extends BaseActivity  {
    /**
     * displayItems is what the adapter reads and what each fragment receives; items holds the
     * parsed intent list it was copied from.
     */
    protected VideoPageAdapter adapter;
    protected List<WorldItem> items;
    protected List<WorldItem> displayItems;

    @BindView(R.id.dv_pages)
    ViewPager2 vList;

    @BindView(R.id.dv_refresh)
    PullRefreshLayout vRefresh;
    /**
     * Holds at most three fragments; containsItem consults it, so FragmentStateAdapter treats an
     * id evicted from here as no longer present.
     */
    LruCache<Long, VideoDetailFragment> fragmentCache = new LruCache<>(3);

    private String position;

    @Override
    public void finish() {
        // All fragments are removed synchronously, allowing state loss, before the activity
        // finishes.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if(fragments!= null && fragments.size()>0){
            FragmentTransaction trn=getSupportFragmentManager().beginTransaction();
            for (Fragment fragment : fragments) {
                trn.remove(fragment);
            }
            trn.commitNowAllowingStateLoss();
        }
        super.finish();
    }

    /**
     * Subclasses may override this; the result is passed to each new fragment's setReadOnly.
     */
    protected boolean shouldAutoPlay() {
        return false;
    }

    /**
     * True when the parsed list is empty, which makes onCreate finish without building the pager.
     */
    protected boolean hasNoItems() {
        return CollectionUtils.isEmpty(items);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null parse result becomes an empty list, so hasNoItems then closes the activity.
        items = GsonUtils.fromJsonWithType(getIntent().getStringExtra("json"), new ResultCallback<List<WorldItem>>() {
        });
        if (items == null) items = new ArrayList<>();
        String sum = getIntent().getStringExtra("sum");
        // The start position arrives as a string under the "postion" key written by newIntent.
        position=getIntent().getStringExtra("postion");
        String fromType = getIntent().getStringExtra("fromType");
        String userId = getIntent().getStringExtra("userId");
        setContentView(R.layout.act_discover_video);
        displayItems = new ArrayList<>();

        // Returning here leaves vList without an adapter; the activity is already finishing.
        if (hasNoItems()) {
            finish();
            return;
        }
        displayItems.addAll(this.items);
        // Disables ViewPager2 state saving, so a recreated activity rebuilds its pages from the
        // intent instead of restoring saved page state.
        vList.setSaveEnabled(false);
        vList.setAdapter(adapter = new VideoPageAdapter());
        Log.i("shinemao","单独视频播放");
        // Set after the adapter so the item count is known; "2" with five items opens the third
        // page without animation. A non-numeric string throws NumberFormatException.
        if(!TextUtils.isEmpty(position)){
            vList.setCurrentItem(Integer.valueOf(position), false);
        }
        vRefresh.setEnableRefresh(false);
        vRefresh.configure(false,false, false, false);
    }


    /**
     * Pages are keyed by getItemId and served through fragmentCache, instead of a new fragment
     * being built on every createFragment call.
     */
    protected class VideoPageAdapter extends FragmentStateAdapter {
        public VideoPageAdapter() {
            super(WordOneVideoPlay.this.getSupportFragmentManager(), WordOneVideoPlay.this.getLifecycle());
        }

        @Override
        public boolean containsItem(long itemId) {
            // Only ids still in the three-entry cache count as present; FragmentStateAdapter uses
            // this to decide which of its fragments to drop.
            return fragmentCache.containsKey(itemId);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            long itemId = getItemId(position);
            VideoDetailFragment fragment = fragmentCache.get(itemId);
            if (fragment == null) {
                // Each new fragment gets its item, a position tag, its index, and the shared
                // adapter, list and pager.
                fragment = new VideoDetailFragment(getItem(position), fragmentTag(position), position
                        , adapter, displayItems, vList);
                fragment.setReadOnly(shouldAutoPlay());

                fragmentCache.put(itemId, fragment);
            } else {
                // A cached fragment may still be attached from its earlier placement. It is
                // removed at once because the adapter adds the returned fragment itself, and one
                // instance cannot be added twice.
                FragmentManager manager = fragment.getFragmentManager();
                if (manager != null)
                    manager.beginTransaction()
                            .remove(fragment)
                            .commitNowAllowingStateLoss();
            }
            return fragment;
        }

        public WorldItem getItem(int position) {
            return displayItems.get(position);
        }

        @Override
        public int getItemCount() {
            return displayItems == null ? 0 : displayItems.size();
        }

        @Override
        public long getItemId(int position) {
            WorldItem item = getItem(position);
            // The id is the hash of a non-empty videoId, else indexId; two items with the same
            // videoId get the same id and share one cached fragment.
            return !TextUtils.isEmpty(item.videoId) ? item.videoId.hashCode()
                    : item.indexId;
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull final RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            // Runs only on API 20 and above, where WindowInsets and requestApplyInsets exist.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                recyclerView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                    @Override
                    public void onChildViewAdded(View parent, View child) {
                        // Each newly added page asks for insets again, so it receives them after
                        // being added.
                        child.requestApplyInsets();
                    }

                    @Override
                    public void onChildViewRemoved(View parent, View child) {
                    }
                });

                recyclerView.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                    @Override
                    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                        // Every child gets the same insets directly, rather than dispatch stopping
                        // once a child consumes them; the RecyclerView then applies them to
                        // itself.
                        final int childCount = recyclerView.getChildCount();
                        for (int i = 0; i < childCount; ++i) {
                            recyclerView.getChildAt(i).onApplyWindowInsets(insets);
                        }
                        return recyclerView.onApplyWindowInsets(insets);
                    }
                });
            }
        }
    }

    private String fragmentTag(int position) {
        // With a pager id of 100 and position 2, the tag is "activityfragment:100:2".
        return "activityfragment" + ":" + vList.getId() + ":" + position;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public static ContextClassHolder newIntent(Context context, Object items, String sum, String fromType, String postion, String userId) {
        String jsonText = null;
        // A String is taken as ready-made JSON; anything else is serialized with Gson, so callers
        // can pass either a list or its JSON.
        if (items instanceof String) {
            jsonText = (String) items;
        } else {
            jsonText = GsonUtils.toJson(items);
        }
        ContextClassHolder c = new ContextClassHolder(context, WordOneVideoPlay.class);
        c.putString("json", jsonText);
        c.putString("sum", sum);
        c.putString("fromType", fromType);
        c.putString("userId", userId);
        // Stored under "postion", the key onCreate reads back.
        c.putString("postion", postion);
        return c;
    }

}
