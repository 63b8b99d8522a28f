/*
 * Address record mapped to JSON keys by Gson annotations, with helpers for joining text, checking
 * coordinates and choosing a display label. Equality depends on the address text and, only when
 * this side has a name, on the name as well.
 */
package cn.fenberel.library.base.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class Address {

    @SerializedName("name")
    public String name;
    @SerializedName("address")
    public String address;
    @SerializedName("areaCode")
    public String areaCode;
    @SerializedName("province")
    public String province;
    @SerializedName("city")
    public String city;
    @SerializedName("area")
    public String area;
    @SerializedName("longitude")
    public double longitude;
    @SerializedName("latitude")
    public double latitude;

    /**
     * Starts at -1; it has no SerializedName annotation.
     */
    public int index = -1;

    @SerializedName("chooseCode")
    public String chooseCode;
    @SerializedName("chooseCity")
    public String chooseCity;

    /**
     * Concatenates without a separator, skipping null and empty parts: join("A", null, "", "B")
     * gives "AB", and all-empty input gives "".
     */
    public static String join(String... msgS) {
        StringBuilder builder = null;
        for (String msg : msgS) {
            if (msg == null || msg.isEmpty()) {
                continue;
            }
            if (builder == null) {
                builder = new StringBuilder();
            }
            builder.append(msg);
        }
        return builder == null ? "" : builder.toString();
    }


    /**
     * A null address on this side is never equal to another instance. If this name is null, equal
     * addresses are enough: {name=null, address="X"} equals {name="Y", address="X"}, but not the
     * other way round.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if(this == obj){
            return true;
        }
        if(this.address == null || !(obj instanceof Address)){
            return false;
        }
        Address address = (Address)obj;
        if((!this.address.equals(address.address))){
            return false;
        }
        if(this.name == null){
            return true;
        }
        if(this.name.equals(address.name)){
            return true;
        }
        return false;
    }

    public boolean hasLL(){
        // A coordinate of exactly 0 counts as missing.
        return this.latitude != 0 && this.longitude != 0;
    }

    /**
     * 名称 或者 地址
     */
    public String nameOrAddress(){
        // Falls back to address, which may itself be null, when the name is null or empty.
        if(name != null && name.length() > 0){
            return name;
        }
        return address;
    }
}
