/*
 * Holds one store record parsed by Gson, with its flags kept as strings. isMainStore() treats only
 * the exact string "1" as true, so null, "0" and "true" all read as false.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public class VerifiedStore {
  @SerializedName("id")
  public String id;
  @SerializedName("name")
  public String name;
  @SerializedName("logo")
  public String logo;
  @SerializedName("main_store")
  public String main_store;
  @SerializedName("group_name")
  public String group_name;
  @SerializedName("is_bind_group")
  public String is_bind_group;

  public boolean isMainStore() {
    return "1".equals(main_store);
  }
}
