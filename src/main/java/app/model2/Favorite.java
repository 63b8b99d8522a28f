/*
 * A favorite record from the server. Its "additional" JSON is decoded on demand into the favorited
 * item, and type chooses the item class.
 */
package app.model2;

import cn.fenberel.library.base.support.GsonUtils;

import com.google.gson.annotations.SerializedName;

public class Favorite implements Reference<Favorable> {
    @SerializedName("id")
    public int id;
    @SerializedName("time_create")
    public String dateCreate;
    @SerializedName("time_update")
    public String dateUpdate;
    @SerializedName("time_new")
    public String timeNew;

    @SerializedName("type")
    public String type; //adsorder|xiaoshijie
    /**
     * Raw JSON text of the favorited item, decoded by refer().
     */
    @SerializedName("additional")
    String additional;
    /**
     * Transient, and once set through setTarget() it replaces decoding.
     */
    transient Favorable target;

    public Favorite setTarget(Favorable target) {
        this.target = target;
        return this;
    }

    @Override
    public Favorable refer() {
        if (target != null) return target;
        if ("adsorder".equals(type)) {
            AdvItem item = GsonUtils.fromJson(additional, AdvItem.class);
            if (item != null) item.timeNew = timeNew;
            return item;
        }
        WorldItem item = GsonUtils.fromJson(additional, WorldItem.class);
        if (item != null) item.timeNew = timeNew;
        return item;
    }
}
