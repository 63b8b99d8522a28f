/*
 * Carries three strings, title, content and contact, mapped from JSON keys of the same names.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public class NotSuportPay {

    @SerializedName("title")
    public String title;
    @SerializedName("content")
    public String content;
    @SerializedName("contact")
    public String contact;

}
