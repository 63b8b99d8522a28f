/*
 * Shows a user-centre page whose tab bar switches a container between child fragments, one per
 * tab, each created by reflection on first use and kept in a SparseArray by position. Selecting a
 * tab hands the search keyword and profile to list tabs, which build a paged request form, call
 * the API, and on a refresh compare the new first page with their own stored copy. A refresh whose
 * first id is unchanged is dropped unless a static refresh flag forces it. For the viewer's own
 * data, BaseTabFragment shows a cached list from ApplicationCacheManager when content is ready,
 * saves refreshed pages and prunes deleted rows from that cache. setTabs must run before
 * onContentReady or onStart for any tabs to bind. updateTabCounts rebinds the bar only when a
 * count has changed.
 */
package app.ui;

import app.adapter.FansAdapter;
import app.adapter.FavoriteAdapter;
import app.adapter.MyAlbumAdapter;
import app.adapter.AlbumListAdapter;
import app.adapter.WorldFeedAdapter;
import app.api.AlbumApi;
import app.api.ApiCallback;
import app.api.ApiRequests;
import app.base.ApplicationCacheManager;
import app.base.BaseFragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemViewHolder;
import app.model2.Album;
import app.model2.FansItem;
import app.model2.Favorite;
import app.model2.FavoriteForm;
import app.model2.FollowForm;
import app.model2.PageForm;
import app.model2.UserCenterTab;
import app.model2.UserProfile;
import app.model2.WorldForm;
import app.model2.WorldItem;
import app.util.CollectionUtils;
import app.util.FormatUtils;
import app.util.TabSelectedListener;
import app.util.UserProfileManager;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.ViewHolder;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the tab list, the selected index and the cache of child pages. Child pages are swapped
 * inside the container with id uc_pages.
 */
public class UserCollectionFragment extends ProfileSearchFragment {

    /**
     * Each UserCenterTab constant maps to the fragment class that renders it. The constant is the
     * receiver of equals, so a null tab falls through to null, as does any tab not listed;
     * createFragment then substitutes an empty Fragment.
     */
    static Class<? extends Fragment> fragmentClassFor(UserCenterTab tab) {
        if (UserCenterTab.WORLD.equals(tab)) {
            return WorldTabFragment.class;
        }
        else if (UserCenterTab.FAVORITE.equals(tab)) {
            return FavoriteTabFragment.class;
        }
        else if (UserCenterTab.FOLLOW.equals(tab)) {
            return FollowTabFragment.class;
        }
        else if (UserCenterTab.ALBUM.equals(tab)) {
            return AlbumTabFragment.class;
        }
        else if (UserCenterTab.OTHERALBUM.equals(tab)) {
            return OtherAlbumTabFragment.class;
        }
        else if (UserCenterTab.FANS.equals(tab)) {
            return FansTabFragment.class;
        }
        else if (UserCenterTab.BROTHER.equals(tab)) {
            return BrotherTabFragment.class;
        }
        else if (UserCenterTab.TRACK.equals(tab)) {
            return TrackTabFragment.class;
        }
        else if (UserCenterTab.TASK.equals(tab)) {
            return TaskTabFragment.class;
        }
        else {
            return null;
        }
    }

    /**
     * Read only in onContentReady to pick the TabLayout mode, so changing it later has no effect
     * on a bar already set up.
     */
    boolean tabScrollable;
    protected TabLayout tabLayout;
    protected List<UserCenterTab> tabs;
    /**
     * Index into tabs. It is kept in step with the bar by the selection listener and reused by
     * onStart and refreshTabs to restore the same page.
     */
    protected int selectedTab;

    /**
     * Only the scrollable flag is stored. Call this before onContentReady, which is where the tab
     * mode is applied.
     */
    public void setTabScrollable(boolean center, boolean scrollable) {
        this.tabScrollable = scrollable;
    }

