/*
 * Holds a location as strings only, with no parsing or checks. Gson maps each field to the key in
 * its annotation, and every getter and setter reads or writes one field directly.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

/**
 * 当前定位的位置：经纬度（字符串）、省市区、城市编码和详细地址
 */
public class LocalLocation {

    @SerializedName("latitude")
    public String latitude;

    @SerializedName("longitude")
    public String longitude;

    @SerializedName("province")
    public String province;

    @SerializedName("city")
    public String city;

    /**
     * Read and written under the key city_code.
     */
    @SerializedName("city_code")
    public String cityCode;

    @SerializedName("district")
    public String district;

    /**
     * Gson uses the key address for this field, while the field and its accessors are spelled
     * ddress.
     */
    @SerializedName("address")
    public String ddress;

    /**
     * Latitude and longitude stay strings, so callers must parse them before any arithmetic.
     */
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

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDdress() {
        return ddress;
    }

    public void setDdress(String ddress) {
        this.ddress = ddress;
    }
}
