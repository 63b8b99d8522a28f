/*
 * Base screen for a grid of album images, with pull-to-refresh, load-more, an empty-state view and
 * a title bar padded below the status bar. onCreate picks the layout, shows or hides the label and
 * batch views by group type, then starts the first load with loadData(true). Subclasses own the
 * loading and set the shared loading flag. Results come back through updateContentState, which
 * switches between the list and the empty view and attaches an adapter when needed. onContentReady
 * wires the refresh callbacks, the grid column count, the optional decoration and a scroll
 * listener that reports visible positions to onVisibleItemsChanged.
 */
package app.ui.album.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.base.BaseFragment;
import app.component.OkTitleBar;
import app.component.PullRefreshLayout;
import app.component.SimpleRefreshLoadMoreListener;
import app.model2.Album;
import app.model2.AlbumGetAllImageForm;
import app.model2.event.AlbumEvent;
import app.ui.album.AlbumImageDetailsActivity;
import app.util.CollectionUtils;
import app.util.album.AlbumShowType;

import butterknife.BindView;

import cn.fenberel.app.R;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

/**
 * Item is the element type of the list passed to updateContentState and shown by the adapter.
 */
public abstract class AbsBaseAllImagesFragment<Item> extends BaseFragment {
    @BindView(R.id.album_fragment_images_all_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.pull_refresh_layout)
    PullRefreshLayout mPullRefreshLayout;
    @BindView(R.id.empty_content_view)
    View mEmptyContentView;
    @BindView(android.R.id.title)
    OkTitleBar mOkTitleBar;
    /**
     * Set by updateContentState whenever a new adapter has to be created, so it stays null until
     * the first load has been applied.
     */
    protected ImageAdapter adapter;
    /**
     * Only load-more checks this flag; a pull-to-refresh calls loadData(true) even while another
     * request is running.
     */
    protected boolean loading = false;

    /**
     * Looks up the platform dimension by name; a resource id of 0 means it was not found, so no
     * padding is applied and the hook is not called.
     */
    private void adjustStatusBarPadding() {
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            int height = getResources().getDimensionPixelSize(resId);
            mOkTitleBar.setPadding(0, height, 0, 0);
            applyStatusBarHeight(height);
        }
    }

    /**
     * Hook that receives the same pixel height given to the title bar as top padding.
     */
    protected void applyStatusBarHeight(int height) {
    }

    @Override
    public void onContentReady() {
        super.onContentReady();
        mPullRefreshLayout.setEnableRefresh(true);
        mPullRefreshLayout.setEnableLoadMore(true);
        mPullRefreshLayout.setCallback(new SimpleRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (!loading) loadData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadData(true);
            }
        });
        // The RecyclerView in the layout must already have a GridLayoutManager, otherwise this
        // cast throws.
        GridLayoutManager layoutManager = (GridLayoutManager) mRecyclerView.getLayoutManager();
        layoutManager.setSpanCount(getSpanCount());
        RecyclerView.ItemDecoration itemDecoration = createItemDecoration();
        if (itemDecoration != null) {
            mRecyclerView.addItemDecoration(itemDecoration);
        }

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Positions are reported only when a fling starts settling, not on every scroll
                // step; GridLayoutManager extends LinearLayoutManager, so the instanceof check
                // passes for the grid.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_SETTLING: {
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        if (layoutManager instanceof LinearLayoutManager) {
                            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                            int lastVisibleItemIndex = linearLayoutManager.findLastVisibleItemPosition();
                            int firstVisibleItemIndex = linearLayoutManager.findFirstVisibleItemPosition();
                            onVisibleItemsChanged(firstVisibleItemIndex, lastVisibleItemIndex);
                        }
                    }
                    break;
                }
            }
        });
        adjustStatusBarPadding();
    }

    protected RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    protected int getSpanCount() {
        return 3;
    }

    protected AlbumGetAllImageForm createForm() {
        return new AlbumGetAllImageForm();
    }

    public abstract AlbumShowType getGroupType();

    protected void loadData(final boolean update) {
    }

    /**
     * The empty view and the refresh layout are always set to opposite visibilities, so a null or
     * empty list shows only the empty view. When bindItems returns false, a new adapter is built
     * and attached, and it replaces the one in the field.
     */
    protected void updateContentState(boolean update, List<Item> list) {
        boolean empty = CollectionUtils.isEmpty(list);
        mEmptyContentView.setVisibility(empty ? View.VISIBLE : View.GONE);
        mPullRefreshLayout.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (ItemAdapter.bindItems(mRecyclerView, list)) {
        } else {
            adapter = createAdapter();
            mRecyclerView.setAdapter(adapter);
        }
    }

    protected boolean isTipsHidden() {
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default layout is applied only when no content view exists yet, so a view supplied
        // earlier is kept.
        if (getContentView() == null) setLayoutRes(R.layout.album_fragment_images_all);
        // Only the ALL and DAY group types show the label button and the batch-manager view.
        if (getGroupType() == AlbumShowType.ALL || getGroupType() == AlbumShowType.DAY) {
            findView(R.id.album_fragment_images_all_label).setVisibility(View.VISIBLE);
            findView(R.id.album_fragment_images_all_bat_manager).setVisibility(View.VISIBLE);
        } else {
            findView(R.id.album_fragment_images_all_label).setVisibility(View.GONE);
            findView(R.id.album_fragment_images_all_bat_manager).setVisibility(View.GONE);
        }
        findView(R.id.album_fragment_images_all_tips_layout).setVisibility(isTipsHidden() ? View.GONE : View.VISIBLE);
        loadData(true);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public void refresh() {
        loadData(true);
    }

    protected void onVisibleItemsChanged(int first, int last) {
    }

    /**
     * Opens the detail screen on the whole list, starting at index; the item argument is not
     * passed on.
     */
    protected void openImageDetail(List<Album.ImageItem> items, Album.ImageItem item, int index) {
        AlbumImageDetailsActivity.createIntent(getContext(), items, index, true).start();
    }

    public void onAlbumEvent(AlbumEvent event) {
    }

    public void setLabels(List<Album.Label> labels, String... args) {
    }

    protected abstract ImageAdapter createAdapter();

    public abstract static class ImageAdapter<Item> extends ClickItemAdapter<Item> {
        public ImageAdapter(int layout, List<Item> items) {
            super(layout, items);
        }
    }
}
