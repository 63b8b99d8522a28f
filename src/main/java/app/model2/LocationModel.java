/*
 * A latitude and longitude pair kept as strings and mapped by Gson to the keys latitude and
 * longitude; the accessors read and write the fields without conversion.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

/**
 * 定位得到的经纬度，以字符串保存
 */
public class LocationModel {

    @SerializedName("latitude")
    public String latitude;

    @SerializedName("longitude")
    public String longitude;

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
