/*
 * Builds the user's profile tab. When the content is ready it looks up the views, fills the header
 * from UserProfileManager's profile, requests the user-center index and wires the click handlers.
 * The index response, requested again on every onResume, decides which entry rows show (friends,
 * wallet, album, business, B2C orders). For the order row a second request sums the pending order
 * counts into a badge. An EventBus subscription made in onCreate and removed in onDestroy rebinds
 * the header when a UserInfoUpdateEvent arrives. The view fields are assigned in initView, which
 * the other view-touching methods depend on.
 */
package app.ui.home;

import app.api.ApiCallback;
import app.api.ApiRequests;
import app.api.MallApi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.content.ContextClassHolder;
import app.model2.NewUserInfo;
import app.model2.b2c.B2CIndex;
import app.model2.event.UserInfoUpdateEvent;
import app.ui.ActInterest;
import app.ui.ActMyProfile;
import app.ui.ActMySetting;
import app.ui.ActMyWallet;
import app.ui.album.MyAlbumActivity;
import app.ui.b2c.B2CManageActivity;
import app.ui.coupon.MyCouponActivity;
import app.ui.friend.FriendMainActivity;
import app.ui.mine.MemberCenterActivity;
import app.ui.task.BusinessHomeActivity;
import app.ui.userInfo.EditHeadBgActivity;
import app.ui.userInfo.PublicEditUserInfoActivity;
import app.util.MyUserInfoRefreshLayout;
import app.util.ImageLoader;
import app.util.TabConfig;
import app.util.UserProfileManager;
import app.util.ScreenUtils2;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.ToastUtils;

