/*
 * Shows a profile header (background, avatar, name, member badge, and three counters) and picks
 * one of three action bars: own profile, friend, or non-friend. The layout is inflated once when
 * the view is built. bindData then resets the visibility of every action bar and sets it from the
 * model and the same flag. The counter clicks go through openTabList, which opens the user-centre
 * screen on the matching tab. Every click handler reads the model captured by the most recent
 * bindData call.
 */
package app.util.view;

import app.api.ApiRequests;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.model2.ContactForm;
import app.model2.FollowForm;
import app.model2.UserCenterTab;
import app.model2.friend.MyFrendHeadModel;
import app.ui.ActMySetting;
import app.ui.ActPublishWorld;
import app.ui.ActUserCenter2;
import app.ui.chat.conversation.PrivateChatDelegate;
import app.ui.mine.MemberCenterActivity;
import app.util.FriendRouter;
import app.util.FormatUtils;
import app.util.ImageLoader;
import app.util.UserProfileManager;

import base.api.config.ApiConfig;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.ToastUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RLinearLayout;

import java.util.Arrays;
import java.util.List;

public class FriendHeadView extends FrameLayout {
    /**
     * Context stored at construction; initViews inflates with it, and the chat, friend-page and
     * member-centre clicks start screens through it.
     */
    Context context;
    private ImageView topHeadBg;
    private TextView headName;
    private ImageView headVip;
    private LinearLayout attionLayout;
    private TextView attionText;

    private LinearLayout fansLayout;
    private TextView fansText;

    private LinearLayout powderFansLayout;
    private TextView powderFansText;
    private RelativeLayout selfLayout;
    private ImageView settingIcon;
    private LinearLayout otherSelfLayout;
    private RLinearLayout addFriendLayout;
    private RLinearLayout chatLayout;
    LottieAnimationView worldFollowAnimation;
    ImageView worldFollowIcon;
    private RLinearLayout chatOnlyLayout;
    private RLinearLayout sendWorldLayout;
    private RLinearLayout onlySendWorldLayout;
    private RImageView topHeadPic;


