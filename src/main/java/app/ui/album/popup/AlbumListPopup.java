/*
 * Album picker built on the dropdown popup. It shows the caller's albums and, when a keyword is
 * typed, replaces them with server search results. A placeholder row with id 0 is put first unless
 * some result's title matches the keyword exactly. Clicking a real album reports it to the
 * listener at once. Clicking the placeholder publishes a new album with that title and the default
 * type, then reports the album the server returns.
 */
package app.ui.album.popup;

import app.api.ApiCallback;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import app.api.AlbumApi;
import app.base.BaseActivity;
import app.component.PullRefreshLayout;
import app.model2.Album;
import app.model2.AlbumPublishForm;
import app.util.CollectionUtils;
import app.util.album.AlbumUtils;

import cn.fenberel.app.R;

import java.util.ArrayList;
import java.util.List;

public class AlbumListPopup extends AlbumDropDownPopup {
    private RecyclerView recyclerView;
    /**
     * Shown whenever the keyword is empty; this is the caller's list itself, not a copy.
     */
    private List<Album.AlbumItem> albums;
    private OnAlbumSelectListener listener;

    private PullRefreshLayout refreshLayout;
    private BaseActivity host;

    public AlbumListPopup(BaseActivity host, List<Album.AlbumItem> albums) {
        super(host);
        this.host = host;
        this.albums = albums;
        refreshLayout = findViewById(R.id.pull_refresh_layout);
        refreshLayout.setEnableRefresh(false);
        // Pull-to-refresh and load-more are both off; the rows come only from the constructor
        // argument and from search results.
        refreshLayout.setEnableLoadMore(false);
        recyclerView = findViewById(R.id.album_drop_down_popup_album_list);
        ClickItemAdapter<Album.AlbumItem> adapter = new ClickItemAdapter<Album.AlbumItem>(R.layout.album_drop_down_popup_album_item, albums) {
            @Override
            public void onBindItem(ItemViewHolder holder, int position, Album.AlbumItem item) {
                TextView text = (TextView) holder.findView(R.id.album_drop_down_popup_album_item_text);
                // An id of 0 marks the placeholder from a search, shown with the accent colour and
                // a "create album" text around its title.
                text.setTextColor(item.id == 0 ? Color.parseColor("#26D4D0") : Color.BLACK);
                if (item.id == 0) {
                    text.setText("新增相册“" + item.title + "”");
                } else {
                    text.setText(item.title);
                }
                holder.itemView.setOnClickListener(this);
            }

            @Override
            public void onItemClick(View view, ItemViewHolder holder, int position) {
                // The popup closes before the publish request, so a failure is reported only by
                // toast and the user must reopen it to retry.
                dismiss();
                Album.AlbumItem album = getItem(position);
                if (album.id == 0) {
                    final AlbumPublishForm form = new AlbumPublishForm();
                    form.title = album.title;
                    // A new album gets the type that AlbumUtils.defaultType(null) returns.
                    form.album_type = AlbumUtils.defaultType(null).key;
                    host.getPageDelegate().updateLoadingDialog("", true);
                    AlbumApi.publishAlbum(form, new ApiCallback<Album.AlbumItem>(AlbumListPopup.this.activity) {
                        @Override
                        public void onResponse(boolean success, String message, Album.AlbumItem album) {
                            // The loading dialog opened before the request is closed on every
                            // response, whether it succeeded or failed.
                            host.getPageDelegate().updateLoadingDialog(null, true);

                            if (!success) {
                                host.getPageDelegate().showToast(getMessage(message, "创建相册失败"));
                                return;
                            }
                            // If the server returns no title, the typed title is used so the
                            // listener always receives a named album.
                            if (TextUtils.isEmpty(album.title)) album.title = form.title;
                            if (listener != null) listener.onAlbumSelected(album);
                            host.getPageDelegate().showToast("创建成功");
                        }
                    });
                } else {
                    if (listener != null) listener.onAlbumSelected(album);
                }
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onSearch(final String keyword) {
        // An empty keyword restores the initial rows without a request.
        if (TextUtils.isEmpty(keyword)) {
            ItemAdapter.bindItems(recyclerView, albums);
            return;
        }
        AlbumApi.searchAlbums(keyword, new ApiCallback<List<Album.AlbumItem>>(host) {
            @Override
            public void onResponse(boolean success, String message, List<Album.AlbumItem> result) {
                if (!success) {
                    AlbumListPopup.this.host.getPageDelegate().showToast(getMessage(message, "查询失败"));
                    return;
                }

                // An exact title match suppresses the placeholder. For keyword "trips" with
                // results ["trips abroad"], the rows become the create row for "trips" followed by
                // "trips abroad".
                boolean searchNew = true;
                if (!CollectionUtils.isEmpty(result)) {
                    for (Album.AlbumItem item : result) {
                        if (item.title.equals(keyword)) {
                            searchNew = false;
                            break;
                        }
                    }
                }
                if (result == null) result = new ArrayList<>();
                if (searchNew) {
                    Album.AlbumItem album = new Album.AlbumItem();
                    album.title = keyword;
                    result.add(0, album);
                }
                ItemAdapter.bindItems(recyclerView, result);
            }
        });
    }

    @Override
    protected Integer getLayoutRes() {
        return R.layout.album_drop_down_popup_album;
    }

    /**
     * @param listener OnAlbumSelectListener
     * @return AlbumListPopup
     */
    public AlbumListPopup setOnAlbumSelectListener(OnAlbumSelectListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected String getSearchHint() {
        return "搜索或新增相册";
    }

    /**
     * Called for an existing album, or, for a new one, only after the server has created it.
     */
    public interface OnAlbumSelectListener {
        /**
         * @param album selected album
         */
        void onAlbumSelected(Album.AlbumItem album);
    }
}