    /**
     * Pages are keyed by tab position, not by tab. A page created once is reused each time its
     * position is selected again.
     */
    SparseArray<Fragment> fragments = new SparseArray<>();
    /**
     * Creates the page lazily and returns early when it is already attached, so repeated calls
     * from onStart or reselection do not rebind or replace it.
     */
    public void selectTab(int pos) {
        Fragment page = fragments.get(pos);
        if (page == null) {
            page = createFragment(tabs.get(pos));
            fragments.put(pos, page);
        }
        if (page.isAdded()) {
            return;
        }
        // The user is bound before the transaction, so the child's onCreateView, loadData and
        // onContentReady already see userId and isSelf.
        if(page instanceof BaseTabFragment) {
            ((BaseTabFragment)page).bindUser(getKeyword(), userProfile);
        }
        try {
            // The old page's views are cleared and then the container's fragment is replaced. Only
            // one child page is attached at a time.
            ViewGroup pageContainer = (ViewGroup) findView(R.id.uc_pages);
            pageContainer.removeAllViews();
            getChildFragmentManager().beginTransaction().replace(pageContainer.getId(), page).commit();
        }
        catch (Throwable e){
            e.printStackTrace();
            Log.e("FrUserCollection","getChildFragmentManager().beginTransaction()",e);
        }
    }

