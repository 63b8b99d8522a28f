package app.model2.oto;

import java.util.List;

/**
 * The user's collected stores (loadCollectedStores), split into stores that deliver here, stores out
 * of delivery range and closed stores. The three beans have the field set of GoodStoreModel.ShopListBean.
 */
public class MyStoreCollectModel {

    private List<NearbyListBean> nearbyList;
    private List<OutServiceListBean> outServiceList;
    private List<ClosedListBean> closedList;

    public List<NearbyListBean> getNearbyList() {
        return nearbyList;
    }

    public List<OutServiceListBean> getOutServiceList() {
        return outServiceList;
    }

    public List<ClosedListBean> getClosedList() {
        return closedList;
    }

    public void setNearbyList(List<NearbyListBean> nearbyList) {
        this.nearbyList = nearbyList;
    }

    public void setOutServiceList(List<OutServiceListBean> outServiceList) {
        this.outServiceList = outServiceList;
    }

    public void setClosedList(List<ClosedListBean> closedList) {
        this.closedList = closedList;
    }

    public static class NearbyListBean extends GoodStoreModel.ShopListBean {
    }

    public static class OutServiceListBean extends NearbyListBean {
    }

    public static class ClosedListBean extends NearbyListBean {
    }
}
