/*
 * Header row for a world post: avatar, name, VIP icon, date and address line, follow button and a
 * more menu. Every constructor runs initViews, which inflates the layout into this view and caches
 * the children. bind can then be called again on a reused view to rewrite texts and replace click
 * listeners. Follow taps call the relation API with a FollowAnimCallback. The more menu opens a
 * WordPickerDialog whose choices go to WorldMoreMenuListener or WorldShareMenuListener.
 * setWorldStatus posts a status change and refreshes through the caller's RefreshCallback.
 */
package app.util.view;

import app.adapter.RefreshCallback;
import app.dialog.WordPickerDialog;
import app.api.ApiRequests;
import app.api.ApiCallback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.model2.BaseUser;
import app.model2.FollowForm;
import app.model2.WordPublicDialogModel;
import app.model2.WorldItem;
import app.ui.mine.MemberCenterActivity;
import app.util.FriendRouter;
import app.util.ImageLoader;
import app.util.MapAppHelper;
import app.util.ToastHelper;
import app.util.UserProfileManager;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.ToastUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.ruffian.library.widget.RImageView;

import java.util.ArrayList;
import java.util.List;

public class WorldHeadView extends FrameLayout {

    private RImageView headImage;
    private TextView nameText;
    ImageView moreButton;//更多按钮
    private ImageView vipIcon;
    private View rootView;
    private TextView contentText;

    LottieAnimationView followAnimation;//关注动画
    ImageView followButton;//关注icon

    /**
     * Constructor context. The address and map handlers cast it to Activity, so it must be an
     * Activity when an address is shown.
     */
    Context context;

