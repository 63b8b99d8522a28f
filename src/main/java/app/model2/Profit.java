/*
 * One income record bound by Gson, linking an amount to the task order, task receive, user order
 * or ad behind it, along with a type code, display name and icon, text, a picture list and the
 * creation time.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Profit {

    @SerializedName("id")
    public int id;
    @SerializedName("xiaoshijie_id")
    public String xiaoshijieId;
    @SerializedName("user_id")
    public String userId;
    @SerializedName("task_order_id")
    public String taskOrderId;//被打赏的任务接单ID
    @SerializedName("task_receive_id")
    public String taskReceiveId;//完成的任务接单
    @SerializedName("user_order_id")
    public String userOrderId;
    @SerializedName("ads_reward_id")
    public int adsRewardId;//被点赞的广告ID
    @SerializedName("money")
    public String money;
    /**
     * An int code that is 0 when the key is absent; typeName and typeIcon arrive as separate keys.
     */
    @SerializedName("type")
    public int type;
    @SerializedName("type_name")
    public String typeName;
    @SerializedName("type_icon")
    public String typeIcon;
    @SerializedName("name")
    public String name;
    @SerializedName("content")
    public String content;
    @SerializedName("pics")
    public List<String> pics;
    @SerializedName("time_create")
    public String date;
    @SerializedName("nickname")
    public String nickname;
}
