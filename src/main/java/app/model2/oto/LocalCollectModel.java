/*
 * Wraps one entry that can hold up to three MyStoreCollectModel beans (nearby, out of service and
 * closed) alongside a type string that starts as "0".
 */
package app.model2.oto;

public class LocalCollectModel {

    /**
     * type is never derived from the beans: callers set it and the beans separately, and any bean
     * left unset stays null.
     */
    private String type = "0";
    private MyStoreCollectModel.NearbyListBean nearbyListBean;
    private MyStoreCollectModel.OutServiceListBean outServiceListBean;

    private MyStoreCollectModel.ClosedListBean closedListBean;

    public MyStoreCollectModel.ClosedListBean getClosedListBean() {
        return closedListBean;
    }

    public MyStoreCollectModel.NearbyListBean getNearbyListBean() {
        return nearbyListBean;
    }

    public MyStoreCollectModel.OutServiceListBean getOutServiceListBean() {
        return outServiceListBean;
    }

    public String getType() {
        return type;
    }

    public void setClosedListBean(MyStoreCollectModel.ClosedListBean closedListBean) {
        this.closedListBean = closedListBean;
    }

    public void setNearbyListBean(MyStoreCollectModel.NearbyListBean nearbyListBean) {
        this.nearbyListBean = nearbyListBean;
    }

    public void setOutServiceListBean(MyStoreCollectModel.OutServiceListBean outServiceListBean) {
        this.outServiceListBean = outServiceListBean;
    }

    public void setType(String type) {
        this.type = type;

    }

    /**
     * Prints all four fields. The nested beans appear through their own toString, and a null bean
     * appears as the text null.
     */
    @Override
    public String toString() {
        return "LocalCollectModel{" +
                "type='" + type + '\'' +
                ", nearbyListBean=" + nearbyListBean +
                ", outServiceListBean=" + outServiceListBean +
                ", closedListBean=" + closedListBean +
                '}';
    }
}
