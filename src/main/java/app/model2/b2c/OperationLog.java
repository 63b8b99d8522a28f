/*
 * Gson model of one order operation entry: a title, a subtitle and a time, all stored as unparsed
 * text.
 */
package app.model2.b2c;

import com.google.gson.annotations.SerializedName;

public class OperationLog {

    /**
     * title : 订单提交成功
     * time : 2019-02-26 12:33:44
     * subTitle : 订单提交成功
     */

    @SerializedName("title")
    public String title;
    @SerializedName("time")
    public String time;
    @SerializedName("subTitle")
    public String subTitle;
}
