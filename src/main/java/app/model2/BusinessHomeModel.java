/*
 * Holds the home screen's three entry lists (ads, gold and shop entries) as plain beans that are
 * filled through setters or by a deserializer and read back through the matching getters. The
 * three entry beans carry the same link fields (action, category, name, icon, url and
 * new/recommend flags). Only the shop entry adds a nested store record. That store record holds
 * the only behavior here: gotoActivity reads its deal_type and starts one of four merchant
 * screens, passing the field that screen needs. Nothing validates or copies the lists; the getters
 * hand back the stored references, which stay null until set.
 */
package app.model2;

import android.content.Context;

import app.ui.merchant.MerchantDetailsActivity;

import cn.fenberel.library.merchant_ca.MerchantCAManager;

import java.util.List;

/**
 * 首页
 */

public class BusinessHomeModel {
    /**
     * Ad entries; null until setAds_entry is called, so callers must check before iterating.
     */
    private List<AdsEntryBean> ads_entry;
    private List<GoldEntryBean> gold_entry;
    /**
     * Shop entries are the only list whose items can carry a store record with navigation logic.
     */
    private List<ShopEntryBean> shop_entry;

    public List<AdsEntryBean> getAds_entry() {
        return ads_entry;
    }

    public List<GoldEntryBean> getGold_entry() {
        return gold_entry;
    }

    public List<ShopEntryBean> getShop_entry() {
        return shop_entry;
    }

    public void setAds_entry(List<AdsEntryBean> ads_entry) {
        this.ads_entry = ads_entry;
    }

    public void setGold_entry(List<GoldEntryBean> gold_entry) {
        this.gold_entry = gold_entry;
    }

    public void setShop_entry(List<ShopEntryBean> shop_entry) {
        this.shop_entry = shop_entry;
    }

    /**
     * One ad entry; every field, including the is_new and is_recommend flags, is kept as a string
     * exactly as supplied, with no parsing or checking.
     */
    public static class AdsEntryBean {
        private String action;
        private String category_id;
        private String is_new;
        private String is_new_pic;
        private String name;
        private String pic_icon;
        private String url;
        /**
         * Starts as "0", so getIs_recommend returns "0" rather than null when no value was
         * supplied; the gold and shop entries repeat the same default.
         */
        private String is_recommend = "0";

        public String getAction() {
            return action;
        }

        public String getCategory_id() {
            return category_id;
        }

        public String getIs_new() {
            return is_new;
        }

        public String getIs_new_pic() {
            return is_new_pic;
        }

        public String getIs_recommend() {
            return is_recommend;
        }

        public String getName() {
            return name;
        }

        public String getPic_icon() {
            return pic_icon;
        }

