/*
 * Shows a coupon shared in a chat as a dialog-style page and lets the recipient claim it. onCreate
 * takes the ShareCouponMessage from the intent, sets the layout and asks
 * StoreCouponApi.sendChatCoupon for the coupon and sharer details. onContentReady fills the views
 * from the message alone; the server reply then refreshes them and decides whether the claim
 * button or a status text shows. Tapping claim plays a loading animation, waits 1400 ms and calls
 * requestReceive, whose result updates CouponDataUtil, sets the activity result and shows the
 * status.
 */
package app.ui.coupon;

import app.api.ApiCallback;
import app.api.StoreCouponApi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.BaseActivity;
import app.model2.ReceiveCouponModel;
import app.model2.UserProfile;
import app.ui.coupon.util.CouponDataUtil;
import app.util.UserProfileManager;
import app.util.rongcloud.share_coupon.ShareCouponMessage;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenberel.app.R;
import cn.fenberel.library.base.activity.ActivityIntent;
import cn.fenberel.library.base.support.ViewHolder;
import cn.fenberel.library.imagepicker.utils.StatusBarUtils;

import io.rong.imlib.model.Conversation;

/**
 * Activity for receiving shared coupons
 * Handles the receive dialog display and coupon reception logic
 */
public class ReceiveShareCouponActivity extends BaseActivity {
    
    // UI Components
    @BindView(R.id.coupon_receive_dialog_status_text)
    TextView receiveStatusText;
    @BindView(R.id.coupon_receive_dialog_receive_ing)
    ImageView receiveImageIng;
    
    // Data
    private ViewHolder viewHelper;
    /**
     * The current user's profile, read in onCreate; showSender compares its userId with the
     * message's userId.
     */
    private UserProfile userProfile;
    /**
     * The shared message from the intent; its id keys both API calls, both detail pages and every
     * CouponDataUtil update here.
     */
    private ShareCouponMessage shareMessage;
    /**
     * The server reply from sendChatCoupon; it is null until that call succeeds, so updateViews
     * falls back to the message fields.
     */
    private ReceiveCouponModel couponDetail;
    
    /**
     * Open coupon detail activity
     */
    private void openCouponDetail() {
        // The page finishes right after starting the detail page, so going back from that page
        // does not return here.
        CouponDetailActivity.start(getContext(), shareMessage.getId());
        this.finish();
    }
    
    /**
     * Handle close button click
     */
    @OnClick(R.id.coupon_receive_dialog_close_img)
    void click_coupon_receive_dialog_close_img() {
        finish();
    }
    
    /**
     * Handle detail button click
     */
    @OnClick(R.id.coupon_receive_dialog_detail)
    void click_coupon_receive_dialog_detail() {
        // Unlike openCouponDetail, this leaves the page open under the merchant detail page.
        MerchantCouponDetailActivity.start(this, shareMessage.getId());
    }
    
    /**
     * Handle receive button click
     */
    @OnClick(R.id.coupon_receive_dialog_receive)
    void click_coupon_receive_dialog_receive() {
        // The claim button is swapped for the animation image at once, so it cannot be tapped
        // again while the request waits.
        viewHelper.setGone(R.id.coupon_receive_dialog_receive, true);
        viewHelper.setGone(R.id.coupon_receive_dialog_receive_ing, false);
        AnimationDrawable animationDrawable = (AnimationDrawable) receiveImageIng.getDrawable();
        // Calling stop before start makes the frames restart from the first one, since
        // AnimationDrawable.start has no effect while it is already running.
        animationDrawable.stop();
        animationDrawable.start();
        
        // The request is sent only after 1400 ms, so the animation plays for at least that long.
        receiveImageIng.postDelayed(() -> {
            requestReceive();
        }, 1400);
    }
    
