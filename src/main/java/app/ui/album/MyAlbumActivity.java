/*
 * Shows the current user's albums in a two-column grid, paged by a last-id cursor. onResume and
 * pull-to-refresh call loadAlbums(true), which asks from lastId 0 and replaces the list; load-more
 * calls loadAlbums(false), which asks after the last album held and appends. The albums list holds
 * all loaded data, and each response rebinds the grid with all of it.
 */
package app.ui.album;

import app.adapter.AlbumAdapter;
import app.api.AlbumApi;
import app.api.ApiCallback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.adapter2.ItemAdapter;
import app.component.OkTitleBar;
import app.component.PullRefreshLayout;
import app.component.SimpleRefreshLoadMoreListener;
import app.model2.Album;
import app.model2.PageForm;
import app.util.UserProfileManager;
import app.util.CollectionUtils;

import cn.fenberel.app.R;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

//我的相册
public class MyAlbumActivity extends BaseActivity {
    private RecyclerView albumRecyclerView;
    private PullRefreshLayout refreshLayout;
    private AlbumAdapter adapter;
    private List<Album.AlbumItem> albums = new ArrayList<>();


    /**
     * Finds views, sets up a two-column grid and wires pull refresh and load more.
     */
    private void initViews(){
        OkTitleBar titleBar = findViewById(R.id.okTitleBar);

        albumRecyclerView = findViewById(R.id.albumRecyclerView);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getPage(), 2);
        albumRecyclerView.setLayoutManager(gridLayoutManager);
        //刷新
        refreshLayout =  findViewById(R.id.pullRefreshLayout);
        refreshLayout.setCallback(new SimpleRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadAlbums(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadAlbums(true);
            }
        });

        adapter = new AlbumAdapter(getPage(), this, null);
        albumRecyclerView.setAdapter(adapter);

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actvity_my_album);
        initViews();
    }
    @Override
    public void onResume() {
        loadAlbums(true);
        super.onResume();
    }
    public static void start(Context context) {
        Intent intent = new Intent(context, MyAlbumActivity.class);
        context.startActivity(intent);
    }

    public void loadAlbums(boolean r){
        PageForm f = new PageForm();
        f.lastId = 0;
        // The cursor is the last album's id only when loading more onto a non-empty list; for
        // example, with albums ending at id 57, load-more sends 57, while a refresh or an empty
        // list sends 0.
        if ( !(CollectionUtils.isEmpty(albums) || r) ) {
            f.lastId = albums.get(albums.size() - 1).id;
        }
        AlbumApi api = null;
        api.listAlbumsWithSystem(f.lastId, UserProfileManager.getUserId(), null, new ApiCallback<Album>(getPage()) {
            @Override
            public void onResponse(int code, String message, Album album) {
                // Both indicators are stopped first, on every response, so whichever gesture
                // started the call ends even when the body is null.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (album == null) {
                    return;
                }
                // Clearing waits for the response, so a refresh keeps the old albums on screen
                // until new data arrives, and a null response leaves them in place.
                if (r) {
                    albums.clear();
                }
                if (album.list != null) albums.addAll(album.list);
                if (adapter != null) {
                    adapter.setVolume(album.volume);
                }
                ItemAdapter.bindItems(albumRecyclerView, albums);
            }
        });
    }
}
