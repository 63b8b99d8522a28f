/*
 * Shows a single news video in a ViewPager2 with one VideoDetailFragment. createIntent stores the
 * item as JSON; onCreate parses it into a one-element items list and wires the pager and adapter.
 * Refresh and load-more are both turned off, so the list never grows. The adapter keys fragments
 * by item id in the shared fragments cache, and finish removes every fragment before closing.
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

import app.base.BaseActivity;
import app.component.PullRefreshLayout;
import app.content.ContextClassHolder;
import app.model2.WorldItem;
import app.ui.VideoDetailFragment;
import app.util.LruCache;

import butterknife.BindView;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.GsonUtils;

import java.util.ArrayList;
import java.util.List;

public class NewsVideoActivity extends BaseActivity {

    /**
     * The one item parsed from the "json" extra and used as the only page.
     */
    WorldItem video;

    @BindView(R.id.dv_refresh)
    PullRefreshLayout vRefresh;
    @BindView(R.id.dv_pages)
    ViewPager2 vList;

    /**
     * Fragments by adapter item id; containsItem consults only this cache.
     */
    LruCache<Long, Fragment> fragments = new LruCache<>(3);

    List<WorldItem> items;

    NewsPagerAdapter adapter;

    @SuppressWarnings("unused")
    public static ContextClassHolder createIntent(Context context, Object v) {
        String j;
        // A String is used as JSON as it is; any other value is converted with Gson first.
        if (v instanceof String) {
            j = (String) v;
        } else {
            j = GsonUtils.toJson(v);
        }

        ContextClassHolder i = new ContextClassHolder(context, NewsVideoActivity.class);
        i.putExtra("json", j);
        return i;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        video = GsonUtils.fromJson(getIntent().getStringExtra("json"), WorldItem.class);
        setContentView(R.layout.act_discover_video);
        items = new ArrayList<>();
        // The list holds exactly this one item, so getItemCount is 1 after onCreate.
        items.add(video);

        // The pager keeps no saved state of its own, so the page is rebuilt from items.
        vList.setSaveEnabled(false);
        vList.setAdapter(adapter = new NewsPagerAdapter());
        // The page-change callback is empty; selecting a page triggers no loading.
        vList.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
            }
        });
        // Tells the pager about the item that was added before the adapter was attached.
        adapter.notifyDataSetChanged();

        // Both pull gestures are disabled, since nothing here loads more data.
        vRefresh.setEnableLoadMore(false);
        vRefresh.setEnableRefresh(false);
    }


    @Override
    public void finish() {
        // Every fragment is removed in one immediate transaction, and state loss is allowed, so
        // this does not throw after the state is saved.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null && fragments.size() > 0) {
            FragmentTransaction t = getSupportFragmentManager().beginTransaction();
            for (Fragment fragment : fragments) {
                t.remove(fragment);
            }
            t.commitNowAllowingStateLoss();
        }
        super.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    class NewsPagerAdapter extends FragmentStateAdapter {
        public NewsPagerAdapter() {
            super(getSupportFragmentManager(), getLifecycle());
        }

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
            // A videoId hash is used when one is present, and indexId otherwise.
            return !TextUtils.isEmpty(item.videoId) ? item.videoId.hashCode() : item.indexId;
        }

        @Override
        public Fragment createFragment(int position) {
            long itemId = getItemId(position);
            Fragment fragment = fragments.get(itemId);
            // A miss builds and caches a new fragment; a hit reuses the cached fragment.
            if (fragment == null) {
                fragment = new VideoDetailFragment(getItem(position), getFragmentTag(position), position, adapter, items, vList);
                fragments.put(itemId, fragment);
            } else {
                // The cached fragment is removed from its current manager at once, so the adapter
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
            // From API 20 on, each page added asks for insets, and the listener gives the same
            // insets to all children before the RecyclerView applies them.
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
                    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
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
        // Built from the pager's view id and the page position.
        return "activityfragment:" + vList.getId() + ":" + position;
    }

}
