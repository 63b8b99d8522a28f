/*
 * Bean with private fields and getter/setter pairs that describes a recharge offer: a title, a
 * service user id, a list of selectable amounts and a list of extra text lines.
 */
package app.model2;

import java.util.List;

/**
 * 充值
 */

public class RechargePromotionFeeModel {

    private String give_vp_title;
    private String service_user_id;
    /**
     * Null until it is set; the getter returns this same list rather than a copy, so a caller's
     * changes show up here.
     */
    private List<MoneyListBean> money_list;
    /**
     * Same reference behaviour as money_list: getGive_vip_str hands back the stored list itself.
     */
    private List<String> give_vip_str;

    public List<String> getGive_vip_str() {
        return give_vip_str;
    }

    public String getGive_vp_title() {
        return give_vp_title;
    }

    public List<MoneyListBean> getMoney_list() {
        return money_list;
    }

    public String getService_user_id() {
        return service_user_id;
    }

    public void setGive_vip_str(List<String> give_vip_str) {
        this.give_vip_str = give_vip_str;
    }

    public void setGive_vp_title(String give_vp_title) {
        this.give_vp_title = give_vp_title;
    }

    public void setMoney_list(List<MoneyListBean> money_list) {
        this.money_list = money_list;
    }

    public void setService_user_id(String service_user_id) {
        this.service_user_id = service_user_id;
    }

    /**
     * One selectable entry: id, display text and value, all kept as strings and returned
     * unchanged, so any numeric parsing of value happens in the caller.
     */
    public static class MoneyListBean {

        private String id;
        private String text;
        private String value;

        public String getId() {
            return id;
        }

        public String getText() {
            return text;
        }

        public String getValue() {
            return value;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