    public WorldHeadView(@NonNull Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    /**
     * May run on a reused view. It clears the content click listener when there is no address, and
     * shows or hides the follow and more buttons each time.
     */
    public void bind(WorldItem item, RefreshCallback callback) {

        ImageLoader.loadImageWithCache(headImage, item.user.head, R.mipmap.dft_head);
        //用户名
        nameText.setText(item.user.name);
        //绑定Vip
        ImageLoader.loadImageWithCache(vipIcon, item.user.isVip() ? R.mipmap.user_vip_1 : R.mipmap.user_vip_0, R.mipmap.dft_head);
        //设置地址和日期
        StringBuffer stringBfObj = new StringBuffer();
        stringBfObj.append(item.getDate());
        // Date and address are separated by four spaces. With a null or empty address only the
        // date shows and the line is not clickable.
        if (!TextUtils.isEmpty(item.address)) {
            stringBfObj.append("    ");
            stringBfObj.append(item.address);

            contentText.setOnClickListener(view -> {
                // Opens the address in the first installed of two map apps, checked in order. If
                // neither is installed it shows a toast and opens the app market.
                if (MapAppHelper.isPackageInstalled((Activity) context, MapAppHelper.amapPackage)) {
                    MapAppHelper.openAmap((Activity) context, item.address);
                } else if (MapAppHelper.isPackageInstalled((Activity) context, MapAppHelper.baiduPackage)) {
                    MapAppHelper.openBaiduMap((Activity) context, item.address);
                } else {
                    ToastHelper.show(context, "您还未安装地图软件");
                    MapAppHelper.openAppMarket((Activity) context);
                }
            });
        } else {
            contentText.setOnClickListener(null);
        }
        contentText.setText(stringBfObj);

        headImage.setOnClickListener(view -> {
            FriendRouter.openFriendPage(context, item.user().id());
        });
        //点击VIP图标，跳转到会员中心
        vipIcon.setOnClickListener(view -> {
            Intent intent = new Intent(context, MemberCenterActivity.class);
            context.startActivity(intent);
        });

        /*
         *  关注
         */
        if (item.user.id().equals(UserProfileManager.getUserId()) || item.user.ifFollow == 1) {
            // Hidden for the viewer's own posts and for users already followed (ifFollow == 1).
            followButton.setVisibility(View.GONE);
        } else {
            followButton.setVisibility(View.VISIBLE);
            followButton.setOnClickListener(view -> {
                BaseUser user = item.user();
                // Toggles between 0 and 1, so ifFollow 0 becomes 1. Both the old and the new value
                // go to FollowAnimCallback together with the refresh callback.
                int newStatus = 1 - user.ifFollow;
                FollowForm form = new FollowForm().setUser(user.id(), newStatus);
                Activity activity = (Activity) followButton.getContext();
                ApiRequests.relationApi(form,
                        new FollowAnimCallback( this, context, activity, user, user.ifFollow, newStatus, callback));
            });
        }
        //更多按钮的事件
        boolean noImages = item.images != null && item.images.size() > 0;
        // The more button is hidden when the item has a non-empty images list, and shown when the
        // list is null or empty.
        if( noImages ){
            moreButton.setVisibility(View.GONE);
        }else{
            moreButton.setVisibility(View.VISIBLE);
            moreButton.setOnClickListener(view -> {
                // Own posts get a menu handled by WorldMoreMenuListener, which also receives the
                // refresh callback; other users' posts get one handled by WorldShareMenuListener.
                if (item.user.id().equals(UserProfileManager.getUserId())) {
                    String status_1 = item.status == 1 ? "" : "";
                    String status_2 = item.status == 2 ? "" : "";
                    String[] price;
                    if (TextUtils.isEmpty(status_2)) {
                        price = new String[]{status_1, "", ""};
                    } else {
                        price = new String[]{status_1, status_2, "", ""};
                    }
                    List<WordPublicDialogModel> friendsList = new ArrayList<>();
                    for (int i = 0; i < price.length; i++) {
                        WordPublicDialogModel wordPublicDialogModel = new WordPublicDialogModel();
                        // Each entry's id is its position as a string, starting at "0".
                        wordPublicDialogModel.setId(i + "");
                        wordPublicDialogModel.setTitle(price[i]);
                        friendsList.add(wordPublicDialogModel);
                    }
                    WordPickerDialog commentShopDialog = new WordPickerDialog(context, friendsList, new WorldMoreMenuListener(WorldHeadView.this, item, callback));
                    commentShopDialog.show();
                } else {
                    String[] price;
                    // Friends get three entries; everyone else gets four.
                    if( item.user.ifFriend == 1 ){
                        price= new String[]{ "", "", ""};
                    }else{
                        price= new String[]{ "", "", "", ""};
                    }
                    List<WordPublicDialogModel> friendsList = new ArrayList<>();
                    for (int i = 0; i < price.length; i++) {
                        WordPublicDialogModel wordPublicDialogModel = new WordPublicDialogModel();
                        wordPublicDialogModel.setId(i + "");
                        if( price[i].equals("") ){
                            wordPublicDialogModel.setContetnt("不看此用户发布的小世界");
                        }
                        if( price[i].equals("") ){
                            wordPublicDialogModel.setContetnt("如果此内容有问题，请向我们举报");
                        }
                        wordPublicDialogModel.setTitle(price[i]);
                        friendsList.add(wordPublicDialogModel);
                    }
                    WordPickerDialog commentShopDialog = new WordPickerDialog(context, friendsList, new WorldShareMenuListener(WorldHeadView.this, item));
                    commentShopDialog.show();
                }
            });
        }


    }

    public WorldHeadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public WorldHeadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    //设置状态
    public void setWorldStatus(Activity activity, WorldItem item, RefreshCallback callback, int status) {
        // On success it stores the new status on the item and calls onRefresh; on failure it
        // toasts the server message. Once the activity is finishing it does nothing.
        ApiRequests.updateWorldStatus(status, item.id(), new ApiCallback(context) {
            @Override
            public boolean isFinished() {
                return activity.isFinishing();
            }

            @Override
            public void onResponse(boolean success, String message, Object data) {
                if (activity.isFinishing()) {
                    return;
                }
                if (!success) {
                    ToastUtils.show(WorldHeadView.this.context, message);
                } else {
                    ToastUtils.show(WorldHeadView.this.context, "");
                    item.status = status;
                    callback.onRefresh();
                }
            }
        });
    }


    public void initViews() {
        // Passes this view as the parent, so the layout's views become children of this
        // FrameLayout.
        rootView = LayoutInflater.from(context).inflate(R.layout.item_word_head_view, WorldHeadView.this);
        headImage = rootView.findViewById(R.id.ivHeadPic);
        nameText = rootView.findViewById(R.id.tvHeadName);
        moreButton = rootView.findViewById(R.id.ivHeadMore);
        vipIcon = rootView.findViewById(R.id.ivVip);
        contentText = rootView.findViewById(R.id.tvContent);

        followAnimation = rootView.findViewById(R.id.ivWorldFollowAnimation);
        followButton = rootView.findViewById(R.id.ivWorldFollow);

    }

}
