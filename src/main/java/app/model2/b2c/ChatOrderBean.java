/*
 * Plain bean for one order as shown in chat: identity, item name, count, price, time and picture,
 * each with a getter and setter.
 */
package app.model2.b2c;

public class ChatOrderBean {

    /**
     * id : 19
     * orderId : 1
     * orderNo : 111111111
     * orderShoppingNumber : 1
     * orderShoppingPrice : 100000
     * orderTime : 
     * shoppingName : 6666666
     */

    private String id;
    /**
     * Unlike id, which is a String, orderId is an int and reads 0 when unset. Keep the two types
     * in mind when matching them.
     */
    private int orderId;
    private String orderNo;
    private String orderShoppingNumber;
    /**
     * Price kept as text; no parsing or scaling happens in this class.
     */
    private String orderShoppingPrice;
    private String orderTime;
    private String shoppingName;
    /**
     * Missing from the sample above and stays null until setShoppingPic is called.
     */
    private String shoppingPic;

    public String getId() {
        return id;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderShoppingNumber() {
        return orderShoppingNumber;
    }

    public String getOrderShoppingPrice() {
        return orderShoppingPrice;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getShoppingName() {
        return shoppingName;
    }

    public String getShoppingPic() {
        return shoppingPic;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderShoppingNumber(String orderShoppingNumber) {
        this.orderShoppingNumber = orderShoppingNumber;
    }

    public void setOrderShoppingPrice(String orderShoppingPrice) {
        this.orderShoppingPrice = orderShoppingPrice;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setShoppingName(String shoppingName) {
        this.shoppingName = shoppingName;
    }

    public void setShoppingPic(String shoppingPic) {
        this.shoppingPic = shoppingPic;
    }
}
