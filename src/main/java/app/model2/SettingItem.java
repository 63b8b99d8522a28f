/*
 * Describes one configurable item: text fields plus optional layout numbers that Gson can fill
 * from JSON, and transient click state set in code. The layout numbers are boxed Integers so that
 * a missing value stays null; the no-argument accessors turn null into 0, and the setters of the
 * same name return this so calls can be chained.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public class SettingItem {
    @SerializedName("key")
    public String key;
    @SerializedName("title")
    public String title;
    @SerializedName("text")
    public String text;
    @SerializedName("hint")
    public String hint;
    /**
     * Declared as Object, so Gson fills it with whatever type the JSON value has, such as a String
     * or a Double.
     */
    @SerializedName("image")
    public Object image;
    @SerializedName("layout")
    Integer layout;
    @SerializedName("imageW")
    Integer imageW;
    @SerializedName("imageH")
    Integer imageH;
    @SerializedName("gravity")
    Integer gravity;
    @SerializedName("marginTop")
    Integer marginTop;
    /**
     * 点击事件处理
     */
    public transient Runnable callback;
    /**
     * These transient fields are skipped by Gson, so after parsing valueClickable stays false,
     * clickable stays true and callback stays null.
     */
    public transient boolean valueClickable = false;
    public transient boolean clickable = true;


    /**
     * For example, a missing gravity gives 0, while gravity(17) followed by gravity() gives 17.
     */
    public int gravity() {
        return gravity == null ? 0 : gravity;
    }

    public int imageH() {
        return imageH == null ? 0 : imageH;
    }

    public int imageW() {
        return imageW == null ? 0 : imageW;
    }

    public int layout() {
        return layout == null ? 0 : layout;
    }

    public int marginTop() {
        return marginTop == null ? 0 : marginTop;
    }

    public SettingItem gravity(Integer gravity) {
        this.gravity = gravity;
        return this;
    }

    public SettingItem imageH(Integer imageH) {
        this.imageH = imageH;
        return this;
    }

    public SettingItem imageW(Integer imageW) {
        this.imageW = imageW;
        return this;
    }

    public SettingItem layout(Integer layout) {
        this.layout = layout;
        return this;
    }

    public SettingItem marginTop(Integer margin) {
        this.marginTop = margin;
        return this;
    }
}
