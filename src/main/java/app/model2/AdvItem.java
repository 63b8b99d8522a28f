/*
 * Gson model of one ad with location, media, pricing, reward-exhaustion and counter fields,
 * exposed through the Reference and Favorable interfaces. id() falls back to the numeric id when
 * the string id inherited from AdvBase is null. user() builds a BaseUser from flat fields on its
 * first call. getImage prefers the video cover over the first picture.
 */
package app.model2;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdvItem extends AdvBase implements Reference<AdvItem>, Favorable {

    @SerializedName("city")
    public String city;
    @SerializedName("province")
    public String province;
    @SerializedName("area")
    public String area;
    @SerializedName("latitude")
    public String latitude;
    @SerializedName("longitude")
    public String longitude;
    /**
     * 地理位置类型
     */
    @SerializedName("geographical_type")
    public String geographicalType;
    @SerializedName("location_name")
    public String address;
    @SerializedName("link")
    public String link;
    @SerializedName("link_cover")
    public String videoCover;
    @SerializedName("link_video")
    public String videoId;
    @SerializedName("spread_count")
    public int countSpread;
    @SerializedName("order_no")
    public String orderNo;
    @SerializedName("product_type")
    public String productType;
    @SerializedName("product_name")
    public String type;
    @SerializedName("status")
    public boolean status;
    /**
     * Numeric id under the id key; id() uses it only when the string id from AdvBase is null.
     */
    @SerializedName(value = "id")
    public int indexId;
    @SerializedName("download_unit_price")
    public String downloadUnitPrice;
    @SerializedName("spread_unit_price")
    public String spreadUnitPrice;
    @SerializedName("money")
    public String money;
    @SerializedName("money_read")
    public String moneyRead;

    /**
     * 阅读领取奖赏是否领完
     */
    @SerializedName("jiangli_read")
    public boolean jiangliRead;

    /**
     * 转发领取奖赏是否领完
     */
    @SerializedName("jiangli_share")
    public boolean jiangliShare;

    /**
     * 下载领取奖赏是否领完
     */
    @SerializedName("jiangli_download")
    public boolean jiangliDownload;

    @SerializedName("target_map")
    public boolean targetMap;
    @SerializedName("target_video")
    public boolean targetVideo;
    @SerializedName("target_xiaoshijie")
    public boolean targetXiaoshijie;
    /**
     * 产品投放总金额
     */
    @SerializedName("product_price")
    public String productPrice;
    @SerializedName("name")
    public String name;

    @SerializedName("link_download")
    public String linkDownload;
    @SerializedName("count_read")
    public int countRead;
    @SerializedName("count_comment")
    public int countComment;
    @SerializedName("count_good")
    public int countGood;
    @SerializedName("count_collection")
    public int countFavor;
    @SerializedName("expend_money_share")
    public String expendMoneyShare;
    @SerializedName("expend_money_download")
    public String expendMoneyDownload;
    @SerializedName("expend_money_read")
    public String expendMoneyRead;
    /**
     * Not annotated; the time_new key fills timeStart instead, and getTimeNew returns that field.
     */
    public String timeNew;
    @SerializedName("time_new")
    public String timeStart;
    @SerializedName("time_create")
    public String dateCreate;
    @SerializedName("time_update")
    public String dateUpdate;
    @SerializedName("del")
    public boolean isDel;
    @SerializedName("user_id")
    public String userId;
    @SerializedName("nickname")
    public String userName;
    @SerializedName("pic")
    public String userHead;
    /**
     * Nested user object when the JSON has one; otherwise user() fills it in from the flat user
     * fields.
     */
    @SerializedName("user")
    BaseUser user;
    @SerializedName("download_count")
    public int countDownload;
    @SerializedName("ads_id")
    public String adsId;

    /**
     * Builds a BaseUser from the user_id, nickname and pic fields when no nested user was parsed,
     * then caches it. Once it is cached, later changes to those flat fields are not reflected.
     */
    public BaseUser user() {
        if (user == null) {
            user = new BaseUser();
            user.id = userId;
            user.name = userName;
            user.head = userHead;
        }
        return user;
    }

    @Override
    public String id() {
        // Prefers the string id (detail_id or ads_order_id). When that is null the numeric id is
        // converted, so indexId 42 gives "42", and a JSON without id gives "0".
        return this.id != null ? this.id : String.valueOf(indexId);
    }


    @Override
    public String getTimeNew() {
        return timeStart;
    }

    /**
     * Favored state is not stored: setFavored ignores its argument, and isFavored always reports
     * true.
     */
    @Override
    public void setFavored(boolean favored) {

    }

    @Override
    public boolean isFavored() {

        return true;

    }

    /**
     * The favorite count reads and writes countFavor, which maps to count_collection.
     */
    @Override
    public void setFavorCount(int count) {

        this.countFavor = count;

    }

    @Override
    public int getFavorCount() {

        return countFavor;

    }

    @Override
    public String getImage() {
        // A video cover takes priority over pictures. With no cover and a null or empty pics list,
        // the result is null.
        if (!TextUtils.isEmpty(videoCover)) {
            return videoCover;
        }

        return (pics != null && !pics.isEmpty()) ? pics.get(0) : null;
    }

    @Override
    public boolean hasVideo() {
        // A non-empty link_video value alone marks the ad as having video; no cover is required.
        return !TextUtils.isEmpty(videoId);
    }


    /**
     * 是否是一个删除的item
     */
    @Override
    public boolean isDelete() {
        return isDel;
    }

    /**
     * Returns itself, so the referenced object is this ad.
     */
    @Override
    public AdvItem refer() {
        return this;
    }


}
