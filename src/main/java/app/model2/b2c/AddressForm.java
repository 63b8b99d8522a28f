/*
 * Carries address fields under the same JSON keys as AddressInfo. It has no province, city or area
 * display names.
 */
package app.model2.b2c;

import com.google.gson.annotations.SerializedName;

public class AddressForm {


    @SerializedName("addrArea")

    public String addrArea;

    @SerializedName("addrCity")

    public String addrCity;

    /**
     * An int rather than a boolean, so it reads and writes as a JSON number.
     */
    @SerializedName("addrDefault")

    public int addrDefault;

    @SerializedName("addrMobile")

    public String addrMobile;

    @SerializedName("addrProvince")

    public String addrProvince;

    @SerializedName("addrRealName")

    public String addrRealName;

    @SerializedName("houseNumber")

    public String houseNumber;

    @SerializedName("id")

    public String id;
}
