/*
 * Gson form that sends a bank name plus the province, city and district ids of its location. The
 * ids are filled either from a RegionNode through region() or copied from a CashBank through
 * set().
 */
package app.model2;

import cn.fenberel.library.base.model.RegionNode;

import com.google.gson.annotations.SerializedName;

public class CashBankForm {

    @SerializedName("bank_name")
    public String name;

    @SerializedName("province_id")
    public String province;
    @SerializedName("city_id")
    public String city;
    @SerializedName("area_id")
    public String area;

    /** 省市区。 */
    public transient RegionNode region;

    /**
     * Clears all three ids first, so a region with fewer levels leaves no stale id behind. It then
     * walks the nodes returned by RegionNode.ancestorsOf(region, null) and copies each node's id
     * into the slot matching its level, skipping null nodes and null levels. For example, a region
     * whose nodes carry only PROVINCE and CITY levels leaves area null.
     */
    public CashBankForm region(RegionNode region) {
        this.region = region;

        province = null;
        city = null;
        area = null;

        for (RegionNode node : RegionNode.ancestorsOf(region, null)) {
            RegionNode.Level level = node == null ? null : node.getLevelType();
            if (level == null) continue;
            switch (level) {
                case PROVINCE:
                    province = node.id;
                    break;
                case CITY:
                    city = node.id;
                    break;
                case DISTRICT:
                    area = node.id;
                    break;
            }
        }

        return this;
    }

    public String regionName() {
        return region == null ? null : region.name;
    }

    /**
     * Copies only the name and the three ids; region is left as it was.
     */
    public CashBankForm set(CashBank bank) {
        name = bank.name;
        province = bank.province;
        city = bank.city;
        area = bank.area;
        return this;
    }
}
