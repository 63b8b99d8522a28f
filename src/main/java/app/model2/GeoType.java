/*
 * Fixed set of five geographic scopes, each with a value string and a display title. Only PROVINCE
 * is built with hide set to true; the others leave it at false.
 */
package app.model2;

public enum GeoType {
    COUNTRY("china", "全国"),
    PROVINCE("province", "全省", true),
    CITY("city", "全市"),
    DISTRICT("area", "全区/县"),
    NEARBY("scope", "5公里");

    public String title;
    public String value;
    public boolean hide;

    GeoType(String value, String title) {
        this.value = value;
        this.title = title;
    }

    GeoType(String value, String title, boolean hide) {
        this.value = value;
        this.title = title;
        this.hide = hide;
    }
}
