/*
 * Builds app-specific share messages for coupons, B2C products and videos, and sends them through
 * the inherited sendMessage to the conversation set in the constructor. Coupon and video messages
 * also receive the conversation type and target id. The product message is built from the product
 * info alone.
 */
package app.util.rongcloud.send;

import app.model2.coupon.ShareCoupon;
import app.util.share.ShoppingShare;
import app.util.share.TextShare;
import app.util.share.VideoShare;
import app.util.rongcloud.b2c_product.B2CProductMessage;
import app.util.rongcloud.shareVideo.ShareVideoMessage;
import app.util.rongcloud.share_coupon.ShareCouponMessage;

import io.rong.imlib.model.Conversation;

/**
 * 发送优惠券、商品、视频消息帮助类
 */
public class SendCouponHelper extends SendBaseHelper {

    public SendCouponHelper(Conversation.ConversationType type, String target) {
        super(type, target);
    }


    /**
     * 发送优惠卷
     *
     * @param couponInfo
     */
    public void sendCoupon(ShareCoupon couponInfo) {
        // Takes a ShareCoupon, such as one picked in the coupon plugin; sendCouponShare builds the
        // same message type from a TextShare instead.
        ShareCouponMessage shareCouponMessage = ShareCouponMessage.obtain(couponInfo, conversationType, targetId);
        sendMessage(shareCouponMessage);
    }

    /**
     * 发送分享优惠券消息
     * @param shareInfo
     */
    public void sendCouponShare(TextShare shareInfo) {
        ShareCouponMessage shareCouponMessage = ShareCouponMessage.obtain(shareInfo, conversationType, targetId);
        super.sendMessage(shareCouponMessage);
    }

    /**
     * 发送B2C产品消息
     * @param shoppingShare B2C分享信息
     */
    public void sendProduct(ShoppingShare shoppingShare){
        // shoppingShare must not be null, because its product info is read directly.
        B2CProductMessage productMessage=B2CProductMessage.obtain(shoppingShare.getProductInfo());
        super.sendMessage(productMessage);
    }

    /**
     * 发送视频信息
     * @param share
     */
    public void sendVideo(VideoShare share) {
        ShareVideoMessage videoMessage = ShareVideoMessage.obtain(share, conversationType, targetId);
        super.sendMessage(videoMessage);
    }
}
