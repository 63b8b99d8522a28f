package app.model2.oto;

/**
 * A photo to show full screen, with the name and text shown under it (a comment's user and content).
 */
public class PreviewPhotoModel {

    private String url;
    private String name;
    private String introuduce;

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public String getIntrouduce() {
        return introuduce;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIntrouduce(String introuduce) {
        this.introuduce = introuduce;
    }
}
