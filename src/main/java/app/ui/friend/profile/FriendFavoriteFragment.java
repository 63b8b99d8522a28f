/*
 * Shows the works a user has liked in a three-column grid, loaded in pages of 20 through
 * ApiRequests.loadFavorites. userId is set by newInstance or restored from the arguments in
 * onCreateView, and it must be set before initViews, which derives the adapter's source and edit
 * mode from it. The page counter and the favorites list are shared by the load-more path and the
 * response callback. The first lazy load, or a FriendRefreshEvent of type 1, reloads from the
 * start, while pull-up load-more appends the next page.
 */
package app.ui.friend.profile;

import app.adapter.FavoriteAdapter;
import app.api.ApiCallback;
import app.api.ApiRequests;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.LazyBaseFragment;
import app.component.PullRefreshLayout;
import app.component.SimpleRefreshLoadMoreListener;
import app.adapter2.ItemAdapter;
import app.model2.Favorable;
import app.model2.Favorite;
import app.model2.FavoriteForm;
import app.model2.Reference;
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

public class FriendFavoriteFragment extends LazyBaseFragment {
    private View rootView;

    private PullRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TextView emptyText;
    private RelativeLayout noDataLayout;

    private String userId;

    /**
     * Holds the Favorite objects returned by the API. The addAll call below compiles only because
     * each Favorite is a Reference<Favorable>.
     */
    private List<Reference<Favorable>> favorites = new ArrayList<>();
    /**
     * Zero-based index of the last page appended. A refresh leaves form.page unset and resets this
     * to 0, so the first load-more afterwards requests page 1.
     */
    private int page = 0;

    @Override
    protected void loadData() {
        loadFavorites(true);
    }

    public void initViews() {
        refreshLayout = rootView.findViewById(R.id.itemPullRefreshLayout);
        refreshLayout.configure(false, false, true, false);
        refreshLayout.setCallback(new SimpleRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadFavorites(false);
            }
        });

        recyclerView = rootView.findViewById(R.id.friendRecyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        // Edit mode is on only when the viewed user is the signed-in user. Because equals is
        // called on the signed-in id, a null userId here simply gives edit mode off.
        recyclerView.setAdapter(new FavoriteAdapter(favorites)
                .setSource(userId)
                .setEditMode(UserProfileManager.getUserId().equals(userId)));

        noDataLayout = rootView.findViewById(R.id.rlNoData);

        emptyText = rootView.findViewById(R.id.tvText);
        emptyText.setText("暂无喜欢的作品~~");
    }


    public void refreshEmptyState() {
        if (recyclerView == null) return;
        noDataLayout.setVisibility(CollectionUtils.isEmpty(favorites) ? View.VISIBLE : View.GONE);
        refreshLayout.setVisibility(CollectionUtils.isEmpty(favorites) ? View.GONE : View.VISIBLE);
        ItemAdapter.bindItems(recyclerView, favorites);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Restores userId after the fragment is recreated. This has to happen before initViews
        // reads it for the adapter.
        if (userId == null && getArguments() != null) {
            userId = getArguments().getString("userId");
        }
        if (rootView == null) {

            rootView = inflater.inflate(R.layout.fragement_my_friend, container, false);
            initViews();
        }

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
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FriendRefreshEvent event) {
        // Type 1 is this tab's refresh signal; the album tabs use type 2 and the works tab uses
        // type 0.
        if (event.code == FriendRefreshEvent.REFRAESH_DATA && event.type == 1) {
            loadFavorites(true);
        }
    }

    public static FriendFavoriteFragment newInstance(String userId) {

        FriendFavoriteFragment friendWorldFragment = new FriendFavoriteFragment();
        Bundle args = new Bundle();
        args.putString("userId", userId);
        friendWorldFragment.setArguments(args);
        friendWorldFragment.setUserId(userId);
        return friendWorldFragment;
    }


    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void loadFavorites(boolean refresh) {
        // Without a user there is nothing to ask for. This covers a load triggered before userId
        // has been set or restored.
        if (userId == null) return;
        FavoriteForm form = new FavoriteForm();
        form.userId = userId;
        form.limit = 20;
        // On load-more, page advances before the request: from 0, the request asks for page 1. The
        // time cursor is taken from the first favorite held, and only when that item is a
        // Favorite.
        if (!refresh && !CollectionUtils.isEmpty(favorites)) {
            page += 1;
            form.page = page;

            Object item = favorites.get(0);
            if (item instanceof Favorite) {
                form.time = ((Favorite) item).timeNew;
            }
        }

        ApiRequests.loadFavorites(form, new ApiCallback<List<Favorite>>(getContext()) {
            @Override
            public void onResponse(int code, String msg, List<Favorite> favourites) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (code != 200) {
                    // form.page is set only on load-more, so this undoes that increment only. A
                    // later retry then asks for the same page again.
                    if (form.page != null) page--;
                    ToastUtils.show(getActivity(), msg);
                    return;
                }
                //空布局
                noDataLayout.setVisibility(CollectionUtils.isEmpty(favourites) ? View.VISIBLE : View.GONE);
                refreshLayout.setVisibility(CollectionUtils.isEmpty(favourites) ? View.GONE : View.VISIBLE);

                if (favourites == null) return;
                if (refresh) {
                    favorites.clear();
                    // A refresh restarts paging, so the next load-more asks for page 1 again.
                    page = 0;
                }
                favorites.addAll(favourites);
                refreshEmptyState();
            }
        });
    }
}