    public FriendHeadView(@NonNull Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    /**
     * The same flag is true when the shown profile belongs to the viewer. source must be non-null
     * because the avatar click compares it with "myFriend". act launches the publish and settings
     * screens. The model's user info and its numeric string fields must be present.
     */
    public void bindData(Activity act,MyFrendHeadModel frendHeadModel, boolean same,String source) {
        // Hide every optional bar and follow control first, so a view bound again for another
        // profile keeps none of the previous layout.
        selfLayout.setVisibility(View.GONE);
        otherSelfLayout.setVisibility(View.GONE);
        onlySendWorldLayout.setVisibility(View.GONE);
        chatOnlyLayout.setVisibility(View.GONE);
        worldFollowIcon.setVisibility(View.GONE);
        worldFollowAnimation.setVisibility(View.GONE);
        // Own profile: only the publish and settings actions are shown, and follow controls stay
        // hidden.
        if (same) {
            selfLayout.setVisibility(View.VISIBLE);
            sendWorldLayout.setOnClickListener(view -> act.startActivity(new Intent(getContext(), ActPublishWorld.class)));
            settingIcon.setOnClickListener(view -> {
                act.startActivity(new Intent(getContext(), ActMySetting.class));
                act.overridePendingTransition(R.anim.activity_open,R.anim.activity_stay);
            });
        } else {
            // Exactly "1" counts as a friend. Any other value, "0" included, takes the add-friend
            // branch, and a null flag throws.
            if(frendHeadModel.getUser_info().getIf_friend().equals("1")){
                chatOnlyLayout.setVisibility(View.VISIBLE);
                chatOnlyLayout.setOnClickListener(v -> {
                        context.startActivity(PrivateChatDelegate.buildChatIntent(context, String.valueOf(frendHeadModel.getUser_info().getId())));
                });
            }else {
                otherSelfLayout.setVisibility(View.VISIBLE);
                // Sends a friend request for the shown user with both visibility flags at "0".
                // What happens after the reply is left to FriendRequestCallback.
                addFriendLayout.setOnClickListener(v -> {
                    ContactForm f = new ContactForm();
                    f.to = frendHeadModel.getUser_info().getId();
                    f.not_visit_he = "0";
                    f.not_visit_me = "0";
                    ApiRequests.addFriend(f, new FriendRequestCallback(this, FriendHeadView.this));
                });
                chatLayout.setOnClickListener(v -> {
                    // Chat opens at once when the shown id equals ApiConfig.userId, or when
                    // ApiConfig.userId equals the stored profile id. Otherwise it opens only for a
                    // friend, and a toast message is shown instead.
                    if(frendHeadModel.getUser_info().getId().equals(ApiConfig.userId) || ApiConfig.userId.equals(UserProfileManager.getUserId())){
                        context.startActivity(PrivateChatDelegate.buildChatIntent(context, String.valueOf(frendHeadModel.getUser_info().getId())));
                    }else {
                        if(frendHeadModel.getUser_info().getIf_friend().equals("1")){
                            context.startActivity(PrivateChatDelegate.buildChatIntent(context, String.valueOf(frendHeadModel.getUser_info().getId())));
                        }else
                            ToastUtils.show(context,"请先添加加好友之后再聊天");
                    }
                });
            }
            // The follow icon is hidden only when if_guanzhu is "1", so any other value leaves it
            // tappable.
            worldFollowIcon.setVisibility(frendHeadModel.getUser_info().getIf_guanzhu().equals("1") ? View.GONE : View.VISIBLE);
            worldFollowIcon.setOnClickListener(view -> {
                // Flips the stored flag to get the requested state: "0" gives 1 (follow) and "1"
                // gives 0 (unfollow). A non-numeric flag throws NumberFormatException.
                int status = 1 - Integer.valueOf( frendHeadModel.getUser_info().getIf_guanzhu());
                FollowForm f = new FollowForm().setUser(frendHeadModel.getUser_info().getId(),status);
                // The icon's context must be an Activity, or this cast throws.
                Activity activity=(Activity)worldFollowIcon.getContext();
                ApiRequests.relationApi(f,new FriendFollowCallback(this, context, activity));
            });
            // The animation appears only for exactly "0", unlike the icon above, which shows for
            // any value other than "1".
            worldFollowAnimation.setVisibility(frendHeadModel.getUser_info().getIf_guanzhu().equals(String.valueOf("0")) ? View.VISIBLE : View.GONE);
        }
        // From here on the binding is shared by own and other profiles.
        headName.setText(frendHeadModel.getUser_info().getNickname());
        // Counts arrive as strings and are parsed before formatting. An empty or non-numeric count
        // throws here and aborts the rest of the binding.
        attionText.setText(FormatUtils.formatCount(Integer.valueOf(frendHeadModel.getUser_info().getFocus())));
        fansText.setText(FormatUtils.formatCount(Integer.valueOf(frendHeadModel.getUser_info().getFans())));
        attionLayout.setOnClickListener(v -> openTabList(UserCenterTab.FOLLOW, frendHeadModel, same));
        fansLayout.setOnClickListener(v -> openTabList(UserCenterTab.FANS, frendHeadModel, same));
        // The third counter opens its list only on the viewer's own profile, since other profiles
        // get no such tab.
        powderFansLayout.setOnClickListener(v -> {
            if (same) {
                openTabList(UserCenterTab.BROTHER, frendHeadModel, same);
            }
        });
        powderFansText.setText(FormatUtils.formatCount(Integer.valueOf(frendHeadModel.getUser_info().getTiefen())));
        // Each image falls back to a bundled resource. The badge picks one of two resources from
        // isVip.
        ImageLoader.loadImageWithCache(topHeadBg, frendHeadModel.getUser_info().getPic_back() , R.mipmap.bg_home_47_normal);
        ImageLoader.loadImageWithCache(topHeadPic, frendHeadModel.getUser_info().getPic() ,  R.mipmap.dft_head);
        ImageLoader.loadImageWithCache(headVip, frendHeadModel.getUser_info().isVip() ? R.mipmap.user_vip_1:  R.mipmap.user_vip_0 , R.mipmap.dft_head);
        topHeadPic.setOnClickListener(view -> {
            // The avatar opens the viewer's own friend page only when the header was bound with
            // source "myFriend"; any other source makes the tap do nothing.
            if(source.equals("myFriend")){
                FriendRouter.openFriendPage(context,UserProfileManager.getUserId());
            }
        });
        headVip.setOnClickListener(view -> {
            MemberCenterActivity.start(context);
        });
    }

    /**
     * Builds the tab list for the user-centre screen, with three tabs for the viewer's own profile
     * and two for others. It then starts that screen on the tapped tab.
     */
    void openTabList(UserCenterTab defaultTab, MyFrendHeadModel user2, boolean same) {
        List<UserCenterTab> tabs ;
        List<UserCenterTab> tabContents ;
        if (same) {
                 tabs = Arrays.asList(UserCenterTab.FOLLOW.count(0), UserCenterTab.FANS.count(0), UserCenterTab.BROTHER.count(0));
                tabContents = Arrays.asList(UserCenterTab.FOLLOW.count(Integer.valueOf(user2.getUser_info().getFocus())), UserCenterTab.FANS.count(Integer.valueOf(user2.getUser_info().getFans())), UserCenterTab.BROTHER.count(Integer.valueOf(user2.getUser_info().getTiefen())));
        } else {
             tabs = Arrays.asList(UserCenterTab.FOLLOW.count(0), UserCenterTab.FANS.count(0));
            tabContents = Arrays.asList(UserCenterTab.FOLLOW.count(Integer.valueOf(user2.getUser_info().getFocus())), UserCenterTab.FANS.count(Integer.valueOf(user2.getUser_info().getFans())));
        }
        // The tapped tab's position in tabs becomes the start index. For example, FANS gives 1. A
        // tab missing from the list gives -1, and nothing opens.
        int defaultIndex = tabs.indexOf(defaultTab);
        if (defaultIndex < 0) {
            return;
        }

        ActUserCenter2.createIntent(getContext(), user2.getUser_info().getId(), defaultIndex, tabs, user2.getUser_info().getNickname()).start();
    }

    /**
     * Every constructor stores the context and calls initViews, so the child views exist whichever
     * way the view is created, whether in code or from XML.
     */
    public FriendHeadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public FriendHeadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }



