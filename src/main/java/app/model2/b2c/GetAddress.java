/*
 * Gson wrapper that maps the address object of a reply into an AddressInfo.
 */
package app.model2.b2c;

import com.google.gson.annotations.SerializedName;

public class GetAddress {
    @SerializedName("address")
    public AddressInfo address;
}
