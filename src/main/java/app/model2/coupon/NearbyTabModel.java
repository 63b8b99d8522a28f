/*
 * Holds one tab as an id and a name, with getName and setName backed by the cat_name field.
 */
package app.model2.coupon;

/**
 * 附近优惠券tab
 */

public class NearbyTabModel {
    private String cat_name;
    private String id;

    public String getId() {
        return id;
    }

    public String getName() {
        return cat_name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.cat_name = name;
    }
}
