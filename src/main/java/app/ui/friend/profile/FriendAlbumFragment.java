/*
 * Shows a user's albums in a two-column grid, fetched from AlbumApi.listAlbumsWithSystem and
 * extended by pull-up load-more. The first lazy load through loadData, and any FriendRefreshEvent
 * of type 2, reload the list from the start. The load-more callback appends the next page, using
 * the id of the last album held as the cursor. Each successful response updates the shared albums
 * list, and refreshEmptyState then switches between the empty-state layout and the list and
 * rebinds the grid. The root view is inflated once and reused, and the fragment stays registered
 * on the default EventBus until onDestroy.
 */
package app.ui.friend.profile;

import app.adapter.AlbumAdapter;
import app.api.AlbumApi;
import app.api.ApiCallback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.base.LazyBaseFragment;
import app.component.PullRefreshLayout;
import app.component.SimpleRefreshLoadMoreListener;
import app.adapter2.ItemAdapter;
import app.model2.Album;
import app.model2.PageForm;
import app.model2.event.FriendRefreshEvent;
import app.util.CollectionUtils;
import app.util.UserProfileManager;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.ToastUtils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FriendAlbumFragment extends LazyBaseFragment {
    private View rootView;

    private PullRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TextView emptyText;
    private RelativeLayout noDataLayout;

    private String userId;

    /**
     * Backing list for the grid. It is cleared only after a successful refresh response, so a
     * failed refresh leaves the previous albums on screen.
     */
    private List<Album.AlbumItem> albums = new ArrayList<>();

    @Override
    protected void loadData() {
        loadAlbums(true);
    }

    public void initViews() {
        refreshLayout = rootView.findViewById(R.id.itemPullRefreshLayout);
        refreshLayout.configure(false, false, true, false);
        refreshLayout.setCallback(new SimpleRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadAlbums(false);
            }
        });

        recyclerView = rootView.findViewById(R.id.friendRecyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // The albums reach this adapter through ItemAdapter.bindItems in refreshEmptyState.
        recyclerView.setAdapter(new AlbumAdapter(getActivity(), (BaseActivity) getActivity(), null));

        noDataLayout = rootView.findViewById(R.id.rlNoData);
        emptyText = rootView.findViewById(R.id.tvText);
        emptyText.setText("暂无可查看的相册~");
    }


    public void refreshEmptyState() {
        // Returns early if initViews has not run yet, because the view fields below would still be
        // null; the caller has already updated albums.
        if (recyclerView == null) return;
        noDataLayout.setVisibility(CollectionUtils.isEmpty(albums) ? View.VISIBLE : View.GONE);
        refreshLayout.setVisibility(CollectionUtils.isEmpty(albums) ? View.GONE : View.VISIBLE);

        ItemAdapter.bindItems(recyclerView, albums);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached in rootView. When the fragment's view is recreated, its
        // views, adapter and loaded data are reused instead of rebuilt.
        if (rootView == null) {

            rootView = inflater.inflate(R.layout.fragement_my_friend, container, false);
            initViews();
        }

        // A cached view may still be attached to the container it was last returned to. Android
        // throws an IllegalStateException when a view that already has a parent is added again, so
        // it is detached first.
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
        // Unregistered here rather than when the view is destroyed, because the registration
        // outlives view recreation just as rootView does.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FriendRefreshEvent event) {
        // Only type 2 reloads this list; FriendWorldFragment handles type 0 and
        // FriendFavoriteFragment handles type 1.
        if (event.code == FriendRefreshEvent.REFRAESH_DATA && event.type == 2) {
            loadAlbums(true);
        }
    }

    public static FriendAlbumFragment newInstance(String userId) {

        FriendAlbumFragment friendWorldFragment = new FriendAlbumFragment();
        Bundle args = new Bundle();
        // userId is kept in a field and in the arguments bundle, which restores it after the
        // fragment is recreated. loadAlbums calls userId.equals, so it must be set before the first load.
        args.putString("userId", userId);
        friendWorldFragment.setArguments(args);
        friendWorldFragment.setUserId(userId);
        return friendWorldFragment;
    }


    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Paging is cursor based. A refresh sends lastId 0, and a load-more sends the id of the last
     * album held: with albums whose ids are 9, 7, 5, the next request sends 5. A load-more on an
     * empty list also sends 0, but its results are appended rather than replacing the list.
     */
    public void loadAlbums(boolean refresh) {
        PageForm form = new PageForm();
        form.lastId = 0;
        if (!CollectionUtils.isEmpty(albums) && !refresh) {
            Album.AlbumItem item = albums.get(albums.size() - 1);
            form.lastId = item.id;
        }

        // onCreateView in this class does not restore userId, so it is read from the arguments
        // here, before userId.equals below needs it.
        if (userId == null && getArguments() != null) userId = getArguments().getString("userId");
        //如果是自己访问自己 为null 别人的时候为2
        String openType = userId.equals(UserProfileManager.getUserId()) ? null : "2";

        AlbumApi.listAlbumsWithSystem(form.lastId.intValue(), userId, openType, new ApiCallback<Album>(getActivity()) {
            @Override
            public void onResponse(int code, String msg, Album response) {
                // Both indicators are stopped on every response, including errors, so whichever
                // one the user started ends.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (code != 200) {
                    ToastUtils.show(getActivity(), msg);
                    return;
                }
                if (response == null) return;
                // Clearing waits for a successful, non-null response, so the old albums stay
                // visible until their replacement arrives.
                if (refresh) albums.clear();
                if (response.list != null) albums.addAll(response.list);
                refreshEmptyState();
            }
        });
    }
}