    /**
     * Request to receive the shared coupon
     */
    private void requestReceive() {
        // The outcome is judged from the body alone: a missing body or coupon_info counts as a
        // failure whatever success says, and getMessage receives the server message and a default
        // text.
        StoreCouponApi.receiveCoupon(shareMessage.getId(), null, new ApiCallback<ReceiveCouponModel>(this) {
            @Override
            public void onResponse(boolean success, String message, ReceiveCouponModel body) {
                if (body == null || body.coupon_info == null) {
                    ReceiveShareCouponActivity.this.getPageDelegate().showToast(getMessage(message, "领取失败"));
                    // Passing true shows the claim button again and hides the animation, so the
                    // user can retry.
                    setReceiveLoading(true);
                    return;
                }
                
                // Passing false keeps the claim button hidden after a successful claim.
                setReceiveLoading(false);
                
                ReceiveCouponModel.ReceiveCouponInfo info = body.user_coupon_info;
                if (info != null) {
                    // The cached entry is updated, and the status goes back to the caller through
                    // the activity result under the "coupon_use_status" key.
                    CouponDataUtil.updateEntry(shareMessage.getId(), info.coupon_use_status);
                    Intent data = new Intent();
                    data.putExtra("coupon_use_status", info.coupon_use_status);
                    setResult(Activity.RESULT_OK, data);
                    showStatusText(info.coupon_use_status);
                } else {
                    // A reply without user_coupon_info shows an invalid-coupon text, and no result
                    // is set.
                    receiveStatusText.setVisibility(View.VISIBLE);
                    receiveStatusText.setText("该优惠券已失效，如已领\n取，可在“无效优惠券”中查看");
                }
            }
        });
    }
    
    @Override
    protected void onContentReady() {
        // If there is no reply yet, couponDetail is null, so updateViews uses only the message
        // fields and showSender(null, null) shows the default head.
        super.onContentReady();
        viewHelper = ViewHolder.fromActivity(this);
        receiveStatusText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        updateViews();
        showSender(null, null);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        shareMessage = getIntent().getParcelableExtra("coupon_message");
        StatusBarUtils.setTransparent(this);
        super.onCreate(savedInstanceState);
        userProfile = UserProfileManager.getProfile();
        super.setContentView(R.layout.coupon_act_receive_share_coupon);
        
        // A group id is sent only when the message came from a group conversation; otherwise null
        // is passed.
        String groupId = null;
        if (Conversation.ConversationType.GROUP.getName().equals(shareMessage.getChatType())) {
            groupId = shareMessage.getTargetId();
        }
        
        StoreCouponApi.sendChatCoupon(shareMessage.getShareUserId(), shareMessage.getId(), groupId, new ApiCallback<ReceiveCouponModel>(this) {
            @Override
            public void onResponse(boolean success, String error, ReceiveCouponModel body) {
                // Any missing part of the reply closes the page after a toast, since the sender
                // and coupon rows could not be filled.
                if (!success || body == null || body.share_user_info == null || body.coupon_info == null) {
                    ReceiveShareCouponActivity.this.getPageDelegate().showToast(getMessage(error, "获取信息失败"));
                    ReceiveShareCouponActivity.this.finish();
                    return;
                }
                
                couponDetail = body;
                // updateViews hides the claim button and the animation, so the visibility choices
                // below must come after it.
                updateViews();
                showSender(couponDetail.share_user_info.nickname, couponDetail.share_user_info.pic);
                viewHelper.setGone(R.id.coupon_receive_dialog_receive_ing, true);
                
                ReceiveCouponModel.ReceiveCouponInfo info = body.user_coupon_info;
                // If the coupon is already claimed, the cached entry is updated, the button stays
                // hidden and the status text explains; status "1" also opens the detail page.
                if (info != null && info.isReceive()) {
                    CouponDataUtil.updateEntry(shareMessage.getId(), body.user_coupon_info.coupon_use_status);
                    viewHelper.setGone(R.id.coupon_receive_dialog_receive, true);
                    showStatusText(body.user_coupon_info.coupon_use_status);
                } else {
                    // If it is not claimed, a coupon taken off sale hides the button and shows a
                    // text; otherwise the button appears and the status text hides.
                    if (body.coupon_info.isOffTheShelf()) {
                        viewHelper.setGone(R.id.coupon_receive_dialog_receive, true);
                        receiveStatusText.setVisibility(View.VISIBLE);
                        receiveStatusText.setText("该优惠券已无法领取，如已领\n取，可在“无效优惠券”中查看");
                    } else {
                        viewHelper.setGone(R.id.coupon_receive_dialog_receive, false);
                        receiveStatusText.setVisibility(View.GONE);
                    }
                }
            }
        });
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The drawable is checked for null before stopping it; casting a null reference itself
        // succeeds.
        AnimationDrawable animationDrawable = (AnimationDrawable) receiveImageIng.getDrawable();
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
    }
    
    /**
     * Stop the receive animation and reset the receive views
     */
    private void setReceiveLoading(boolean loading) {
        // With loading true the claim button is shown again, and with false it stays hidden;
        // either way the animation stops and the animation image and status text are hidden.
        AnimationDrawable animationDrawable = (AnimationDrawable) receiveImageIng.getDrawable();
        animationDrawable.stop();
        viewHelper.setGone(R.id.coupon_receive_dialog_receive, !loading);
        viewHelper.setGone(R.id.coupon_receive_dialog_receive_ing, true);
        receiveStatusText.setVisibility(View.GONE);
    }
    
