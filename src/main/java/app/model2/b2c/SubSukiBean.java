package app.model2.b2c;

/**
 * One attribute name/value pair of a SKU, parsed from a SKU's skuName JSON and sent back to
 * matchSku as a list.
 */
public class SubSukiBean {

    /**
     * name : 颜色
     * val : 红色
     */

    private String name;
    private String val;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }
}
