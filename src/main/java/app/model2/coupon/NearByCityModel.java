package app.model2.coupon;

/**
 * A city or district from /v2/china/* (hot cities, city list, districts, detail); first_letter groups
 * the city list and tag_name labels it.
 */
public class NearByCityModel {

    private String id;
    private String name;
    private String first_letter;
    private String tag_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFirst_letter() {
        return first_letter;
    }

    public void setFirst_letter(String first_letter) {
        this.first_letter = first_letter;
    }

    public String getTag_name() {
        return tag_name;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

}