    /**
     * Inflates the header layout into this view and caches its children. bindData dereferences
     * these fields, so it must run after this.
     */
    public void initViews() {
        LayoutInflater.from(context).inflate(R.layout.friend_headview, this);
        topHeadBg = (ImageView) findViewById(R.id.ivTopHeadBg);
        headName = (TextView) findViewById(R.id.tvHeadName);
        headVip = (ImageView) findViewById(R.id.ivHeadVip);
        attionLayout = (LinearLayout) findViewById(R.id.lyHeadViewAttion);
        attionText = (TextView) findViewById(R.id.tvHeadViewAttion);

        fansLayout = (LinearLayout) findViewById(R.id.lyHeadViewFans);
        fansText = (TextView) findViewById(R.id.tvHeadViewFans);

        powderFansLayout= (LinearLayout) findViewById(R.id.lyHeadViewPowderFans);
        powderFansText= (TextView) findViewById(R.id.tvHeadViewPowderFans);

        RelativeLayout topHeadButtom= (RelativeLayout) findViewById(R.id.rlTopHeadButtom);
        selfLayout= (RelativeLayout) findViewById(R.id.lyOneself);
        sendWorldLayout= (RLinearLayout) findViewById(R.id.lySendWorld);
        settingIcon= (ImageView) findViewById(R.id.ivSetting);
        otherSelfLayout= (LinearLayout) findViewById(R.id.lyOtherSelf);
        addFriendLayout= (RLinearLayout) findViewById(R.id.rlAddFriend);
        chatLayout= (RLinearLayout) findViewById(R.id.rlChat);
        worldFollowAnimation= (LottieAnimationView) findViewById(R.id.ivWorldFollowAnimation);
        worldFollowIcon= (ImageView) findViewById(R.id.ivWorldFollow);
        chatOnlyLayout= (RLinearLayout) findViewById(R.id.rlChatOnely);
        onlySendWorldLayout= (RLinearLayout) findViewById(R.id.lyOnelySendWorld);
        topHeadPic= (RImageView) findViewById(R.id.ivTopHeadPic);

    }

}
