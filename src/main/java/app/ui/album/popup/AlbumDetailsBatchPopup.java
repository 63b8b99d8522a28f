/*
 * Shows the user's albums in a popup so one can be picked, and offers a trailing row for creating
 * a new album. The list is first filled from the cached album and then loaded page by page from
 * the server, leaving out one album id if one was given. Each rebind copies the list and appends a
 * placeholder row whose id is 0. Clicking a real row reports its id to the listener right away.
 * Clicking the placeholder opens the create screen and reports the new album's id only if that
 * screen returns one.
 */
package app.ui.album.popup;

import app.api.ApiCallback;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import app.api.AlbumApi;
import app.base.ApplicationCacheManager;
import app.base.BaseActivity;
import app.base.listener.ActivityResultCallback;
import app.component.EmojiPopup;
import app.component.PullRefreshLayout;
import app.component.SimpleRefreshLoadMoreListener;
import app.model2.Album;
import app.ui.album.CreateAlbumActivity;
import app.util.CollectionUtils;

import cn.fenberel.app.R;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 相片列表选择相册的操作
 * 如果要排除已选择的相册，需要传入已选相册
 */
public class AlbumDetailsBatchPopup{
    /**
     * Loaded albums in display order, without the placeholder row; the id of the last element is
     * the paging cursor for load-more.
     */
    private List<Album.AlbumItem> albums = new ArrayList<>();

    private EmojiPopup popup;
    private RecyclerView recyclerView;
    private PullRefreshLayout refreshLayout;
    private BaseActivity host;
    private String userId;
    /**
     * A value of 0 or below turns filtering off in filterExcluded.
     */
    private int excludeAlbumId;

