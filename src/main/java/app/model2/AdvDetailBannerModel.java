/*
 * Banner entry that is either a video (id plus cover) or a plain image URL, depending on the
 * constructor used. isVideo() tests for a non-empty video id.
 */
package app.model2;

import android.text.TextUtils;

public class AdvDetailBannerModel {

    public String videoId;
    public String videoCover;
    public String imageUrl;

    public AdvDetailBannerModel(String videoId, String videoCover) {
        this.videoId = videoId;
        this.videoCover = videoCover;
    }

    public boolean isVideo() {
        return !TextUtils.isEmpty(videoId);
    }

    public AdvDetailBannerModel(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