    /**
     * A subclass can override this to supply a different bar. A null result skips all tab setup in
     * onContentReady.
     */
    protected TabLayout createTabLayout(){
        return (TabLayout) findView(R.id.uc_tabs);
    }
    @Override
    public void onContentReady() {
        super.onContentReady();
        this.tabLayout = createTabLayout();
        if(this.tabLayout != null) {
            this.tabLayout.addOnTabSelectedListener(new TabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // bindTabs hides the bar while it adds and refills tabs. Selections fired
                    // during that rebuild are ignored here, so they do not create or switch pages.
                    // bindTabs makes the bar visible again before its final select, so that one
                    // does switch.
                    if(tabLayout.getVisibility() == View.GONE) {
                        return;
                    }
                    // The position is stored first, so refreshTabs and onStart later restore this
                    // same tab.
                    selectTab(selectedTab = tab.getPosition());
                }
            });
            // The mode is set before any tab exists. Clearing the tabs makes the tab count differ
            // from the list size, which forces bindTabs to inflate fresh tab views.
            tabLayout.setTabMode(tabScrollable?TabLayout.MODE_SCROLLABLE:TabLayout.MODE_FIXED);
            tabLayout.removeAllTabs();
            // With no tabs set yet the bar stays empty. A later setTabs followed by refreshTabs
            // fills it.
            if(CollectionUtils.size(tabs) > 0){
                refreshTabs();
            }
        }
    }

    /**
     * Layout type 0 selects the item_uc_tab views. The current selectedTab is reselected after the
     * rebind.
     */
    public void refreshTabs(){
        bindTabs(getActivity(), tabLayout, tabs, selectedTab, 0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A content view supplied before onCreate is kept; the default layout applies only when
        // none is set.
        if(getContentView() == null)
            setLayoutRes(R.layout.f_user_collection);
    }

    /**
     * Base for list tabs. It resolves which user a tab shows and whether that user is the viewer,
     * and keeps a per-key cache of the first page of results for the viewer's own lists.
     */
    public abstract static class BaseTabFragment extends CollectionListFragment{

        String userId;
        boolean loadMoreEnabled;

        /**
         * A non-empty searchKey wins; otherwise the profile's id is used. isSelf is true only when
         * the resolved id equals the profile's id. Example: key "" with profile id "42" gives
         * userId "42" and isSelf true. Key "7" with profile "42" gives isSelf false. A null
         * profile always gives isSelf false.
         */
        public BaseTabFragment bindUser(String searchKey, UserProfile profile){
            this.userId = searchKey;
            if(TextUtils.isEmpty(userId) && profile != null){
                userId = profile.userId;
            }
            isSelf = userId != null && profile != null && userId.equals(profile.userId);
            return this;
        }
        boolean isSelf;
        @Override
        public int getLayoutId() {
            return R.layout.f_collection_with_refresh;
        }

        @Override
        public void onContentReady() {
            super.onContentReady();
            if(refreshLayout != null)
                refreshLayout.configure(false, isLoadMoreEnabled(),true, true);
            // Cached rows are shown at once only for the viewer's own tab with a cache key. The
            // network load later replaces them through onResult.
            if(this.isSelf && dataKey() != null) {
                items = (List) dataCache.load(dataKey());
                if(items != null && items.size() > 0){
                    showList(items);
                }
            }
        }
        public boolean isLoadMoreEnabled(){
            return loadMoreEnabled;
        }

        public String getUserId() {
            return userId;
        }

        @Override
        void onResult(boolean refresh, int code, String msg, List items, PageForm page) {
            if(this.isSelf && refresh && dataKey() != null){
                dataCache.save(dataKey(), items);
            }
            super.onResult(refresh, code, msg, items, page);
        }

        /**
         * Null disables caching and cached display. Subclasses return their own key.
         */
        ApplicationCacheManager.CacheKey dataKey(){
            return null;
        }
        ApplicationCacheManager dataCache = ApplicationCacheManager.getInstance();
        /**
         * Adapters call this after a row is deleted. It removes the first matching entry from the
         * cached list and saves the list back, so the next cached display does not show the
         * deleted row.
         */
        ClickItemAdapter.OnDeleteItemListener dataChangeListener = new ClickItemAdapter.OnDeleteItemListener<Object>(){
            @Override
            public void onDeleteItem(Object data) {
                if(!isSelf && dataKey() == null){
                    return;
                }
                // World items are pruned only under the MY_OPUS key and are matched by id().
                if(data instanceof WorldItem && (dataKey() == ApplicationCacheManager.CacheKey.MY_OPUS)) {
                    List<WorldItem> cache = dataCache.load(dataKey());
                    if (cache != null) {
                        int j = -1;
                        for (int i = 0, count = cache.size(); i < count; ++i) {
                            if(cache.get(i).id().equals( ((WorldItem)data).id())){
                                j = i;
                                break;
                            }
                        }
                        if(j >= 0) {
                            cache.remove(j);
                            dataCache.save(dataKey(), cache);
                        }
                    }
                }
                // Favorites are pruned only under the MY_LIKE key and are matched by their id
                // field.
                if(data instanceof Favorite && (dataKey() == ApplicationCacheManager.CacheKey.MY_LIKE)) {
                    List<Favorite> cache = dataCache.load(dataKey());
                    if (cache != null) {
                        int j = -1;
                        for (int i = 0, count = cache.size(); i < count; ++i) {
                            if(cache.get(i).id == (((Favorite)data).id)){
                                j = i;
                                break;
                            }
                        }
                        if(j >= 0) {
                            cache.remove(j);
                            dataCache.save(dataKey(), cache);
                        }
                    }
                }
                // Fan items have no key check, so any follow, fans or brother tab prunes its own
                // cache. They are matched by the nested user's id().
                if(data instanceof FansItem) {
                    List<FansItem> cache = dataCache.load(dataKey());
                    if (cache != null) {
                        int j = -1;
                        for (int i = 0, count = cache.size(); i < count; ++i) {
                            if(cache.get(i).user.id().equals( ((FansItem)data).user.id())){
                                j = i;
                                break;
                            }
                        }
                        if(j >= 0) {
                            cache.remove(j);
                            dataCache.save(dataKey(), cache);
                        }
                    }
                }
            }
        };
    };

    /**
     * Shows a user's world feed. The instance created last is published through the synchronized
     * getCurrent.
     */
    public static class WorldTabFragment extends BaseTabFragment {
        protected static WorldTabFragment currentWorldTab;
        public static synchronized WorldTabFragment getCurrent() {
            return currentWorldTab;
        }

        /**
         * Copy of the last refreshed first page. Its first indexId decides whether a later refresh
         * really changed anything.
         */
        protected List<WorldItem> worldList = new ArrayList<>();//使用缓存，仅刷新页时
        @Override
        ApplicationCacheManager.CacheKey dataKey() {
            return ApplicationCacheManager.CacheKey.MY_OPUS;
        }

        @Override
        RecyclerView.Adapter createAdapter(List items) {
            return new WorldFeedAdapter(items).setSource(getUserId()).setOnDeleteItemListener(this.dataChangeListener);
        }

        @Override
        void loadData(final boolean refresh){
            // Without a user id nothing is requested, so the list stays as it is.
            String userId = getUserId();
            if(userId == null) return;
            WorldForm form = new WorldForm();
            form.userId = userId;

            Object last = null;
            // On refresh, or when the list is empty, lastId keeps the form's default and the first
            // page is requested. Otherwise paging continues after the last shown item's indexId.
            if (!refresh && !CollectionUtils.isEmpty(items)) {
                last = items.get(items.size() - 1);
            }
            if (last instanceof WorldItem) form.lastId = ((WorldItem) last).indexId;
            ApiRequests.loadWorldIndex(form, new ApiCallback<List<WorldItem>>(getContext()){
                @Override
                public void onResponse(int code, String msg, List<WorldItem> items) {
                    if(refresh) {
                        // Example: stored first indexId 900 and new first indexId 900 with
                        // refreshOpus false drops the response. With 901, or with refreshOpus
                        // true, the stored copy is replaced and the flag is cleared.
                        if(worldList != null && worldList.size() > 0 && items != null && items.size() > 0) {
                            if (worldList.get(0).indexId != items.get(0).indexId || refreshOpus) {
                                worldList.clear();
                                worldList.addAll(items);
                                refreshOpus = false;
                            } else {//数据没有发生变化 跳过刷新
                                return;
                            }
                        } else {
                            // Nothing stored yet, such as on the first load, so the new page is
                            // appended without any comparison.
                            if(items != null ){
                                worldList.addAll(items);
                            }
                        }
                    }
                    // Load-more pages skip the comparison entirely and never touch worldList.
                    onResult(refresh,code,msg,items,form);
                }
            });
        }

        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // The first load starts here, before the base view exists, so its callback can arrive
            // after onContentReady has already shown cached rows.
            currentWorldTab = this;
            loadData(true);
            return super.onCreateView(inflater,container,savedInstanceState);
        }

        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onStop() {
            super.onStop();
            // Playback in the feed adapter is halted whenever the tab leaves the screen.
            if(recyclerView.getAdapter() instanceof WorldFeedAdapter) {
                ((WorldFeedAdapter) recyclerView.getAdapter()).stopPlayback();
            }
        }

        @Override
        void showList(List items) {
            // The date headers are built from the fragment's items field, the list kept by the
            // base class, before it is passed on to display.
            super.showList(WorldFeedAdapter.insertDateHeaders(this.items));
        }
    }

    /**
     * Shows the favourites of the bound user. The instance created last is published through
     * getCurrent.
     */
    public static class FavoriteTabFragment extends BaseTabFragment {
        protected static FavoriteTabFragment currentFavoriteTab;
        public static synchronized FavoriteTabFragment getCurrent() {
            return currentFavoriteTab;
        }

        @Override
        ApplicationCacheManager.CacheKey dataKey() {
            return ApplicationCacheManager.CacheKey.MY_LIKE;
        }

        protected List<Favorite> favoriteList = new ArrayList<>();//使用缓存，仅刷新页时

        @Override
        RecyclerView.Adapter createAdapter(List items) {
            // Edit mode is on only when the logged-in user id equals this tab's user id.
            return new FavoriteAdapter(items).setSource(getUserId()).setEditMode(UserProfileManager.getUserId().equals(getUserId())).setOnDeleteItemListener(this.dataChangeListener);
        }

        @Override
        void loadData(final boolean refresh) {
            String userId = getUserId();
            if(userId == null) return;
            FavoriteForm form = new FavoriteForm();
            form.userId = userId;
            // Further pages send the next page number together with the first, newest item's
            // timeNew, so all pages are counted from the same point in time.
            form.limit = 20;
            if (!refresh  && !CollectionUtils.isEmpty(items)) {
                form.page = page + 1;
                Object first = items.get(0);
//使用时间分页
                if (first instanceof Favorite) form.time = ((Favorite) first).timeNew;
            }
            ApiRequests.loadFavorites(form, new ApiCallback<List<Favorite>>(getContext()) {
                @Override
                public void onResponse(int code, String msg, List<Favorite> items) {
                    if(refresh) {
                        if(favoriteList != null && favoriteList.size() > 0 && items != null && items.size() > 0) {
                            // Same refresh rule as the world tab, keyed on the first favourite's
                            // id and the refreshFavorite flag.
                            if (favoriteList.get(0).id != items.get(0).id || refreshFavorite) {
                                favoriteList.clear();
                                favoriteList.addAll(items);
                                refreshFavorite = false;
                            } else {//数据没有发生变化 跳过刷新
                                return;
                            }
                        } else {
                            if(items != null ){
                                favoriteList.addAll(items);
                            }
                        }
                    }
                    onResult(refresh,code,msg,items,form);

                }
            });
        }

        @Override
        public void onContentReady() {
            super.onContentReady();
            ((GridLayoutManager)this.recyclerView.getLayoutManager()).setSpanCount(3);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            currentFavoriteTab = this;
            loadData(true);
            return super.onCreateView(inflater,container,savedInstanceState);
        }

    }

    /**
     * Lists the users that the bound user follows. isFansTab flips the direction of the query for
     * subclasses.
     */
    public static class FollowTabFragment extends BaseTabFragment {
        protected static FollowTabFragment currentFollowTab;
        public static synchronized FollowTabFragment getCurrent() {
            return currentFollowTab;
        }

        public boolean isFansTab() {
            return false;
        }

        /**
         * Copy of the last refreshed first page, compared by first id on the next refresh.
         */
        List<FansItem> followList = new ArrayList<>();//使用缓存，仅刷新页时
        @Override
        ApplicationCacheManager.CacheKey dataKey() {
            return ApplicationCacheManager.CacheKey.MY_FOLLOW;
        }

        @Override
        RecyclerView.Adapter createAdapter(List items) {
            // Follow rows use the following view; durations are shown only on the viewer's own
            // list.
            return new FansAdapter(items).setShowDuration(isSelf).setFollowingView(true).setOnDeleteItemListener(this.dataChangeListener);
        }

        @Override
        void loadData(final boolean refresh) {
            FollowForm form = new FollowForm();
            FansItem last = null;
            // Paging sends the next page number and the first item's timeNew. The cast assumes
            // every row is a FansItem.
            if (!refresh && !CollectionUtils.isEmpty(items)) {
                form.page = page + 1;
                last = (FansItem) items.get(0);
            }
            if (last != null) form.time = last.timeNew;
            // The fans tab queries relations with to set to the user; the follow tab uses by.
            if(isFansTab()) {
                form.to = getUserId();
            } else {
                form.by = getUserId();
            }
            ApiRequests.loadUserRelationIndex(form, new ApiCallback<List<FansItem>>(getContext()) {
                @Override
                public void onResponse(int code, String msg, List<FansItem> items) {

                    if(refresh) {
                        if(followList != null && followList.size() > 0 && items != null && items.size() > 0) {
                            if (followList.get(0).id != items.get(0).id || refreshFollow) {
                                // When the first id changed, the list is replaced only for the
                                // logged-in user's own page. For anyone else the new rows are
                                // shown but the stored list is kept.
                                if(!getUserId().equals(UserProfileManager.getUserId())){onResult(refresh,code,msg,items,form);return;}
                                followList.clear();
                                followList.addAll(items);
                                refreshFollow = false;
                            } else {//数据没有发生变化 跳过刷新
                                return;
                            }
                        } else {
                            if(items != null ){
                                followList.addAll(items);
                            }
                        }
                    }
                    onResult(refresh,code,msg,items,form);

                }
            });
        }

        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // The first load is started here, before the view is created.
            loadData(true);
            return super.onCreateView(inflater,container,savedInstanceState);
        }
    }

    /**
     * Lists the bound user's fans. It reuses the follow tab's setup but keeps its own stored page
     * and its own refreshFans flag.
     */
    public static class FansTabFragment extends FollowTabFragment {
        List<FansItem> fansList = new ArrayList<>();
        @Override
        ApplicationCacheManager.CacheKey dataKey() {
            return ApplicationCacheManager.CacheKey.MY_FANS;
        }
        @Override
        public boolean isFansTab() {
            return true;
        }
        @Override
        RecyclerView.Adapter createAdapter(List items) {
            // Same adapter as the follow tab without the following view.
            return new FansAdapter(items).setShowDuration(isSelf).setOnDeleteItemListener(this.dataChangeListener);
        }

        @Override
        void loadData(final boolean refresh) {
            FollowForm form = new FollowForm();
            FansItem last = null;
            if (!refresh && !CollectionUtils.isEmpty(items)) {
                form.page = page + 1;
                last = (FansItem) items.get(0);
            }
            if (last != null) form.time = last.timeNew;
            if(isFansTab()) {
                form.to = getUserId();
            } else {
                form.by = getUserId();
            }
            ApiRequests.loadUserRelationIndex(form, new ApiCallback<List<FansItem>>(getContext()) {
                @Override
                public void onResponse(int code, String msg, List<FansItem> items) {
                    if(refresh) {
                        if(fansList != null && fansList.size() > 0 && items != null && items.size() > 0) {
                            if (fansList.get(0).id != items.get(0).id || refreshFans) {
                                // Same rule as the follow tab: for another user's page the rows
                                // are shown but fansList is left unchanged.
                                if(!getUserId().equals(UserProfileManager.getUserId())){onResult(refresh,code,msg,items,form);return;}
                                fansList.clear();
                                fansList.addAll(items);
                                refreshFans = false;
                            } else {//数据没有发生变化 跳过刷新
                                return;
                            }
                        } else {
                            if(items != null ){
                                fansList.addAll(items);
                            }
                        }
                    }
                    onResult(refresh,code,msg,items,form);
                }
            });
        }
    }

    /**
     * Lists users from loadPowderUsers. It inherits the follow tab's lifecycle but sends no user
     * id.
     */
    public static class BrotherTabFragment extends FollowTabFragment {
        List<FansItem> brotherList = new ArrayList<>();
        @Override
        ApplicationCacheManager.CacheKey dataKey() {
            return ApplicationCacheManager.CacheKey.MY_BROTHER;
        }

        @Override
        RecyclerView.Adapter createAdapter(List items) {
            // Rows show the invite time instead of a duration.
            return new FansAdapter(items).setShowInviteTime(true).setOnDeleteItemListener(this.dataChangeListener);
        }

        @Override
        void loadData(final boolean refresh) {
            PageForm form;
            // A refresh sends a null form; only further pages carry the page number and the first
            // row's timeNew.
            if (!refresh && !CollectionUtils.isEmpty(items)) {
                form = new PageForm();
                form.page = page + 1;
                Object first = items.get(0);
                if (first instanceof FansItem) form.time = ((FansItem) first).timeNew;
            } else {
                form = null;
            }
            ApiRequests.loadPowderUsers(form, new ApiCallback<List<FansItem>>(getContext()) {
                @Override
                public void onResponse(int code, String msg, List<FansItem> items) {
                    if(refresh) {
                        if(brotherList != null && brotherList.size() > 0 && items != null && items.size() > 0) {
                            // Same refresh rule, keyed on the first row's id and refreshBrother.
                            if (brotherList.get(0).id != items.get(0).id || refreshBrother) {
                                brotherList.clear();
                                brotherList.addAll(items);
                                refreshBrother = false;
                            } else {//数据没有发生变化 跳过刷新
                                return;
                            }
                        } else {
                            if(items != null ){
                                brotherList.addAll(items);
                            }
                        }
                    }
                    onResult(refresh,code,msg,items,form);
                }
            });
        }
    }

    public static class TrackTabFragment extends BaseFragment  {
    }
    public static class TaskTabFragment extends BaseFragment {
    }

