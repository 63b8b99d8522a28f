package app.model2.oto;

/**
 * Pairs one MyAddressModel.ListBean with a type string that starts as "0" until setType changes
 * it; toString prints type first, then the ListBean through its own toString.
 */
public class AddressModel {
    private MyAddressModel.ListBean myAddressModels;
    private String type = "0";

    public MyAddressModel.ListBean getMyAddressModels() {
        return myAddressModels;
    }

    public String getType() {
        return type;
    }

    public void setMyAddressModels(MyAddressModel.ListBean myAddressModels) {
        this.myAddressModels = myAddressModels;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "AddressModel{" +
                "type='" + type + '\'' +
                ", myAddressModels=" + myAddressModels +
                '}';
    }
}
