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

    public static class NearbyListBean {

        private String id;
        private String logo;
        private String name;
        private String shopOpenStatus;
        private String shopMinDeliverMoney;
        private String deliveryFee;
        private String originDeliveryFee;
        private String deliverTime;
        private String distance;
        private String mainCategory;
        private String assistantCategory;

        public String getId() {
            return id;
        }

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }

        public String getShopOpenStatus() {
            return shopOpenStatus;
        }

        public String getShopMinDeliverMoney() {
            return shopMinDeliverMoney;
        }

        public String getDeliveryFee() {
            return deliveryFee;
        }

        public String getOriginDeliveryFee() {
            return originDeliveryFee;
        }

        public String getDeliverTime() {
            return deliverTime;
        }

        public String getDistance() {
            return distance;
        }

        public String getMainCategory() {
            return mainCategory;
        }

        public String getAssistantCategory() {
            return assistantCategory;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setShopOpenStatus(String shopOpenStatus) {
            this.shopOpenStatus = shopOpenStatus;
        }

        public void setShopMinDeliverMoney(String shopMinDeliverMoney) {
            this.shopMinDeliverMoney = shopMinDeliverMoney;
        }

        public void setDeliveryFee(String deliveryFee) {
            this.deliveryFee = deliveryFee;
        }

        public void setOriginDeliveryFee(String originDeliveryFee) {
            this.originDeliveryFee = originDeliveryFee;
        }

        public void setDeliverTime(String deliverTime) {
            this.deliverTime = deliverTime;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public void setMainCategory(String mainCategory) {
            this.mainCategory = mainCategory;
        }

        public void setAssistantCategory(String assistantCategory) {
            this.assistantCategory = assistantCategory;
        }
    }

    public static class OutServiceListBean {

        private String id;
        private String logo;
        private String name;
        private String shopOpenStatus;
        private String shopMinDeliverMoney;
        private String deliveryFee;
        private String originDeliveryFee;
        private String deliverTime;
        private String distance;
        private String mainCategory;
        private String assistantCategory;

        public String getId() {
            return id;
        }

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }

        public String getShopOpenStatus() {
            return shopOpenStatus;
        }

        public String getShopMinDeliverMoney() {
            return shopMinDeliverMoney;
        }

        public String getDeliveryFee() {
            return deliveryFee;
        }

        public String getOriginDeliveryFee() {
            return originDeliveryFee;
        }

        public String getDeliverTime() {
            return deliverTime;
        }

        public String getDistance() {
            return distance;
        }

        public String getMainCategory() {
            return mainCategory;
        }

        public String getAssistantCategory() {
            return assistantCategory;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setShopOpenStatus(String shopOpenStatus) {
            this.shopOpenStatus = shopOpenStatus;
        }

        public void setShopMinDeliverMoney(String shopMinDeliverMoney) {
            this.shopMinDeliverMoney = shopMinDeliverMoney;
        }

        public void setDeliveryFee(String deliveryFee) {
            this.deliveryFee = deliveryFee;
        }

        public void setOriginDeliveryFee(String originDeliveryFee) {
            this.originDeliveryFee = originDeliveryFee;
        }

        public void setDeliverTime(String deliverTime) {
            this.deliverTime = deliverTime;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public void setMainCategory(String mainCategory) {
            this.mainCategory = mainCategory;
        }

        public void setAssistantCategory(String assistantCategory) {
            this.assistantCategory = assistantCategory;
        }
    }

    public static class ClosedListBean {

        private String id;
        private String logo;
        private String name;
        private String shopOpenStatus;
        private String shopMinDeliverMoney;
        private String deliveryFee;
        private String originDeliveryFee;
        private String deliverTime;
        private String distance;
        private String mainCategory;
        private String assistantCategory;

        public String getId() {
            return id;
        }

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }

        public String getShopOpenStatus() {
            return shopOpenStatus;
        }

        public String getShopMinDeliverMoney() {
            return shopMinDeliverMoney;
        }

        public String getDeliveryFee() {
            return deliveryFee;
        }

        public String getOriginDeliveryFee() {
            return originDeliveryFee;
        }

        public String getDeliverTime() {
            return deliverTime;
        }

        public String getDistance() {
            return distance;
        }

        public String getMainCategory() {
            return mainCategory;
        }

        public String getAssistantCategory() {
            return assistantCategory;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setShopOpenStatus(String shopOpenStatus) {
            this.shopOpenStatus = shopOpenStatus;
        }

        public void setShopMinDeliverMoney(String shopMinDeliverMoney) {
            this.shopMinDeliverMoney = shopMinDeliverMoney;
        }

        public void setDeliveryFee(String deliveryFee) {
            this.deliveryFee = deliveryFee;
        }

        public void setOriginDeliveryFee(String originDeliveryFee) {
            this.originDeliveryFee = originDeliveryFee;
        }

        public void setDeliverTime(String deliverTime) {
            this.deliverTime = deliverTime;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public void setMainCategory(String mainCategory) {
            this.mainCategory = mainCategory;
        }

        public void setAssistantCategory(String assistantCategory) {
            this.assistantCategory = assistantCategory;
        }
    }
}
