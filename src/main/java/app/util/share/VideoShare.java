/*
 * Video content for in-app chats. It subclasses ShoppingShare but is built through the no-argument
 * constructor, so the inherited title, description, image and productInfo stay null and its own
 * fields carry the data. shareTo sends it with SendCouponHelper.sendVideo.
 */
package app.util.share;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import app.model2.coupon.PublicShareModel;
import app.util.rongcloud.send.SendCouponHelper;

import io.rong.imlib.model.Conversation;

import java.util.List;

public class VideoShare extends ShoppingShare {
    /**
     * Holds the constructor's title argument. getTitle returns it, and it is kept apart from
     * ShoppingShare's private title.
     */
    private String title2;
    private String extra;
    private String videoUrl;
    private String coverUrl;
    private String content;

    public VideoShare(String videoUrl, String title, String coverUrl,String content,String extra) {
        this.videoUrl = videoUrl;
        this.title2 = title;
        this.coverUrl = coverUrl;
        this.content = content;
        this.extra = extra;
    }

    @Override
    public ContentType getType() {
        return ContentType.VIDEO;
    }
    @NonNull
    @Override
    public Object getDisplayText() {
        // Returns a new VideoShare that copies the five fields, in the same way as the
        // ShoppingShare method it overrides.
        return new VideoShare(videoUrl, title2,coverUrl,content,extra);
    }

    public String getExtra() {
        return extra;
    }

    public String getTitle()
    {
        return title2;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getContent() {
        return content;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    /**
     * Follows the ShoppingShare pacing. Targets without a conversation type are skipped, and each
     * target waits 200 ms before the video and again before any non-empty extra text. The first
     * exception or a null list returns false, with earlier sends already done.
     */
    @Override
    public boolean shareTo(Context context, List<PublicShareModel> items, String contentText) {
        Log.i("devtag", "是分享");
        Conversation.ConversationType conversationType;
        try {
            for (PublicShareModel item : items) {
                conversationType = item.getConversationType();
                if (conversationType == null) continue;
                try {
                    Thread.sleep(200);
                } catch (Exception e) {
                    Log.e("BHShare", "Thread.sleep：" + e.getMessage());
                }
                SendCouponHelper helper = new SendCouponHelper(conversationType, item.getChatId());
                helper.sendVideo(this);
                if (!TextUtils.isEmpty(contentText)) {
                    try {
                        Thread.sleep(200);
                    } catch (Exception e) {
                        Log.e("BHShare", "Thread.sleep：" + e.getMessage());
                    }
                    helper.sendText(contentText);
                }
            }
            return true;
        } catch (Exception e) {
            Log.e("BHShare", "优惠券分享异常", e);
            return false;
        }
    }
}
