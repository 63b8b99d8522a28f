/*
 * Keeps a process-wide two-level cache of typed objects: an in-memory map in front of a private
 * SharedPreferences file, where each entry is stored as JSON under its CacheKey's string key. init
 * must run first; until then load, save and setUserId log an error and do nothing, and load
 * returns null. init starts a background pass that loads every key into memory. load otherwise
 * fills memory lazily from the stored JSON, and save updates memory at once and writes to disk on
 * a background task. setUserId and logout drop the user-scoped keys when the stored user id
 * changes or is cleared.
 */
package app.base;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import app.model2.Album;
import app.model2.ChatSession;
import app.model2.ContactApply;
import app.model2.ContactUser;
import app.model2.FansItem;
import app.model2.Location;
import app.model2.MemberFunctionInfo;
import app.model2.MemberRights;
import app.model2.NewWordModel;
import app.model2.NewsNotice;
import app.model2.WorldItem;
import app.model2.b2c.B2CMainModel;
import app.model2.b2c.ProductBaseInfo;
import app.model2.friend.MyFrendHeadModel;
import app.model2.oto.MallhomeModel;
import app.util.ResultCallback;

import cn.fenberel.library.base.support.GsonUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 应用缓存管理器
 */
public final class ApplicationCacheManager {

    /**
     * Created when the class loads, so getInstance never returns null; the background tasks also
     * reach the manager through this field.
     */
    private static ApplicationCacheManager instance = new ApplicationCacheManager();

