package app.model2.oto;

import java.util.List;

public class PayListModel {

    /**
     * The order this payment list belongs to; null until setOrderInfo is called.
     */
    private OrderInfoBean orderInfo;
    private List<PaymentListBean> paymentList;

    public OrderInfoBean getOrderInfo() {
        return orderInfo;
    }

    public List<PaymentListBean> getPaymentList() {
        return paymentList;
    }

    public void setOrderInfo(OrderInfoBean orderInfo) {
        this.orderInfo = orderInfo;
    }

    public void setPaymentList(List<PaymentListBean> paymentList) {
        this.paymentList = paymentList;
    }

    public static class OrderInfoBean {

        private String id;
        private String orderNo;
        /**
         * The amount is stored as text, and nothing here checks that it parses as a number.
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

    /**
     * One payment option, with its id, logo, name, type and selection state.
     */
    public static class PaymentListBean {

        private String id;
        private String paymentLogo;
        private String paymentName;
        private String paymentType;
        /**
         * The selected state is a string, and this class gives no meaning to any of its values.
         */
        private String selected;

        public String getId() {
            return id;
        }

        public String getPaymentLogo() {
            return paymentLogo;
        }

        public String getPaymentName() {
            return paymentName;
        }

        public String getPaymentType() {
            return paymentType;
        }

        public String getSelected() {
            return selected;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPaymentLogo(String paymentLogo) {
            this.paymentLogo = paymentLogo;
        }

        public void setPaymentName(String paymentName) {
            this.paymentName = paymentName;
        }

        public void setPaymentType(String paymentType) {
            this.paymentType = paymentType;
        }

        public void setSelected(String selected) {
            this.selected = selected;
        }
    }
}
