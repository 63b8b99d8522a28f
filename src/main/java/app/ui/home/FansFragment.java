/*
 * Shows a paged list of invited users in a pull-to-refresh RecyclerView backed by FansAdapter. The
 * root view is inflated once and reused, and initViews wires the refresh and load-more callbacks,
 * both of which end in fetchList. pageIndex, hasNextPage and dataList are shared between them: a
 * refresh resets the page to 1 and replaces the list, while a load-more moves to the next page and
 * appends. Each response stops both indicators, and the whole dataList is rebound through
 * ItemAdapter.bindItems.
 */
package app.ui.home;

import app.api.ApiRequests;
import app.api.ActivityApiCallback;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.ItemAdapter;
import app.base.LazyBaseFragment;
import app.component.PullRefreshLayout;
import app.component.SimpleRefreshLoadMoreListener;
import app.model2.WalletAdsGtModel;

import cn.fenberel.app.R;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class FansFragment extends LazyBaseFragment {

    private PullRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private RelativeLayout emptyLayout;
    private TextView emptyTextView;
    /**
     * Inflated on the first onCreateView and reused afterwards, so the views found in initViews
     * stay bound to it.
     */
    private View cachedRootView;

    // 分页参数
    int pageIndex = 1;
    int pageSize = 20;
    private boolean hasNextPage = false; // 是否还有下一页

    /**
     * Holds the rows from every loaded page. It is cleared only when a refresh returns a non-empty
     * page.
     */
    private List<WalletAdsGtModel.DataBean> dataList = new ArrayList<>();

    public FansFragment() {}

    /**
     * Requests with refresh semantics at the current pageIndex, which is 1 unless a load-more has
     * moved it.
     */
    @Override
    protected void loadData() {
        // 发起网络请求
        fetchList(true);
    }

    /**
     * Must run after cachedRootView is set, because every lookup goes through it.
     */
    public void initViews() {
        Log.i("applog","数据22233");
        // 刷新
        refreshLayout = cachedRootView.findViewById(R.id.refresh);
        refreshLayout.setCallback(new SimpleRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page advances before the request, so page 2 becomes 3, and a failed response
                // steps it back. With no next page, only the indicators are stopped so the footer
                // does not keep spinning.
                if (hasNextPage) {
                    pageIndex++;
                    fetchList(false);
                } else {
                    FansFragment.this.refreshLayout.finishRefresh();
                    FansFragment.this.refreshLayout.finishLoadMore();
                }

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                fetchList(true);
            }
        });

        // 列表
        recyclerView = cachedRootView.findViewById(R.id.recyclerViewData);

        emptyLayout = cachedRootView.findViewById(R.id.rlNodate);
        emptyTextView = cachedRootView.findViewById(R.id.tvNodate);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        FansAdapter adapter = new FansAdapter(this,R.layout.item_fans_user);

        recyclerView.setAdapter(adapter);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        if (cachedRootView == null) {
            cachedRootView = inflater.inflate(R.layout.fragment_wallet_ad_gt, container, false);
            initViews();
        }
        // A reused root may still be attached to the previous container. A view that has a parent
        // cannot be added to another, so it is detached before it is returned.
        ViewGroup parent = (ViewGroup) cachedRootView.getParent();
        if (parent != null) {
            parent.removeView(cachedRootView);
        }
        return cachedRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public static FansFragment newInstance(boolean visibleToUser) {
        FansFragment fragment = new FansFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        // The flag is passed only to onVisibleChanged, which does nothing here.
        fragment.onVisibleChanged(visibleToUser);
        return fragment;
    }

    public void onVisibleChanged(boolean visibleToUser) {}

    void fetchList(final boolean refresh) {
        ApiRequests.loadGoldInviteUsers(pageIndex, pageSize, new ActivityApiCallback<WalletAdsGtModel>() {
            @Override
            public void onResponse(boolean success, String message, WalletAdsGtModel data) {
                // On failure the message is shown and the indicators are stopped. A failed load-more
                // steps pageIndex back. hasNextPage and the list keep their previous state.
                if (!success) {
                    if (!refresh) {
                        pageIndex--;
                    }
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    FansFragment.this.getPresenter().showToast(getMessage(message, message));
                    return;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();

                // Only a next_page of exactly 1 enables further load-more; any other value ends
                // paging.
                if (data.getNext_page() == 1) {
                    hasNextPage = true;
                } else {
                    hasNextPage = false;
                }

				// 刷新还是加载
                if (refresh) {
                    // A null or empty first page shows the empty layout and leaves dataList and
                    // the adapter as they were.
                    if (data.getList() == null || data.getList().size() <= 0) {
                        emptyLayout.setVisibility(View.VISIBLE);
                    } else {
                        emptyLayout.setVisibility(View.GONE);
                        dataList.clear();
                        dataList.addAll(data.getList());
                        Log.i("applog","数据" + dataList.size());
                        ItemAdapter.bindItems(recyclerView,dataList);
                    }
                } else {
                    // An empty later page changes nothing in the list, although hasNextPage has
                    // already been updated from it.
                    if (data.getList() != null && data.getList().size() > 0) {
                        dataList.addAll(data.getList());
                        ItemAdapter.bindItems(recyclerView,dataList);
                    }
                }
            }
        });
    }
}