    /**
     * Update coupon display views
     */
    private void updateViews() {
        String couponTypeName = null;
        String couponGiveName = null;
        String couponTitleName = null;
        
        if (couponDetail != null && couponDetail.coupon_info != null) {
            couponTypeName = CouponDataUtil.couponTypeName(couponDetail.coupon_info.coupon_type);
            couponGiveName = couponDetail.coupon_info.coupon_ext_given_name;
            couponTitleName = couponDetail.coupon_info.coupon_title;
        }
        
        // Each field prefers the server value and falls back to the message when that value is
        // null or empty.
        if (TextUtils.isEmpty(couponTitleName)) {
            couponTitleName = shareMessage.getTitle();
        }
        if (TextUtils.isEmpty(couponTypeName)) {
            couponTypeName = CouponDataUtil.couponTypeName(shareMessage.getType());
        }
        if (TextUtils.isEmpty(couponGiveName)) {
            couponGiveName = shareMessage.getGiveText();
        }
        
        // Put a space between the characters of the type name
        if (couponTypeName != null) {
            // Example: "ABC" becomes "A B C"; a one-character name gets no space, and an empty one
            // stays empty.
            StringBuffer buffer = new StringBuffer();
            int length = couponTypeName.length();
            for (int i = 0; i < length; i++) {
                if (i > 0 && i < length) {
                    buffer.append(" ");
                }
                buffer.append(couponTypeName.charAt(i));
            }
            couponTypeName = buffer.toString();
        }
        
        viewHelper.setText(R.id.coupon_receive_dialog_type, couponTypeName);
        viewHelper.setTextOrHide(R.id.coupon_receive_dialog_give, couponGiveName);
        viewHelper.setText(R.id.coupon_receive_dialog_title, couponTitleName);
        // Both claim controls are hidden after every refresh, and the callers decide afterwards
        // which one to show.
        viewHelper.setGone(R.id.coupon_receive_dialog_receive, true);
        viewHelper.setGone(R.id.coupon_receive_dialog_receive_ing, true);
    }
    
    /**
     * Show status text based on coupon use status
     */
    private void showStatusText(String couponUseStatus) {
        receiveStatusText.setVisibility(View.VISIBLE);
        
        // Status "1" is the only case that leaves the page, through openCouponDetail; any value
        // not listed shows a fallback text.
        if ("1".equals(couponUseStatus)) {
            receiveStatusText.setText("该优惠券已领取,\n 可在“卡券”中查看");
            openCouponDetail();
        } else if ("2".equals(couponUseStatus) || "3".equals(couponUseStatus)) {
            receiveStatusText.setText("该优惠券已使用,\n可在“无效优惠券”中查看");
        } else if ("10".equals(couponUseStatus) || "4".equals(couponUseStatus)) {
            receiveStatusText.setText("该优惠券已过期，如已领,\n取，可在“无效优惠券”中查看");
        } else {
            receiveStatusText.setText("未知状态");
        }
    }
    
    /**
     * Show sender information
     */
    private void showSender(String senderName, String senderHead) {
        // On the first call the name is null; an empty or null head URL shows the default icon
        // without a network load.
        viewHelper.setText(R.id.coupon_receive_dialog_desc, senderName);
        if (TextUtils.isEmpty(senderHead)) {
            viewHelper.loadImage(R.id.coupon_receive_dialog_user_head, R.mipmap.dft_icon);
        } else {
            viewHelper.loadImageWithPlaceholder(R.id.coupon_receive_dialog_user_head, senderHead, R.mipmap.dft_icon);
        }
        // The detail link shows only when the current user's id equals the message's userId.
        viewHelper.setGone(R.id.coupon_receive_dialog_detail, !userProfile.userId.equals(shareMessage.getUserId()));
    }
    
    /**
     * Create intent for launching this activity
     */
    public static ActivityIntent createIntent(Context context, ShareCouponMessage shareCouponMessage, String couponUseStatus) {
        // The "coupon_message" key matches what onCreate reads with getParcelableExtra.
        ActivityIntent intent = new ActivityIntent(context, ReceiveShareCouponActivity.class);
        intent.putParcelable("coupon_message", shareCouponMessage);
        intent.putExtra("coupon_use_status", couponUseStatus);
        return intent;
    }
}
