/*
 * Models one feed post as deserialized by Gson, with counts, media lists, location, topics,
 * comments and an optional nested forwarded post of the same type. Helper methods derive display
 * values from these fields: the first picture or a fallback drawable, a capped aspect ratio, a
 * pipe-joined topic id string, and this post's position among other video posts. The favor,
 * download and image-preview interfaces are implemented directly; the favor methods read and write
 * countFavor and ifFavor. Some getters fill a missing field on the first call and keep that value
 * afterwards.
 */
package app.model2;

import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;

import app.util.FormatUtils;
import app.util.ImageUtils;
import app.util.DateUtils;

import cn.fenberel.app.R;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class WorldItem implements Reference<WorldItem>, Favorable, Download.Proxy, ImagePreview.Proxy {

    /**
     * Numeric id. id() falls back to it as text when detail_id is absent, e.g. indexId 42 with id
     * null gives "42".
     */
    @SerializedName("id")
    public int indexId;
    @SerializedName("detail_id")
    String id;
    @SerializedName("user")
    public BaseUser user;
    @SerializedName("time_create_format")
    public String dateDisplay;
    @SerializedName("time_create")
    public String dateCreate;
    @SerializedName("time_update")
    public String dateUpdate;
    @SerializedName("create_date")
    public String create_date;
    @SerializedName("is_forward")
    public boolean isForward;
    @SerializedName("forward_comment")
    public String forwardComment;
    /**
     * Present for forwarded posts. Because it is itself a WorldItem, WorldItemWrapper reads text
     * and media from it when isForward is true.
     */
    @SerializedName("forward_info")
    public WorldItem forwardInfo;
    @SerializedName("type")
    public String type;
    @SerializedName("content")
    public String content;
    @SerializedName("images")
    public List<AlbumContent> images;
    @SerializedName("pics")
    public List<String> pics;
    @SerializedName("pics_info")
    public List<PicsInfoModel> pics_info;
    @SerializedName("voice_info")
    public WorldVoice voice;
    @SerializedName("video_data")
    public VideoData videoAttr;
    public int commentMax = 2;
    @SerializedName("pics_data")
    public PicSize size;

    @SerializedName("video")
    public boolean isVideo;
    public VideoPlay videoData;
    /**
     * transient, so Gson skips it in both directions; it only ever holds a value set in code.
     */
    public transient VideoState videoState;
    @SerializedName("link_video")
    public String videoId;
    /**
     * Overwritten by indexVideo, which resets it to 0 before searching.
     */
    @SerializedName("video_index")
    public int videoIndex;

    /**
     * getTimeNew returns this field. The separate timeNew field below is not read by any method
     * here.
     */
    @SerializedName("time_new")
    public String timeStart;
    public String timeNew;
    @SerializedName("longitude")
    public double longitude;
    @SerializedName("latitude")
    public double latitude;
    @SerializedName("location_name")
    public String address;

    @SerializedName("count_collection")
    public int countFavor;
    @SerializedName("count_comment")
    public int countComment;
    @SerializedName("count_read")
    public int countRead;
    @SerializedName("count_click")
    public int countClick;
    @SerializedName("count_good")
    public int countLike;

    /**
     * isFavored checks for exactly 1, and setFavored writes 1 or 0, so any other server value
     * reads as not favored.
     */
    @SerializedName("if_dianzhan")
    public int ifFavor;
    @SerializedName("page_video")
    public int page;
    @SerializedName("top_parent_id")
    public String topParentId;
    @SerializedName("status")
    public int status;
    @SerializedName("del")
    public boolean isDel;
    @SerializedName("video_info")
    public VideoInfo videoInfo;
    @SerializedName("topic")
    public List<Topic> topics;
    @SerializedName("coupons")
    public List<CouponContent> coupons;
    @SerializedName("title")
    public String title;
    @SerializedName("share_data")
    public Share share;
    @SerializedName("like_users")
    public List<LikeUsers> like_users;
    @SerializedName("comment_list")
    public List<NewWordComment> comment_list;
    @SerializedName("word")
    public List<Comment> comments;

    public boolean todoComment;

    public String getDate() {
        // Lazy: when no formatted date came from the server, dateCreate is formatted once and
        // cached in dateDisplay, so later changes to dateCreate are not reflected.
        if (dateDisplay == null) {
            dateDisplay = DateUtils.formatShortTime(dateCreate);
        }
        return dateDisplay;
    }

    @Override
    public int getFavorCount() {
        return countFavor;
    }

    @Override
    public Object getImage() {
        // With neither pictures nor a video id, a drawable resource id is returned instead of a
        // URL: the text background when voice is null, the voice background otherwise. Callers
        // therefore get an Integer, a String, or null when a video id exists but pics is empty.
        if (hasNoVideoOrImage()) {
            return voice == null ? R.mipmap.world_default_text_bg : R.mipmap.world_default_voice_bg;
        }
        return pics != null && !pics.isEmpty() ? pics.get(0) : null;
    }

    public String getImages() {
        // Unlike getImage, returns an empty string rather than a resource id when there is no
        // media, and null when only a video id is present.
        if (hasNoVideoOrImage()) {
            return "";
        }
        return pics != null && !pics.isEmpty() ? pics.get(0) : null;
    }

    public SpannableString getShowForwardText() {
        return FormatUtils.buildForwardTag(forwardComment);
    }

    @Override
    public String getTimeNew() {
        return timeStart;
    }

    public boolean hasNoImage() {
        return pics == null || pics.isEmpty();
    }

    public boolean hasNoVideoOrImage() {
        Log.i("调用了", "xxxxxx");
        // A post counts as having media when it has at least one picture or a non-empty video id;
        // images and pics_info are not consulted.
        return (pics == null || pics.isEmpty()) && TextUtils.isEmpty(videoId);
    }

    public boolean hasNoWordVideo() {
        return TextUtils.isEmpty(videoId);
    }

    @Override
    public boolean hasVideo() {
        return !TextUtils.isEmpty(videoId);
    }

    @Override
    public String id() {
        return id == null ? String.valueOf(indexId) : id;
    }

    public WorldItem indexVideo(List list) {
        // Counts position among video posts only, because non-video entries do not advance index.
        // Example: [videoA, textPost, videoB] with videoId B gives 1. Reference wrappers are
        // unwrapped through refer() first. With no match, videoIndex stays 0, the same value as a
        // match on the first video.
        videoIndex = 0;
        if (videoId == null || list == null) {
            return this;
        }
        int index = 0;
        for (Object obj : list) {
            if (obj instanceof Reference) {
                obj = ((Reference) obj).refer();
            }
            WorldItem item = obj instanceof WorldItem ? (WorldItem) obj : null;
            if (item != null && item.hasVideo()) {
                if (videoId.equals(item.videoId)) {
                    videoIndex = index;
                    break;
                }
                index++;
            }
        }
        return this;
    }

    public boolean isAlbumItem() {
        return "3".equals(type);
    }

    public boolean isCouponItem() {
        return "2".equals(type);
    }

    @Override
    public boolean isDelete() {
        return isDel;
    }

    @Override
    public boolean isFavored() {
        return ifFavor == 1;
    }

    public boolean isWorldItem() {
        // Album is "3" and coupon is "2"; a null or empty type also counts as a plain post here.
        return TextUtils.isEmpty(type) || "1".equals(type);
    }

    public PicsInfoModel newVideoCover() {
        return pics_info != null && !pics_info.isEmpty() ? pics_info.get(0) : null;
    }

    public float picRatio() {
        // Height-to-width ratio, capped near 4:3. Example: 1080x1920 gives 1.778, which is above
        // 1.334 and becomes 1.333, while 1920x1080 keeps 0.5625. A missing or non-positive size
        // gives 1.333.
        float ratio = 1.333f;
        if (size != null && size.width > 0 && size.height > 0) {
            ratio = size.height / (float) size.width;
            if (ratio > 1.334f) {
                ratio = 1.333f;
            }
        }
        return ratio;
    }

    @Override
    public void setFavorCount(int count) {
        this.countFavor = count;
    }

    @Override
    public void setFavored(boolean yes) {
        ifFavor = yes ? 1 : 0;
    }

    @Override
    public Download toDownload() {
        return new Download().user(user);
    }

    @Override
    public ImagePreview toImagePreview() {
        // Opens the preview at index 0 over pics, which may be null, and attaches a download built
        // from the post's user.
        return new ImagePreview(0, pics)
                .download(toDownload());
    }

    public List<Topic> toTopicList() {
        // With no address this returns the post's own topics list, which is shared and may be
        // null. With an address it copies topics into a new list and appends a location Topic at
        // the end, leaving topics unchanged.
        List<Topic> ls = topics;
        if (!TextUtils.isEmpty(address)) {
            Topic p = new Topic();
            p.forAddress = true;
            p.name = address;
            p.latitude = latitude;
            p.longitude = longitude;
            if (ls == null) {
                ls = new ArrayList<>();
            } else {
                ls = new ArrayList<>(topics);
            }
            ls.add(p);
        }
        return ls;
    }

    public String topics() {
        // Joins topic ids with "|", e.g. ids 5 and 9 give "5|9". A null or empty topics list gives
        // null rather than an empty string.
        int size = topics == null ? -1 : topics.size();
        String str = null;
        if (size > 0) {
            for (Topic v : topics) {
                str = TextUtils.isEmpty(str) ? v.id() : (str + "|" + v.id());
            }
        }
        return str;
    }

    public BaseUser user() {
        // Creates and keeps an empty BaseUser on the first call when none was deserialized, so
        // this method does not return null.
        if (user == null) {
            user = new BaseUser();
        }
        return user;
    }

    public String videoCover() {
        return pics != null && !pics.isEmpty() ? pics.get(0) : null;
    }

    @Override
    public WorldItem refer() {
        return this;
    }

    public boolean haveCommentOrPrise() {
        // True when there is at least one new-style comment or at least one liking user; the
        // comments list mapped from "word" is not checked.
        if (comment_list != null && comment_list.size() > 0) {
            return true;
        } else if (like_users != null && like_users.size() > 0) {
            return true;
        }
        return false;
    }

    public static class VideoData {
        @SerializedName("height")
        public int height;
        @SerializedName("width")
        public int width;
        @SerializedName("duration")
        public float duration;
    }

    public static class VideoInfo {
        @SerializedName("url")
        public String url;
        @SerializedName("w")
        public int width;
        @SerializedName("h")
        public int height;
        @SerializedName("duration")
        public float duration;
        @SerializedName("size")
        public double size;
    }

    public static class AlbumContent {
        @SerializedName("album_id")
        public String album_id;
        @SerializedName("image_id")
        public String image_id;
        @SerializedName("image_type")
        public String image_type;
        @SerializedName("url")
        public String url;
        @SerializedName("pixel")
        public String pixel;
        @SerializedName("video_cover")
        public String video_cover;
        @SerializedName("video_time")
        public String video_time;

        public String getCoverUrl() {
            // For a video entry (image_type "2") the cover image is used instead of the media URL.
            return isVideo() ? video_cover : url;
        }

        public String getImageSrcUrl() {
            return ImageUtils.stripOssProcess(url);
        }

        public boolean isVideo() {
            return "2".equals(image_type);
        }
    }

    public static class CouponContent {
        @SerializedName("coupon_given_name")
        public String coupon_given_name;
        @SerializedName("coupon_ext_given_name")
        public String coupon_ext_given_name;
        @SerializedName("coupon_id")
        public String coupon_id;
        @SerializedName("coupon_money")
        public String coupon_money;
        @SerializedName("coupon_discount")
        public String coupon_discount;
        @SerializedName("coupon_min_consume")
        public String coupon_min_consume;
        @SerializedName("store_name")
        public String store_name;
        @SerializedName("coupon_type")
        public String coupon_type;
        @SerializedName("coupon_title")
        public String coupon_title;
        @SerializedName("coupon_package_name")
        public String coupon_package_name;
        @SerializedName("coupon_status")
        public String coupon_status;
        @SerializedName("distance")
        public String distance;

        public boolean isReceive() {
            // Only the exact text "1" counts as received; null or any other value reads as not
            // received.
            return "1".equals(coupon_status);
        }
    }

}
