/*
 * Adds a coupon button to the RongCloud chat input extension. onClick records the conversation
 * type and target id from the extension, then opens the coupon picker with request code 111. On an
 * OK result with that code, onActivityResult reads the chosen coupons as a JSON list and sends
 * each one to the recorded conversation through SendCouponHelper. onClick has to run before the
 * result arrives, because sending uses the fields it sets.
 */
package app.util.rongcloud.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.fragment.app.Fragment;

import app.model2.coupon.ShareCoupon;
import app.ui.coupon.SelectShareCouponActivity;
import app.util.CollectionUtils;
import app.util.ResultCallback;
import app.util.rongcloud.send.SendCouponHelper;

import cn.fenberel.app.R;

import cn.fenberel.library.base.support.GsonUtils;

import io.rong.imkit.RongExtension;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.List;

/**
 * 发送优惠卷
 */
public class SendCouponPlugin implements IPluginModule {
    private ConversationFragment conversationFragment;
    protected Conversation.ConversationType conversationType;
    protected String targetId;

    /**
     * Creates a fresh helper for each coupon, bound to the conversation captured in onClick.
     */
    private void sendCoupon(ShareCoupon couponInfo) {
        SendCouponHelper sendCouponHelper = new SendCouponHelper(conversationType, targetId);
        sendCouponHelper.sendCoupon(couponInfo);
    }

    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getResources().getDrawable(R.drawable.rc_ic_send_coupon_selector);
    }

    @Override
    public String obtainTitle(Context context) {
        return "优惠券";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // 111 matches the request code passed in onClick; other codes, cancelled results and a
        // missing intent are all ignored.
        if (requestCode == 111 && resultCode == Activity.RESULT_OK && intent != null) {
            String result = intent.getStringExtra("select_coupon_array_list");
            List<ShareCoupon> shareCoupons = GsonUtils.fromJsonWithType(result, new ResultCallback<List<ShareCoupon>>() {
            });
            // An empty or unparseable selection sends nothing.
            if (CollectionUtils.isEmpty(shareCoupons)) return;
            // Each coupon is sent on its own and failures are logged per coupon, so one bad coupon
            // does not stop the rest.
            for (ShareCoupon couponInfo : shareCoupons) {
                try {
                    sendCoupon(couponInfo);
                } catch (Exception e) {
                    Log.e("SendCouponPlugin", "发送分享优惠券消息失败", e);
                }
            }
        }
    }

    @Override
    public void onClick(Fragment fragment, RongExtension rongExtension) {
        // Only the first ConversationFragment seen is kept.
        if (this.conversationFragment == null && fragment instanceof ConversationFragment) {
            this.conversationFragment = (ConversationFragment) fragment;
        }

        rongExtension.isFireStatus();
        conversationType = rongExtension.getConversationType();
        targetId = rongExtension.getTargetId();
        rongExtension.startActivityForPluginResult(SelectShareCouponActivity.buildIntent(fragment.getContext()), 111, this);
    }
}
