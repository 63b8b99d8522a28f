/*
 * One purchasable membership option with its prices kept as text; each flag counts as true only
 * for the exact string "1".
 */
package app.model2;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class VipSet {

  @SerializedName("key")
  public String key;
  @SerializedName("name")
  public String name;
  @SerializedName("desc")
  public String desc;
  @SerializedName("original")
  public String priceOld;
  @SerializedName("present")
  public String priceNow;
  @SerializedName("hot")
  public String hot;
  /**
   * Defaults to "1", so an option whose response lacks buy_gold counts as available.
   */
  @SerializedName("buy_gold")
  public String available = "1";

  public boolean isAvailable() {
    return "1".equals(available);
  }

  /**
   * Two options are equal when their keys match; an option with a null key equals only itself.
   */
  @Override
  public boolean equals(@Nullable Object obj) {
    if (this == obj) return true;
    if (obj instanceof VipSet) {
      VipSet v = (VipSet) obj;
      return key != null && key.equals(v.key);
    } else {
      return false;
    }
  }

  public boolean isHot() {
    return "1".equals(hot);
  }
}
