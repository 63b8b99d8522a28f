/*
 * Gson model of a bank branch, with its bank name, address, and province and city ids and names.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

/**
 * 支行。
 * 用 {@link #name} 作为标识。
 */
public class CashBankSite {

    @SerializedName("id")
    public int id;
    /** 支行名。 */
    @SerializedName("name")
    public String name;
    /** 所属银行名。 */
    @SerializedName("bank_name")
    public String bankName;
    /** 地址。 */
    @SerializedName("addr")
    public String addr;
    /** 省 id */
    @SerializedName("prov_id")
    public int provId;
    @SerializedName("prov_name")
    public String provName;
    @SerializedName("city_id")
    public int cityId;
    @SerializedName("city_name")
    public String cityName;

    /**
     * Equality rests on name alone, so two sites with the same name are equal whatever their ids.
     * A site whose name is null equals only itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (null == obj) return false;
        if (obj == this) return true;
        if (null == name || !(obj instanceof CashBankSite)) return false;
        CashBankSite site = (CashBankSite) obj;
        return name.equals(site.name);
    }
}
