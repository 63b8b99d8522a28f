/*
 * Shows a user's profile page: a collapsing header with nickname, sign, interest labels and visit
 * counts, above three swipeable tabs for works, likes and album. onCreate reads the target user
 * id, wires the views in initViews, then calls loadData. The response goes to bindUserInfo, which
 * fills the header and then either builds the tabs through setupTabs on the first load or only
 * rewrites their count labels afterwards. Whether targetUserId matches the signed-in user decides
 * which settings icons, visit stats and album fragment appear. The app bar offset listener fades
 * between two title bars, pins the tabs once fully collapsed, and allows pull-to-refresh only
 * while fully expanded.
 */
package app.ui.friend;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.api.ApiCallback;
import app.api.ApiRequests;
import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import app.base.BaseActivity;
import app.component.OkTitleBar;
import app.component.PullRefreshLayout;
import app.component.SimpleRefreshLoadMoreListener;
import app.model2.coupon.PublicCouponModel;
import app.model2.event.FriendRefreshEvent;
import app.model2.friend.MyFrendHeadModel;
import app.ui.contact.ActContactProfile;
import app.ui.friend.profile.FriendAlbumFragment;
import app.ui.friend.profile.FriendFavoriteFragment;
import app.ui.friend.profile.FriendSelfAlbumFragment;
import app.ui.friend.profile.FriendWorldFragment;
import app.ui.visit.OtherVisitActivity;
import app.util.FormatUtils;
import app.util.ScreenUtils2;
import app.util.UserProfileManager;
import app.util.view.FriendHeadView;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.ToastUtils;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.github.alvador.flingappbarlayout.AppBarLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人中心：与他人主页
 */
public class OtherFriendActivity extends BaseActivity {

    /**
     * Read from the "userId" extra; it must be non-null, since initViews, setupTabs and
     * bindUserInfo call equals on it.
     */
    private String targetUserId;//个人中心/他人主页
    private RecyclerView interestRecyclerView;
    private FriendHeadView friendHeadView;
    private RelativeLayout topLayout,slideTopLayout,slideTitleLayout;

