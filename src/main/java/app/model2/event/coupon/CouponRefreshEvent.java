/*
 * Pairs a refresh code, such as REFRESH_DATA, with a store ID string, both set by the constructor.
 */
package app.model2.event.coupon;

public class CouponRefreshEvent {
    public static final int REFRESH_DATA = 1;
    public int code;
    public String storeId;

    public CouponRefreshEvent(int code, String storeId) {
        this.code = code;
        this.storeId = storeId;
    }
}
