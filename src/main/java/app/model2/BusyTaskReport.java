/*
 * Holds one proof submission for a task with its review data, mapped from JSON by Gson. date() and
 * newDate() pick which timestamp to show, and state() turns the status code into a label. Codes 1
 * and 4 share a label, and so do codes 2 and 5.
 */
package app.model2;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BusyTaskReport {

    /**
     * 创建时间
     */
    @SerializedName("time_create")
    public String dateCreate;

    /**
     * 更新时间
     */
    @SerializedName("time_update")
    public String dateUpdate;

    /**
     * 审核时间
     */
    @SerializedName("time_shenhe")
    public String dateAudit;

    @SerializedName("count_shenhe")
    public int countShenhe;

    @SerializedName("pics")
    public List<String> pics;

    /**
     * 驳回原因
     */
    @SerializedName("cause")
    public String cause;

    /*状态
      1  已上传凭证
      2  已审核通过
      3  商家已驳回
      4  已上传凭证
      5  已审核通过
      6  平台已介入
      7  自动审核通过*/
    @SerializedName("status")
    public int stateCode;

    @SerializedName("title")
    public String title;

    @SerializedName("content")
    public String content;

    public String date() {

        String date = "";

        // Prefers the audit time, then the update time, then the creation time; if all three are
        // empty the result is "".
        if (!TextUtils.isEmpty(dateAudit)) {

            date = dateAudit;

        } else if (!TextUtils.isEmpty(dateUpdate)) {

            date = dateUpdate;

        } else if (!TextUtils.isEmpty(dateCreate)) {

            date = dateCreate;

        }

        return date;

    }

    public String newDate() {

        String date = "";

        // For merchant-rejected code 3 the audit time is returned even when it is null or empty,
        // so unlike date() this method can return null.
        if (stateCode == 3) {
            date = dateAudit;
        } else if (!TextUtils.isEmpty(dateUpdate)) {
            date = dateUpdate;
        } else if (!TextUtils.isEmpty(dateCreate)) {
            date = dateCreate;
        }

        return date;

    }

    public String state() {

        String state = "";

        // Code 0 and any code outside 1 to 7 leave the label as "".
        switch (stateCode) {
            case 1:
                state = "已上传凭证";
                break;
            case 2:
                state = "已审核通过";
                break;
            case 3:
                state = "商家已驳回";
                break;
            case 4:
                state = "已上传凭证";
                break;
            case 5:
                state = "已审核通过";
                break;
            case 6:
                state = "平台已介入";
                break;
            case 7:
                state = "自动审核通过";
                break;
            default:
                break;
        }

        return state;

    }

}