    private LinearLayout visitLayout;
    private TextView signText,focusText,commonFriendText,visitText,titleText,
            tabLikesText,tabWorksText,tabAlbumText;
    private ImageView backIcon,settingIcon1,settingIcon3, slideCloseIcon;
    private PullRefreshLayout pullRefreshLayout;
    private AppBarLayout appBarLayout;
    private View tabContainer;
    private TabLayout tabLayout;
    private ViewPager2 viewPager;
    private TabLayoutMediator tabMediator;
    private FriendPagerAdapter pagerAdapter;
    private FragmentManager fragmentManager;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Fixed order: index 0 is works, 1 likes, 2 album; setupTabs builds the fragments and tab
     * labels in this same order.
     */
    String tabTitles[] = new String[]{"作品", "喜欢", "相册"};
    /**
     * One label model per tab, read by position in onConfigureTab to set each tab's initial text.
     */
    private List<PublicCouponModel> tabModels = new ArrayList<>();
    /**
     * Restyles every tab on each page change: the selected one gets bold text and the first color,
     * the others the default typeface and the second color, with size 16sp for both. It relies on
     * every tab holding the custom view set in onConfigureTab, because getCustomView is
     * dereferenced directly.
     */
    private ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {

        @Override
        public void onPageSelected(int i) {
            int count = tabLayout.getTabCount();
            for (int j = 0; j < count; j++) {
                final TabLayout.Tab tab = tabLayout.getTabAt(j);
                TextView tvTitle = ((TextView) tab.getCustomView().findViewById(R.id.tab_item_textView));
                if (tab.getPosition() == i) {
                    tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
                    tvTitle.setTextColor(Color.parseColor("#333333"));
                } else {
                    tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    tvTitle.setTypeface(Typeface.DEFAULT);
                    tvTitle.setTextColor(Color.parseColor("#B3B9C2"));
                }
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before initViews, which compares this id with the current user.
        targetUserId = getIntent().getStringExtra("userId");
        setContentView(R.layout.activity_other_friend);
        this.setTranslucentStatus(true);
        fragmentManager = getSupportFragmentManager();
        initViews();
        // The first load passes false; pull-to-refresh passes true.
        loadData(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // tabMediator stays null if setupTabs never ran, for example when the first load closed
        // the activity, so detach then throws and the catch keeps that from escaping onDestroy.
        try {
            tabMediator.detach();
            viewPager.unregisterOnPageChangeCallback(pageChangeCallback);//移除监听
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        OkTitleBar okTitleBar = findViewById(R.id.okTitleBar);
        appBarLayout = findViewById(R.id.appBarLayout);
        friendHeadView = findViewById(R.id.friendHeadView);
        topLayout = findViewById(R.id.rlTop);
        backIcon = findViewById(R.id.ivBack);

        interestRecyclerView = findViewById(R.id.headInterstRecyclerView);
        interestRecyclerView = findViewById(R.id.headInterstRecyclerView);
        interestRecyclerView.setAdapter(new ClickItemAdapter<MyFrendHeadModel.UserInfoBean.InterestLabelsBean>(R.layout.item_friend_inter) {
            @Override
            public void onBindItem(ItemViewHolder holder, int position, MyFrendHeadModel.UserInfoBean.InterestLabelsBean model) {
                holder.setText(R.id.tvInterting, model.getName());

            }

            @Override
            public void onItemClick(View view, ItemViewHolder holder, int position) {

            }

        });

        tabLayout = findViewById(R.id.tabLayout);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        viewPager = findViewById(R.id.viewPager);

        pullRefreshLayout = findViewById(R.id.pullRefreshLayout);
        // The second flag is the one the offset listener toggles: it is true only while the app
        // bar is fully expanded.
        pullRefreshLayout.configure(false, true, false, false);
        pullRefreshLayout.setCallback(new SimpleRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Posts the current tab index on the default bus before reloading the header data.
                EventBus.getDefault().post(new FriendRefreshEvent(FriendRefreshEvent.REFRAESH_DATA,viewPager.getCurrentItem()));
                loadData(true);
            }
        });


        signText = findViewById(R.id.tvHeadSign);
        focusText = findViewById(R.id.tvHeadAttion);
        commonFriendText = findViewById(R.id.tvHeadFriend);
        visitText = findViewById(R.id.tvHeadViste);


        slideTopLayout = findViewById(R.id.rlSlideTop);
        slideTitleLayout = findViewById(R.id.rlSlideTop1);
        slideCloseIcon = findViewById(R.id.ivSlideClose);
        titleText = findViewById(R.id.tvTitle);

        // With a translucent status bar, content draws under it, so both title bars get a top
        // margin equal to the status bar height.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topLayout.getLayoutParams();
        layoutParams.topMargin = getStatusBarHeight(getPage());
        topLayout.setLayoutParams(layoutParams);


        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) slideTitleLayout.getLayoutParams();
        layoutParams2.topMargin = getStatusBarHeight(getPage());
        slideTitleLayout.setLayoutParams(layoutParams2);

        //滑动吸顶效果
        final int titleBarHeight = ScreenUtils2.dpToPx(getContext(), 44) + ScreenUtils2.getStatusBarHeight(getContext());
        // titleBarHeight is 44dp plus the status bar height and serves as the scroll distance over
        // which the two title bars cross-fade.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset != 0) {

                    // The pinned tabs show only once the app bar is fully collapsed, that is, when
                    // the absolute offset reaches the total scroll range.
                    if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                        // 折叠后显示悬浮区域
                        tabContainer.setVisibility(View.VISIBLE);
                    } else {
                        // 未完全折叠时隐藏悬浮区域
                        tabContainer.setVisibility(View.GONE);
                    }


                }
                // Pull-to-refresh is enabled only at offset zero, when the header is fully
                // expanded, and disabled at any other offset.
                if (verticalOffset == 0)
                    pullRefreshLayout.configure(false, true, false, false);

