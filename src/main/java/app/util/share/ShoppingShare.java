/*
 * Product card content for in-app chats. shareTo sends the card to each target through
 * SendCouponHelper.sendProduct, optionally followed by a text message. VideoShare extends this
 * class through the no-argument constructor.
 */
package app.util.share;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import app.model2.b2c.ProductDetail;
import app.model2.coupon.PublicShareModel;
import app.util.rongcloud.send.SendCouponHelper;

import io.rong.imlib.model.Conversation;

import java.util.List;

public class ShoppingShare extends ShareContent
{
    private String imageUrl;
    private String title;
    private String description;
    ProductDetail.ProductInfo productInfo;

    public ShoppingShare() {}

    @Override
    public ContentType getType() {
        return ShareContent.ContentType.SHOPPING;
    }

    @NonNull
    @Override
    public Object getDisplayText() {
        // Returns a new ShoppingShare with the same four fields rather than a string, so the
        // display object is a separate copy.
        return new ShoppingShare(title,description,imageUrl,productInfo);
    }

    public ProductDetail.ProductInfo getProductInfo() {
        return productInfo;
    }

    public ShoppingShare(String title, String description, String imageUrl, ProductDetail.ProductInfo productInfo) {
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;
        this.productInfo = productInfo;
    }

    /**
     * Targets with no conversation type are skipped. Each send waits 200 ms on the calling thread
     * first, so three targets with extra text block for about 1.2 s. An exception from the helper
     * stops the loop and returns false, and earlier targets have already been sent. A null list
     * also ends in false. An interrupted sleep is only logged, and sending continues.
     */
    @Override
    public boolean shareTo(Context context, List<PublicShareModel> items, String contentText) {
        Log.i("devtag", "是分享");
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
                helper.sendProduct(this);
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
}
