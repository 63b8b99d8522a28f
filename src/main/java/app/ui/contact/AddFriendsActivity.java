/*
 * Hosts two pager pages for finding people: people you may know, matched from the phone's
 * contacts, and nearby groups found by the device location. The header tabs and the ViewPager are
 * kept in step by selectTab, which styles both headers, marks the chosen one with the tag
 * "selected" and sets the pager page. Each PagerTab inflates its own page with a load-more layout,
 * an empty view and a list, and builds its ItemAdapter lazily in showList. TabPagerAdapter adds a
 * tab's view and starts its first load when the pager creates that page. Row buttons then hand
 * work to FriendRequestCallback or JoinGroupCallback, which update the row at the bound position.
 */
package app.ui.contact;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import app.api.ApiCallback;
import app.api.ApiRequests;
import app.api.GroupApi;
import app.base.BaseActivity;
import app.component.PullRefreshLayout;
import app.component.SimpleRefreshLoadMoreListener;
import app.content.ContextClassHolder;
import app.model2.Chat;
import app.model2.LocationModel;
import app.model2.MaybeKnowFriends;
import app.ui.chat.conversation.GroupChatLauncher;
import app.util.CollectionUtils;
import app.util.LocationHelper;
import app.util.chat.ContactHelper;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenberel.app.R;

