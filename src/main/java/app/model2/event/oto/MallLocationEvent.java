/*
 * Pairs a code with a chosen city name, a city code and a center Location; the constructor stores
 * its loc argument in mCenterLoc.
 */
package app.model2.event.oto;

import app.model2.Location;

public class MallLocationEvent {
    public static int UPDATA_CITY = 0X1;
    public int code;
    public String chooseCity;
    public String chooseCode;
    public Location mCenterLoc;

    public MallLocationEvent(int code, Location loc, String chooseCity, String chooseCode) {
        this.code = code;
        this.mCenterLoc = loc;
        this.chooseCity = chooseCity;
        this.chooseCode = chooseCode;
    }
}
