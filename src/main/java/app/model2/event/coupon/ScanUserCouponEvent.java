/*
 * Carries one int code, such as REFRESH_COUPON_DATA (1), without any payload.
 */
package app.model2.event.coupon;

public class ScanUserCouponEvent {
    public static final int REFRESH_COUPON_DATA = 1;

    public int code;

    public ScanUserCouponEvent(int code) {
        this.code = code;
    }
}
