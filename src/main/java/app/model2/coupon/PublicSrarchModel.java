/*
 * A mutable holder pairing a search keyword with an item_id string, both set and read through
 * plain accessors.
 */
package app.model2.coupon;

public class PublicSrarchModel {

    private String keyword;
    private String item_id;

    public String getItem_id() {
        return item_id;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
