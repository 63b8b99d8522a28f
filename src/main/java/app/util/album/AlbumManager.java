/*
 * Caches the album visibility types fetched from the server in one process-wide instance.
 * loadTypes answers from the cache when it holds entries and otherwise requests them through
 * AlbumApi, storing whatever the response carries. findType reads the same cache and falls back to
 * a built-in key-1 type when the key is absent or nothing is loaded. Listeners get a copy of the
 * list or null, so they cannot change the cached list.
 */
package app.util.album;

import app.api.AlbumApi;
import app.api.ApiCallback;

import android.util.Log;

import app.model2.Album;
import app.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class AlbumManager {

    private static final AlbumManager INSTANCE = new AlbumManager();

    public static AlbumManager getInstance() {
        return INSTANCE;
    }

    private List<Album.Type> types;

    public interface OnTypesLoadedListener {
        void onTypesLoaded(boolean success, String message, List<Album.Type> types);
    }

    private AlbumManager() {
    }

    /**
     * Linear search by key. For example, with types keyed 1 and 2, findType(3) returns a new
     * default from AlbumUtils.defaultType(null), not null.
     */
    public Album.Type findType(int key) {
        Album.Type type = null;
        if(types != null) {
            for(Album.Type t : types) {
                if(t.key == key) {
                    type = t;
                    break;
                }
            }
        }
        if(type != null) {
            return type;
        }
        return AlbumUtils.defaultType(null);
    }

    public void loadTypes(final OnTypesLoadedListener listener) {
        if(!CollectionUtils.isEmpty(types)) {
            if(listener != null) {
                listener.onTypesLoaded(true, "获取成功", new ArrayList<Album.Type>(types));
            }
            return;
        }
        AlbumApi.getAlbumTypes(new ApiCallback<List<Album.Type>>(null) {
            @Override
            public void onResponse(boolean success, String message, List<Album.Type> data) {
                if(!success) {
                    Log.e("AlbumManager", "获取相册类型列表错误：" + message);
                }
                // The cache is replaced even on failure, so a null or empty response leaves it
                // empty and the next loadTypes call asks the server again.
                types = data;
                // Stays null when nothing was loaded, so the listener then receives null rather
                // than an empty list.
                List<Album.Type> l = null;
                if(!CollectionUtils.isEmpty(types)) {
                    l = new ArrayList<Album.Type>(types);
                }
                if(listener != null) {
                    listener.onTypesLoaded(success, getMessage(message, "获取相册类型列表失败"), l);
                }
            }
        });
    }
}
