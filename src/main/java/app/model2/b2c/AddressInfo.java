/*
 * Gson-mapped saved address. Each region part comes both as a value and as a display name, and
 * getRegionText joins the three names for display.
 */
package app.model2.b2c;

import com.google.gson.annotations.SerializedName;

public class AddressInfo {
    @SerializedName("addrArea")
    public String addrArea;
    @SerializedName("addrAreaName")
    public String addrAreaName;
    @SerializedName("addrCity")
    public String addrCity;
    @SerializedName("addrCityName")
    public String addrCityName;
    @SerializedName("addrDefault")
    public int addrDefault;
    @SerializedName("addrMobile")
    public String addrMobile;
    @SerializedName("addrProvince")
    public String addrProvince;
    @SerializedName("addrProvinceName")
    public String addrProvinceName;
    /**
     * Reads either addrRealName or addrRealname from JSON. Gson writes it back only as
     * addrRealName.
     */
    @SerializedName(value = "addrRealName", alternate = {"addrRealname"})
    public String addrRealName;
    @SerializedName("houseNumber")
    public String houseNumber;
    @SerializedName("id")
    public String id;


    /**
     * Appends the province, city and area names in that order with no separator, skipping any that
     * are null. For example, names "A", null, "C" give "AC", and if all three are null the result
     * is an empty string.
     */
    public String getRegionText() {
        StringBuffer buffer = new StringBuffer();
        if(addrProvinceName!=null)
            buffer.append(addrProvinceName);
        if(addrCityName!=null)
            buffer.append(addrCityName);
        if(addrAreaName!=null)
            buffer.append(addrAreaName);
        return buffer.toString();

    }
}
