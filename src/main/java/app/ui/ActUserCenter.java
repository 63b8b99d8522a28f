/*
 * Shows another user's profile on top of the tabbed collection page in ActUserCenter2. When a
 * profile arrives through onProfileLoaded, it fills the header (badges, cover, avatar, counts,
 * follow state and up to three rows of interest tags), updates the tab counts and then asks the
 * presenter to rebuild its tabs. An AppBarLayout offset listener switches the header between an
 * expanded look, a collapsed look and an in-between look, and updateBottomLayout keeps the
 * chat/follow bar hidden when the profile is the viewer's own. UserCenterPresenter keeps the
 * in-header tab strip and the title tab strip on the same selection through a weak reference to
 * the page. The page registers with EventBus in onCreate and unregisters in onDestroy, where it
 * also reports how many seconds it was open.
 */
package app.ui;

import app.dialog.BottomListDialog;
import app.api.ApiCallback;
import app.api.ApiRequests;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.component.OkGoBackView;
import app.component.OkToggleTextView;
import app.model2.FollowForm;
import app.model2.ImagePreview;
import app.model2.Interest;
import app.model2.LocationModel;
import app.model2.MatchRecommend;
import app.model2.PublicBottomDialogModel;
import app.model2.UserCenterTab;
import app.model2.UserProfile;
import app.model2.VisitForm;
import app.model2.event.MatchRecommendEvent;
import app.adapter2.ItemViewHolder;
import app.ui.chat.conversation.PrivateChatDelegate;
import app.ui.contact.ActContactProfile;
import app.ui.mine.MemberCenterActivity;
import app.ui.visit.OtherVisitActivity;
import app.util.ClickThrottle;
import app.util.DefaultAvatarUtil;
import app.util.DoubleClickListener;
import app.util.FormatUtils;
import app.util.LocationHelper;
import app.util.TabSelectedListener;
import app.util.ToastHelper;
import app.util.UserProfileManager;
import app.dialog.MatchTopDialog;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenberel.app.R;
import cn.fenberel.library.imagepicker.utils.StatusBarUtils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 用户资料页
 */
public class ActUserCenter extends ActUserCenter2 {

    /**
     * Title-bar tab strip that mirrors the presenter's tabs (see UserCenterPresenter.refreshTabs);
     * it forwards taps only while it is visible.
     */
    @BindView(R.id.uc_tabs_uc0)
    TabLayout mTitleTabLayout;
    /**
     * Chat/follow bar; onCreate hides it, and after that updateBottomLayout shows or hides it as
     * the app bar moves.
     */
    @BindView(R.id.uc_opt_bottom_layout)
    View mOptBottomLayout;

    @BindView(R.id.uc_item_fans_user_chat)
    OkToggleTextView fans_chat;
    @BindView(R.id.uc_item_fans_user_follow)
    OkToggleTextView fans_follow;

    /* 顶栏状态 */
    enum AppBarState {
        /* 展开 */
        EXPANDED,
        /* 收缩 */
        COLLAPSED
    }

    /**
     * Last end state the offset listener acted on. It is null while the bar is between the two
     * ends, so each end's view changes run once per arrival rather than on every scroll step.
     */
    AppBarState currentState;
    /**
     * Latest profile given to onProfileLoaded; null until the first load, which openTabList and
     * updateBottomLayout check for.
     */
    UserProfile profile;
    /**
     * Set in onCreate; onDestroy subtracts it to get the visit length in whole seconds.
     */
    private long startTime;
    /**
     * The "down" arrow hidden when the extra rows were opened, kept so the "up" arrow can show it
     * again.
     */
    private ImageView expandedToggleView;

    /**
     * Finds views of this activity by id; it is created in onCreate, so every method using it
     * needs onCreate to have run first.
     */
    ItemViewHolder viewFinder;

