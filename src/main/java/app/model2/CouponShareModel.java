/*
 * Coupon data from the server that lazily builds a TextShare from its id, title, user, type and
 * given name to serve as its share content.
 */
package app.model2;

import app.util.share.ShareContent;
import app.util.share.TextShare;

import com.google.gson.annotations.SerializedName;

public class CouponShareModel extends Share {

    @SerializedName("id")
    public String id;

    @SerializedName("coupon_title")
    public String coupon_title;

    @SerializedName("coupon_ext_given_name")
    public String coupon_ext_given_name;

    @SerializedName("coupon_type")
    public String coupon_type;

    @SerializedName("coupon_type_str")
    public String coupon_type_str;

    @SerializedName("user_id")
    public String userId;


    @Override
    public ShareContent getBhShare() {

        // Built once and cached in the inherited bhShare, so changes to the fields afterwards do
        // not rebuild it.
        if (bhShare == null) {
            bhShare = new TextShare(id, coupon_title, userId, coupon_type, coupon_ext_given_name);
        }
        return bhShare;
    }

}
