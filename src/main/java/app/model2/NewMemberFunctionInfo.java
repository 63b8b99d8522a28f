/*
 * Groups three tier-specific sets of string settings in one object, each tier held in its own
 * static nested bean reached through a getter and setter pair. The tiers' fields nest by name: the
 * Normal set's seven fields all appear in the Vip set, which adds video_length, and the Vip set's
 * eight all appear in the Gold set, which adds give_fans, xiaoshijie_give and give_free_vip. No
 * field carries an annotation, so a name-based mapper such as Gson, used elsewhere in this
 * package, matches each JSON key to the field name exactly as spelled.
 */
package app.model2;

public class NewMemberFunctionInfo {

    /**
     * Each tier reference starts null and stays null until its setter runs or a mapper fills it,
     * so callers must check it before reading nested values.
     */
    private GoldUserBean gold_user;
    private NormalUserBean normal_user;
    private VipUserBean vip_user;

    public GoldUserBean getGold_user() {
        return gold_user;
    }

    public NormalUserBean getNormal_user() {
        return normal_user;
    }

    public VipUserBean getVip_user() {
        return vip_user;
    }

    /**
     * Replaces the reference outright: the previous bean is not merged with the new one, and
     * passing null clears this tier.
     */
    public void setGold_user(GoldUserBean gold_user) {
        this.gold_user = gold_user;
    }

    public void setNormal_user(NormalUserBean normal_user) {
        this.normal_user = normal_user;
    }

    public void setVip_user(VipUserBean vip_user) {
        this.vip_user = vip_user;
    }

    /**
     * Widest of the three tiers, with eleven fields; every value is kept as raw text, so a caller
     * that needs a number must parse it and handle null or non-numeric input.
     */
    public static class GoldUserBean {

        private String album_size;
        private String video_length;
        /**
         * Stored unchecked; nothing here verifies that the text is a well-formed URL.
         */
        private String share_url;
        private String fans_buy_vip_give;
        private String give_fans;
        private String mall_profit;
        /**
         * Typed as String like every field here, so a count such as "3" arrives as text, and an
         * absent key leaves it null rather than zero.
         */
        private String redbag_day_num;
        private String xiaoshijie_give;
        private String give_free_vip;
        private String ads_recharge_rebate;
        /**
         * Held apart from mall_profit with no link enforced between them; setting one never
         * updates the other.
         */
        private String mall_profit_tips;

        public String getAlbum_size() {
            return album_size;
        }

        public String getVideo_length() {
            return video_length;
        }

        public String getShare_url() {
            return share_url;
        }

        public String getFans_buy_vip_give() {
            return fans_buy_vip_give;
        }

        public String getGive_fans() {
            return give_fans;
        }

        public String getMall_profit() {
            return mall_profit;
        }

        public String getRedbag_day_num() {
            return redbag_day_num;
        }

        public String getXiaoshijie_give() {
            return xiaoshijie_give;
        }

        public String getGive_free_vip() {
            return give_free_vip;
        }

        public String getAds_recharge_rebate() {
            return ads_recharge_rebate;
        }

        public String getMall_profit_tips() {
            return mall_profit_tips;
        }

        public void setAlbum_size(String album_size) {
            this.album_size = album_size;
        }

        public void setVideo_length(String video_length) {
            this.video_length = video_length;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public void setFans_buy_vip_give(String fans_buy_vip_give) {
            this.fans_buy_vip_give = fans_buy_vip_give;
        }

        public void setGive_fans(String give_fans) {
            this.give_fans = give_fans;
        }

        public void setMall_profit(String mall_profit) {
            this.mall_profit = mall_profit;
        }

        public void setRedbag_day_num(String redbag_day_num) {
            this.redbag_day_num = redbag_day_num;
        }

        public void setXiaoshijie_give(String xiaoshijie_give) {
            this.xiaoshijie_give = xiaoshijie_give;
        }

        public void setGive_free_vip(String give_free_vip) {
            this.give_free_vip = give_free_vip;
        }

        public void setAds_recharge_rebate(String ads_recharge_rebate) {
            this.ads_recharge_rebate = ads_recharge_rebate;
        }

        public void setMall_profit_tips(String mall_profit_tips) {
            this.mall_profit_tips = mall_profit_tips;
        }
    }

