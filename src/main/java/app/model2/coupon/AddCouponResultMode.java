/*
 * Holds a title, content, subtitle text and subtitle color as strings, plus an int picture value,
 * through plain getters and setters.
 */
package app.model2.coupon;

public class AddCouponResultMode {

    private int urlPic;
    private String title;
    private String content;
    private String subText;
    /**
     * Defaults to "#333333" until setSubTextColor replaces it; the setter does not check the
     * format.
     */
    private String subTextColor = "#333333";

    public int getUrlPic() {
        return urlPic;
    }

    public void setUrlPic(int urlPic) {
        this.urlPic = urlPic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSubText() {
        return subText;
    }

    public void setSubText(String subText) {
        this.subText = subText;
    }

    public String getSubTextColor() {
        return subTextColor;
    }

    public void setSubTextColor(String subTextColor) {
        this.subTextColor = subTextColor;
    }
}
