/*
 * Stores a picture URL with integer w and h values behind plain getters and setters. No field is
 * annotated, so JSON keys must match these names.
 */
package app.model2.b2c;

public class PublicB2cMain {
    private int h;
    private String picUrl;
    private int w;

    public int getH() {
        return h;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getW() {
        return w;
    }

    public void setH(int h) {
        this.h = h;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setW(int w) {
        this.w = w;
    }
}