    /**
     * Warms the memory cache in one background pass over every CacheKey. A failure on one key is
     * logged and the loop moves on, so one bad stored value does not block the rest.
     */
    class CacheLoadTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            for (CacheKey key : CacheKey.values()) {
                Log.d(TAG, "Load " + key.name() + " cache...");
                try {
                    instance.load(key);
                } catch (Exception e) {
                    Log.e(TAG, "Load " + key.name() + " cache error", e);
                }
            }
            return null;
        }
    }

    /**
     * Writes the given keys' current in-memory values through one editor and commits
     * synchronously, which is acceptable because it runs off the main thread. The value is read at
     * write time, so several quick saves of one key end with the latest value on disk.
     */
    class CacheWriteTask extends AsyncTask<CacheKey, Void, Void> {
        @Override
        protected Void doInBackground(CacheKey... keys) {
            SharedPreferences.Editor editor = prefs.edit();
            for (CacheKey key : keys) {
                Object data;
                boolean present;
                // get and containsKey run under the map's own lock so a concurrent put or remove
                // cannot land between them; Collections.synchronizedMap uses the map itself as its
                // mutex.
                synchronized (memoryCache) {
                    data = memoryCache.get(key);
                    present = memoryCache.containsKey(key);
                }
                // A key held in memory as null was saved as null, so its stored JSON is deleted. A
                // key absent from memory, for example one cleared by resetUser, leaves its stored
                // entry alone.
                if (data == null) {
                    if (present)
                        editor.remove(key.key);
                } else {
                    String json = GsonUtils.toJson(data);
                    editor.putString(key.key, json);
                }
            }
            editor.commit();
            return null;
        }
    }

    private static final String TAG = "ApplicationCacheManager";
    private SharedPreferences prefs;
    /**
     * Single calls are synchronized by the wrapper, but check-then-act sequences still lock on the
     * map explicitly.
     */
    private Map<CacheKey, Object> memoryCache = Collections.synchronizedMap(new HashMap<CacheKey, Object>());

    private ApplicationCacheManager() {
    }

    public static ApplicationCacheManager getInstance() {
        return instance;
    }

    /**
     * Collects the constants scoped type_user, which are the ones dropped on a user switch or
     * logout.
     */
    private List<CacheKey> getUserKeys() {
        List<CacheKey> list = new ArrayList<>();
        for (CacheKey key : CacheKey.values()) {
            if (key.scope.equals(CacheScope.type_user)) {
                list.add(key);
            }
        }
        return list;
    }

    /**
     * Only the first call opens "cache_files" and starts the load pass; later calls do nothing.
     * synchronized keeps two callers from both seeing prefs as null.
     */
    public synchronized void init(Application app) {
        if (prefs == null) {
            prefs = app.getSharedPreferences("cache_files", android.content.Context.MODE_PRIVATE);
            new CacheLoadTask().execute();
        }
    }

    /**
     * 加载缓存
     */
    public static <T> T get(CacheKey key) {
        // The generic return is unchecked, so the caller's expected type must match the key's type
        // or a ClassCastException appears at the call site.
        return getInstance().load(key);
    }

    public static void put(CacheKey key, Object value) {
        getInstance().save(key, value);
    }

    // ////////////////////////////////////////////////////////////// //
    // 用户登入 or 切换
    // ////////////////////////////////////////////////////////////// //

    private void resetUser(String userId) {
        // Removes every user-scoped key from both disk and memory, then stores the new user id, or
        // removes it when null, all in one asynchronous apply.
        SharedPreferences pref = prefs;
        if (pref == null) {
            Log.e(TAG, "ApplicationCacheManager can't not init...");
            return;
        }

        SharedPreferences.Editor editor = pref.edit();
        for (CacheKey key : getUserKeys()) {
            editor.remove(key.key);
            memoryCache.remove(key);
        }
        if (userId != null)
            editor.putString("user_id", userId);
        else
            editor.remove("user_id");
        editor.apply();
    }

    /**
     * 加载缓存
     */
    @SuppressWarnings("unchecked")
    public <T> T load(CacheKey key) {
        // Checks memory first. On a miss it reads the JSON, parses it with the key's Type and
        // caches the result. Missing or empty JSON returns null without caching, so later calls
        // read disk again.
        SharedPreferences pref = prefs;
        if (pref == null) {
            Log.e(TAG, "ApplicationCacheManager can't not init...");
            return null;
        }

        synchronized (memoryCache) {
            if (memoryCache.containsKey(key)) {
                return (T) memoryCache.get(key);
            }
        }

        String json = pref.getString(key.key, null);
        if (TextUtils.isEmpty(json))
            return null;
        Object value = GsonUtils.fromJsonType(json, (Type) key.type);
        // Rechecks under the lock. If another thread stored a value while this one was parsing,
        // that value wins and the parsed one is discarded, so a slow load never overwrites a newer
        // save.
        synchronized (memoryCache) {
            if (memoryCache.containsKey(key))
                return (T) memoryCache.get(key);
            memoryCache.put(key, value);
        }
        return (T) value;
    }

    /**
     * 保存缓存
     */
    public void save(CacheKey key, Object data) {
        // Memory is updated synchronously, so the next load sees the value at once. Saving null
        // keeps the key in memory as null; load then returns null and the write task deletes the
        // stored entry.
        SharedPreferences pref = prefs;
        if (pref == null) {
            Log.e(TAG, "ApplicationCacheManager can't not init...");
            return;
        }

        memoryCache.put(key, data);
        new CacheWriteTask().execute(key);
    }

    /**
     * 切换缓存的用户ID
     */
    public void setUserId(String userId) {
        // An empty id is treated as logout. Example: stored "a", new "b" clears the user-scoped
        // keys and stores "b"; stored "a", new "a" changes nothing; no stored id records "b"
        // without clearing anything.
        SharedPreferences pref = prefs;
        if (pref == null) {
            Log.e(TAG, "ApplicationCacheManager can't not init...");
            return;
        }

        if (TextUtils.isEmpty(userId)) {
            logout();
            return;
        }

        // 用户切换时，更新缓存
        String oldUserId = pref.getString("user_id", null);
        if (!TextUtils.isEmpty(oldUserId)) {
            if (!oldUserId.equals(userId)) {
                resetUser(userId);
            }
        } else {
            putOrRemove("user_id", userId);
        }
    }

    /**
     * Writes or removes one string with a synchronous commit. It assumes prefs is set, which its
     * caller has already checked.
     */
    private void putOrRemove(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        if (value == null)
            editor.remove(key);
        else
            editor.putString(key, value);
        editor.commit();
    }

    /**
     * 退出登入，清除缓存
     */
    public void logout() {
        // Resets with a null id, so the user-scoped data and the stored user id go away while
        // type_all entries remain.
        resetUser(null);
    }

    /**
     * Each constant's string names its preference entry, so two constants sharing a string would
     * share storage. The scope decides whether the entry is cleared on a user change. The Type,
     * taken from an anonymous ResultCallback subclass, is what load hands to GsonUtils to rebuild
     * the object.
     */
    public enum CacheKey {
        HOME_WORLD("home_world", CacheScope.type_user, new ResultCallback<List<WorldItem>>() {
        }.getType()),
        B2C_HOME_TAB("b2c_home_tab", CacheScope.type_user, new ResultCallback<B2CMainModel>() {
        }.getType()),
        B2C_HOME_TAB_LIST("b2c_home_tab_list", CacheScope.type_user, new ResultCallback<List<ProductBaseInfo>>() {
        }.getType()),
        HOME_WORLD_NEW("home_world_new", CacheScope.type_user, new ResultCallback<List<NewWordModel>>() {
        }.getType()),
        HOME_FRIEND_NEW("home_friend_new", CacheScope.type_user, new ResultCallback<List<NewWordModel>>() {
        }.getType()),
        HOME_FRIEND_HEAD("home_friend_head", CacheScope.type_user, new ResultCallback<MyFrendHeadModel>() {
        }.getType()),
        HOME_VIDEO("home_video", CacheScope.type_user, new ResultCallback<List<WorldItem>>() {
        }.getType()),
        NEWS_NOTICE_GOOD("news_notice", CacheScope.type_user, new ResultCallback<List<NewsNotice>>() {
        }.getType()),
        NEWS_NOTICE_COMMENT("news_comment", CacheScope.type_user, new ResultCallback<List<NewsNotice>>() {
        }.getType()),
        NEWS_NOTICE_FANS("news_fans", CacheScope.type_user, new ResultCallback<List<NewsNotice>>() {
        }.getType()),
        NEWS_NOTICE_BROTHER("news_brother", CacheScope.type_user, new ResultCallback<List<NewsNotice>>() {
        }.getType()),
        MY_CONTACT("my_contact", CacheScope.type_user, new ResultCallback<List<ContactUser>>() {
        }.getType()),
        MY_CONTACT_APPLY("my_contact_apply", CacheScope.type_user, new ResultCallback<List<ContactApply>>() {
        }.getType()),
        MY_OPUS("my_opus", CacheScope.type_user, new ResultCallback<List<WorldItem>>() {
        }.getType()),
        MY_LIKE("my_like", CacheScope.type_user, new ResultCallback<List<WorldItem>>() {
        }.getType()),
        MY_FOLLOW("my_follow", CacheScope.type_user, new ResultCallback<List<FansItem>>() {
        }.getType()),
        MY_FANS("my_fans", CacheScope.type_user, new ResultCallback<List<FansItem>>() {
        }.getType()),
        MY_BROTHER("my_brother", CacheScope.type_user, new ResultCallback<List<FansItem>>() {
        }.getType()),
        MY_CHAT_SESSION("my_chat_session", CacheScope.type_user, new ResultCallback<List<ChatSession>>() {
        }.getType()),
        MY_FOLLOW_WORLD("my_follow_world", CacheScope.type_user, new ResultCallback<List<WorldItem>>() {
        }.getType()),
        MY_ALBUM("my_album", CacheScope.type_user, new ResultCallback<Album>() {
        }.getType()),
        MY_SERVER_DATA("server_data", CacheScope.type_all, new ResultCallback<String>() {
        }.getType()),
        MY_LOGIN_DATA("login_data", CacheScope.type_all, new ResultCallback<String>() {
        }.getType()),
        MEMBER_RIGHTS("member_rights", CacheScope.type_all, new ResultCallback<MemberRights>() {
        }.getType()),
        MY_USER_CITER("my_user_center", CacheScope.type_all, new ResultCallback<List<String>>() {
        }.getType()),
        MY_HOME_CITER("my_home_center", CacheScope.type_all, new ResultCallback<String>() {
        }.getType()),
        MY_INTEREST("set_interest", CacheScope.type_all, new ResultCallback<String>() {
        }.getType()),
        MY_HOME_COUPON("my_home_coupon", CacheScope.type_all, new ResultCallback<String>() {
        }.getType()),
        MY_MALL_HOME("my_mall_home", CacheScope.type_all, new ResultCallback<MallhomeModel>() {
        }.getType()),
        MY_Mall_LOCATION("my_mall_location", CacheScope.type_user, new ResultCallback<Location>() {
        }.getType()),
        MY_Mall_LOCATION_CHOOSE_CITY("my_mall_location_city", CacheScope.type_user, new ResultCallback<String>() {
        }.getType()),
        MY_Mall_LOCATION_CHOOSE_CITY_CODR("my_mall_location_city_code", CacheScope.type_user, new ResultCallback<String>() {
        }.getType()),
        MEMBER_FUNCTION("member_function", CacheScope.type_user, new ResultCallback<MemberFunctionInfo>() {
        }.getType()),
        ;

        CacheKey(String key, String scope, Type type) {
            this.key = key;
            this.type = type;
            this.scope = scope;
        }

        private String key;
        private String scope;
        private Type type;
    }


    /**
     * getUserKeys compares these strings with equals, so any scope other than type_user survives a
     * user switch.
     */
    class CacheScope {
        static final String type_all = "type_all";
        static final String type_user = "type_user"; //切换账号时，会清除的内容
    }
}
