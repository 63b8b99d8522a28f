package app.model2.oto;

import java.util.List;

public class SubOrderSuccessModel {

    private List<StoreCarSubModel.ErrorProductList> errorProductList;
    private OrderInfoBean orderInfo;

    public List<StoreCarSubModel.ErrorProductList> getErrorProductList() {
        return errorProductList;
    }

    public OrderInfoBean getOrderInfo() {
        return orderInfo;
    }

    public void setErrorProductList(List<StoreCarSubModel.ErrorProductList> errorProductList) {
        this.errorProductList = errorProductList;
    }

    public void setOrderInfo(OrderInfoBean orderInfo) {
        this.orderInfo = orderInfo;
    }

    /**
     * This is an inner, non-static class, so creating one needs an enclosing instance, as in
     * outer.new OrderInfoBean(). It is also a different type from PayListModel.OrderInfoBean, even
     * though the fields are the same.
     */
    public class OrderInfoBean {

        private String id;
        private String orderNo;
        /**
         * The payable amount is kept as text, with no numeric validation.
         */
        private String orderPayMoney;

        public String getId() {
            return id;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getOrderPayMoney() {
            return orderPayMoney;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setOrderPayMoney(String orderPayMoney) {
            this.orderPayMoney = orderPayMoney;
        }
    }
}
