/*
 * Sends the user to friend screens and to short-video recording. startRecord fixes every recording
 * setting except the minimum and maximum durations and starts the recorder with the tag
 * "community". openUserProfile opens the friend page at once and also fetches the profile, so the
 * chat layer's cached name and avatar for that user are refreshed when the response arrives, while
 * the page is already showing.
 */
package app.util;

import app.api.ApiCallback;
import app.api.ApiRequests;
import app.model2.UserForm;
import app.model2.UserProfile;
import app.ui.friend.OtherFriendActivity;
import app.util.chat.ChatUtil;

import android.content.Context;

import com.aliyun.demo.recorder.activity.AlivcSvideoRecordActivity;
import com.aliyun.svideo.sdk.external.struct.common.VideoDisplayMode;
import com.aliyun.svideo.sdk.external.struct.common.VideoQuality;
import com.aliyun.svideo.sdk.external.struct.encoder.VideoCodecs;
import com.aliyun.svideo.sdk.external.struct.snap.AliyunSnapVideoParam;

public class FriendRouter {

    public static void startRecord(Context context, int minDuration, int maxDuration, int cropRatio) {
        // Beauty level is 80 but beauty is switched off. Video is HD H.264 hardware encoding at 25
        // fps with clipping on.
        AliyunSnapVideoParam recordParam = new AliyunSnapVideoParam.Builder()
                                .setResolutionMode(3) //录制分辨率
                                .setRatioMode(2)// 录制Size比例
                                .setRecordMode(2)
                                .setBeautyLevel(80) //美颜等级
                                .setBeautyStatus(false)
                                .setMinDuration(minDuration)
                                .setMaxDuration(maxDuration)
                                .setVideoQuality(VideoQuality.HD)
                                .setGop(5)
                                .setVideoCodec(VideoCodecs.H264_HARDWARE)
                                .setNeedClip(true)
                                .setFrameRate(25)
                                .setCropMode(VideoDisplayMode.SCALE)
                                .build();

        AlivcSvideoRecordActivity.startRecord(context, recordParam,  "community");
    }

    public static void openFriendPage(Context context, String id) {
        OtherFriendActivity.start(context, id);
    }

    public static void openUserProfile(Context context, String userId) {
        OtherFriendActivity.start(context, userId);
        // The callback runs after the page has started, and a null profile leaves the chat cache
        // unchanged.
        ApiRequests.loadUserProfile(new UserForm().id(userId), new ApiCallback<UserProfile>(context) {
            @Override
            public void onResponse(int statusCode, String message, UserProfile data) {
                if (data != null) {
                    ChatUtil.refreshUserInfo(data.userId, data.name, data.head);
                }
            }
        });
    }
}
