/*
 * Plain bean for a payment result: a message and a paySuccess flag, both Strings.
 */
package app.model2.b2c;

public class PayResultModel {

    /**
     * message : 支付成功
     * paySuccess : 1
     */

    private String message;
    private String paySuccess;

    public String getMessage() {
        return message;
    }

    public String getPaySuccess() {
        return paySuccess;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPaySuccess(String paySuccess) {
        this.paySuccess = paySuccess;
    }
}
