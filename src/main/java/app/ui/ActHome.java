/*
 * Hosts the five-tab home screen. onCreate builds the ordered tab list, wires up push, location,
 * chat and profile helpers, and registers a broadcast receiver. The bottom RecyclerView and the
 * fragment in home_pages follow whichever TabConfig is enabled. Tab switch requests come from
 * intents, broadcasts, EventBus events and taps. Intents and broadcasts go through pendingTab,
 * which selectPendingTab consumes on start, resume or a new intent, while taps and events call
 * selectTab directly. onDestroy unregisters the EventBus subscriber, the receiver and the dialog
 * listener, and stops locating.
 */
package app.ui;

import app.api.ApiCallback;
import app.api.ApiRequests;
import app.adapter.WordListAdapter;
import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import app.dialog.AdsPopupDialog;
import app.dialog.RecommendFriendDialog;
import app.permission.PermissionHelper;
import app.permission.PermissionResultListener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ApplicationCacheManager;
import app.base.BaseActivity;
import app.base.BaseApp;
import app.content.BroadcastIntent;
import app.model2.AdsPopup;
import app.model2.LocationModel;
import app.model2.MatchRecommend;
import app.model2.NoticeSum;
import app.model2.PushForm;
import app.model2.UserCenterEntry;
import app.model2.UserProfile;
import app.model2.event.MatchRecommendEvent;
import app.model2.event.SkipUtilEvent;
import app.model2.event.word.WordRefreshEvent;
import app.ui.b2c.fragement.FragmentB2CMain;
import app.ui.coupon.util.CouponDataUtil;
import app.ui.home.MyUserInfoFragment;
import app.ui.home.WorldFragment;
import app.ui.wallet.NearbyRedPacketFragment;
import app.util.AppUtil;
import app.util.CollectionUtils;
import app.util.DesktopBadgeManager;
import app.util.HomeTab;
import app.util.LocationHelper;
import app.util.LoginManager;
import app.util.MaintainNotifier;
import app.util.NoticeFragment;
import app.util.TabConfig;
import app.util.ToastHelper;
import app.util.UpdateCheckFragment;
import app.util.UserProfileManager;
import app.util.VideoDownloader;
import app.util.chat.ChatSessionManager;
import app.util.chat.ChatUtil;
import app.util.groupnotify.cache.GroupUserCache;
import app.util.matchView.HeaderStates;
import app.dialog.MatchTopDialog;

import butterknife.BindView;

import cn.fenberel.app.R;
import cn.fenberel.library.base.activity.LifecycleState;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.app.JPushReceiver;
import cn.jpush.app.JPushUtil;

import com.heytap.msp.push.callback.ICallBackResultService;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import base.api.config.ApiConfig;

public class ActHome extends BaseActivity {
    /**
     * True from onCreate until onDestroy, so it marks a live instance rather than visibility;
     * start() reads it to decide whether to launch.
     */
    static boolean isForeground;
    @BindView(R.id.home_pages)
    ViewGroup vPages;
    @BindView(R.id.home_tabs)
    RecyclerView vTabs;
    /**
     * Tab order is fixed in onCreate: WORLD, VIDEO, PUBLISH, FRIENDS, UC at indexes 0 to 4.
     * selectTab, the tab adapter and onEvent all address tabs by these positions.
     */
    List<TabConfig> tabs = new ArrayList<>();
    /**
     * Holds a tab that was requested but not yet shown. selectPendingTab reads and clears it, so a
     * request made while the activity is stopped is applied on the next start or resume.
     */
    HomeTab pendingTab = null;

