/*
 * Holds the task fields that task and order responses share, mapped from JSON by Gson. Three
 * helpers pick a display image by fallback order, and each returns null when nothing is available.
 * Note that icon() reads the pics list while videoCoverPic() reads the separate pic list.
 */
package app.model2;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BusyTaskBase {

    @SerializedName("user")
    public BusyUser user;

    @SerializedName("id")
    public int id;

    @SerializedName("money")
    public String moneySum; //任务的金额

    @SerializedName("money_per_task")
    public String moneyShare; //单个任务的金额

    @SerializedName("describe")
    public String describe;

    @SerializedName("pic_thumb")
    public String picThumb;

    /*任务*/
    @SerializedName("pics")
    public List<String> pics;

    @SerializedName("video_cover")
    public String video_cover;

    /**
     * The pic list is separate from pics and is read only by videoCoverPic().
     */
    @SerializedName("pic")
    public List<String> pic;

    @SerializedName("video")
    public String video;

    @SerializedName("name")
    public String name;

    /**
     * 任务的数量
     */
    @SerializedName("count")
    public int count;

    @SerializedName("time_create")
    public String dateCreate;

    /* 任务所要求做什么 */
    @SerializedName("require")
    public String require;


    public String icon() {


        // Uses picThumb when it is non-empty, then the first entry of pics; a null or empty list
        // skips to null.
        if (!TextUtils.isEmpty(this.picThumb)) {

            return this.picThumb;

        } else if (this.pics != null && !this.pics.isEmpty()) {

            return this.pics.get(0);

        } else {

            return null;

        }

    }

    public String videoCover() {

        // Falls back to icon(), so the order is video_cover, then picThumb, then pics.get(0), then
        // null.
        if (!TextUtils.isEmpty(this.video_cover)) { //视频封面

            return this.video_cover;

        }

        return icon();

    }

    public String videoCoverPic() {

        // Uses the same order as videoCover() except that the last fallback is pic.get(0) instead
        // of pics.get(0).
        if (!TextUtils.isEmpty(this.video_cover)) {

            return this.video_cover;

        } else if (!TextUtils.isEmpty(this.picThumb)) {

            return this.picThumb;

        } else if (this.pic != null && !this.pic.isEmpty()) {

            return this.pic.get(0);
        }
        return null;

    }
}
