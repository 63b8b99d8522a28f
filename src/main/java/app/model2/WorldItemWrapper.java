/*
 * Gives views one set of accessors for a post that may be a forward. Most content accessors read
 * forwardInfo when isForward is set and the item itself otherwise. Counts, comment and like lists,
 * and the id stay on the outer item, so a forward shows its own engagement but the original's
 * text, media, topics and location. The wrapped item is fixed at construction, and the wrapper
 * keeps no state of its own.
 */
package app.model2;

import android.text.TextUtils;

import app.util.FormatUtils;

import java.util.List;

public class WorldItemWrapper {
    private WorldItem worldItem;

    public WorldItemWrapper(WorldItem model) {
        this.worldItem = model;
    }

    public String address() {
        // Requires forwardInfo to be set whenever isForward is true, because it is read directly;
        // the same holds for the other ternary accessors.
        return worldItem.isForward ? worldItem.forwardInfo.address : worldItem.address;
    }

    public String getCommentText() {
        // Zero or negative counts show a fixed placeholder; positive counts go through
        // FormatUtils.formatCount.
        if (worldItem.countComment <= 0) {
            return "wow!";
        } else {
            return FormatUtils.formatCount(worldItem.countComment);
        }
    }

    public String getContent() {
        return worldItem.isForward ? worldItem.forwardInfo.content : worldItem.content;
    }

    public String getFavorText() {
        // Same pattern as getCommentText, with a different fixed label for zero.
        int count = worldItem.countFavor;
        if (count <= 0) {
            return "点赞";
        } else {
            return FormatUtils.formatCount(count);
        }
    }

    public Object getImage() {
        return worldItem.isForward ? worldItem.forwardInfo.getImage() : worldItem.getImage();
    }

    public List<PicsInfoModel> getPicInfo() {

        return worldItem.isForward ? worldItem.forwardInfo.pics_info : worldItem.pics_info;
    }

    public WorldItem getSource() {
        // The post whose content is displayed: the forwarded original for a forward, otherwise the
        // wrapped item.
        return worldItem.isForward ? worldItem.forwardInfo : worldItem;
    }

    public List<Topic> getTopic() {
        return worldItem.isForward ? worldItem.forwardInfo.topics : worldItem.topics;
    }

    public boolean hasNoVideoOrImage() {
        return worldItem.isForward ? worldItem.forwardInfo.hasNoVideoOrImage() : worldItem.hasNoVideoOrImage();
    }

    public boolean hasTopsOrAddress() {
        // topics() returns null for a null or empty list, so an empty topic list with no address
        // gives false.
        return !TextUtils.isEmpty(address()) || topics() != null;
    }

    public boolean hasVideo() {
        // Checks forwardInfo for null: a forward without it falls back to the outer item's own
        // video id.
        if (worldItem.isForward) {
            if (worldItem.forwardInfo != null) {
                return worldItem.forwardInfo.hasVideo();
            }
            worldItem.hasVideo();
        }
        return worldItem.hasVideo();
    }

    public String id() {
        // Always the outer item's id, even for a forward, so it identifies the forwarding post
        // rather than the original.
        return worldItem.id();
    }

    public boolean isVideo() {
        return worldItem.isForward ? worldItem.forwardInfo.isVideo : worldItem.isVideo;
    }

    public PicsInfoModel newVideoCover() {
        return worldItem.isForward ? worldItem.forwardInfo.newVideoCover() : worldItem.newVideoCover();
    }

    public float picRatio() {
        return worldItem.isForward ? worldItem.forwardInfo.picRatio() : worldItem.picRatio();
    }

    public List<String> pics() {

        return worldItem.isForward ? worldItem.forwardInfo.pics : worldItem.pics;
    }

    public Download toDownload() {
        return worldItem.isForward ? worldItem.forwardInfo.toDownload() : worldItem.toDownload();
    }

    public ImagePreview toImagePreview() {
        return worldItem.isForward ? worldItem.forwardInfo.toImagePreview() : worldItem.toImagePreview();
    }

    public String topics() {
        return worldItem.isForward ? worldItem.forwardInfo.topics() : worldItem.topics();
    }

    public String videoCover() {
        return worldItem.isForward ? worldItem.forwardInfo.videoCover() : worldItem.videoCover();
    }

    public String videoId() {
        return worldItem.isForward ? worldItem.forwardInfo.videoId : worldItem.videoId;
    }

    public WorldVoice voice() {
        return worldItem.isForward ? worldItem.forwardInfo.voice : worldItem.voice;
    }

    public int getCountComment() {
        // This getter and the ones below read the outer item even for forwards.
        return worldItem.countComment;
    }

    public List<NewWordComment> getNewComment() {
        return worldItem.comment_list;
    }

    public List<LikeUsers> getLikeUsers() {
        return worldItem.like_users;
    }

    public boolean haveCommentOrPrise() {
        // Same checks as WorldItem.haveCommentOrPrise, applied to the outer item.
        if (worldItem.comment_list != null && worldItem.comment_list.size() > 0) {
            return true;
        } else if (worldItem.like_users != null && worldItem.like_users.size() > 0) {
            return true;
        }
        return false;
    }
}