    /**
     * Middle tier with eight fields, all bearing the same names as fields in GoldUserBean, yet the
     * two classes are unrelated, so values must be copied field by field to move between tiers.
     */
    public static class VipUserBean {

        private String album_size;
        private String video_length;
        private String redbag_day_num;
        private String fans_buy_vip_give;
        private String share_url;
        /**
         * Same name as the field in the other tiers but stored separately in each bean, so each
         * tier may carry a different value for it.
         */
        private String ads_recharge_rebate;
        private String mall_profit;
        private String mall_profit_tips;

        public String getAlbum_size() {
            return album_size;
        }

        public String getVideo_length() {
            return video_length;
        }

        public String getRedbag_day_num() {
            return redbag_day_num;
        }

        public String getFans_buy_vip_give() {
            return fans_buy_vip_give;
        }

        public String getShare_url() {
            return share_url;
        }

        public String getAds_recharge_rebate() {
            return ads_recharge_rebate;
        }

        public String getMall_profit() {
            return mall_profit;
        }

        public String getMall_profit_tips() {
            return mall_profit_tips;
        }

        public void setAlbum_size(String album_size) {
            this.album_size = album_size;
        }

        public void setVideo_length(String video_length) {
            this.video_length = video_length;
        }

        public void setRedbag_day_num(String redbag_day_num) {
            this.redbag_day_num = redbag_day_num;
        }

        public void setFans_buy_vip_give(String fans_buy_vip_give) {
            this.fans_buy_vip_give = fans_buy_vip_give;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public void setAds_recharge_rebate(String ads_recharge_rebate) {
            this.ads_recharge_rebate = ads_recharge_rebate;
        }

        public void setMall_profit(String mall_profit) {
            this.mall_profit = mall_profit;
        }

        public void setMall_profit_tips(String mall_profit_tips) {
            this.mall_profit_tips = mall_profit_tips;
        }
    }

    /**
     * Smallest tier, seven fields; unlike VipUserBean it has no video_length, so code that reads
     * that value across tiers must branch on the bean type.
     */
    public static class NormalUserBean {

        private String ads_recharge_rebate;
        private String album_size;
        private String fans_buy_vip_give;
        private String mall_profit;
        private String mall_profit_tips;
        /**
         * Fields here are declared in alphabetical order, unlike the other tiers; order has no
         * effect on name-based mapping.
         */
        private String redbag_day_num;
        private String share_url;

        public String getAds_recharge_rebate() {
            return ads_recharge_rebate;
        }

        public String getAlbum_size() {
            return album_size;
        }

        public String getFans_buy_vip_give() {
            return fans_buy_vip_give;
        }

        public String getMall_profit() {
            return mall_profit;
        }

        public String getMall_profit_tips() {
            return mall_profit_tips;
        }

        public String getRedbag_day_num() {
            return redbag_day_num;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setAds_recharge_rebate(String ads_recharge_rebate) {
            this.ads_recharge_rebate = ads_recharge_rebate;
        }

        public void setAlbum_size(String album_size) {
            this.album_size = album_size;
        }

        public void setFans_buy_vip_give(String fans_buy_vip_give) {
            this.fans_buy_vip_give = fans_buy_vip_give;
        }

        public void setMall_profit(String mall_profit) {
            this.mall_profit = mall_profit;
        }

        public void setMall_profit_tips(String mall_profit_tips) {
            this.mall_profit_tips = mall_profit_tips;
        }

        public void setRedbag_day_num(String redbag_day_num) {
            this.redbag_day_num = redbag_day_num;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }
    }
}