    /**
     * Places the first four interests in row 1, the next four in row 2 and the rest in row 3. With
     * 10 interests, row 1 gets 0–3 plus a "down" arrow, row 2 gets 4–7, and row 3 gets 8–9 plus an
     * "up" arrow. With 6, row 2 gets 4–5 plus the "up" arrow. With 4 or fewer, no arrows are
     * added. Rows 2 and 3 stay hidden until the down arrow is tapped.
     */
    private void initInterestTags() {
        // Every row is hidden first, so a null profile or null interest list leaves no tag rows on
        // screen.
        viewFinder.setGone(R.id.user_center_tag_layout_1, true);
        viewFinder.setGone(R.id.user_center_tag_layout_2, true);
        viewFinder.setGone(R.id.user_center_tag_layout_3, true);
        if (profile == null || profile.interestList == null) return;
        viewFinder.setGone(R.id.user_center_tag_layout_1, false);
        LinearLayout l1 = (LinearLayout) viewFinder.findView(R.id.user_center_tag_layout_1);
        // Rows are cleared before they are filled because this runs on every profile load.
        l1.removeAllViews();
        int size = profile.interestList.size();
        int max = 0;
        for (; max < 4; max++) {
            // Stops early when there are fewer than four interests; max ends as the number placed
            // in row 1, which is where row 2 starts.
            if (max >= size) break;
            TextView tagText = createInterestTag(profile.interestList.get(max));
            l1.addView(tagText);
        }
        if (size > 4) {
            l1.addView(createToggleView("down"));
            int next = max, l2Max = 8;
            LinearLayout l2 = (LinearLayout) viewFinder.findView(R.id.user_center_tag_layout_2);
            l2.removeAllViews();
            for (; next < l2Max; next++) {
                if (next >= size) break;
                TextView tagText = createInterestTag(profile.interestList.get(next));
                l2.addView(tagText);
            }
            if (size > l2Max) {
                LinearLayout l3 = (LinearLayout) viewFinder.findView(R.id.user_center_tag_layout_3);
                l3.removeAllViews();
                // Row 3 takes every remaining interest, with no upper limit.
                for (; l2Max < size; l2Max++) {
                    TextView tagText = createInterestTag(profile.interestList.get(l2Max));
                    l3.addView(tagText);
                }
                l3.addView(createToggleView(""));
            } else {
                l2.addView(createToggleView(""));
            }
        }

    }

