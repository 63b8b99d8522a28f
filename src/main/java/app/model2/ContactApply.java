/*
 * Models one contact request from the server. isOk() reports whether it has been handled, and
 * label() groups it by age.
 */
package app.model2;

import com.aliyun.video.common.utils.DateTimeUtils;
import com.google.gson.annotations.SerializedName;

/**
 * 添加联系人Apply
 */
public class ContactApply {
    @SerializedName("id")
    public int id;
    @SerializedName("status")
    public String status; //apply|ok|no
    @SerializedName("user")
    public ContactUser user;
    @SerializedName("user_id")
    public String userId;
    @SerializedName("msg")
    public String msg;
    @SerializedName("time_create")
    public String dateCreate;

    /**
     * @return 是否已经处理
     */
    public boolean isOk() {
        // Any status other than "apply", including null, counts as handled.
        return !"apply".equals(status);
    }

    public String label() {
        // The three-day test is delegated to DateTimeUtils.dateDiff with the current time and
        // dateCreate. A true result selects the "近三天" label.
        boolean threeDay = DateTimeUtils.dateDiff(DateTimeUtils.getNowDateTimeFromMillisecond(), dateCreate, 3);
        return threeDay ? "近三天" : "三天前";
    }
}
