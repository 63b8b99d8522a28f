/*
 * Carries one int code; the three final constants, 1 to 3, each name a tab to refresh.
 */
package app.model2.event.coupon;

public class StoreCouponEvent {
    public static final int REFRESH_TAB1_DATA = 1;
    public static final int REFRESH_TAB2_DATA = 2;
    public static final int REFRESH_TAB3_DATA = 3;
    public int code;

    public StoreCouponEvent(int code) {
        this.code = code;
    }
}
