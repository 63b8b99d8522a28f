/*
 * Order form built from a chosen VipSet; set() copies its key and current price and returns this
 * for chaining.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public class VipForm {
  @SerializedName("key")
  public String key;
  @SerializedName("money")
  public String money;

  public VipForm set(VipSet set) {
    this.key = set.key;
    this.money = set.priceNow;
    return this;
  }
}
