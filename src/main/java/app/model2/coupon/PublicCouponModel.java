/*
 * A plain mutable holder for a coupon's name, integer id and join_group string, used only through
 * its getters and setters; TestModelData sets only the id.
 */
package app.model2.coupon;

public class PublicCouponModel {

    private String name;
    private int id;
    private String join_group;

    public int getId() {
        return id;
    }

    public String getJoin_group() {
        return join_group;
    }

    public String getName() {
        return name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setJoin_group(String join_group) {
        this.join_group = join_group;
    }

    public void setName(String name) {
        this.name = name;
    }
}
