/*
 * Three string fields serialized by Gson; worldId travels under the key world_id.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

/**
 * 广告请求参数：广告 id、奖励类型和所在的世界 id
 */
public class AdvForm {

    @SerializedName("id")
    public String id;

    @SerializedName("type")
    public String type;

    @SerializedName("world_id")
    public String worldId;
}
