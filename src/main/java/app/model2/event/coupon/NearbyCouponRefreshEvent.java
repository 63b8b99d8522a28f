/*
 * Carries only an int code, such as REFRESH_DATA (1), with no payload.
 */
package app.model2.event.coupon;

public class NearbyCouponRefreshEvent {
    public static final int REFRESH_DATA = 1;
    public int code;

    public NearbyCouponRefreshEvent(int code) {
        this.code = code;
    }
}