    public ActHome() {
        // OPPO 推送状态回调，创建后未注册
        new ICallBackResultService() {
            @Override
            public void onGetNotificationStatus(int code, int status) {
                if (code == 0 && status == 0) {
                    Log.i("AppDebug", "通知状态正常code=" + code + ",status=" + status);
                } else {
                    Log.i("AppDebug", "通知状态错误code=" + code + ",status=" + status);
                }
            }

            @Override
            public void onGetPushStatus(int code, int status) {
                if (code == 0 && status == 0) {
                    Log.i("AppDebug", "Push状态正常code=" + code + ",status=" + status);
                } else {
                    Log.i("AppDebug", "Push状态错误code=" + code + ",status=" + status);
                }
            }

            @Override
            public void onRegister(int code, String registerId) {
                // Only a code of 0 reports the register id to the server, under the oppo channel;
                // other codes are just logged.
                if (code == 0) {
                    ApiRequests.createUserDevice(registerId, "oppo", null);
                    Log.i("AppDebug", "注册成功registerId:" + registerId);
                } else {
                    Log.i("AppDebug", "注册失败registerId:" + registerId);
                }
            }

            @Override
            public void onSetPushTime(int code, String result) {
                Log.i("AppDebug", "SetPushTimecode=" + code + ",result:" + result);
            }

            @Override
            public void onUnRegister(int code) {
                if (code == 0) {
                    Log.i("AppDebug", "注销成功code=" + code);
                } else {
                    Log.i("AppDebug", "注销失败code=" + code);
                }
            }

            @Override
            public void onError(int code, String message) {
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Set first, so start() will not launch another home while this instance exists.
        isForeground = true;

        EventBus.getDefault().register(this);
        // An intent carrying the ActLogin class name as a category counts as a launch from login.
        // This one-shot flag later decides whether the interest picker opens after the first
        // profile update.
        launchedFromLogin = getIntent().hasCategory(ActLogin.class.getName());

        LoginManager.getInstance().init(this);

        LocationHelper locationHelper = LocationHelper.getInstance();
        locationHelper.setContext(this);
        locationHelper.startLocating();

        setTranslucentStatus(true);
        ChatUtil.setCurrentActivity(this);
        new UpdateCheckFragment().addToActivity(this);
        new UserProfileManager().addToActivity(this);
        new NoticeFragment().addToActivity(this);
        new VideoDownloader().addToActivity(this);
        ChatUtil.loadMyGroups();
        setContentView(R.layout.act_home);

        // Tabs are added in a fixed order because later code addresses them by index; for example,
        // tabs.get(2) is the PUBLISH tab used as the default below.
        tabs.add(new TabConfig(HomeTab.WORLD, new WorldFragment()));
        Log.i("AppDebug", "toolbar_show_redbag" + UserProfileManager.getProfile().toolbar_show_redbag);
        // The profile flag picks the second tab's page: "0" gives the video discover page, and any
        // other value gives the nearby red packet page. The tab bar label follows the same flag.
        if (UserProfileManager.getProfile().toolbar_show_redbag.equals("0")) {
            tabs.add(new TabConfig(HomeTab.VIDEO, new F2DiscoverVideos()));
        } else {
            tabs.add(new TabConfig(HomeTab.VIDEO, new NearbyRedPacketFragment()));
        }
        tabs.add(new TabConfig(HomeTab.PUBLISH, new FragmentB2CMain()));
        tabs.add(new TabConfig(HomeTab.FRIENDS, new F4Friends()));
        tabs.add(new TabConfig(HomeTab.UC, new MyUserInfoFragment()));
        // handleIntent runs before the default is applied, so an OPEN_NEWS launch keeps FRIENDS
        // instead of being overwritten with PUBLISH.
        handleIntent(getIntent());

        if (pendingTab == null) {
            // Without a requested tab, the home opens on index 2, which is PUBLISH.
            pendingTab = tabs.get(2).tab;
        }
        IntentFilter filter = new IntentFilter();
        // Intents sent with the package name category still match this filter. Each HomeTab tag is
        // added as an action so that a broadcast can switch tabs.
        filter.addCategory(getPackageName());
        filter.addAction("app.action.LOGOUT");
        filter.addAction("app.action.UPDATE_PROFILE");
        filter.addAction("app.action.UPDATE_NEWS");
        filter.addAction("cn.fenberel.app.action.UPDATE_UC_NEWS");
        filter.addAction("app.action.HIDE_TITLE");
        filter.addAction("app.action.SHOW_TITLE");
        for (HomeTab tab : HomeTab.values()) {
            filter.addAction(tab.tag);
        }
        // From Android 13 the receiver is registered as not exported, so only this app's own
        // broadcasts reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(updateReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(updateReceiver, filter);
        }

        PermissionHelper.requestPermissions(this, null);

        UserCenterEntry.reload(null);

        /// 注册 JPush 监听器, 接受 JPush 信令
        JPushReceiver.setCallback(true, pushCallback);
        new PushForm();
        MaintainNotifier.showMaintainNotify(this, this.handler);

        ChatSessionManager.refreshSessions();
        RecommendFriendDialog.getInstance(this).addLoadListener(unreadListener);

        GroupUserCache.getInstance().init(this);
        // The signature check runs 200 ms later on the activity handler, after onCreate has
        // returned.
        handler.postDelayed(() -> AppUtil.checkSignatureOrExit(getPage()), 200);

        ApiConfig.init();
    }

    /**
     * 监听 JPush 通知
     */
    private JPushReceiver.Callback pushCallback = new JPushReceiver.Callback() {
        // Extras are JSON with a type. A coupon notice reloads the user center, plays the order
        // sound and returns early, which also skips the badge step. For other notices, after
        // parsing succeeds or fails, a notification id of 0 leaves the desktop badge alone, and
        // any other id adds 1.
        @Override
        public void onNotifyMessageArrived(NotificationMessage message) {
            try {
                JSONObject json = new JSONObject(message.notificationExtras);
                String type = json.getString("type");
                if ("coupon_notice".equals(type)) {
                    UserCenterEntry.reload(null);
                    CouponDataUtil.playHasOrderVoice(BaseApp.getAppContext());

                    return;
                }
                // Other types carry a nested JSON string under data with a userId. A missing key
                // throws JSONException, which is caught so the badge step still runs.
                JSONObject data = new JSONObject(json.getString("data"));
                String userId = data.getString("userId");

                // A link-chat push always posts a MatchRecommendEvent, but the match popup is only
                // loaded while the world, friends or user center page is showing.
                if (type.equals("link-chat")) {
                    EventBus.getDefault().post(new MatchRecommendEvent(1, userId));

                    if ((WorldFragment.resumed || F4Friends.resumed || F5UserCenter.visible)) {

                        loadMatchRecommend(userId);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            /// 不显示通知
            if (message.notificationId == 0) {

            } else {
                /// 更新图标小圆点
                DesktopBadgeManager.getInstance().addCount(1);
            }
        }
    };

    /**
     * Each jump code is passed to selectTab as the tab index itself, so GOTO_WORLD, GOTO_VIDEO,
     * GOTO_CHAT and GOTO_USER_CITER must equal the positions of their tabs in tabs.
     */
    @Subscribe
    public void onEvent(SkipUtilEvent event) {
        /**
         * 跳转社区
         */
        if (event.getCode() == SkipUtilEvent.GOTO_WORLD) {
            selectTab(SkipUtilEvent.GOTO_WORLD);
        }
        /**
         * 跳转视频
         */
        if (event.getCode() == SkipUtilEvent.GOTO_VIDEO) {
            selectTab(SkipUtilEvent.GOTO_VIDEO);
        }
        /**
         * 跳转聊天
         */
        if (event.getCode() == SkipUtilEvent.GOTO_CHAT) {
            selectTab(SkipUtilEvent.GOTO_CHAT);
        }
        /**
         * 跳转个人中心
         */
        if (event.getCode() == SkipUtilEvent.GOTO_USER_CITER) {
            selectTab(SkipUtilEvent.GOTO_USER_CITER);
        }
    }

    /**
     * Returns the first enabled tab, or null when none is enabled. selectTab disables all others,
     * so this is the shown tab.
     */
    public TabConfig getSelectedTab() {
        for (TabConfig tab : tabs) {
            if (tab.enabled == true) {
                return tab;
            }
        }
        return null;
    }

    /**
     * Shows a fetched ad only while the activity is alive and only if its id is not yet in the
     * static AdsPopupDialog.shownAdIds set, so each ad appears at most once.
     */
    private ApiCallback<AdsPopup> adsCallback = new ApiCallback<AdsPopup>(this) {
        @Override
        public void onResponse(boolean success, String message, AdsPopup data) {
            if (success && !isFinished() && data != null) {
                if (!AdsPopupDialog.shownAdIds.contains(data.id)) {
                    new AdsPopupDialog(ActHome.this.getPage(), data).showOnce();
                }
            }
        }
    };
    /**
     * Time of the previous back press, compared in onKeyDown for the double-press exit.
     */
    long lastBackTime;

    @Override
    public void onDestroy() {
        isForeground = false;
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        LocationHelper.getInstance().stopLocating();
        ChatUtil.setCurrentActivity(null);
        if (updateReceiver != null) {
            unregisterReceiver(updateReceiver);
        }
        RecommendFriendDialog.getInstance(this).removeLoadListener(unreadListener);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                long time2 = System.currentTimeMillis();
                // When the friends page header is stretched to list height, back collapses it and
                // is consumed instead of counting toward exit.
                if (F4Friends.resumed && F4Friends.getInstance() != null) {
                    if (F4Friends.getInstance().headerState == HeaderStates.HeaderState.arrivedListHeight) {
                        F4Friends.getInstance().extend_header.collapse();
                        return true;
                    }
                }
                // Two presses within 1000 ms exit. A press at 5000 ms stores the time and shows a
                // toast; a second press at 5600 ms finds 600 ≤ 1000 and finishes. A second press
                // at 6200 ms would instead restart the pair.
                if (time2 - lastBackTime > 1000) {
                    lastBackTime = time2;
                    getPageDelegate().showToast("双击即可退出");
                } else {
                    finish();
                    System.gc();
                }
                // Every back key-down is consumed here, so the default back handling never runs
                // for it.
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    boolean launchedFromLogin = false;

    /**
     * Created while the activity is constructed on the main thread, so posted work runs there;
     * delayed tasks check isFinishing themselves.
     */
    private Handler handler = new Handler();

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Any tab requested by the new intent is applied at once through selectPendingTab.
        handleIntent(intent);
        selectPendingTab();
    }


    /**
     * Only the OPEN_NEWS action maps to a tab, FRIENDS; other actions leave pendingTab unchanged.
     */
    void handleIntent(Intent intent) {
        if ("app.action.OPEN_NEWS".equals(intent.getAction())) {
            pendingTab = HomeTab.FRIENDS;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode,
                permissions, grantResults);
        PermissionHelper.onRequestPermissionsResult(
                requestCode, permissions, grantResults,
                new PermissionResultListener(getPage()));
    }

    /**
     * Sets the FRIENDS tab badge from the notice totals: newsAll() of 3 shows "3", while 0 stores
     * null so the tag is hidden. The loop only acts when tab is FRIENDS, so a UC argument finds no
     * match. The "tag" payload rebinds just the badge view.
     */
    void refreshTabTag(HomeTab tab) {
        RecyclerView.Adapter adapter = vTabs.getAdapter();
        // Before selectPendingTab has installed the tab adapter there is nothing to update.
        if (adapter == null) {
            return;
        }
        NoticeSum notice = NoticeFragment.getNotice();
        for (int i = 0; i < tabs.size(); i++) {
            TabConfig tabt = tabs.get(i);
            if ((HomeTab.FRIENDS.equals(tabt.tab)) && tab == tabt.tab) {
                tabt.data = notice.newsAll() > 0 ? notice.newsAll() : null;
                /// 小红点
                DesktopBadgeManager.getInstance().setCount(notice.newsAll());
                adapter.notifyItemChanged(i, "tag");
                break;
            }
        }
    }

    /**
     * Handles the actions registered in onCreate; any action not named below is treated as a
     * HomeTab tag.
     */
    BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("app.action.UPDATE_PROFILE".equals(action)) {
                UserProfile profile = UserProfileManager.getProfile();

                if (profile != null) {
                    String aliasName = profile.pushAlias;
                    JPushUtil.setAlias(context, aliasName);

                    // The flag is cleared on the first profile update, so the interest screen
                    // opens at most once per launch from login. It opens only if neither the
                    // profile nor the cache records interests.
                    if (launchedFromLogin) {
                        launchedFromLogin = false;
                        /// 刚登录成功需要设置兴趣
                        if (profile.interestList == null && !profile.hasInterest()
                                && TextUtils.isEmpty((String) ApplicationCacheManager.get(
                                ApplicationCacheManager.CacheKey.MY_INTEREST))) {
                            ActInterest.newIntent(context, true, null).start();
                        }
                    }
                    /// 标记有兴趣
                    if (profile.hasInterest()) {
                        // Caching any non-empty value makes the isEmpty check above false on later
                        // logins.
                        ApplicationCacheManager.put(ApplicationCacheManager.CacheKey.MY_INTEREST, "interest");
                    }
                    /// 绑定用户
                    ApplicationCacheManager.getInstance().setUserId(profile.userId);
                    /// 更新提示标记
                    refreshTabTag(HomeTab.UC);
                }
            } else if ("app.action.UPDATE_NEWS".equals(action)) {
                refreshTabTag(HomeTab.FRIENDS);

            } else if ("cn.fenberel.app.action.UPDATE_UC_NEWS".equals(action)) {
                refreshTabTag(HomeTab.UC);
            } else if ("app.action.SHOW_TITLE".equals(action)) {
                vTabs.setVisibility(View.VISIBLE);
            } else if ("app.action.HIDE_TITLE".equals(action)) {
                vTabs.setVisibility(View.GONE);
            } else if ("app.action.LOGOUT".equals(action)) {
                // Logout runs in this order: server logout, clear the push alias, leave chat,
                // clear the local login, then open the login screen. NEW_TASK with CLEAR_TASK
                // replaces the whole task, removing this home screen.
                ApiRequests.logout(null);
                JPushUtil.setAlias(context, null);
                ChatUtil.logout(context);
                LoginManager.getInstance().logout(true);
                Intent loginIntent = new Intent(context, ActLogin.class);
                context.startActivity(loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            } else {
                // A tag action sets pendingTab. The switch happens now while the lifecycle is
                // before ON_STOP; otherwise the next onStart picks it up.
                HomeTab tab = HomeTab.fromTag(action);
                if (tab != null) {
                    pendingTab = tab;
                    if (getLifecycleState().isBefore(LifecycleState.ON_STOP)) {
                        selectPendingTab();
                    }
                }
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        RecommendFriendDialog.getInstance(this).refresh();

        // When no pending tab was applied, an already selected WORLD, PUBLISH or UC tab requests
        // an ad popup. Position 1 is used for WORLD and PUBLISH, 2 for UC; VIDEO and FRIENDS
        // request none.
        if (!selectPendingTab()) {
            Log.i("AppDebug", "3333");
            TabConfig tab = getSelectedTab();
            if (tab != null) {
                HomeTab tabId = tab.tab;
                if (tabId == HomeTab.WORLD || tabId == HomeTab.PUBLISH || tabId == HomeTab.UC) {

                    ApiRequests.loadAdsPopup(tab.tab == HomeTab.WORLD || tab.tab == HomeTab.PUBLISH ? 1 : 2,
                            adsCallback);
                }
            }
        } else {
            Log.i("AppDebug", "22222");

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Applies a tab requested while stopped. On the first start this also creates the tab
        // adapter inside selectPendingTab.
        selectPendingTab();
        ChatUtil.runWhenConnected(null);

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Installs the tab adapter on the first call, then consumes pendingTab. Returns true whenever
     * a request was pending, even if its tab was already enabled and nothing changed; onResume
     * uses this to skip the ad request.
     */
    boolean selectPendingTab() {
        if (vTabs.getAdapter() == null) {
            vTabs.setAdapter(new ClickItemAdapter<TabConfig>(R.layout.item_home_tab, tabs) {
                @Override
                public void onBindItemWithPayloads(ItemViewHolder holder, int position, TabConfig item, List payloads) {
                    if (CollectionUtils.contains(payloads, "tag")) {
                        holder.setTextOrHide(R.id.item_home_tab_tag, item.data);
                    } else {
                        holder.setTextOrHide(R.id.item_home_tab_name, item.tab.title);
                        holder.itemView.setOnClickListener(this);
                        holder.itemView.setSelected(item.enabled);
                        holder.loadImage(R.id.item_home_tab_icon, item.tab.iconRes);
                        holder.setTextOrHide(R.id.item_home_tab_tag, item.data);
                        ImageView icon_image = (ImageView) holder.findView(R.id.item_home_tab_icon);
                        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) icon_image.getLayoutParams();
                        // Icon top margin is 2 dp when selected and 4 dp otherwise. It is
                        // overridden below to 0 or 1 dp for PUBLISH and to 1 dp for a selected
                        // VIDEO tab.
                        params.topMargin = item.enabled ? getPageDelegate().dpToPx(2f) : getPageDelegate().dpToPx(4f);

                        if (item.tab.equals(HomeTab.VIDEO)) {
                            /// 参数控制显示视频参数
                            if (UserProfileManager.getProfile().toolbar_show_redbag.equals("0")) {
                                holder.setText(R.id.item_home_tab_name, "小视频");
                            } else {
                                holder.setText(R.id.item_home_tab_name, "红包");
                            }

                        }

                        if (item.tab.equals(HomeTab.PUBLISH)) {
                            params.topMargin = item.enabled ? 0 : getPageDelegate().dpToPx(1f);
                        } else if (item.tab.equals(HomeTab.VIDEO) && item.enabled) {
                            params.topMargin = getPageDelegate().dpToPx(1f);
                        }
                    }
                }

                @Override
                public void onItemClick(View v, ItemViewHolder holder, int position) {
                    // A tap passes its adapter position, which equals the index in tabs.
                    selectTab(position);
                }
            });
        }
        TabConfig config;
        if (pendingTab != null) {
            HomeTab target = pendingTab;
            pendingTab = null;
            int index = -1;
            for (int i = 0; i < tabs.size(); i++) {
                config = tabs.get(i);
                if (!config.tab.equals(target)) {
                    continue;
                }
                // A target that is already enabled leaves index at -1, so selectTab's repeat-tap
                // refresh is not triggered.
                if (config.enabled) {
                    break;
                }
                index = i;
                break;
            }
            if (index >= 0) {
                selectTab(index);
            }
            return true;
        }
        return false;
    }

    /**
     * Requires the tab adapter installed by selectPendingTab. Disables every other enabled tab,
     * then enables the target and swaps its page. If the target was already enabled, it only sends
     * that tab's reload signals.
     */
    synchronized void selectTab(int index) {
        ItemAdapter adapter = (ItemAdapter) vTabs.getAdapter();
        int size = tabs.size();
        for (int i = 0; i < size; i++) {
            if (i == index) {
                continue;
            }
            TabConfig tab = tabs.get(i);
            if (!tab.enabled) {
                continue;
            }
            tab.enabled = false;
            // This is a full rebind, so selection state, margins and label are redrawn.
            adapter.notifyItemChanged(i);
        }
        TabConfig config = tabs.get(index);
        if (!config.enabled) {
            config.enabled = true;
            adapter.notifyItemChanged(index);
        } else {

            // On a repeat tap, WORLD and VIDEO both post a world list refresh and send
            // RELOAD_WORLD, UC sends RELOAD_UC, and other tabs do nothing. The page fragment is
            // not replaced.
            switch (config.tab) {
                case WORLD:
                    /// 再次点击时刷新广场
                    WordRefreshEvent refreshEvent = new WordRefreshEvent(WordRefreshEvent.WORD_REFRAESH, WordListAdapter.TYPE_WORLD);
                    EventBus.getDefault().post(refreshEvent);
                    new BroadcastIntent(getContext(), "app.action.RELOAD_WORLD").send();
                    break;
                case VIDEO:
                    /// 再次点击时刷新广场
                    WordRefreshEvent refreshEventqq = new WordRefreshEvent(WordRefreshEvent.WORD_REFRAESH, WordListAdapter.TYPE_WORLD);
                    EventBus.getDefault().post(refreshEventqq);
                    new BroadcastIntent(getContext(), "app.action.RELOAD_WORLD").send();
                    break;
                case UC:
                    new BroadcastIntent(getContext(), "app.action.RELOAD_UC").send();
                    break;
                default:
                    break;
            }

            return;
        }

        FragmentManager fm = getSupportFragmentManager();
        fm.findFragmentById(R.id.home_pages);
        // config.callback is the page fragment itself. commitAllowingStateLoss lets a switch
        // requested by a broadcast or event go through even after the state has been saved.
        TabConfig.ResultListener result = config.callback;
        fm.beginTransaction().replace(R.id.home_pages, result).commitAllowingStateLoss();
        Log.d("ActHome", "On selected home page index：" + index);
        try {
            // onResult errors are only logged, so a failing page hook cannot undo the switch that
            // has already been committed.
            result.onResult(this);
        } catch (Exception error) {
            Log.e("ActHome", "onHomePageSelected", error);
        }
        // One second later, the recommend dialog is offered for the then-selected tab; this is
        // skipped if the activity is finishing.
        handler.postDelayed(() -> {
            if (isFinishing()) {
                return;
            }
            RecommendFriendDialog.getInstance(getPage()).show(getSelectedTab());
        }, 1000);

    }

    /**
     * Launches the home only when forced or when no instance is alive. CLEAR_TOP brings an
     * existing instance forward and removes the activities above it.
     */
    public static void start(Context context, boolean force) {
        if (force || !isForeground) {
            context.startActivity(new Intent(context, ActHome.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
    }

    /**
     * Created on the first match result and reused for later ones.
     */
    MatchTopDialog matchPopup;

    /**
     * Needs a known location; without one, nothing is requested. A non-200 code shows the server
     * message, and a 200 result is only shown if a world, friends or user center page is still
     * showing.
     */
    public void loadMatchRecommend(String id) {
        LocationModel location = LocationHelper.getInstance().getLocationModel();
        if (location == null) {
            return;
        }
        ApiRequests.loadNearUserInfo(id, location, new ApiCallback<MatchRecommend>(getContext()) {
            @Override
            public void onResponse(int code, String message, MatchRecommend matchRecommend) {
                super.onResponse(code, message, matchRecommend);
                if (code != 200) {
                    ToastHelper.show(ActHome.this.getContext(), message);
                } else {
                    if ((WorldFragment.resumed || F4Friends.resumed || F5UserCenter.visible)) {
                        if (matchPopup != null) {
                            matchPopup.bindData(matchRecommend);
                            matchPopup.show();
                        } else {
                            matchPopup = new MatchTopDialog(ActHome.this.getContext());
                            matchPopup.bindData(matchRecommend);
                            matchPopup.show();
                        }
                    }
                }
            }

            @Override
            protected Handler getHandler() {
                // Supplies a main-looper handler for this callback.
                return new Handler(Looper.getMainLooper());
            }
        });
    }

    /**
     * Shows the recommend dialog for the current tab each time it finishes loading, unless the
     * activity is finishing.
     */
    private RecommendFriendDialog.OnLoadListener unreadListener = dialog -> {
        if (ActHome.this.isFinishing()) {
            return;
        }
        dialog.show(getSelectedTab());
    };

}
