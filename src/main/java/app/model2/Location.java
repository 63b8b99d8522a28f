/*
 * Converts an Address to a Location by writing it to JSON with GsonUtils and reading it back. This
 * produces a new Location object carrying the serialized fields.
 */
package app.model2;

import cn.fenberel.library.base.model.Address;
import cn.fenberel.library.base.support.GsonUtils;

public class Location extends Address {

    public static Location valueOf(Address address) {
        String text = GsonUtils.toJson(address);
        return GsonUtils.fromJson(text, Location.class);
    }
}
