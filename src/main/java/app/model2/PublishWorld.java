/*
 * Gson-mapped request body that adds text, location, picture crop settings, draft, group, topic
 * and voice fields to the fields inherited from PublishForm.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PublishWorld extends PublishForm {

    @SerializedName("content")
    public String content;
    @SerializedName("video")
    public int videoOnly;
    @SerializedName("status")
    public int privacy;

    @SerializedName("location_name")
    public String address;
    @SerializedName("longitude")
    public String longitude;
    @SerializedName("latitude")
    public String latitude;

    @SerializedName("pics_config")
    public List<String> picsCropConfig;

    @SerializedName("drafts_id")
    public String draftsId;
    @SerializedName("group_id")
    public String groupId;

    @SerializedName("topic_name")
    public String topic;

    @SerializedName("link_voice")
    public String voice;

    /**
     * Boxed Long so it can stay null when no voice is attached; Gson leaves out null fields by
     * default.
     */
    @SerializedName("link_voice_duration")
    public Long voiceDuration;

    /**
     * Writes the video cover into the inherited images field, which replaces any image value set
     * earlier.
     */
    @Override
    public void setVideoCover(String cover) {
        images = cover;
    }
}
