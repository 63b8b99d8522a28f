/*
 * One page of orders. Each entry groups three nested parts: order status and payment values, a
 * short shop view, and the goods in the order. canPay and canComment are plain Strings that the
 * view checks against the value in the class comment; nothing here derives them from the status
 * name. Fields start null and setters store whatever they get.
 */
package app.model2.oto;

import java.util.List;

/**
 * One page of the user's mall orders (loadOrderPage); nextPage "1" while more pages follow. canPay and
 * canComment are "1" when the order offers that button.
 */
public class OrderMainModel {

    private String nextPage;
    /**
     * Null until set; treat a null list as an empty page.
     */
    private List<OrderListBean> orderList;

    public String getNextPage() {
        return nextPage;
    }

    public List<OrderListBean> getOrderList() {
        return orderList;
    }

    public void setNextPage(String nextPage) {
        this.nextPage = nextPage;
    }

    public void setOrderList(List<OrderListBean> orderList) {
        this.orderList = orderList;
    }

    public static class OrderListBean {

        /**
         * Info, shop and goods sit in separate nested beans, so a row reads getOrderInfo().getId()
         * and getShopInfo().getName() rather than flat fields.
         */
        private OrderInfoBean orderInfo;
        private ShopInfoBean shopInfo;
        private List<ProductListBean> productList;

        public OrderInfoBean getOrderInfo() {
            return orderInfo;
        }

        public ShopInfoBean getShopInfo() {
            return shopInfo;
        }

        public List<ProductListBean> getProductList() {
            return productList;
        }

        public void setOrderInfo(OrderInfoBean orderInfo) {
            this.orderInfo = orderInfo;
        }

        public void setShopInfo(ShopInfoBean shopInfo) {
            this.shopInfo = shopInfo;
        }

        public void setProductList(List<ProductListBean> productList) {
            this.productList = productList;
        }

        public static class OrderInfoBean {

            private String id;
            /**
             * A display text for the status as sent. No status code sits beside it here, so button
             * logic should rest on canPay and canComment, not on parsing this text.
             */
            private String orderStatusName;
            /**
             * The amount as text, shown as given; parse it before any arithmetic.
             */
            private String orderPayMoney;
            /**
             * Compared as Strings; when a code is null, a comparison made on the literal side is
             * simply false.
             */
            private String canPay;
            private String canComment;

            public String getId() {
                return id;
            }

            public String getOrderStatusName() {
                return orderStatusName;
            }

            public String getOrderPayMoney() {
                return orderPayMoney;
            }

            public String getCanPay() {
                return canPay;
            }

            public String getCanComment() {
                return canComment;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setOrderStatusName(String orderStatusName) {
                this.orderStatusName = orderStatusName;
            }

            public void setOrderPayMoney(String orderPayMoney) {
                this.orderPayMoney = orderPayMoney;
            }

            public void setCanPay(String canPay) {
                this.canPay = canPay;
            }

            public void setCanComment(String canComment) {
                this.canComment = canComment;
            }
        }

        /**
         * Same three fields as MyCommentModel's shop bean, but a separate class, so one cannot be
         * passed where the other is expected.
         */
        public static class ShopInfoBean {

            private String id;
            private String logo;
            private String name;

            public String getId() {
                return id;
            }

            public String getLogo() {
                return logo;
            }

            public String getName() {
                return name;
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
        }

        /**
         * Holds only an image and a name for each ordered item; no quantity or price is carried,
         * so a row can list goods but not their totals.
         */
        public static class ProductListBean {

            private String orderGoodsImg;
            private String orderGoodsName;

            public String getOrderGoodsImg() {
                return orderGoodsImg;
            }

            public String getOrderGoodsName() {
                return orderGoodsName;
            }

            public void setOrderGoodsImg(String orderGoodsImg) {
                this.orderGoodsImg = orderGoodsImg;
            }

            public void setOrderGoodsName(String orderGoodsName) {
                this.orderGoodsName = orderGoodsName;
            }
        }
    }
}
