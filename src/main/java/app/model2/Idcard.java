/*
 * Holds a submitted identity record with its pictures, video, note and timestamps, plus three
 * checks that read the state string. isOk and isWaiting test for "1" and "0". isEditable returns
 * false for either of those and true for null or any other value.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public class Idcard {

    @SerializedName("shenfenzheng")
    public String id;

    @SerializedName("realname")
    public String name;

    @SerializedName("pic_sfz")
    public String picA;

    @SerializedName("pic_sfz_bg")
    public String picB;

    @SerializedName("video_cover")
    public String video_cover;

    @SerializedName("link_video")
    public String link_video;

    @SerializedName("note")
    public String note;

    @SerializedName("user_id")
    public String userId;

    // 认证状态： 1=认证通过、0=待审核
    @SerializedName("status")
    public String state;

    // 提交时间
    @SerializedName("time_create")
    public String dateCreate;

    @SerializedName("time_update")
    public String dateUpdate;

    @SerializedName("time_audit")
    public String dateAudit;

    /**
     * For state "0" or "1" the switch returns false. The null guard is needed because switching on
     * a null String throws NullPointerException, so null, or for example "2", falls through to
     * true.
     */
    public boolean isEditable() {
        if (state != null) {
            switch (state) {
                case "0":
                case "1":
                    return false;
            }
        }
        return true;
    }

    /**
     * Calling equals on the literal makes a null state give false instead of throwing.
     */
    public boolean isOk() {
        return "1".equals(state);
    }

    public boolean isWaiting() {
        return "0".equals(state);
    }
}
