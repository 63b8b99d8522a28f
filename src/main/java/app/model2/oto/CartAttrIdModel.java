package app.model2.oto;

/**
 * One picked attribute value of a product in the spec chooser.
 */
public class CartAttrIdModel {

    private String attrId;

    public String getAttrId() {
        return attrId;
    }

    public void setAttrId(String attrId) {
        this.attrId = attrId;
    }
}
