/*
 * Shows the merchant's apply records in four tabs, with pull-to-refresh and load-more paging.
 * onCreate sets the layout and picks the starting tab from the "tab_index" extra. Selecting a
 * different tab stores its position in currentTab and reloads page 1. loadRecords requests a page
 * with status index currentTab + 1. Its callback rebuilds or extends the shared records list,
 * updates the badge counts on the last three tabs and calls showRecords, which switches between
 * the empty view and the list.
 */
package cn.fenberel.library.merchant_ca.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.fenberel.library.base.activity.ActivityIntent;
import cn.fenberel.library.base.recycler.BaseRecyclerAdapter;
import cn.fenberel.library.base.http.TypedCallback;
import cn.fenberel.library.base.support.ViewHolder;
import cn.fenberel.library.base.widget.refresh.BHPullRefreshLayout;
import cn.fenberel.library.merchant_ca.MerchantCAManager;
import cn.fenberel.library.merchant_ca.R;
import cn.fenberel.library.merchant_ca.model.ApplyList;
import cn.fenberel.library.merchant_ca.log.MerchantLogger;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class MerchantApplyRecordsActivity extends MerchantBaseActivity {
    private TabLayout tabLayout;
    /**
     * Selected tab position, 0 to 3. It starts at 0, matching the first tab, which TabLayout
     * selects when it is added.
     */
    private int currentTab;
    /**
     * Last page merged into records. An initial load resets it to 1, and it rises only after a
     * load-more page that brings items.
     */
    private int page = 1;
    private BHPullRefreshLayout refreshLayout;
    private View emptyView;
    private RecyclerView recyclerView;
    /**
     * ApplyRecordsAdapter is built on this same list, so it is cleared and appended in place and
     * never replaced.
     */
    private List<ApplyList.ApplyItem> records = new ArrayList<>();

    private void showRecords() {
        boolean recordsEmpty = isListEmpty(records);
        emptyView.setVisibility(recordsEmpty ? View.VISIBLE : View.GONE);
        refreshLayout.setVisibility(recordsEmpty ? View.GONE : View.VISIBLE);
        // When updateItems returns false, a new ApplyRecordsAdapter over records is attached.
        // Otherwise the existing adapter is refreshed with the list.
        if (!BaseRecyclerAdapter.updateItems(recyclerView, records)) {
            recyclerView.setAdapter(new ApplyRecordsAdapter(this, R.layout.merchant_ca_apply_records_item, records));
        }
    }

    @Override
    protected void onContentReady() {
        super.onContentReady();
        refreshLayout = (BHPullRefreshLayout) findViewById(R.id.pullRefreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.merchant_ca_apply_list);
        emptyView = findViewById(R.id.empty_content_view);
        tabLayout = (TabLayout) findViewById(R.id.merchant_ca_apply_tab_layout);
        // Starting from an empty TabLayout makes the four tabs added here positions 0 to 3.
        // currentTab + 1 and updateTabBadges depend on those positions.
        tabLayout.removeAllTabs();

        TabLayout.Tab tab1 = tabLayout.newTab().setCustomView(createTabView("全部"));
        tabLayout.addTab(tab1);
        TabLayout.Tab tab2 = tabLayout.newTab().setCustomView(createTabView("待处理"));
        tabLayout.addTab(tab2);

        TabLayout.Tab tab3 = tabLayout.newTab().setCustomView(createTabView("审核中"));
        tabLayout.addTab(tab3);

        TabLayout.Tab tab4 = tabLayout.newTab().setCustomView(createTabView("已完成"));
        tabLayout.addTab(tab4);

        // Pulling down reloads page 1 of the current tab, and pulling up asks for the next page.
        refreshLayout.setOnRefreshListener(refreshLayout -> loadRecords(true));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> loadRecords(false));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only a change of position sends a request. Example: moving from tab 0 to tab 2
                // sets currentTab to 2 and loads page 1 with status index 3.
                if (currentTab != tab.getPosition()) {
                    currentTab = tab.getPosition();
                    loadRecords(true);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // 新建申请
        findViewById(android.R.id.button1).setOnClickListener(view -> {
            // A new application opens step 1 for a result with a null applyId.
            ActivityIntent intent = MerchantCAManager.getInstance().step1Intent(getContext());
            getPageDelegate().startIntentRequest(intent, new ApplyRecordsResultCallback(this));
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.merchant_ca_apply_records_activity);
        // An out-of-range tab_index makes getTabAt return null, so select() throws. The catch logs
        // the error and loads the current tab instead.
        try {
            int requestIntExtra = getIntent().getIntExtra("tab_index", 0);
            // If the extra equals currentTab, still 0 here, no selection change would fire, so the
            // load happens directly. Otherwise select() triggers onTabSelected, which loads.
            // Example: tab_index 2 selects the third tab and loads status 3.
            if (requestIntExtra != currentTab) {
                tabLayout.getTabAt(requestIntExtra).select();
            } else {
                loadRecords(true);
            }
        } catch (Exception e) {
            MerchantLogger.logError("defaultSelectIndex fail: " + e.getMessage());
            loadRecords(true);
        }
    }

    private View createTabView(String name) {
        // The tab view is inflated without a parent. Its ViewHolder is stored as the tag so
        // updateTabBadges can reach the badge later.
        View tabView = getLayoutInflater().inflate(R.layout.merchant_ca_apply_records_tab, null);
        ViewHolder viewHolder = ViewHolder.fromView(tabView);
        tabView.setTag(viewHolder);

        viewHolder.setText(R.id.merchant_tab_text, name);
        return tabView;
    }

    public static ActivityIntent newIntent(Context context) {
        return newIntentForTab(context, 0);
    }

    public static ActivityIntent newIntentForTab(Context context, int tabIndex) {
        ActivityIntent intent = new ActivityIntent(context, MerchantApplyRecordsActivity.class);
        // onCreate reads this value back under the same "tab_index" key.
        intent.putInt("tab_index", tabIndex);
        return intent;
    }

    void loadRecords(boolean initial) {
        // Example: with page 3, load-more asks for page 4, and a refresh always asks for page 1.
        final int targetPage = initial ? 1 : page + 1;
        getPageDelegate().showLoading(" ");
        MerchantBaseActivity.merchantConfig.fetchApplyRecords(targetPage, currentTab + 1, new TypedCallback<ApplyList>(this) {
            @Override
            public void onResult(boolean success, String msg, ApplyList data) {
                // The loading indicator and both refresh animations are stopped before any branch,
                // whether the call succeeded or not.
                getPageDelegate().showLoading(null);
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // On failure, records keeps its previous contents and the list is not redrawn.
                if (!success) {
                    getPageDelegate().showToast(defaultIfEmpty(msg, "获取数据失败"));
                    return;
                }

                if (data != null) {
                    // The list is cleared only when the response arrives, so old rows stay visible
                    // while a refresh is in flight.
                    if (initial) {
                        page = 1;
                        records.clear();
                    }

                    // An empty load-more page leaves page unchanged, so the next pull asks for the
                    // same page again.
                    if (isListEmpty(data.items)) {
                        if (!initial) {
                            getPageDelegate().showToast("没有更多数据了");
                        }
                    } else {
                        records.addAll(data.items);
                        if (!initial) {
                            page++;
                        }
                    }
                    updateTabBadges(data);
                } else {
                    // A successful call with no data empties the list and leaves page and the
                    // badges as they were.
                    records.clear();
                }

                showRecords();
            }
        });
    }

    /**
     * Badges sit on tabs 1 to 3 only, and each is hidden when its count is zero or below. Example:
     * dealNumber 5 shows "5" on the second tab. Each ViewHolder comes from the tag set in
     * createTabView.
     */
    private void updateTabBadges(ApplyList data) {
        TabLayout.Tab planTab = tabLayout.getTabAt(1);
        TabLayout.Tab checkTab = tabLayout.getTabAt(2);
        TabLayout.Tab doneTab = tabLayout.getTabAt(3);
        ViewHolder viewHolder1 = (ViewHolder) planTab.getCustomView().getTag();
        ViewHolder viewHolder2 = (ViewHolder) checkTab.getCustomView().getTag();
        ViewHolder viewHolder3 = (ViewHolder) doneTab.getCustomView().getTag();
        viewHolder1.setGone(R.id.merchant_tab_badge, data.dealNumber <= 0);
        viewHolder2.setGone(R.id.merchant_tab_badge, data.auditNumber <= 0);
        viewHolder3.setGone(R.id.merchant_tab_badge, data.finishNumber <= 0);
        viewHolder1.setText(R.id.merchant_tab_badge, data.dealNumber + "");
        viewHolder2.setText(R.id.merchant_tab_badge, data.auditNumber + "");
        viewHolder3.setText(R.id.merchant_tab_badge, data.finishNumber + "");
    }
}
