/*
 * A saved draft whose content is a PublishWorld. Its helpers turn the stored image string and
 * voice fields into a list and a WorldVoice for display.
 */
package app.model2;

import app.util.FormatUtils;

import cn.fenberel.library.base.support.GsonUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DraftsItem {
    @SerializedName("id")
    public int id;
    @SerializedName("time_create")
    public String timeCreate;
    @SerializedName("time_update")
    public String timeUpdate;
    @SerializedName("type")
    public String type;
    @SerializedName("user_id")
    public String userId;
    @SerializedName("content")
    public PublishWorld content;
    @SerializedName("time_update_format")
    public String timeUpdateFormat;

    /**
     * Accepts images either as a JSON array string or as a "|"-separated string. Returns null for
     * missing content, an empty string or an empty result. Example: "a.jpg|b.jpg" gives [a.jpg,
     * b.jpg].
     */
    public List<String> toImageList() {
        if (content == null) return null;
        if (content.images == null || content.images.length() == 0)
            return null;
        List<String> list;
        if (content.images.startsWith("[") && content.images.endsWith("]")) {
            // Parsed with raw List.class. "[]" yields an empty list, which becomes null.
            list = GsonUtils.fromJson(content.images, List.class);
            return list.size() == 0 ? null : list;
        }
        // The pipe is escaped because split takes a regex. Trailing empty parts are dropped, so
        // "a|" gives [a] and "|" gives an empty array, which then returns null.
        final String[] images = content.images.split("\\|");
        list = new ArrayList<>(images.length);
        for (String image : images) {
            list.add(image);
        }
        return list.size() == 0 ? null : list;
    }

    public WorldVoice toWorldVoice() {
        if (content == null) return null;
        // Returns null when the voice is empty by FormatUtils; otherwise copies the link and
        // duration.
        if (FormatUtils.isEmpty(content.voice)) return null;
        WorldVoice voice = new WorldVoice();
        voice.link = content.voice;
        voice.duration = content.voiceDuration;
        return voice;
    }
}
