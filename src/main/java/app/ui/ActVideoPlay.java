/*
 * Plays a single video in a looping player, taking either a direct path or an id whose play
 * descriptor is fetched from the server. onCreate reads the launch extras; a path starts playback
 * at once, while an id shows a loading dialog until the response arrives and is stored in
 * videoPlay. A long press offers saving only when a user was passed and videoPlay holds a
 * non-empty auth. Tapping the player toggles an overlay and pauses while that overlay is visible.
 * The two static factories build the matching launch extras.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.api.ApiCallback;
import app.api.ApiRequests;
import app.base.BaseActivity;
import app.component.AppVideoView;
import app.content.ContextClassHolder;
import app.dialog.CommonDialog;
import app.model2.BaseUser;
import app.model2.Download;
import app.model2.VideoForm;
import app.model2.VideoPlay;

import butterknife.OnLongClick;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.GsonUtils;

public class ActVideoPlay extends BaseActivity {
    private AppVideoView videoView;
    /**
     * Assigned only by the id-based load, so it stays null when playback started from a path.
     */
    private VideoPlay videoPlay;
    /**
     * Deserialized from the JSON extra; null unless the launch went through createIntentForUser.
     */
    BaseUser user;

    /**
     * Wired by ActVideoPlay_ViewBinding as a long-click handler on the player view.
     */
    @OnLongClick(R.id.play_video_view)
    void long_click_play_video_layout() {
        // Without a user the press is ignored silently, with no toast.
        if (null == user) {
            return;
        }

        if (null != videoPlay) {
            if (!TextUtils.isEmpty(videoPlay.auth)) {
                new CommonDialog(this).useAlertLayout().showNow()
                        .setMessage("保存视频?")
                        .setCancelButton("取消", null)
                        .setConfirmButton("保存", new CommonDialog.OnButtonClickListener() {
                            @Override
                            public void onButtonClick(CommonDialog dialog, int which) {
                                // The Download is built when the user confirms, using the stored
                                // VideoPlay and user.
                                Download download = new Download().addMark(false).src(videoPlay).user(user);
                                ActDownload.createIntent(getContext(), download).start();
                            }
                        });
                // Returning here skips the "please wait" toast below.
                return;
            }
        }

        // Reached when a user exists but no authorized VideoPlay is stored, which includes every
        // path-based playback.
        getPageDelegate().showToast("请稍等，视频尚未加载成功...");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String videoTitle = getIntent().getStringExtra("videoTitle");
        String videoPath = getIntent().getStringExtra("videoPath");
        String videoId = getIntent().getStringExtra("videoId");
        if (getIntent().hasExtra("user")) {
            user = GsonUtils.fromJson(getIntent().getStringExtra("user"), BaseUser.class);
        }
        setContentView(R.layout.act_play_video);
        setTitle(videoTitle);
        //视频view
        videoView = (AppVideoView) findViewById(R.id.play_video_view);
        videoView.setCirclePlay(true);
        // A path takes priority over an id; if both are null nothing plays, but the tap listener
        // is still attached.
        if (null != videoPath) {
            videoView.playVideo(new VideoPlay(videoPath));
        } else if (null != videoId) {
            // The dialog stays up until the callback calls updateLoadingDialog with null.
            getPageDelegate().updateLoadingDialog(" ", true);
            //请求播放地址
            VideoForm form = new VideoForm();
            form.videoId = videoId;
            ApiRequests.loadVideoPlayAuth(form, new ApiCallback<VideoPlay>(getContext()) {
                @Override
                public void onResponse(int code, String msg, VideoPlay obj) {
                    // A response that arrives after the activity started finishing is ignored, so
                    // the released player is not touched.
                    if (isFinishing()) {
                        return;
                    }
                    getPageDelegate().updateLoadingDialog(null, true);
                    // Only a response carrying auth is stored and played; otherwise the server
                    // message is shown, or a fallback text when that message is empty.
                    if ((null != obj) && (null != obj.auth)) {
                        videoPlay = obj;
                        videoView.playVideo(obj);
                    } else {
                        getPageDelegate().showToast(TextUtils.isEmpty(msg) ? "视频加载失败" : msg);
                    }
                }
            });
        }

        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View view = findViewById(R.id.play_video_play);
                // Example: overlay GONE gives show true, so the overlay becomes VISIBLE and
                // playback pauses; the next tap hides the overlay and resumes.
                boolean show = view.getVisibility() != View.VISIBLE;

                view.setVisibility(show ? View.VISIBLE : View.GONE);
                videoView.setPaused(show);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a failure in onCreate before videoView was assigned.
        if (videoView != null) {
            videoView.release();
        }
    }

    /**
     * Pass a path for direct playback or an id to fetch the play descriptor; onCreate uses the
     * path when both are given.
     */
    public static ContextClassHolder createIntent(Context context, String videoTitle, String videoPath, String videoId) {
        ContextClassHolder holder = new ContextClassHolder(context, ActVideoPlay.class);
        holder.putString("videoTitle", videoTitle);
        holder.putString("videoPath", videoPath);
        holder.putString("videoId", videoId);
        return holder;
    }

    /**
     * No path is stored, so playback always goes through the id request; the user is stored as
     * JSON to match the fromJson call in onCreate.
     */
    public static ContextClassHolder createIntentForUser(Context context, String videoTitle, String videoId, BaseUser user) {
        ContextClassHolder holder = new ContextClassHolder(context, ActVideoPlay.class);
        holder.putString("videoTitle", videoTitle);
        holder.putString("user", GsonUtils.toJson(user));
        holder.putString("videoId", videoId);
        return holder;
    }
}
