/*
 * Coupon text content for in-app chats. The fields are stored as given and read through getters.
 * shareTo sends the object to each target as a coupon share through
 * SendCouponHelper.sendCouponShare, with an optional follow-up text, and getDisplayText builds a
 * short label.
 */
package app.util.share;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.model2.coupon.PublicShareModel;
import app.ui.coupon.util.CouponDataUtil;
import app.util.rongcloud.send.SendCouponHelper;

import io.rong.imlib.model.Conversation;

import java.util.List;

public class TextShare extends ShareContent
{
    private String content;
    private String title;
    private String link;
    private String couponValue;
    private String label;

    public TextShare(String content, String title, String link, String couponValue, String label) {
        this.content = content;
        this.title = title;
        this.link = link;
        this.couponValue = couponValue;
        this.label = label;
    }

    @Override
    public ShareContent.ContentType getType() {
        return ShareContent.ContentType.TEXT;
    }

    public String getLabel() {
        return label;
    }

    public String getCouponValue() {
        return couponValue;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    /**
     * Targets without a conversation type are skipped. The coupon send and any non-empty
     * contentText send each wait 200 ms first, so two targets with text block for about 0.8 s. The
     * first exception aborts the remaining targets and returns false, with earlier sends already
     * made. A null list also returns false.
     */
    @Override
    public boolean shareTo(Context context, List<PublicShareModel> items, String contentText) {
        Conversation.ConversationType conversationType;
        try {
            for (PublicShareModel item : items) {
                conversationType = item.getConversationType();
                if (conversationType == null) continue;
                try {
                    Thread.sleep(200);
                } catch (Exception e) {
                    Log.e("BHShare", "Thread.sleep：" + e.getMessage());
                }
                SendCouponHelper helper = new SendCouponHelper(conversationType, item.getChatId());
                helper.sendCouponShare(this);
                if (!TextUtils.isEmpty(contentText)) {
                    try {
                        Thread.sleep(200);
                    } catch (Exception e) {
                        Log.e("BHShare", "Thread.sleep：" + e.getMessage());
                    }
                    helper.sendText(contentText);
                }
            }
            return true;
        } catch (Exception e) {
            Log.e("BHShare", "优惠券分享异常", e);
            return false;
        }
    }

    @Override
    public String getDisplayText() {
        // Puts the coupon type name derived from couponValue in brackets before the title. For
        // example, a type name N and title T give [N]T.
        return "[" + CouponDataUtil.couponTypeName(couponValue) + "]" + title;
    }
}
