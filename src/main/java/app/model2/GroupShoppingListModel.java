/*
 * Two-level holder for a shopping list: a top-level number string plus a list of Datalist entries,
 * each a set of string fields with plain accessors. The list is returned and replaced by
 * reference, so changes a caller makes to it show through getList.
 */
package app.model2;

import java.util.List;

public class GroupShoppingListModel {

    /**
     * number is kept as text and is not checked against the size of the list.
     */
    private String number;
    /**
     * Stays null until setList runs, so callers must check for null before iterating.
     */
    private List<Datalist> list;

    public List<Datalist> getList() {
        return list;
    }

    public String getNumber() {
        return number;
    }

    public void setList(List<Datalist> list) {
        this.list = list;
    }

    public void setNumber(String number) {
        this.number = number;
    }


    public static class Datalist {
        /**
         * type starts as "0" rather than null, so an entry whose type is never set still reports
         * "0". setType can overwrite it with any string, null included.
         */
        private String type = "0";

        private String id;
        private String group_id;
        private String title;
        /**
         * discount_price, price and discount are independent strings; nothing here derives one
         * from the others.
         */
        private String discount_price;
        private String price;
        private String sign;
        private String cover;
        private String discount;
        private String like_number;

        public String getCover() {
            return cover;
        }

        public String getDiscount() {
            return discount;
        }

        public String getDiscount_price() {
            return discount_price;
        }

        public String getGroup_id() {
            return group_id;
        }

        public String getId() {
            return id;
        }

        public String getLike_number() {
            return like_number;
        }

        public String getPrice() {
            return price;
        }

        public String getSign() {
            return sign;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public void setDiscount_price(String discount_price) {
            this.discount_price = discount_price;
        }

        public void setGroup_id(String group_id) {
            this.group_id = group_id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLike_number(String like_number) {
            this.like_number = like_number;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }
    }


}