                else
                    pullRefreshLayout.configure(false, false, false, false);
                // This reduces to |offset| / titleBarHeight. With titleBarHeight 200 and offset
                // -50, alpha is 0.25, so the top bar shows at 0.75 and the sliding bar at 0.25.
                // Past 200 px of scroll, alpha exceeds 1.
                float alpha = 1 - (titleBarHeight * 1.00f - Math.abs(verticalOffset)) / titleBarHeight + 0f;
                topLayout.setAlpha(1 - alpha);
                slideTopLayout.setAlpha(alpha);
                Log.i("QCS", "alpha->" + alpha);
                // The sliding bar becomes visible once alpha reaches 1. At exactly zero it is
                // removed and the translucent status setting is applied again.
                if (alpha >= 1) {
                    slideTopLayout.setVisibility(View.VISIBLE);
                } else if (alpha == 0) {
                    slideTopLayout.setVisibility(View.GONE);
                    setTranslucentStatus(true);
                }


            }
        });

        tabContainer = findViewById(R.id.tabView);
        tabContainer.setVisibility(View.GONE);

        // A top margin of titleBarHeight keeps the pinned tabs below the sliding title bar.
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) tabContainer.getLayoutParams();
        params.setMargins(0, titleBarHeight, 0, 0);


        visitLayout = findViewById(R.id.lyVist);


        // The close and back icons both just finish the activity.
        slideCloseIcon.setOnClickListener(v -> {
            finish();
        });
        backIcon.setOnClickListener(v -> {
            finish();
        });
        settingIcon3 = findViewById(R.id.ivSetting3);
        settingIcon1 = findViewById(R.id.ivSetting1);

        // Both settings icons open the contact profile for the target user.
        settingIcon1.setOnClickListener(v -> {
            ActContactProfile.createIntent(getContext(), targetUserId).start();
        });
        settingIcon3.setOnClickListener(v -> {
            ActContactProfile.createIntent(getContext(), targetUserId).start();
        });
        settingIcon3.setOnClickListener(v -> {
            ActContactProfile.createIntent(getContext(), targetUserId).start();
        });
        // The settings icons are hidden when viewing one's own page.
        if (targetUserId.equals(UserProfileManager.getUserId())) {
            settingIcon1.setVisibility(View.GONE);
            settingIcon3.setVisibility(View.GONE);
        } else {
            settingIcon1.setVisibility(View.VISIBLE);
            settingIcon3.setVisibility(View.VISIBLE);
        }


    }


    /**
     *
     * @param context
     * @param targetUserId    目标用户:me的用户id等于个人中心主页，targetUserId进入个人中心
     */
    public static void start(Context context, String targetUserId) {
        // The id is stored under "userId", the key onCreate reads.
        Intent intent = new Intent(context, OtherFriendActivity.class);
        intent.putExtra("userId", targetUserId);
        context.startActivity(intent);
    }


    /**
     * Requests the header data for targetUserId; isRefresh is passed on to bindUserInfo.
     */
    public void loadData(boolean isRefresh){
        ApiRequests apiRequests = null;
        apiRequests.loadFriendUserIndex(targetUserId,new ApiCallback<MyFrendHeadModel>(getContext()) {
            @Override
            public void onResponse(int code, String desc, MyFrendHeadModel pageListModel) {
                // The refresh and load-more indicators are stopped before the result is checked,
                // so neither spinner keeps running on failure.
                pullRefreshLayout.finishRefresh();
                pullRefreshLayout.finishLoadMore();
                // Any code other than 200 shows desc as a toast and closes the page. A 200 with a
                // null model closes it without a message.
                if (code != 200) {
                    ToastUtils.show(OtherFriendActivity.this.getContext(), desc);
                    finish();
                    return;
                }else {
                    if (pageListModel != null){
                        bindUserInfo(pageListModel,isRefresh);
                    }else{
                        finish();
                    }

                }

            }
        });

    }
    //设置标题
    public void setupTabs(MyFrendHeadModel.UserInfoBean userInfoBean) {
        // Clears both lists first so the tab labels and fragments come from this response only.
        tabModels.clear();
        fragments.clear();
        PublicCouponModel couponModel1 = new PublicCouponModel();
        // Each label is the title, a space, then FormatUtils.formatCount of the matching count;
        // here that is work_num.
        couponModel1.setName(tabTitles[0]+" "+FormatUtils.formatCount(Integer.valueOf(userInfoBean.getWork_num()).intValue()));
        tabModels.add(couponModel1);

        PublicCouponModel couponModel2 = new PublicCouponModel();
        couponModel2.setName(tabTitles[1]+" "+FormatUtils.formatCount(Integer.valueOf(userInfoBean.getCollection()).intValue()));
        tabModels.add(couponModel2);

        PublicCouponModel couponModel3 = new PublicCouponModel();
        couponModel3.setName(tabTitles[2]+" "+ FormatUtils.formatCount(Integer.valueOf(userInfoBean.getAlbum_number()).intValue()));
        tabModels.add(couponModel3);

        FriendWorldFragment futureFragment = FriendWorldFragment.newInstance(targetUserId);
        fragments.add(futureFragment);

        FriendFavoriteFragment futureFragment1 = FriendFavoriteFragment.newInstance(targetUserId);
        fragments.add(futureFragment1);
        // The own page gets FriendAlbumFragment, anyone else gets FriendSelfAlbumFragment; the tab
        // title is the same in both cases.
        if (targetUserId.equals(UserProfileManager.getUserId())){
            FriendAlbumFragment futureFragment2 = FriendAlbumFragment.newInstance(targetUserId);
            fragments.add(futureFragment2);
        }else{
            FriendSelfAlbumFragment futureFragment2 = FriendSelfAlbumFragment.newInstance(targetUserId);
            fragments.add(futureFragment2);
        }
        // The adapter keeps this list by reference and returns these prebuilt instances from
        // createFragment.
        pagerAdapter = new FriendPagerAdapter(fragments, fragmentManager, getLifecycle());
        viewPager.setAdapter(pagerAdapter);
        // Registered before the mediator is attached; onDestroy unregisters it.
        viewPager.registerOnPageChangeCallback(pageChangeCallback);//滑动切换

        // Each tab gets an inflated custom view with its badge hidden. The three text views are
        // kept in fields so bindUserInfo can later change their counts without rebuilding the
        // tabs.
        tabMediator = new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                //引入自定义Tab的View
                View view = LayoutInflater.from(OtherFriendActivity.this.getPage()).inflate(R.layout.store_coupon_tab_item, null);
                if (position == 0) {
                    tabWorksText = view.findViewById(R.id.tab_item_textView);
                    tabWorksText.setText(tabModels.get(position).getName());
                }
                if (position == 1) {
                    tabLikesText = view.findViewById(R.id.tab_item_textView);
                    tabLikesText.setText(tabModels.get(position).getName());
                }
                if (position == 2) {
                    tabAlbumText = view.findViewById(R.id.tab_item_textView);
                    tabAlbumText.setText(tabModels.get(position).getName());
                }

                TextView textView1 = view.findViewById(R.id.tab_item_badge);
                textView1.setVisibility(View.GONE);
                tab.setCustomView(view);
            }
        });
        // attach creates the tabs and calls onConfigureTab for each position; until then the three
        // tab text fields are null.
        tabMediator.attach();
    }


    public void bindUserInfo(MyFrendHeadModel userInfo,boolean isRefresh){
        // Nothing is bound when user_info is missing, so the tabs are not set up either.
        if (userInfo.getUser_info() != null){
            titleText.setText(userInfo.getUser_info().getNickname());
            //兴趣标签
            if (userInfo.getUser_info().getInterest_labels() != null && userInfo.getUser_info().getInterest_labels().size() > 0) {
                ItemAdapter.bindItems(interestRecyclerView, userInfo.getUser_info().getInterest_labels());
                interestRecyclerView.setVisibility(View.VISIBLE);
            } else {
                interestRecyclerView.setVisibility(View.GONE);
            }
            //绑定头像信息区域
            if (userInfo.getUser_info().getId().equals(UserProfileManager.getUserId())){
                friendHeadView.bindData(getPage(),userInfo,true,"myOther");
            }else{
                friendHeadView.bindData(getPage(),userInfo,false,"myOther");
            }


            signText.setText(TextUtils.isEmpty(userInfo.getUser_info().getSign()) ? "这个人很懒，未设置心情……" : userInfo.getUser_info().getSign());
            // On one's own page the follow, common-friend and visitor counts are hidden. Otherwise
            // each is formatted, and tapping the visitor count opens the visitor list for
            // targetUserId.
            if (targetUserId.equals(UserProfileManager.getUserId())){
                visitLayout.setVisibility(View.GONE);

            }else{
                visitLayout.setVisibility(View.VISIBLE);
                focusText.setText(FormatUtils.formatCount(Integer.valueOf(userInfo.getUser_info().getCommon_focus_num()).intValue()) + "个好友关注");
                commonFriendText.setText(FormatUtils.formatCount(Integer.valueOf(userInfo.getUser_info().getCommon_friends_num()).intValue()) + "个共同好友");
                visitText.setText(FormatUtils.formatCount(Integer.valueOf(userInfo.getUser_info().getVisit_user_num()).intValue()) + "人浏览他(她)");
                visitText.setOnClickListener(v -> OtherVisitActivity.start(this, targetUserId));
            }
            //刷新时只更新选项卡文字
            if (tabMediator != null){
                tabWorksText.setText(tabTitles[0]+" "+FormatUtils.formatCount(Integer.valueOf(userInfo.getUser_info().getWork_num()).intValue()));
                tabLikesText.setText(tabTitles[1]+" "+FormatUtils.formatCount(Integer.valueOf(userInfo.getUser_info().getCollection()).intValue()));
                tabAlbumText.setText(tabTitles[2]+" "+ FormatUtils.formatCount(Integer.valueOf(userInfo.getUser_info().getAlbum_number()).intValue()));
            }else{
                setupTabs(userInfo.getUser_info());
            }

        }
    }


    //Fragment状态适配器
    private class FriendPagerAdapter extends FragmentStateAdapter {
        /**
         * Shares the activity's fragments list, so item count and positions follow that list:
         * three entries after setupTabs.
         */
        private List<Fragment> fragments;
        public FriendPagerAdapter(List<Fragment> fragmentList,
                                  FragmentManager fm, @NonNull Lifecycle lifecycle) {
            // Uses the enclosing activity's lifecycle, the same object that setupTabs passes in.
            super(fm, OtherFriendActivity.this.getLifecycle());
            this.fragments = fragmentList;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Returns the instances built in setupTabs rather than creating new ones.
            return fragments.get(position);
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }


    }
}
