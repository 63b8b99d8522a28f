/*
 * Shows a user's non-video works in a vertical list, loaded through ApiRequests.loadFriendContent.
 * Every request carries both a one-based page number and a time cursor, the dateCreate of the last
 * work held. The page field and the works list are shared by the load-more callback and the
 * response handler. The first lazy load, or a FriendRefreshEvent of type 0, resets page to 1 and
 * replaces the list; load-more advances page first and rolls it back if the request fails. After
 * each successful response, refreshEmptyState switches between the empty layout and the list and
 * rebinds the adapter.
 */
package app.ui.friend.profile;

import app.adapter.WordListAdapter2;
import app.api.ApiCallback;
import app.api.ApiRequests;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.LazyBaseFragment;
import app.component.PullRefreshLayout;
import app.component.SimpleRefreshLoadMoreListener;
import app.adapter2.ItemAdapter;
import app.model2.NewWordModel;
import app.model2.WorldForm;
import app.model2.event.FriendRefreshEvent;
import app.model2.friend.FriendMainModel;
import app.util.CollectionUtils;
import app.util.FormatUtils;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.ToastUtils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FriendWorldFragment extends LazyBaseFragment {
    private View rootView;

    private PullRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TextView emptyText;
    private RelativeLayout noDataLayout;

    private String userId;

    protected List<NewWordModel> works = new ArrayList<>();
    /**
     * One-based page number sent with each request. It is reset to 1 before every refresh and
     * advanced before every load-more.
     */
    protected int page = 1;
    /**
     * Cleared on every response, successful or not.
     */
    protected boolean isLoading;

    @Override
    protected void loadData() {
        // Resetting before the refresh makes the request carry page 1.
        page = 1;
        loadWorks(true);
    }

    public void initViews() {
        refreshLayout = rootView.findViewById(R.id.itemPullRefreshLayout);
        refreshLayout.setCallback(new SimpleRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page advances before the request and is restored if the request fails.
                page++;
                loadWorks(false);
            }
        });

        recyclerView = rootView.findViewById(R.id.friendRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new WordListAdapter2(getActivity(), getActivity(), R.layout.item_other_friend));

        noDataLayout = rootView.findViewById(R.id.rlNoData);

        refreshLayout.configure(false, false, true, true);

        emptyText = rootView.findViewById(R.id.tvText);
        emptyText.setText("暂无作品");
    }


    public void refreshEmptyState() {
        // Returns early if the views have not been created; works has already been updated by the
        // caller.
        if (recyclerView == null) return;
        noDataLayout.setVisibility(CollectionUtils.isEmpty(works) ? View.VISIBLE : View.GONE);
        refreshLayout.setVisibility(CollectionUtils.isEmpty(works) ? View.GONE : View.VISIBLE);
        Log.i("appdev","刷新"+works.size());
        ItemAdapter.bindItems(recyclerView, works);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (userId == null && getArguments() != null) {
            userId = getArguments().getString("userId");
        }
        // The view is inflated once and cached, so the list and adapter survive view recreation.
        if (rootView == null) {

            rootView = inflater.inflate(R.layout.fragement_my_friend, container, false);
            initViews();
        }

        // Detaches a reused view from its previous container, because Android will not add a view
        // that already has a parent.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        // the view is reused, so this may run more than once
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }


        return rootView;
    }

    @Override
    public void onDestroy() {
        // Paired with the registration in onCreateView, which outlives view recreation.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FriendRefreshEvent event) {
        // Only type 0 events reload this tab, and page is reset first so the request starts at
        // page 1.
        if (event.code == FriendRefreshEvent.REFRAESH_DATA && event.type == 0) {
            page = 1;
            loadWorks(true);
        }
    }

    public static FriendWorldFragment newInstance(String userId) {
        FriendWorldFragment friendWorldFragment = new FriendWorldFragment();
        Bundle args = new Bundle();
        args.putString("userId", userId);
        friendWorldFragment.setArguments(args);
        friendWorldFragment.setUserId(userId);
        return friendWorldFragment;
    }


    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * After a refresh the state is page 1 with time null. The first load-more then sends page 2
     * with time set to the last work's dateCreate. If the list is empty, time stays null even on a
     * load-more.
     */
    public void loadWorks(boolean refresh) {


        WorldForm form = new WorldForm();
        form.userId = userId;
        form.forVideo(false);
        // The time cursor is the dateCreate of the last work held, or null for a refresh.
        if (refresh || CollectionUtils.isEmpty(works)) {
            form.time = null;
        } else {
            NewWordModel lastWork = works.get(works.size() - 1);
            form.time = lastWork.getData().dateCreate;
        }

        // Page is read here, so callers must set it before calling: loadData and onEvent set it to
        // 1, and onLoadMore increments it.
        form.page = page;

        ApiRequests.loadFriendContent(form, new ApiCallback<FriendMainModel>(getActivity()) {
            @Override
            public void onResponse(int code, String msg, FriendMainModel response) {

                // Both indicators are stopped on every response so whichever one the user started
                // ends, even on error.
                isLoading = false;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (code != 200) {
                    // Only load-more advanced page, so only it is rolled back: a failed request
                    // for page 3 returns page to 2, and the next load-more asks for page 3 again.
                    if (!refresh) {
                        page--;
                    }
                    // Falls back to a fixed message when the server message is empty.
                    ToastUtils.show(getActivity(), FormatUtils.isEmpty(msg) ? "获取数据失败" : msg);
                    return;
                }
                if (refresh) {
                    // A successful refresh clears the list even when the response has no works, so
                    // stale works disappear and the empty layout appears.
                    works.clear();
                    if (response != null && response.getList() != null && response.getList().size() > 0) {
                        works.addAll(response.getList());
                    }
                } else {
                    // Load-more appends whatever arrives; an empty page adds nothing and leaves
                    // the list as it was.
                    if (response != null && response.getList() != null) {
                        works.addAll(response.getList());
                    }
                }

                refreshEmptyState();
            }
        });
    }
}
