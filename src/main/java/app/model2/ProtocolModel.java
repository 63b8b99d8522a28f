package app.model2;

import android.text.Html;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * 协议页面内容（/v2/page/index），content 为 HTML
 */
public class ProtocolModel {

    @SerializedName("title")
    public String title;

    @SerializedName("content")
    public String content;

    /**
     * The content as plain text, its HTML tags dropped; "" when there is none.
     */
    public String getShowContent() {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        return Html.fromHtml(content).toString().trim();
    }
}
