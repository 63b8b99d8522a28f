/*
 * Pairs a code with a NearByCityModel; the final codes 1 and 2 separate REFRESH_NEARBY_CITY from
 * REFRESH_NEARBY_ALL_CITY, while the payload stays the same type for both.
 */
package app.model2.event.coupon;

import app.model2.coupon.NearByCityModel;

public class NearByCityEvent {
    public static final int REFRESH_NEARBY_CITY = 1;
    public static final int REFRESH_NEARBY_ALL_CITY = 2;
    public int code;
    public NearByCityModel nearByCityModel;

    public NearByCityEvent(int code, NearByCityModel nearByCityModel) {
        this.code = code;
        this.nearByCityModel = nearByCityModel;
    }
}
