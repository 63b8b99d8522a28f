/*
 * Shows a vertical pager of video pages, each a VideoItemFragment, fed from a server list that
 * grows as the user swipes. onCreate builds the views, then loadMore(true) fetches the first batch
 * based on the starting item parsed from the intent JSON. Selecting a page within four of the end
 * fetches the next batch, whose page number comes from the last loaded item. Responses replace or
 * extend items, and the adapter then rebuilds every page.
 */
package app.ui.video;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.api.ApiCallback;
import app.api.ApiRequests;
import app.base.BaseActivity;
import app.component.PullRefreshLayout;
import app.model2.WorldForm;
import app.model2.WorldItem;
import app.util.CollectionUtils;
import app.util.VerticalViewPager;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.GsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频播放-列表可翻页
 */
public class WordVideoActivity extends BaseActivity {

    /**
     * Parsed from the json extra; loadMore reads its videoId and videoIndex, so it must be
     * non-null.
     */
    WorldItem startItem;
    private PullRefreshLayout refreshLayout;
    private VerticalViewPager viewPager;
    private VideoPagerAdapter pagerAdapter;
    List<WorldItem> items = new ArrayList<>() ;
    private int startIndex=0;

    private void initViews(){
        String json = getIntent().getStringExtra("json");
        String fromType = getIntent().getStringExtra("fromType");
        // The start index is read as an int under "postion" and defaults to 0.
        startIndex = getIntent().getIntExtra("postion", 0);
        startItem = GsonUtils.fromJson(json, WorldItem.class);
        refreshLayout = findViewById(R.id.dv_refresh);
        viewPager = findViewById(R.id.mViewPager);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Counts the pages left after the selected one; with 10 items, selecting index 5
                // gives 4 and triggers a load.
                int remain = items.size()-1-position;
                if (remain <=4) loadMore(false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        pagerAdapter = new VideoPagerAdapter();//创建适配器
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(startIndex,false);
        // Keeps one page on each side of the current one alive.
        viewPager.setOffscreenPageLimit(1);
        pagerAdapter.notifyDataSetChanged();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        initViews();
        loadMore(true);
    }

    void loadMore(final boolean refresh) {
        WorldForm form = new WorldForm();
        form.forVideo(true);
        Integer page = null;
        // The page comes from the last loaded item; with an empty list it stays null for the first
        // request.
        if (items != null && !items.isEmpty()) page = items.get(items.size() - 1).page;
        form.page = page;
        // Every request asks for videos following the starting item, using its index plus one and
        // its id.
        form.videoIndex = startItem.videoIndex + 1;
        form.videoId = startItem.videoId;
        ApiRequests.loadWorldList(form, new ApiCallback<List<WorldItem>>(getContext()) {
            @Override
            public void onResponse(int code, String message, List<WorldItem> data) {
                // Both loading indicators stop on any response, whatever the code.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // A refresh, or an empty current list, replaces items outright; null data becomes
                // an empty list.
                if (refresh || CollectionUtils.isEmpty(items)) {
                    items = data != null ? data : new ArrayList<WorldItem>();
                    pagerAdapter.notifyDataSetChanged();
                    return;
                }
                // An empty follow-up batch leaves the list unchanged.
                if (CollectionUtils.isEmpty(data)) {
                    return;
                }
                items.addAll(data);
                pagerAdapter.notifyDataSetChanged();
            }
        });
    }

    private class VideoPagerAdapter extends FragmentStatePagerAdapter {
        public VideoPagerAdapter() {
            super(getSupportFragmentManager());
        }

        // 动态返回要显示的Fragment个数
        @Override
        public int getCount() {
            return items.size();
        }

        // 动态返回Fragment
        @Override
        public Fragment getItem(int position) {
            // A new fragment is built on each call and given its index, its item and the pager.
            VideoItemFragment fragment = new VideoItemFragment();
            fragment.setData(position,items.get(position));
            fragment.setPager(viewPager);
            return fragment;
        }

        // 让数据适配器能够更新pageradapter的子对象item
        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes every notifyDataSetChanged recreate all pages, so replaced or
            // appended items are shown.
            return POSITION_NONE;
        }
    }
}
