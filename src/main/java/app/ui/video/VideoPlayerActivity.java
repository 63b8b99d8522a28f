/*
 * Shows a single looping, auto-playing video with no on-screen controls, keeping a cover image
 * over it until playback starts. onCreate reads the extras written by newIntent and configures the
 * PlayVideoView. It then either plays a direct path, or asks the server for play info by video id
 * and plays the first returned URL. Tapping the player switches between paused, with a visible
 * play button, and playing, with the button hidden. The lifecycle methods pause, resume, and
 * finally stop and release the player.
 */
package app.ui.video;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import app.api.ApiCallback;
import app.api.ApiRequests;
import app.base.BaseActivity;
import app.component.PlayVideoView;
import app.content.ContextClassHolder;
import app.model2.BaseUser;
import app.model2.VideoForm;
import app.model2.VideoPlayInfoModel;
import app.util.ImageLoader;
import app.util.ToastHelper;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.GsonUtils;

/**
 * 视频播放界面
 */
public class VideoPlayerActivity extends BaseActivity {

    /**
     * Shared by the state listener, the network callback and the lifecycle methods, which all act
     * on this one player instance.
     */
    private PlayVideoView playerView;

    /**
     * coverView and playButton are only looked up in showCover, so the listener callbacks that
     * touch them rely on showCover having run at the end of onCreate.
     */
    private ImageView coverView;
    private ImageView playButton;
    private String coverUrl;

    /**
     * The extra keys written here must match the names onCreate reads; this builder does not set
     * the optional "user" extra.
     */
    public static ContextClassHolder newIntent(Context context, String videoTitle, String videoPath, String vid, String videoCover) {
        ContextClassHolder classHolder = new ContextClassHolder(context, VideoPlayerActivity.class);
        classHolder.putString("videoTitle", videoTitle);
        classHolder.putString("videoPath", videoPath);
        classHolder.putString("videoId", vid);
        classHolder.putString("videoCover", videoCover);
        return classHolder;
    }

    /**
     * Loads the cover image and starts with the play button hidden, matching the auto-play state
     * set on the player.
     */
    private void showCover() {
        coverView = findViewById(R.id.dv_video_cover);
        playButton = findViewById(R.id.play_video_play);
        ImageLoader.loadImageWithCache(coverView, coverUrl, R.mipmap.dft_icon);
        playButton.setVisibility(View.GONE);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String videoTitle = getIntent().getStringExtra("videoTitle");
        String videoPath = getIntent().getStringExtra("videoPath");
        String videoId = getIntent().getStringExtra("videoId");
        coverUrl=getIntent().getStringExtra("videoCover");
        BaseUser user=null;
        // The user extra is parsed from JSON only when present; otherwise user stays null.
        if(getIntent().hasExtra("user")){
            user = GsonUtils.fromJson(getIntent().getStringExtra("user"),BaseUser.class);
        }
        setContentView(R.layout.activity_video_player);
        setTitle(videoTitle);

        playerView = findViewById(R.id.mPlayerVideoView);
        // Looping, auto-play and hidden controls make the video start as soon as play() gets a
        // source and repeat until paused or destroyed.
        playerView.setLoop(true);
        playerView.setAutoPlay(true);
        playerView.setShowControlView(false);
        playerView.setOnPlayVideoViewListener(new PlayVideoView.PlayStateListener() {

            @Override
            public void onPrepared() {
            }

            @Override
            public void onLongding() {
            }

            @Override
            public void onProgress(int progress, int seek, long totalTime, long CurrentTime) {
            }

            @Override
            public void onClickPlay() {
                // The play button's visibility doubles as the paused flag: visible means paused,
                // so a tap hides it and resumes; otherwise it shows the button and pauses.
                if (playButton.getVisibility() == View.VISIBLE) {
                    playButton.setVisibility(View.GONE);
                    playerView.resume();
                } else {
                    playButton.setVisibility(View.VISIBLE);
                    playerView.pause();
                }
            }

            @Override
            public void onClickPause() {
                // Same toggle as onClickPlay, so either click event flips between paused and
                // playing.
                if (playButton.getVisibility() == View.VISIBLE) {
                    playButton.setVisibility(View.GONE);
                    playerView.resume();
                }else {
                    playButton.setVisibility(View.VISIBLE);
                    playerView.pause();
                }
            }

            @Override
            public void onError() {
            }

            @Override
            public void playing() {
                // The cover stays on top until the player reports playback, then is hidden;
                // nothing in this class shows it again.
                coverView.setVisibility(View.GONE);

            }

            @Override
            public void onCompletion() {
            }
        });
        // A non-empty videoPath is played directly. Otherwise a non-null videoId triggers a
        // play-info request. With neither, nothing is played and only the cover shows. For
        // example, path "" with id "v1" takes the request branch.
        if (!TextUtils.isEmpty(videoPath)) {
            playerView.play(videoPath);
        } else if (videoId != null) {
            VideoForm form = new VideoForm();
            form.videoId = videoId;
            ApiRequests.loadVideoPlayInfo(form, new ApiCallback<VideoPlayInfoModel>(getContext()) {
                @Override
                public void onResponse(int code, String message, VideoPlayInfoModel data) {
                    // The response can arrive after the user has left, so a finishing activity
                    // returns here without touching its player.
                    if (VideoPlayerActivity.this.isFinishing()) return;
                    // Any code other than 200 shows an error toast and plays nothing.
                    if (code != 200) {
                        ToastHelper.show(VideoPlayerActivity.this, "加载视频出错");
                        return;
                    }
                    // Only the first entry of the play info list is used; a null URL there shows a
                    // different error toast.
                    if (data.getPlayInfoList().getPlayInfo().get(0).getPlayURL() != null)
                        playerView.play(data.getPlayInfoList().getPlayInfo().get(0).getPlayURL());
                    else ToastHelper.show(VideoPlayerActivity.this.getContext(), "视频加载错误");
                }
            });
        }

        showCover();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops playback before releasing the player's resources.
        if (playerView != null) {
            playerView.stop();
            playerView.release();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity directly and returns true, so the base class does not also
        // handle the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing with the activity keeps the video from playing while the screen is not in the
        // foreground.
        if (playerView != null) playerView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (playerView != null) playerView.resume();
    }

}
