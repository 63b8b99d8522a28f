/*
 * Pairs a Location and an AddressModel with a type string. Unlike LocalAddressModel, type has no
 * default here and reads as null until set.
 */
package app.model2.oto;

import app.model2.Location;

public class MallLocationModel {

    private String type;
    private Location locations;
    /**
     * Despite their plural names, locations and addressModels each hold a single object.
     */
    private AddressModel addressModels;

    public AddressModel getAddressModels() {
        return addressModels;
    }

    public Location getLocations() {
        return locations;
    }

    public String getType() {
        return type;
    }

    public void setAddressModels(AddressModel addressModels) {
        this.addressModels = addressModels;
    }

    public void setLocations(Location locations) {
        this.locations = locations;
    }

    public void setType(String type) {
        this.type = type;
    }
}