        public String getUrl() {
            return url;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public void setIs_new(String is_new) {
            this.is_new = is_new;
        }

        public void setIs_new_pic(String is_new_pic) {
            this.is_new_pic = is_new_pic;
        }

        public void setIs_recommend(String is_recommend) {
            this.is_recommend = is_recommend;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPic_icon(String pic_icon) {
            this.pic_icon = pic_icon;
        }

        public void setUrl(String url) {
            this.url = url;
        }

    }

    /**
     * Same fields and defaults as AdsEntryBean but a distinct type, so the ads and gold lists are
     * not interchangeable.
     */
    public static class GoldEntryBean {
        private String action;
        private String category_id;
        private String is_new;
        private String is_new_pic;
        private String name;
        private String pic_icon;
        private String url;
        private String is_recommend = "0";

        public String getAction() {
            return action;
        }

        public String getCategory_id() {
            return category_id;
        }

        public String getIs_new() {
            return is_new;
        }

        public String getIs_new_pic() {
            return is_new_pic;
        }

        public String getIs_recommend() {
            return is_recommend;
        }

        public String getName() {
            return name;
        }

        public String getPic_icon() {
            return pic_icon;
        }

        public String getUrl() {
            return url;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public void setIs_new(String is_new) {
            this.is_new = is_new;
        }

        public void setIs_new_pic(String is_new_pic) {
            this.is_new_pic = is_new_pic;
        }

        public void setIs_recommend(String is_recommend) {
            this.is_recommend = is_recommend;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPic_icon(String pic_icon) {
            this.pic_icon = pic_icon;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Shop entry: the ad-entry fields plus an optional store record, which decides where a shop
     * tile navigates.
     */
    public static class ShopEntryBean {
        private String action;
        private String category_id;
        private String is_new;
        private String is_new_pic;
        private String name;
        private String pic_icon;
        private String url;
        /**
         * Null unless supplied; callers must check it before calling gotoActivity on it.
         */
        private storeBean store;
        private String is_recommend = "0";

        public String getAction() {
            return action;
        }

        public String getCategory_id() {
            return category_id;
        }

        public String getIs_new() {
            return is_new;
        }

        public String getIs_new_pic() {
            return is_new_pic;
        }

        public String getIs_recommend() {
            return is_recommend;
        }

        public String getName() {
            return name;
        }

        public String getPic_icon() {
            return pic_icon;
        }

        public storeBean getStore() {
            return store;
        }

        public String getUrl() {
            return url;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public void setIs_new(String is_new) {
            this.is_new = is_new;
        }

        public void setIs_new_pic(String is_new_pic) {
            this.is_new_pic = is_new_pic;
        }

        public void setIs_recommend(String is_recommend) {
            this.is_recommend = is_recommend;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPic_icon(String pic_icon) {
            this.pic_icon = pic_icon;
        }

        public void setStore(storeBean store) {
            this.store = store;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Store state attached to a shop entry. It is declared as a non-static inner class, so
         * each instance belongs to an enclosing ShopEntryBean instance. red_number is only stored
         * and returned; gotoActivity does not read it.
         */
        public class storeBean {

            private String apply_id;
            /**
             * Selects the target screen in gotoActivity; only the exact strings "1" to "4" match,
             * so values such as " 1" or "01" fall through to false.
             */
            private String deal_type;

            private String reason;


            private String red_number;

            private String store_id;

            public String getApply_id() {
                return apply_id;
            }

            public String getDeal_type() {
                return deal_type;
            }

            public String getReason() {
                return reason;
            }

            public String getRed_number() {
                return red_number;
            }


            public String getStore_id() {
                return store_id;
            }

            /**
             * Returns true only after starting a screen. Example: deal_type "3" with reason
             * "incomplete" starts the reject screen with that reason and returns true. A null
             * deal_type matches no branch, because "1".equals(null) is false, so it returns false
             * without starting anything.
             */
            public boolean gotoActivity(Context context) {
                // Opens the page matching deal_type; false when deal_type is unknown
                if ("1".equals(deal_type)) {
                    // Case "1" passes apply_id, the only store field this case reads.
                    MerchantCAManager.getInstance().applyStep1Intent(context, apply_id).start();
                } else if ("2".equals(deal_type)) {
                    // Case "2" needs only the context; no store field is read.
                    MerchantCAManager.getInstance().completeIntent(context).start();
                } else if ("3".equals(deal_type)) {
                    // Case "3" passes reason through unchanged.
                    MerchantCAManager.getInstance().rejectIntent(context, reason).start();
                } else if ("4".equals(deal_type)) {
                    // Case "4" is the only one that does not go through the merchant manager; it
                    // opens merchant details by store_id.
                    MerchantDetailsActivity.createIntent(context, store_id).start();
                } else {
                    return false;
                }
                return true;
            }

            public void setApply_id(String apply_id) {
                this.apply_id = apply_id;
            }

            public void setDeal_type(String deal_type) {
                this.deal_type = deal_type;
            }

            public void setReason(String reason) {
                this.reason = reason;
            }

            public void setRed_number(String red_number) {
                this.red_number = red_number;
            }

            public void setStore_id(String store_id) {
                this.store_id = store_id;
            }
        }
    }

}