    /**
     * Tag "down" gets the down icon and opens rows 2 and 3; any other tag gets the up icon and
     * closes them. The click handler reads the tag back at click time to choose the action.
     */
    private ImageView createToggleView(final String tag) {
        ImageView toggleView = new ImageView(this);
        toggleView.setTag(tag);
        int imgResId = "down".equals(tag) ? R.mipmap.icon_down : R.mipmap.icon_up;
        toggleView.setImageResource(imgResId);
        int cp = getPageDelegate().dpToPx(2f);
        toggleView.setPadding(cp, cp, cp, cp);
        LinearLayout.LayoutParams lllp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lllp.gravity = Gravity.CENTER;
        lllp.leftMargin = getPageDelegate().dpToPx(3f);
        toggleView.setLayoutParams(lllp);
        toggleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageView view = (ImageView) v;
                if ("down".equals(view.getTag())) {
                    // 记住被点击的展开箭头，收起时恢复显示
                    expandedToggleView = view;
                    view.setVisibility(View.GONE);
                    viewFinder.setGone(R.id.user_center_tag_layout_2, false);
                    viewFinder.setGone(R.id.user_center_tag_layout_3, false);
                } else {
                    // Null if no down arrow has been tapped yet, in which case only the rows are
                    // hidden.
                    if (expandedToggleView != null)
                        expandedToggleView.setVisibility(View.VISIBLE);
                    viewFinder.setGone(R.id.user_center_tag_layout_2, true);
                    viewFinder.setGone(R.id.user_center_tag_layout_3, true);
                }
            }
        });

        return toggleView;
    }

    /**
     * Builds one white chip for an interest; padding and margin are given in dp and converted to
     * pixels.
     */
    private TextView createInterestTag(Interest interest) {
        TextView tagText = new TextView(this);
        int p2 = getPageDelegate().dpToPx(3f), p0 = getPageDelegate().dpToPx(13f);
        tagText.setPadding(p0, p2, p0, p2);
        tagText.setBackgroundResource(R.drawable.user_center_tag_bg);
        tagText.setTextSize(10f);
        tagText.setTextColor(Color.WHITE);
        LinearLayout.LayoutParams lllp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lllp.leftMargin = getPageDelegate().dpToPx(5f);
        tagText.setLayoutParams(lllp);
        tagText.setText(interest.name);
        return tagText;
    }

    /**
     * Marks the chat toggle as checked and opens a private chat with the profile owner.
     */
    @OnClick(R.id.uc_item_fans_user_chat)
    void click_fans_user_chat() {
        fans_chat.setChecked(true);
        startActivity(PrivateChatDelegate.buildChatIntent(getPage(), getOpenUserId()));
    }

    /**
     * ClickThrottle drops taps that come too close together. The follow type sent is 0 when the
     * toggle is checked and 1 when it is not. On failure the toggle's checked state is inverted;
     * on either outcome the profile is reloaded if the last load is more than a second old.
     */
    @OnClick(R.id.uc_item_fans_user_follow)
    void click_fans_user_follow() {
        if (ClickThrottle.isClickAllowed()) {
            //关注
            int followType = fans_follow.isChecked() ? 0 : 1;
            ApiRequests.relationApi(new FollowForm().setUser(getOpenUserId(), followType), new ApiCallback(getContext()) {
                @Override
                public void onResponse(boolean success, String info, Object data) {
                    if (!success) {
                        fans_follow.setChecked(!fans_follow.isChecked());
                    }
                    refreshIfStale();
                }
            });
        }
    }

    @OnClick(R.id.uc_item_fans_more)
    void click_more() {
        ActContactProfile.createIntent(getContext(), getOpenUserId()).start();
    }

    @OnClick({R.id.uc_user_icon1})
    void click_user_icon() {
    }

    @OnClick(R.id.uc_vip)
    void click_uc_vip() {
        MemberCenterActivity.start(this);
    }

    @OnClick(R.id.uc_crown)
    void click_uc_crown() {
        MemberCenterActivity.start(this);
    }

    //浏览足迹
    @OnClick(R.id.uc_item_fans_tab_visit)
    void click_tab_visit() {
        OtherVisitActivity.start(this, getOpenUserId());
    }

    //喜欢
    @OnClick(R.id.uc_item_fans_tab_liked)
    void click_tab_liked() {
        openTabList(UserCenterTab.LIKED);
    }

    //粉丝
    @OnClick(R.id.uc_item_fans_tab_fans)
    void click_tab_fans() {
        openTabList(UserCenterTab.FANS);
    }

    //关注
    @OnClick(R.id.uc_item_fans_tab_follow)
    void click_tab_follow() {
        openTabList(UserCenterTab.FOLLOW);
    }

    /**
     * Builds a two-entry FOLLOW/FANS list and opens ActUserCenter2 at the position of the
     * requested tab. A tab equal to neither entry returns without opening anything.
     */
    void openTabList(UserCenterTab tab) {
        List<UserCenterTab> tabs = Arrays.asList(UserCenterTab.FOLLOW.count(0),
                UserCenterTab.FANS.count(0));
        if (profile != null) {
            Arrays.asList(UserCenterTab.FOLLOW.count(profile.countFollow),
                    UserCenterTab.FANS.count(profile.countFans));
        }
        int index = tabs.indexOf(tab);
        if (index < 0) return;
        // The name is null when no profile has loaded yet, and ActUserCenter2 then leaves its
        // title text unset.
        ActUserCenter2.createIntent(getContext(), getOpenUserId(),
                index, tabs, profile != null ? profile.name : null).start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_user_center;
    }

    /**
     * The title strip starts with no tabs; they are added later by
     * UserCenterPresenter.refreshTabs.
     */
    @Override
    public void onContentReady() {
        super.onContentReady();
        mTitleTabLayout.removeAllTabs();
        mTitleTabLayout.addOnTabSelectedListener(new TabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (mTitleTabLayout.getVisibility() == View.VISIBLE) {
                    ((UserCenterPresenter) presenter).selectTabFromTitle(tab.getPosition());
                }
            }
        });
    }

    /**
     * Returns the subclass presenter that links both tab strips to this page.
     */
    @Override
    protected UserCollectionFragment createPresenter() {
        return new UserCenterPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTranslucent(true);
        StatusBarUtils.setLightStatusBar(this, false);
        // Start of the visit timer that onDestroy reads.
        startTime = System.currentTimeMillis();
        viewFinder = ItemViewHolder.fromActivity(this);
        // The collapsed-only name stays hidden until the bar fully collapses.
        viewFinder.findView(R.id.uc_name2_wrapper).setVisibility(View.GONE);
        mOptBottomLayout.setVisibility(View.GONE);
        AppBarLayout appbar = (AppBarLayout) viewFinder.findView(R.id.uc_app_bar);
        // An offset of 0 means fully expanded, an offset whose absolute value reaches the total
        // scroll range means fully collapsed, and anything else is in between. For example, with a
        // range of 600, -600 collapses the header and -300 is in between.
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, final int i) {
                if (i == 0) {
                    //展开状态
                    if (currentState != AppBarState.EXPANDED) {
                        currentState = AppBarState.EXPANDED;
                        updateBottomLayout(View.VISIBLE);
                        // 恢复状态栏白色
                        viewFinder.setGone(R.id.uc_back, false);
                        StatusBarUtils.setLightStatusBar(ActUserCenter.this.getPage(), false);
                        ((OkGoBackView) viewFinder.findView(R.id.uc_back_text_view)).setLeftDrawable(R.mipmap.arrow_left_light);
                        viewFinder.loadImage(R.id.uc_more, R.mipmap.more_light);
                        viewFinder.setGone(R.id.shadow_bar, true);
                    }
                } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
                    //折叠状态
                    if (currentState != AppBarState.COLLAPSED) {
                        // Swaps the header name for the title-bar name and switches to dark
                        // status-bar text and dark icons.
                        viewFinder.findView(R.id.uc_name_wrapper).setVisibility(View.INVISIBLE);
                        viewFinder.findView(R.id.uc_name2_wrapper).setVisibility(View.VISIBLE);
                        currentState = AppBarState.COLLAPSED;
                        updateBottomLayout(View.GONE);
                        viewFinder.setGone(R.id.uc_back, true);
                        // 变成状态栏字体黑色
                        StatusBarUtils.setLightStatusBar(ActUserCenter.this.getPage(), true);
                        ((OkGoBackView) viewFinder.findView(R.id.uc_back_text_view)).setLeftDrawable(R.mipmap.arrow_left);
                        viewFinder.loadImage(R.id.uc_more, R.mipmap.more);
                        viewFinder.setGone(R.id.shadow_bar, false);
                    }
                } else {
                    //中间状态
                    if (currentState == AppBarState.COLLAPSED) {
                        viewFinder.findView(R.id.uc_name_wrapper).setVisibility(View.VISIBLE);
                        viewFinder.findView(R.id.uc_name2_wrapper).setVisibility(View.GONE);
                        updateBottomLayout(View.VISIBLE);
                        viewFinder.setGone(R.id.uc_back, false);
                        StatusBarUtils.setLightStatusBar(ActUserCenter.this.getPage(), false);
                        ((OkGoBackView) viewFinder.findView(R.id.uc_back_text_view)).setLeftDrawable(R.mipmap.arrow_left_light);
                        viewFinder.loadImage(R.id.uc_more, R.mipmap.more_light);
                        viewFinder.setGone(R.id.shadow_bar, true);
                    }
                    // Cleared so that reaching either end again applies that end's look once more.
                    currentState = null;
                }
            }
        });

        // For the viewer's own profile, the cached profile is shown at once.
        if (userId.equals(UserProfileManager.getUserId())) {
            onProfileLoaded(UserProfileManager.getProfile());
        }
        EventBus.getDefault().register(this);

    }

    @Override
    public void onDestroy() {
        // Unregisters before teardown so no MatchRecommendEvent is delivered during it.
        EventBus.getDefault().unregister(this);
        // 访问时长统计
        try {
            // Elapsed time is truncated to whole seconds: 65.9 s is sent as "65". Any exception is
            // only printed, so super.onDestroy still runs.
            long end = System.currentTimeMillis();
            long visitLen = (end - startTime) / 1000;
            ApiRequests.loadVisitDuration(new VisitForm().setVisitDurationForm(UserProfileManager.getUserId(), getOpenUserId(), visitLen + ""), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * refreshIfStale reloads the profile on every start unless it was loaded within the past
     * second.
     */
    @Override
    public void onStart() {
        super.onStart();
        refreshIfStale();
        View root = viewFinder.findView(R.id.uc_sign);
        if (root != null) {
            root.setSelected(true);
        }
    }

    /**
     * The base onCreate has just set (true, false), so this call's values replace those.
     */
    @Override
    public void attachPresenter(UserCollectionFragment presenter) {
        super.attachPresenter(presenter);
        presenter.setTabScrollable(false, true);
    }

    /**
     * The viewer's own profile always hides the bar; otherwise the bar takes the given visibility,
     * which also happens while the profile or its userId is null.
     */
    private void updateBottomLayout(int bottomLayoutVisible) {
        String selfUserId = UserProfileManager.getUserId();
        if (profile != null && profile.userId != null && profile.userId.equals(selfUserId)) {
            mOptBottomLayout.setVisibility(View.GONE);
        } else {
            mOptBottomLayout.setVisibility(bottomLayoutVisible);
        }
    }

    /**
     * Fills the header from the profile, sets tab counts and finally rebuilds the tabs.
     * profile.userId is dereferenced here, so it must not be null.
     */
    @Override
    void onProfileLoaded(UserProfile profile) {
        this.profile = profile;
        viewFinder.loadImage(R.id.uc_vip, profile.isVip() ? R.mipmap.user_vip_1 : R.mipmap.user_vip_0);
        viewFinder.loadImage(R.id.uc_crown, profile.isCrown() ? R.mipmap.user_crown_1 : R.mipmap.user_crown_0);
        viewFinder.loadImage(R.id.uc_back, profile.back);
        // Cover actions are attached only when the cover is non-empty and belongs to another user.
        if (!TextUtils.isEmpty(profile.back) && !profile.userId.equals(UserProfileManager.getUserId())) {
            viewFinder.findView(R.id.uc_back).setOnClickListener(new UserCenterController(this) {
                @Override
                public void onClick(View view) {
                    if (ClickThrottle.isClickAllowed()) {
                        List<PublicBottomDialogModel> data = new ArrayList<>();
                        PublicBottomDialogModel dialogModel = null;
                        // An already-liked cover gives one informational row; otherwise there is
                        // one row whose selection sends the like.
                        if (profile.isLikedCover) {
                            //已经点赞过了。
                            dialogModel = new PublicBottomDialogModel();
                            dialogModel.setName("你已经点赞了这个封面");
                            dialogModel.setTextColor("");
                            data.add(dialogModel);
                        } else {
                            dialogModel = new PublicBottomDialogModel();
                            dialogModel.setName("");
                            data.add(dialogModel);
                        }

                        BottomListDialog backDialog = new BottomListDialog(getContext(), data, "",
                                selected -> {
                                    // The flag is checked again at selection time because it is
                                    // read from the shared profile object.
                                    if (!profile.isLikedCover) {
                                        // Inside this lambda, this is the UserCenterController,
                                        // which is what LikeResultCallback receives.
                                        ApiRequests.callGoodApi(new FollowForm().setCover(getOpenUserId(), 1), new LikeResultCallback(this, getContext(), profile));
                                    }
                                });
                        backDialog.show();

                    }
                }
            });
        }
        viewFinder.loadImageWithPlaceholder(R.id.uc_head, profile.head, DefaultAvatarUtil.defaultAvatarRes(profile));
        // A single tap previews the avatar when one exists. A double tap on another user's avatar
        // calls patFootprint and shows a toast: the profile name on success, or the server message
        // on failure.
        viewFinder.findView(R.id.uc_head).setOnTouchListener(new DoubleClickListener(new DoubleClickListener.ClickCallback() {
            @Override
            public void onSingleClick() {
                if (TextUtils.isEmpty(profile.head)) return;
                ActImagePreview.createIntent(
                        getContext(), new ImagePreview().
                                images(0, profile.head)).start();
            }

            @Override
            public void onDoubleClick() {
                if (!profile.userId.equals(UserProfileManager.getUserId())) {
                    ApiRequests.patFootprint(new VisitForm().setVisitForm(getOpenUserId()), new ApiCallback(getContext()) {
                        @Override
                        public void onResponse(boolean success, String info, Object data) {
                            if (success) {
                                ToastHelper.show(getPage(), "" + profile.name + "");
                            } else {
                                ToastHelper.show(getPage(), info);
                            }
                        }
                    });
                }
            }
        }));
        viewFinder.setText(R.id.uc_name, profile.name);
        viewFinder.setText(R.id.uc_sign, profile.sign);
        viewFinder.setText(R.id.uc_count_follow, FormatUtils.formatCount(profile.countFollow));
        viewFinder.setText(R.id.uc_count_fans, FormatUtils.formatCount(profile.countFans));
        viewFinder.setText(R.id.uc_count_like, FormatUtils.formatCount(profile.countLike));
        viewFinder.setText(R.id.uc_count_visit, FormatUtils.formatCount(profile.countVisited));

        // Checked unless ifGuanZhu is exactly "1", so null or any other value leaves the toggle
        // checked.
        fans_follow.setChecked(!"1".equals(profile.ifGuanZhu));

        initInterestTags();

        // tabs comes from the launching intent; tabs that match none of these branches keep their
        // counts. ALBUM and OTHERALBUM both take albumCount.
        if (tabs != null) {
            for (UserCenterTab tab : tabs) {
                if (tab.equals(UserCenterTab.WORLD)) {
                    tab.count(profile.countWorld);
                } else if (UserCenterTab.FAVORITE.equals(tab)) {
                    tab.count(profile.countCollect);
                } else if (UserCenterTab.ALBUM.equals(tab)) {
                    tab.count(profile.albumCount);
                } else if (UserCenterTab.OTHERALBUM.equals(tab)) {
                    tab.count(profile.albumCount);
                } else if (UserCenterTab.TASK.equals(tab)) {
                    tab.count(profile.countTask);
                }
            }
        }
        // Runs after the counts are set, so the rebuilt strips show the new numbers.
        presenter.refreshTabs();
    }

    /**
     * A click handler of this page that keeps the page, so results it starts can report on it.
     */
    abstract static class UserCenterController implements View.OnClickListener {
        final ActUserCenter activity;

        UserCenterController(ActUserCenter activity) {
            this.activity = activity;
        }
    }

    /**
     * Hides the strip the base class builds, uses the layout's uc_tabs_uc1 strip instead and binds
     * the page's title strip to the same tabs, so selecting a tab in either strip selects it in
     * the other.
     */
    public static class UserCenterPresenter extends UserCollectionFragment {

        /**
         * Called from the title strip: it records the position, selects that tab in the inner
         * strip, then runs the base selection. It does nothing while the inner strip does not
         * exist.
         */
        private void selectTabFromTitle(int tab) {
            if (tabLayout == null) return;
            selectedTab = tab;
            TabLayout.Tab tab1 = tabLayout.getTabAt(selectedTab);
            if (tab1 != null) tab1.select();
            super.selectTab(tab);
        }

        @Override
        public void selectTab(int position) {
            super.selectTab(position);
            // Needs the page to still be reachable through the weak reference.
            TabLayout.Tab tab = activityRef.get().mTitleTabLayout.getTabAt(position);
            if (tab != null) {
                tab.select();
            }
        }

        @Override
        protected TabLayout createTabLayout() {
            TabLayout tabLayout = super.createTabLayout();
            tabLayout.setVisibility(View.GONE);
            return activityRef.get().findViewById(R.id.uc_tabs_uc1);
        }

        @Override
        public void refreshTabs() {
            super.refreshTabs();
            ActUserCenter activity = activityRef.get();
            bindTabs(activity, activity.mTitleTabLayout, tabs, selectedTab, 1);
            activity.mTitleTabLayout.requestLayout();
        }

        /**
         * Weak so the presenter does not keep the page reachable after it is gone.
         */
        private WeakReference<ActUserCenter> activityRef;

        private UserCenterPresenter(ActUserCenter activity) {
            activityRef = new WeakReference<>(activity);
        }

    }

    //点击相遇
    private MatchTopDialog matchView;

    // 监听相遇事件
    @Subscribe
    public void onEvent(MatchRecommendEvent event) {
        // Only events with code 1 trigger a load.
        if (event.getCode() == 1) {
            loadMatchRecommend(event.getUserId());
        }
    }


    // 加载相遇推荐信息
    public void loadMatchRecommend(final String otherUserId) {
        // Without a known location, no request is made.
        LocationModel location = LocationHelper.getInstance().getLocationModel();
        if (location == null) {
            return;
        }
        ApiRequests.loadNearUserInfo(otherUserId, location, new ApiCallback<MatchRecommend>(getContext()) {
            @Override
            public void onResponse(int code, String message, MatchRecommend response) {
                super.onResponse(code, message, response);
                // A non-200 code shows the server message; otherwise the recommendation is bound
                // and the dialog is shown.
                if (code != 200) {
                    ToastHelper.show(getContext(), message);
                } else {
                    if (matchView != null) {
                        matchView.bindData(response);
                        matchView.show();
                    } else {
                        // The dialog is created on the first successful load and reused for later
                        // ones.
                        matchView = new MatchTopDialog(getContext());
                        matchView.bindData(response);
                        matchView.show();
                    }
                }
            }

            @Override
            protected Handler getHandler() {
                return new Handler(Looper.getMainLooper());
            }
        });
    }
}
