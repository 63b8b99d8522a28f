/*
 * Plain bean for the order result after payment: two text lines, order id and number, paid amount,
 * and the paySuccess and isPayVip flags. Each field is a String with a getter and setter.
 */
package app.model2.b2c;

public class OrderDetailSuccessModel {

    /**
     * context1 :
     * context2 : 您已成功获得
     * id : 11111111
     * isPayVip : 0
     * orderNo : 31100000000
     * orderPayMoney : 1000000
     * paySuccess : 1
     */

    private String context1;
    private String context2;
    private String id;
    /**
     * Text, so compare it as a string (the sample uses 0) rather than as a number.
     */
    private String isPayVip;
    private String orderNo;
    private String orderPayMoney;
    /**
     * Also text, for example 1 in the sample above. Nothing here converts it to a boolean.
     */
    private String paySuccess;

    public String getContext1() {
        return context1;
    }

    public String getContext2() {
        return context2;
    }

    public String getId() {
        return id;
    }

    public String getIsPayVip() {
        return isPayVip;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderPayMoney() {
        return orderPayMoney;
    }

    public String getPaySuccess() {
        return paySuccess;
    }

    public void setContext1(String context1) {
        this.context1 = context1;
    }

    public void setContext2(String context2) {
        this.context2 = context2;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsPayVip(String isPayVip) {
        this.isPayVip = isPayVip;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderPayMoney(String orderPayMoney) {
        this.orderPayMoney = orderPayMoney;
    }

    public void setPaySuccess(String paySuccess) {
        this.paySuccess = paySuccess;
    }
}
