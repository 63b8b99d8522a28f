/*
 * Wraps one address entry, which can be a SubAddressModel.CanUseListBean or an OutServiceListBean,
 * alongside a type string that starts as "0".
 */
package app.model2.oto;

public class LocalAddressModel {

    /**
     * Nothing here ties type to which bean is filled, and setting one bean leaves the other as it
     * was, so both may be null or both may be set.
     */
    private String type = "0";
    private SubAddressModel.CanUseListBean canUseListBean;
    private SubAddressModel.OutServiceListBean outServiceListBean;

    public SubAddressModel.CanUseListBean getCanUseListBean() {
        return canUseListBean;
    }

    public SubAddressModel.OutServiceListBean getOutServiceListBean() {
        return outServiceListBean;
    }

    public String getType() {
        return type;
    }

    public void setCanUseListBean(SubAddressModel.CanUseListBean canUseListBean) {
        this.canUseListBean = canUseListBean;
    }

    public void setOutServiceListBean(SubAddressModel.OutServiceListBean outServiceListBean) {
        this.outServiceListBean = outServiceListBean;
    }

    public void setType(String type) {
        this.type = type;

    }
}
