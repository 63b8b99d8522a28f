/*
 * Pairs a code such as REFRESH_NEARBY_DATA with a center Location, both public and set by the
 * constructor.
 */
package app.model2.event.coupon;

import app.model2.Location;

public class NearbyLocationEvent {
    public static final int REFRESH_NEARBY_DATA = 1;
    public int code;
    public Location mCenterLoc;

    public NearbyLocationEvent(int code, Location mCenterLoc) {
        this.code = code;
        this.mCenterLoc = mCenterLoc;
    }
}