/**
 * Static flags shared by every instance of the tabs. Setting one makes the next refresh of its tab
 * replace the stored page even when the first id is unchanged; the tab clears the flag after
 * replacing.
 */
public static boolean refreshOpus,refreshFavorite,refreshAlbum,refreshFollow,refreshFans,refreshBrother;
    /**
     * Shows the viewer's albums with a volume header. One adapter is kept for the life of the
     * fragment.
     */
    public static class AlbumTabFragment extends BaseTabFragment {
        @Override
        ApplicationCacheManager.CacheKey dataKey() {
            return ApplicationCacheManager.CacheKey.MY_ALBUM;
        }

        @Override
        RecyclerView.Adapter createAdapter(List items) {
            // The adapter may already exist from onContentReady; it is reused here, so the items
            // passed in are ignored after the first call.
            if(albumAdapter == null) {
                albumAdapter = new MyAlbumAdapter(this, items);
            }
            return albumAdapter;
        }

        private MyAlbumAdapter albumAdapter;
        @Override
        public void onContentReady() {
            super.onContentReady();
            ((GridLayoutManager)this.recyclerView.getLayoutManager()).setSpanCount(2);

            // A cached Album, if present, is shown right away, with its volume, before any network
            // result arrives.
            Object cachedAlbum = dataCache.load(ApplicationCacheManager.CacheKey.MY_ALBUM);
            // Only an Album object stored under MY_ALBUM is used. Any other type, or nothing,
            // leaves the adapter empty until the network result arrives.
            Album album = cachedAlbum instanceof Album ? (Album) cachedAlbum : null;
            if(albumAdapter == null) {
                albumAdapter = new MyAlbumAdapter(this,null);
                recyclerView.setAdapter(albumAdapter);
            }
            if(album != null) {
                albumAdapter.setVolume(album.volume);
                albumAdapter.replaceItems(album.list);
            }
        }

        @Override
        void loadData(final boolean refresh) {
            PageForm form = new PageForm();
            // lastId 0 asks for the first page. Otherwise paging continues after the last shown
            // album's id.
            form.lastId = 0;
            if (!CollectionUtils.isEmpty(items) && !refresh) {
                Album.AlbumItem last = (Album.AlbumItem) items.get(items.size() - 1);
                form.lastId = last.id;
            }
            AlbumApi.listAlbumsWithSystem(form.lastId, getUserId(),null, new ApiCallback<Album>(getActivity()){
                @Override
                public void onResponse(int code, String msg, Album album) {
                    // A null album drops the response, so onResult is not called for it.
                    if(album == null) return;
                    //缓存
                    if(refresh) {
                        // The whole Album, volume included, is cached on refresh, which is what
                        // onContentReady reads back.
                        dataCache.save(ApplicationCacheManager.CacheKey.MY_ALBUM, album);
                    }
                    if(albumAdapter != null) {
                        albumAdapter.setVolume(album.volume);
                    }
                    onResult(refresh,code,msg,album.list,form);
                }
            });
        }

        /**
         * Copies counts, type, cover and comment data from an edited album into the row at
         * position, and redraws only that row. The row must still hold the same id. Example:
         * position 3 holding id 55 with an album of id 56 changes nothing.
         */
        public void updateAlbumItem(Album.AlbumItem album,int position) {
            try {
                if(items != null && position < items.size()) {
                    Album.AlbumItem itemData = (Album.AlbumItem) items.get(position);
                    if(itemData.id != album.id) return;
                    itemData.all_volume = album.all_volume;
                    itemData.remain_volume = album.remain_volume;
                    itemData.used_volume = album.used_volume;

                    itemData.album_type_text = album.album_type_text;
                    itemData.album_type = album.album_type;
                    itemData.comment_number = album.comment_number;
                    itemData.images_number = album.images_number;
                    itemData.cover = album.cover;
                    albumAdapter.notifyItemChanged(position);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Shows another user's albums without any caching. isSelfAlbum tells the adapter whether the
     * list belongs to the logged-in user.
     */
    public static class OtherAlbumTabFragment extends BaseTabFragment {

        private AlbumListAdapter otherAlbumAdapter;
        @Override
        RecyclerView.Adapter createAdapter(List items) {
            if(otherAlbumAdapter == null) {
                boolean isSelfAlbum = getUserId().equals(UserProfileManager.getProfile().uid);
                otherAlbumAdapter = new AlbumListAdapter(items,isSelfAlbum);
            }
            return otherAlbumAdapter;
        }
        @Override
        void loadData(final boolean refresh) {
            PageForm form = new PageForm();
            form.lastId = 0;
            if (!CollectionUtils.isEmpty(items) && !refresh) {
                Album.AlbumItem last = (Album.AlbumItem) items.get(items.size() - 1);
                form.lastId = last.id;
            }
            AlbumApi.listAlbums(form.lastId, getUserId(), new ApiCallback<Album>(getActivity()){
                @Override
                public void onResponse(int code, String msg, Album album) {
                    if(album == null) return;
                    // Results go straight to onResult; no volume or cache is kept.
                    onResult(refresh,code,msg,album.list,form);
                }
            });
        }
        @Override
        public void onContentReady() {
            super.onContentReady();
            ((GridLayoutManager)this.recyclerView.getLayoutManager()).setSpanCount(2);
            // The adapter is created here with no items when createAdapter has not run yet; the
            // later createAdapter call reuses it.
            if(otherAlbumAdapter == null) {
                boolean isSelfAlbum = getUserId().equals(UserProfileManager.getUserId());
                otherAlbumAdapter = new AlbumListAdapter(null,isSelfAlbum);
                recyclerView.setAdapter(otherAlbumAdapter);
            }
        }
    }

    /**
     * Needs a public no-argument constructor. When the class is unknown or creation fails, an
     * empty Fragment is returned, so selectTab never receives null.
     */
    static Fragment createFragment(UserCenterTab tab){
        Class<? extends Fragment> fc = fragmentClassFor(tab);
        if (fc != null) {
            try {
                return fc.getConstructor().newInstance();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return new Fragment();
    }
    /**
     * A layoutType other than 0 selects the item_uc_tab2 views. Tab views are inflated only when
     * the tab count differs from the list size; otherwise the existing custom views are refilled
     * in place.
     */
    public static void bindTabs(Context context, TabLayout tabLayout, List<UserCenterTab> tabs, int selectedTab, int layoutType){
        if(tabLayout == null || context == null){
            return;
        }
        int layoutId = R.layout.item_uc_tab;
        int layoutName = R.id.item_uc_tab_name;
        int layoutCount = R.id.item_uc_tab_count;
        if(layoutType != 0){
            layoutId = R.layout.item_uc_tab2;
            layoutName = R.id.item_uc_tab_name2;
            layoutCount = R.id.item_uc_tab_count2;
        }
        // The bar is hidden during the rebuild so that the selection listener ignores tabs
        // auto-selected by addTab.
        tabLayout.setVisibility(View.GONE);
        int count = CollectionUtils.size(tabs);
        boolean recreate = tabLayout.getTabCount() != count;
        if(recreate)
            tabLayout.removeAllTabs();
        LayoutInflater inflater = LayoutInflater.from(context);
        for(int i = 0; i < count; ++i) {

            View v;
            if(recreate) {
                v = inflater.inflate(layoutId,tabLayout, false);
                // The view holder is stored under the layout resource id as its tag key, so the
                // refill path finds it again using the same layoutId.
                v.setTag(layoutId, new ItemViewHolder(v));
                tabLayout.addTab(tabLayout.newTab().setCustomView(v));
            } else {
                v = tabLayout.getTabAt(i).getCustomView();
            }
            ViewHolder vh = (ItemViewHolder)v.getTag(layoutId);

            UserCenterTab tab = tabs.get(i);
            vh.setText(layoutName, tab.name);
            int cnt = tab.count;
            // A count of zero or less hides the count view. Example: 0 is hidden, while 12 shows
            // the text that FormatUtils.formatCount gives for 12.
            if(cnt <= 0){
                vh.setTextOrHide(layoutCount, null);
            } else {
                vh.setTextOrHide(layoutCount, FormatUtils.formatCount(cnt));
            }
        }
        tabLayout.setVisibility(View.VISIBLE);
        // An out-of-range selectedTab returns null and leaves the selection as addTab left it.
        TabLayout.Tab tab = tabLayout.getTabAt(selectedTab);
        if(tab != null){
            tab.select();
        }
    }
    /**
     * Only stores the values. The bar is rebuilt by onContentReady or by an explicit refreshTabs.
     */
    public void setTabs(int selectedTab, List<UserCenterTab> tabs) {
        this.selectedTab = selectedTab;
        this.tabs = tabs;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reattaches the selected page on each start. selectTab returns early when that page is
        // already added.
        if(CollectionUtils.size(tabs) > 0) {
            selectTab(selectedTab);
        }
    }

    public void updateTabCounts(UserProfile networkProfile) {
        boolean changed = false;
        // Tabs are matched by identity or by code, so copies of the constants are updated too. Any
        // single differing count sets changed, and it then stays true.
        for (UserCenterTab tab: tabs) {
            if(tab == UserCenterTab.FOLLOW || UserCenterTab.FOLLOW.code.equals(tab.code)) {
                //二次刷新需要旧数据来比较
                if(!changed)changed = tab.count != networkProfile.countFollow;
                tab.count = networkProfile.countFollow;
            } else if(tab == UserCenterTab.FANS || UserCenterTab.FANS.code.equals(tab.code)) {
                if(!changed)changed = tab.count != networkProfile.countFans;
                tab.count = networkProfile.countFans;
            } else if(tab == UserCenterTab.BROTHER || UserCenterTab.BROTHER.code.equals(tab.code)) {
                if(!changed)changed = tab.count != networkProfile.countBrother;
                tab.count = networkProfile.countBrother;
            }
        }
        // Example: a follow count going from 10 to 12 rebinds the bar. Identical counts leave it
        // untouched, so the current selection is kept.
        if(changed) {
            refreshTabs();
        }
    }
}
