package app.model2.oto;

/**
 * One tile of the report photo grid: type "0" a picked photo at url, "1" the add tile.
 */
public class ChooseImagesModel {

    private String type;
    private String url;

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