import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyUserInfoFragment extends TabConfig.ResultListener {
    private RelativeLayout titleLayout;
    private ImageView settingButton;
    private ImageView bgImage;
    private RTextView interestView;
    private RImageView userPic;
    private ImageView vipIcon;
    private TextView nameView;
    private TextView moodView;
    private RelativeLayout friendLayout;
    private RTextView friendCount;
    private RImageView friendNewIcon;
    private RTextView friendNewBadge;
    private RelativeLayout walletLayout;
    private RelativeLayout couponLayout;
    private RelativeLayout photoLayout;
    private RelativeLayout worksLayout;
    private RTextView worksNewBadge;
    private MyUserInfoRefreshLayout refreshLayout;
    private NestedScrollView scrollView;
    private RelativeLayout userBgLayout;
    private RelativeLayout orderLayout;
    private RTextView orderNumber;
    private B2CIndex b2cIndex;
    /**
     * The statuses whose counts loadOrderCounts adds into the order badge. initView appends to
     * this list, so each extra initView call would add every status again and double the total.
     */
    private ArrayList<OrderStatusItem> orderStatuses = new ArrayList<>();

    /**
     * Only status is read, by loadOrderCounts, as the key passed to B2CIndex.getOrderStatusNum.
     */
    private class OrderStatusItem {

        public OrderStatusItem(int iconRes, String title, int type, String status) {
            this.status = status;
        }

        public String status;
    }

    /**
     * Fills the status list, looks up the views and offsets the title bar. It binds the header
     * once its views exist, then finds the order row, whose badge stays hidden until
     * loadOrderCounts reports a non-zero total.
     */
    private void initView() {
        orderStatuses.add(new OrderStatusItem(R.mipmap.icon_detail_fu_normal, "待付款", 1, "10"));
        orderStatuses.add(new OrderStatusItem(R.mipmap.icon_detail_fa_normal, "待发货", 2, "20"));
        orderStatuses.add(new OrderStatusItem(R.mipmap.icon_detail_shou_normal, "待收货", 3, "30"));
        orderStatuses.add(new OrderStatusItem(R.mipmap.icon_detail_tui_normal, "退款/售后", 5, "92"));

        refreshLayout = findView(R.id.pullRefreshLayout);

        refreshLayout.setDragRate(1f);
        refreshLayout.setHeaderMaxDragRate(1.2f);
        ScreenUtils2.dpToPx(getContext(), 100f);
        ScreenUtils2.getScreenHeight(getContext());

        bgImage = findView(R.id.ivUserinfoBg);
        titleLayout = findView(R.id.rlTitle);
        // A top margin equal to the status bar height keeps the title bar from drawing under the
        // status bar.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleLayout.getLayoutParams();
        layoutParams.topMargin = getStatusBarHeight();
        titleLayout.setLayoutParams(layoutParams);
        settingButton = findView(R.id.ivSetting);
        interestView = findView(R.id.tvInterting);
        LinearLayout topLayout = findView(R.id.lyTop);

        userPic = findView(R.id.ivUserPic);
        vipIcon = findView(R.id.tvUserVip);
        nameView = findView(R.id.tvUserName);
        moodView = findView(R.id.tvUserMood);
        friendLayout = findView(R.id.rlFriend);
        friendCount = findView(R.id.tvfriendNumber);
        friendNewIcon = findView(R.id.ivFriendNew);
        friendNewBadge = findView(R.id.tvFriendNew);
        walletLayout = findView(R.id.rlWallet);
        RTextView walletNum = findView(R.id.tvWalletNew);
        couponLayout = findView(R.id.rlCoupon);
        photoLayout = findView(R.id.rlPhoto);
        worksLayout = findView(R.id.rlWorks);
        worksNewBadge = findView(R.id.tvWorkesNew);
        scrollView = findView(R.id.nestedScrollView);
        RTextView photoNum = findView(R.id.tvPhotoNumber);

        // bindUserInfo needs only the header views found above; userBgLayout and the order views
        // are looked up afterwards because it does not touch them.
        bindUserInfo();

        userBgLayout = findView(R.id.rlUserinfoBg);

        orderLayout = findView(R.id.rlShoppingOrder);
        orderNumber = findView(R.id.tvOrderNumber);
        orderNumber.setVisibility(View.GONE);
    }

    /**
     * Views must exist before the index request's callback and the listeners reference them. The
     * index callback calls setClickListeners again through updateEntryVisibility.
     */
    @Override
    protected void onContentReady() {
        super.onContentReady();
        initView();

        loadUserInfo();

        setClickListeners();
    }

    /**
     * Each setOnClickListener replaces the view's single listener, so the repeat call from
     * updateEntryVisibility does not stack handlers. The order row's listener is set separately,
     * only when a b2c_order entry exists.
     */
    public void setClickListeners() {
        userBgLayout.setOnClickListener(view -> {
            EditHeadBgActivity.start(getActivity());
            // overridePendingTransition must follow the start call for the open/stay animation to
            // apply to that screen.
            getActivity().overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
        });

        moodView.setOnClickListener(view -> {
            // The field key "sign" and the current value are passed so the shared editor knows
            // which field to change and can pre-fill it.
            PublicEditUserInfoActivity.start(getActivity(), "sign", UserProfileManager.getProfile().sign);
            getActivity().overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
        });

        nameView.setOnClickListener(view -> {
            PublicEditUserInfoActivity.start(getActivity(), "name", UserProfileManager.getProfile().name);
            getActivity().overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
        });

        userPic.setOnClickListener(view -> new ContextClassHolder(getContext(), ActMyProfile.class).start());


        settingButton.setOnClickListener(view -> {
            startActivity(new Intent(getContext(), ActMySetting.class));
            getActivity().overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
        });

        friendLayout.setOnClickListener(view -> {
            FriendMainActivity.start(getActivity());
        });

        walletLayout.setOnClickListener(view -> {
            new ContextClassHolder(getActivity(), ActMyWallet.class).start();
        });

        couponLayout.setOnClickListener(view -> MyCouponActivity.start(getActivity()));

        photoLayout.setOnClickListener(view -> MyAlbumActivity.start(getActivity()));

        worksLayout.setOnClickListener(view -> BusinessHomeActivity.start(getActivity()));

        vipIcon.setOnClickListener(view -> {
            startActivity(new Intent(getActivity(), MemberCenterActivity.class));
        });
        interestView.setOnClickListener(view -> {
            // The current interest list is passed in so the picker starts from what the user
            // already has. Starting it through the presenter routes the result to
            // InterestResultListener.
            ContextClassHolder holder = ActInterest.newIntent(getContext(), false, UserProfileManager.getProfile().interestList);
            getPresenter().startIntentRequest(holder, new InterestResultListener(this));
        });
    }

    /**
     * Each field is read from a fresh UserProfileManager.getProfile() call. An empty
     * buildInterest() result shows the placeholder prompt instead of blank text.
     */
    public void bindUserInfo() {
        interestView.setText(TextUtils.isEmpty(UserProfileManager.getProfile().buildInterest()) ? "选择兴趣爱好" : UserProfileManager.getProfile().buildInterest());

        ImageLoader.loadImageWithCache(bgImage, UserProfileManager.getProfile().back, R.mipmap.mine_img_bg_default);
        ImageLoader.loadImageWithCache(userPic, UserProfileManager.getProfile().head, R.mipmap.dft_head);
        // The VIP icon is chosen by isVip(), and the default icon also serves as the fallback
        // image.
        ImageLoader.loadImageWithCache(vipIcon, UserProfileManager.getProfile().isVip() ? R.mipmap.mine_icon_vip_selected28 : R.mipmap.mine_icon_vip_default28, R.mipmap.mine_icon_vip_default28);
        nameView.setText(UserProfileManager.getProfile().name);
        moodView.setText(UserProfileManager.getProfile().getShowSignText());
    }

    /**
     * The layout is set only when no content view exists yet, so an existing one is kept. The
     * EventBus registration here is paired with the unregister in onDestroy.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getContentView() == null) {
            setLayoutRes(R.layout.fragement_my_userinfo);
        }

        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN thread mode lets bindUserInfo touch views directly. Events with any code other than
     * UPDATE_USERINFO are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserInfoUpdateEvent event) {
        if (event.code == UserInfoUpdateEvent.UPDATE_USERINFO) {
            bindUserInfo();
        }
    }

    /**
     * The index is fetched again on every resume, before super.onResume, so the entry rows reflect
     * changes made in screens opened from this tab.
     */
    @Override
    public void onResume() {
        loadUserInfo();
        super.onResume();
    }

    /**
     * On failure it shows the server message (or a fallback text) and leaves the badge as it was.
     * On success it sums the count for each status, e.g. counts 2, 0, 1, 0 for statuses 10, 20,
     * 30, 92 give a badge of "3", while all zeros hide it.
     */
    public void loadOrderCounts() {
        MallApi.getUserIndex(new ApiCallback<B2CIndex>(this) {
            @Override
            public void onResponse(boolean success, String message, B2CIndex data) {
                if (!success) {
                    MyUserInfoFragment.this.getPresenter().showToast(getMessage(message, "获取数据失败"));
                    return;
                }
                b2cIndex = data;
                int number = 0;
                for (OrderStatusItem item : orderStatuses) {
                    number += b2cIndex.getOrderStatusNum(item.status);
                }
                // A zero total hides the badge.
                if (number != 0) {
                    orderNumber.setVisibility(View.VISIBLE);
                    orderNumber.setText(number + "");
                } else {
                    orderNumber.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * Each entry that is present shows its row and each null entry hides it. If entry_list itself
     * is null, the visibilities stay as they were, but the listeners are still reset at the end.
     */
    public void updateEntryVisibility(NewUserInfo newUserInfo) {
        if (newUserInfo.getEntry_list() != null) {
            if (newUserInfo.getEntry_list().getFriends() != null) {
                friendLayout.setVisibility(View.VISIBLE);
                // While the friends row shows, its count and both new-markers are always hidden.
                friendCount.setVisibility(View.GONE);
                friendNewBadge.setVisibility(View.GONE);
                friendNewIcon.setVisibility(View.GONE);
            } else {
                friendLayout.setVisibility(View.GONE);
            }

            if (newUserInfo.getEntry_list().getWallet() != null) {
                walletLayout.setVisibility(View.VISIBLE);
                // worksNewBadge is hidden in both wallet branches; the business check below runs
                // afterwards and can show it again, so moving that check ahead of this one would
                // let the wallet branch hide the business badge.
                worksNewBadge.setVisibility(View.GONE);
            } else {
                worksNewBadge.setVisibility(View.GONE);
                walletLayout.setVisibility(View.GONE);
            }

            if (newUserInfo.getEntry_list().getAlbum() != null) {
                photoLayout.setVisibility(View.VISIBLE);
            } else {
                photoLayout.setVisibility(View.GONE);
            }

            if (newUserInfo.getEntry_list().getBusiness() != null) {
                worksLayout.setVisibility(View.VISIBLE);
                // The badge shows only when is_new_pic is exactly "1"; any other string hides it.
                worksNewBadge.setVisibility(newUserInfo.getEntry_list().getBusiness().getIs_new_pic().equals("1") ? View.VISIBLE : View.GONE);
            } else {
                worksLayout.setVisibility(View.GONE);
            }

            if (newUserInfo.getEntry_list().getB2c_order() != null) {
                orderLayout.setVisibility(View.VISIBLE);
                // Every index response that carries a b2c_order entry fires another order-count
                // request, so the badge refreshes on each resume.
                loadOrderCounts();
                orderLayout.setOnClickListener(view -> B2CManageActivity.start(getActivity()));
            } else {
                orderLayout.setVisibility(View.GONE);
            }
        }

        setClickListeners();
    }

    /**
     * errno 200 is the success code; any other value shows the message and leaves the views
     * untouched. A successful but null body hides the whole scroll view.
     */
    public void loadUserInfo() {
        ApiRequests.loadUserCenterIndex(new ApiCallback<NewUserInfo>(getContext()) {
            @Override
            public void onResponse(int errno, String message, NewUserInfo response) {
                if (errno != 200) {
                    ToastUtils.show(MyUserInfoFragment.this.getContext(), message);
                    return;
                }

                if (response != null) {
                    scrollView.setVisibility(View.VISIBLE);
                    updateEntryVisibility(response);
                } else {
                    scrollView.setVisibility(View.GONE);
                }
            }
        });
    }


}