import cn.fenberel.library.imagepicker.utils.StatusBarUtils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class AddFriendsActivity extends BaseActivity {
    @BindView(R.id.friends_add_viewpager)
    ViewPager mViewPager;

    private int currentTab = 0;
    /**
     * The index in this list is both the pager position and the header index used by selectTab: 0
     * for people you may know, 1 for nearby groups.
     */
    private List<PagerTab> tabs = new ArrayList<>(2);

    public static ContextClassHolder newIntent(Context context) {
        ContextClassHolder holder = new ContextClassHolder(context, AddFriendsActivity.class);
        return holder;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tabs are built before setContentView. TabPagerAdapter looks them up by position, and
        // each PagerTab constructor inflates its page through getContext().
        tabs.add(new MaybeKnowTab());
        tabs.add(new NearbyGroupTab());
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#F8F9FB"));
        setContentView(R.layout.friends_act_add);
    }

    @OnClick(R.id.friends_add_back)
    void click_friends_add_back() {
        finish();
    }

    @OnClick(R.id.friends_add_search)
    void click_friends_add_search() {
        Intent intent = new Intent(this, ActContactSearch.class);
        intent.putExtra("overridePendingTransition", true);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
    }

    @OnClick(R.id.friends_add_discover_friend)
    void click_friends_add_discover_friend() {
        selectTab(0);
    }

    @OnClick(R.id.friends_add_nearby_group)
    void click_friends_add_nearby_group() {
        selectTab(1);
    }

    @Override
    public void onContentReady() {
        super.onContentReady();
        mViewPager.setAdapter(new TabPagerAdapter());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Starts on tab 0. This styles the headers and points the pager at page 0.
        click_friends_add_discover_friend();
    }

    /**
     * Header clicks and page swipes both end here. After a header click, setCurrentItem fires
     * onPageSelected, which calls back in, and the "selected" tag check returns early to stop the
     * loop. A tab value other than 0 or 1 skips styling but is still stored and passed to the
     * pager.
     */
    private void selectTab(int tab) {
        ViewGroup discoverFriend = (ViewGroup) this.findViewById(R.id.friends_add_discover_friend);
        ViewGroup nearbyGroup = (ViewGroup) this.findViewById(R.id.friends_add_nearby_group);
        if (tab == 0) {
            if ("selected".equals(discoverFriend.getTag())) {
                return;
            }
            styleTab(discoverFriend, true);
            styleTab(nearbyGroup, false);
        } else if (tab == 1) {
            if ("selected".equals(nearbyGroup.getTag())) {
                return;
            }
            styleTab(discoverFriend, false);
            styleTab(nearbyGroup, true);
        }
        currentTab = tab;
        mViewPager.setCurrentItem(currentTab);
    }

    /**
     * Child 0 of a header is its label and child 1 is its underline. A selected header gets black
     * bold text and a visible underline. An unselected one gets grey normal text and a hidden
     * underline.
     */
    private void styleTab(ViewGroup tab, boolean isSelect) {
        TextView text = (TextView) tab.getChildAt(0);
        int color = isSelect ? Color.parseColor("#ff000000") : Color.parseColor("#ffb3b9c2");
        text.setTextColor(color);
        text.setTypeface(Typeface.defaultFromStyle(isSelect ? Typeface.BOLD : Typeface.NORMAL));
        tab.getChildAt(1).setVisibility(isSelect ? View.VISIBLE : View.GONE);
        // This tag is the only state selectTab checks to tell whether a header is already active.
        tab.setTag(isSelect ? "selected" : "unselected");
    }

    /**
     * One pager page, with its views created in the constructor. E is the row type bound by the
     * subclass through bindItem.
     */
    abstract class PagerTab<E> {

        protected ItemAdapter<E> adapter;
        protected PullRefreshLayout refreshLayout;
        protected RecyclerView recyclerView;
        protected View rootView;
        protected View emptyView;

        private PagerTab() {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.friends_act_add_view_pager, null);

            rootView = view;
            refreshLayout = view.findViewById(R.id.pull_refresh_layout);
            recyclerView = view.findViewById(R.id.friends_add_pager_recycler_view);
            emptyView = view.findViewById(R.id.empty_content_view);

            // The page starts on the empty view, and showList swaps in the list once it has data.
            emptyView.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);

            // Pull-to-refresh is off, so the only user-driven load is load-more, which calls
            // loadData with refresh and showLoading both false.
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setCallback(new SimpleRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    loadData(false, false);
                }
            });

            // onInit runs at the end of this constructor, after the views are assigned. Subclass
            // field initializers such as MaybeKnowTab.friends have not run yet, so onInit must not
            // touch them.
            onInit();
        }

        protected void onInit() {

        }

        public View getView() {
            return rootView;
        }

        /**
         * This is a no-op by default. Each tab overrides it, and it is called from instantiateItem
         * and from load-more.
         */
        public void loadData(boolean refresh, boolean showLoading) {

        }


        private ItemAdapter<E> createAdapter(List<E> items) {
            return new ItemAdapter<E>(R.layout.friends_act_add_view_pager_item, items) {
                @Override
                public void onBindItem(ItemViewHolder holder, int position, E item) {
                    bindItem(holder, position, item);
                }
            };
        }

        protected abstract void bindItem(ItemViewHolder holder, int position, E item);

        /**
         * An empty or null list shows the empty view and hides the list. Otherwise the reverse
         * happens. When ItemAdapter.bindItems returns false, a new adapter is built over datas and
         * attached, and it is kept in the adapter field for notifyItemChanged.
         */
        protected void showList(List<E> datas) {

            if (CollectionUtils.isEmpty(datas)) {
                emptyView.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
            }

            if (!ItemAdapter.bindItems(recyclerView, datas)) {
                adapter = createAdapter(datas);
                recyclerView.setAdapter(adapter);
            }
        }
    }

    private class TabPagerAdapter extends PagerAdapter {
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Each page is created with a fresh load. Only page 0 asks for the loading indicator.
            PagerTab tab = tabs.get(position);
            container.addView(tab.getView());
            tab.loadData(true, position == 0);
            return tab.getView();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

        }

        @Override
        public int getCount() {
            // This is fixed at 2 to match the two entries in tabs.
            return 2;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the tab's view itself as the page key, so identity
            // comparison is enough here.
            return view == object;
        }
    }

    /**
     * Lists people the user may know. It is built from the phone's contact numbers and loaded once
     * when its page is created.
     */
    class MaybeKnowTab extends PagerTab<MaybeKnowFriends> {

        private List<MaybeKnowFriends> friends = new ArrayList<>();

        private MaybeKnowTab() {
            super();
        }

        @Override
        protected void onInit() {
            // Load-more is also off here, and refresh is off in PagerTab, so this tab only loads
            // from instantiateItem.
            refreshLayout.setEnableLoadMore(false);
        }

        // The activity that hosts this tab
        AddFriendsActivity getActivity() {
            return AddFriendsActivity.this;
        }

        private void addFriend(boolean refresh, boolean showLoading, List<String> phones) {
            // The loading indicator is set to null after the response only when the caller set it
            // to " " in loadData. A failure shows the server message, with a fallback text, and
            // leaves friends unchanged. On success, a refresh replaces the list and a load-more
            // appends to it.
            ApiRequests.loadMaybeKnowFriends(2, phones, new ApiCallback<List<MaybeKnowFriends>>(getPage()) {
                @Override
                public void onResponse(boolean success, String message, List<MaybeKnowFriends> result) {
                    if (showLoading) {
                        getPageDelegate().showLoading(null);
                    }
                    if (!success) {
                        getPageDelegate().showToast(getMessage(message, "获取数据失败"));
                        return;
                    }
                    if (refresh) {
                        friends.clear();
                    }
                    if (result != null) {
                        friends.addAll(result);
                    }
                    showList(friends);
                }
            });
        }

        // 获取手机通讯录
        @Override
        public void loadData(boolean refresh, boolean showLoading) {
            if (showLoading) {
                getPageDelegate().showLoading(" ");
            }
            // The phone contacts are read first, and their numbers become the query for addFriend.
            ContactHelper.loadPhoneContacts(getPage(), (List<String> phones) -> {
                addFriend(refresh, showLoading, phones);
            });
        }

        @Override
        protected void bindItem(ItemViewHolder holder, int position, MaybeKnowFriends item) {
            holder.loadImageWithPlaceholder(R.id.friends_act_add_view_pager_head, item.pic, R.mipmap.dft_head);
            holder.setText(R.id.friends_act_add_view_pager_text1, item.nickname);
            holder.setText(R.id.friends_act_add_view_pager_text2, item.text);
            // The two buttons always get opposite flags. Status "0" passes false for btn0 and true
            // for btn1, and any other status flips both. Both buttons show button_text.
            holder.setGone(R.id.friends_act_add_view_pager_btn0, !"0".equals(item.status));
            holder.setGone(R.id.friends_act_add_view_pager_btn1, "0".equals(item.status));
            holder.setText(R.id.friends_act_add_view_pager_btn0, item.button_text);
            holder.setText(R.id.friends_act_add_view_pager_btn1_text, item.button_text);
            holder.itemView.setOnClickListener((v2) -> {

            });

            // Only btn0 acts. FriendRequestCallback later marks this item as pending and refreshes
            // the row at position.
            holder.setOnClick(R.id.friends_act_add_view_pager_btn0, (v2) -> {
                // 请求添加好友
                ContactHelper.queryContact(getPage(), item.id, null, new FriendRequestCallback(this, item, position));
            });
        }
    }

    class NearbyGroupTab extends PagerTab<Chat.NearbyGroup> {
        final AddFriendsActivity activity = AddFriendsActivity.this;
        /**
         * This is the page index of the last nearby-groups request, and it is shared between
         * refresh, load-more and the rollback on failure.
         */
        private int page = 0;
        private List<Chat.NearbyGroup> groups = new ArrayList<>();

        private NearbyGroupTab() {
            super();
        }

        @Override
        public void loadData(boolean refresh, boolean showLoading) {
            if (showLoading) {
                getPageDelegate().showLoading(" ");
            }

            LocationModel model = LocationHelper.getInstance().getLocationModel();
            String longitude = "0", latitude = "0";
            // With no location model, or a null latitude, both coordinates stay "0". Only the
            // latitude is checked before both values are copied.
            if (model != null && model.getLatitude() != null) {
                longitude = model.getLongitude();
                latitude = model.getLatitude();
            }

            // A refresh resets to page 0; load-more bumps the page before the request, so the
            // first load-more asks for page 1. A failed load-more rolls the page back.
            if (refresh) {
                page = 0;
            } else {
                page++;
            }

            GroupApi.getNearbyGroups(longitude, latitude, page, new ApiCallback<List<Chat.NearbyGroup>>(getPage()) {
                @Override
                public void onResponse(boolean success, String message, List<Chat.NearbyGroup> result) {
                    // A failed load-more undoes the increment. For example, page 1 goes to 2, the
                    // request fails and page returns to 1, so the next load-more asks for page 2
                    // again. A failed refresh leaves page at 0.
                    if (showLoading) {
                        getPageDelegate().showLoading(null);
                    }
                    if (!success) {
                        if (!refresh) {
                            page--;
                        }
                        getPageDelegate().showToast(getMessage(message, "获取数据失败"));
                        return;
                    }
                    if (refresh) {
                        groups.clear();
                    }
                    if (result != null) {
                        groups.addAll(result);
                    }
                    showList(groups);
                }
            });
        }

        @Override
        protected void bindItem(ItemViewHolder holder, int position, Chat.NearbyGroup item) {

            holder.loadImageWithPlaceholder(R.id.friends_act_add_view_pager_head, item.avatar, R.mipmap.dft_head);
            holder.setText(R.id.friends_act_add_view_pager_text1, item.name);
            holder.setText(R.id.friends_act_add_view_pager_text2, item.distance);

            // Status "1" passes true for btn0 and false for btn1, and every other status flips
            // both.
            holder.setGone(R.id.friends_act_add_view_pager_btn0, "1".equals(item.status));
            holder.setGone(R.id.friends_act_add_view_pager_btn1, !"1".equals(item.status));
            holder.setText(R.id.friends_act_add_view_pager_btn0, item.button_text);
            holder.setText(R.id.friends_act_add_view_pager_btn1_text, item.button_text);
            holder.itemView.setOnClickListener((v2) -> {

            });

            holder.setOnClick(R.id.friends_act_add_view_pager_btn0, (v2) -> {
                // Status "2" opens the group chat directly. Integer.parseInt requires item.id to
                // be a decimal integer, or it throws NumberFormatException.
                if ("2".equals(item.status)) {
                    // 已加入
                    GroupChatLauncher.buildIntent(getContext(), Integer.parseInt(item.id)).start();
                } else {
                    // 请求加入群聊
                    getPageDelegate().showLoading(" ");
                    // The loading indicator is shown before the request. The tab, the item and the
                    // position are passed so JoinGroupCallback can update the row.
                    GroupApi.joinGroup(item.id, "3", null, null,
                            new JoinGroupCallback(this, this, item, position));
                }
            });
        }
    }
}