    public AlbumDetailsBatchPopup(BaseActivity host, String title, String userId, int excludeAlbumId) {
        this.userId = userId;
        this.host = host;
        this.excludeAlbumId = excludeAlbumId;
        popup = new EmojiPopup(host, title, R.layout.album_act_details_bat_popup);
        recyclerView = (RecyclerView) popup.findContentView(R.id.album_details_bat_popup_list);
        // The cached album fills the list so it has rows before the first response arrives; these
        // rows are not passed through filterExcluded.
        Object cachedAlbum = ApplicationCacheManager.getInstance().get(ApplicationCacheManager.CacheKey.MY_ALBUM);
        Album myAlbum = cachedAlbum instanceof Album ? (Album) cachedAlbum : null;
        if (myAlbum != null && myAlbum.list != null) {
            albums.addAll(myAlbum.list);
        }
        recyclerView.setAdapter(new AlbumBatchAdapter());
        refreshLayout = (PullRefreshLayout) popup.findContentView(R.id.pull_refresh_layout);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setCallback(new SimpleRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadAlbums(false);
            }
        });

        // The first load passes fromBoundary = true, so it asks for the list from cursor 0 and, on
        // success, replaces the cached rows and refreshes the cache.
        loadAlbums(true);
    }

    /**
     * Returns the same list instance when there is no exclusion, and otherwise a copy without
     * matching ids; for example, with excludeAlbumId 5 the ids [3,5,7] become [3,7].
     */
    private List<Album.AlbumItem> filterExcluded(List<Album.AlbumItem> rawList) {
        if (excludeAlbumId <= 0) return rawList;

        List<Album.AlbumItem> list = new ArrayList<>();
        for (Album.AlbumItem item : rawList) {
            if (excludeAlbumId == item.id) continue;
            list.add(item);
        }
        return list;
    }

    /**
     * For load-more, the cursor is the id of the last loaded album, so loaded ids [9,7,4] send
     * lastId 4; a boundary load or an empty list sends 0.
     */
    private void loadAlbums(boolean fromBoundary) {
        int lastId = 0;
        if (!fromBoundary && !CollectionUtils.isEmpty(albums)) {
            lastId = albums.get(albums.size() - 1).id;
        }
        AlbumApi.listAlbums(lastId, userId, new ApiCallback<Album>(host) {
            @Override
            public void onResponse(boolean success, String message, Album album) {
                // The load-more indicator is stopped before any check, so it stops on failures and
                // empty pages too.
                refreshLayout.finishLoadMore();

                if (!success) {
                    AlbumDetailsBatchPopup.this.host.getPageDelegate().showToast(getMessage(message, "获取相册失败"));
                    return;
                }
                // An empty page only shows a toast and leaves the current rows as they are; on the
                // first load this keeps the cached rows.
                if (album == null || CollectionUtils.isEmpty(album.list)) {
                    AlbumDetailsBatchPopup.this.host.getPageDelegate().showToast("没有更多数据了");
                    return;
                }

                if (fromBoundary) {
                    albums.clear();
                    // The unfiltered response is cached, so the excluded album is still in the
                    // cache for other callers.
                    ApplicationCacheManager.getInstance().put(ApplicationCacheManager.CacheKey.MY_ALBUM, album);
                }
                albums.addAll(filterExcluded(album.list));
                // The adapter always gets a fresh copy with the placeholder appended, so it never
                // holds the albums list itself.
                ItemAdapter.bindItems(recyclerView, appendCreateItem(albums));
            }
        });
    }

    /**
     * The placeholder is a new AlbumItem with only its title set; the adapter tells it apart from
     * real albums by id == 0.
     */
    private List<Album.AlbumItem> appendCreateItem(List<Album.AlbumItem> rawList) {
        List<Album.AlbumItem> list = new ArrayList<>();
        if (rawList != null) list.addAll(rawList);
        Album.AlbumItem createNewAlbum = new Album.AlbumItem();
        createNewAlbum.title = "新建相册";
        list.add(createNewAlbum);
        return list;
    }

    public void show(View anchor) {
        popup.showAt(anchor);
    }

    public void dismiss() {
        popup.dismiss();
    }

    /**
     * The popup is passed back so the listener can dismiss it; the popup does not dismiss itself
     * on a choice.
     */
    public interface OnAlbumChosenListener {
        void onAlbumChosen(AlbumDetailsBatchPopup popup, int albumId);
    }

    private OnAlbumChosenListener listener;

    public AlbumDetailsBatchPopup setOnAlbumChosenListener(OnAlbumChosenListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * The adapter starts with the cached rows plus the placeholder; later pages arrive through
     * ItemAdapter.bindItems.
     */
    private class AlbumBatchAdapter extends ClickItemAdapter<Album.AlbumItem> {

        AlbumBatchAdapter() {
            super(R.layout.album_act_details_bat_popup_item, appendCreateItem(albums));
        }

        @Override
        public void onBindItem(ItemViewHolder holder, int position, Album.AlbumItem album) {
            TextView title = (TextView) holder.findView(R.id.album_details_bat_popup_title);
            title.setText(album.title);
            holder.setText(R.id.album_details_bat_popup_count, Integer.valueOf(album.images_number));
            // The image count is hidden on the placeholder row, which instead gets a fixed icon
            // and an accent-coloured title.
            holder.setGone(R.id.album_details_bat_popup_count, album.id == 0);
            if (album.id == 0) {
                holder.loadImage(R.id.album_details_bat_popup_cover, Integer.valueOf(R.mipmap.icon_album_img));
                title.setTextColor(Color.parseColor("#26D4D0"));
            } else {
                holder.loadImageWithPlaceholder(R.id.album_details_bat_popup_cover, album.cover, R.mipmap.dft_icon);
                title.setTextColor(Color.BLACK);
            }
            // Clicks on the whole row are routed to onItemClick below.
            holder.itemView.setOnClickListener(this);
        }

        @Override
        public void onItemClick(View view, ItemViewHolder holder, int position) {
            final Album.AlbumItem album = getItem(position);

            // The create screen's result reaches the listener only when it succeeds and carries a
            // non-zero album_id; a cancelled result does nothing.
            if (album.id == 0) {
                // 新建相册
                host.getPageDelegate().startIntentRequest(
                        CreateAlbumActivity.newIntent(host), new ActivityResultCallback() {
                            @Override
                            public void onResult(boolean success, Intent data) {
                                if (!success) return;
                                int albumId = data.getIntExtra("album_id", 0);
                                if (albumId == 0) return;

                                if (listener != null) listener.onAlbumChosen(AlbumDetailsBatchPopup.this, albumId);
                            }
                        });
            } else {
                if (listener != null) listener.onAlbumChosen(AlbumDetailsBatchPopup.this, album.id);
            }
        }

    }
}
