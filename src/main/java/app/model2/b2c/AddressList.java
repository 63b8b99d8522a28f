/*
 * Gson-mapped list of addresses. Each entry is reduced to a mobile, a name, one address string and
 * an int id.
 */
package app.model2.b2c;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AddressList {
  
  
    @SerializedName("addressList")
    public List<Address> addressList;
  
  public static class Address implements Serializable{
    @SerializedName("addrMobile")
    public String addrMobile;
    /**
     * Accepts either spelling of the name key from JSON. Gson writes it back only as addrRealName.
     */
    @SerializedName(value = "addrRealName", alternate = {"addrRealname"})
    public String  addrRealName;
    @SerializedName("address")
    public String address;
    @SerializedName("id")
    public int id;
    
  }
}
