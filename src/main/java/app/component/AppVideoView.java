/*
 * Plays a video on this SurfaceView with Aliyun's AliyunVodPlayer, from a local path or from a vid
 * with a play auth. getPlayer creates the player lazily and wires it to a single PlayerListener,
 * which also follows the surface through SurfaceHolder callbacks and the hosting Activity's
 * lifecycle, and forwards player events to the PlayerCallback from setCallback. loadVideo and
 * playVideo set the paused flag first, then applyVideo stops any previous video and starts
 * asynchronous preparation; onPrepared applies scaling and mute and starts playback unless paused.
 * release, or the Activity's destruction, frees the player.
 */
package app.component;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import app.model2.VideoPlay;
import app.util.FileUtil;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.AliyunPlayAuth;
import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;

/**
 * 使用时候注意：本地视频用 path，远程视频用 vid 与 auth。阿里的视频方案。
 * */
public class AppVideoView extends SurfaceView {

    public AppVideoView(Context context) {
        super(context);
        init(null);
    }

    public AppVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public AppVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    void init(AttributeSet attrs) {
        SurfaceHolder holder = getHolder();
        holder.addCallback( listener );
    }

    PlayerCallback callback;
    public void setCallback(PlayerCallback callback) {
        this.callback = callback;
    }

    /**
     * Prepares without starting: paused is set before applyVideo, so onPrepared will not call
     * start.
     */
    public void loadVideo(VideoPlay data) {
        setPaused(true);
        applyVideo(data);
    }

    public void playVideo(VideoPlay data) {
        setPaused(false);
        applyVideo(data);
    }

    public VideoPlay getData() {
        return videoData;
    }
    VideoPlay videoData;

    /**
     * Does nothing when no player was created. Clearing videoData lets the same data be applied
     * again later, and the next getPlayer builds a new player.
     */
    public void release() {
        if( player != null ) {
            player.release();
            player = null;
            videoData = null;
            Context ctx = getContext();
            if(ctx instanceof Activity) {
                ((Activity) ctx).getApplication().unregisterActivityLifecycleCallbacks(listener);
            }
        }
    }

    void applyVideo(VideoPlay data) {
        // Identity check, not equals: passing the object already shown is a no-op.
        if(videoData == data) return;
        AliyunVodPlayer player = getPlayer();

        // The previous video is stopped before the new source is prepared on the same player.
        if(videoData != null) player.stop();
        videoData = data;

        final String vid = videoData.vid();
        // With a vid, playback caching is turned on in a per-vid directory from FileUtil so the
        // video can be reused.
        if(vid != null) { // 允许缓存重用
            String cacheDir =  FileUtil.getVodCacheDir(getContext(),false, vid).getPath();
            player.setPlayingCache(true,cacheDir ,600 , 500);
        }

        // A local path takes precedence over a vid; with neither, nothing is prepared.
        if(data.path != null) {

            AliyunLocalSource.AliyunLocalSourceBuilder alsb = new AliyunLocalSource.AliyunLocalSourceBuilder();
            alsb.setSource(data.path);
            // 设置标题
            alsb.setTitle(" ");
            AliyunLocalSource myLocalSource = alsb.build();
            player.prepareAsync(myLocalSource);

        } else if(vid != null) {
            AliyunPlayAuth.AliyunPlayAuthBuilder aliyunPlayAuthBuilder = new AliyunPlayAuth.AliyunPlayAuthBuilder();
            aliyunPlayAuthBuilder.setPlayAuth(data.auth);
            aliyunPlayAuthBuilder.setVid(vid);
            // 设置标题
            aliyunPlayAuthBuilder.setTitle(" ");
            AliyunPlayAuth myPlayAuth = aliyunPlayAuthBuilder.build();
            player.prepareAsync(myPlayAuth);

        }
    }

    boolean paused;
    /**
     * The flag is stored even with no player, for onPrepared and surfaceCreated to read. Unpausing
     * starts a Prepared or Paused player and replays a Stopped or Completed one; other states,
     * such as still preparing, are left to onPrepared.
     */
    public void setPaused(boolean paused) {
        this.paused = paused;
        AliyunVodPlayer p = player;
        if(p == null) return;
        IAliyunVodPlayer.PlayerState state = p.getPlayerState();
        if(!paused) {
            if(state == IAliyunVodPlayer.PlayerState.Prepared || state == IAliyunVodPlayer.PlayerState.Paused) {
                p.start();
            } else if(state == IAliyunVodPlayer.PlayerState.Stopped || state == IAliyunVodPlayer.PlayerState.Completed) {
                p.replay();
            }
        } else p.pause();
    }


    AliyunVodPlayer player;
    /**
     * Builds the player once. The display is attached here only if the surface already exists
     * (surfaceState above 0); otherwise surfaceCreated attaches it. Lifecycle callbacks are
     * registered only when the context is an Activity.
     */
    public AliyunVodPlayer getPlayer() {
        if (player != null) return player;
        Context ctx = getContext();
        player = new AliyunVodPlayer(ctx);
        player.setOnErrorListener(listener);
        player.setOnPreparedListener(listener);
        player.setOnInfoListener(listener);
        player.setOnFirstFrameStartListener(listener);
        if(surfaceState > 0) player.setDisplay(getHolder());
        Activity act;
        if(ctx instanceof Activity) {
            act = ((Activity) ctx);
            act.getApplication().registerActivityLifecycleCallbacks(listener);
        }
        return player;
    }

    public void setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode mode) {
        // A null mode is stored too, which makes the next onPrepared choose a mode itself.
        scalingMode = mode;
        if(getPlayer() == null || scalingMode == null) return;
        getPlayer().setVideoScalingMode(scalingMode);
    }

    private IAliyunVodPlayer.VideoScalingMode scalingMode;
    public void setAutoCrop(boolean yes) {
        // Read only in onPrepared, so it takes effect on the next preparation.
        autoCrop = yes;
    }
    boolean autoCrop; // 自动裁剪

    public void setMuteMode(boolean mute) {
        // Stored as well so onPrepared applies it after each preparation.
        muted = mute;
        getPlayer().setMuteMode(mute);
    }
    boolean muted;

    boolean prepared;

    public void setCirclePlay(boolean circle) {
        getPlayer().setCirclePlay(circle);
    }

    class PlayerListener extends PlayerCallback implements SurfaceHolder.Callback, Application.ActivityLifecycleCallbacks {

        @Override
        public void onPrepared() {
            prepared = true;
            // Fit is the default. With autoCrop, crop-to-fill is chosen only when the view and the
            // video share orientation: a 1080x1920 view (ratio 1.78) with a 720x1280 video (1.78)
            // crops, while a 1280x720 video (0.56) stays fit.
            if(scalingMode == null) {
                IAliyunVodPlayer.VideoScalingMode mode = IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT;
                if(autoCrop) {
                    int pw = getWidth();
                    int ph = getHeight();
                    float pr = 1f * ph / pw;
                    int vw = player.getVideoWidth();
                    int vh = player.getVideoHeight();
                    float vr = 1f * vh / vw;
                    if( (pr >= 1) == (vr >= 1)){
                        mode = IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING;
                    }
                }
                player.setVideoScalingMode(mode);
            } else {
                player.setVideoScalingMode(scalingMode);
            }
            player.setMuteMode(muted);
            if(!paused) {
                player.start();
            }
            if(callback != null) callback.onPrepared();
        }

        @Override
        public void onError(int code, int error, String msg) {
            if(callback != null) callback.onError(code, error, msg);
        }

        @Override
        public void onInfo(int code, int extra) {
            if(callback != null) callback.onInfo(code, extra);
        }

        @Override
        public void onFirstFrameStart() {
            if(callback != null) callback.onFirstFrameStart();
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // surfaceState is 0 before any surface, 1 while one exists and -1 after it was
            // destroyed.
            surfaceState = 1;
            if(player != null) {
                player.setDisplay(holder);
                if (!paused) {
                    player.start();
                }
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            if(player != null) player.surfaceChanged();
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            surfaceState = -1;
            // The player is paused but the paused flag stays false, so surfaceCreated resumes
            // playback when the surface comes back.
            if(player != null && !paused) player.pause();
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }

        @Override
        public void onActivityStarted(Activity activity) { }

        @Override
        public void onActivityResumed(Activity activity) { }

        @Override
        public void onActivityPaused(Activity activity) { }

        @Override
        public void onActivityStopped(Activity activity) { }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Reacts only to the Activity that hosts this view: it unregisters itself, then stops
            // and frees the player.
            if(activity == getContext()) {
                activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                if(player != null){
                    player.stop();
                    player.release();
                    player = null;
                }
            }
        }
    }
    int surfaceState;
    PlayerListener listener = new PlayerListener();

    /**
     * Base for the internal listener and for callers: onPrepared and onFirstFrameStart must be
     * implemented, while error and info do nothing by default.
     */
    public abstract static class PlayerCallback implements IAliyunVodPlayer.OnPreparedListener,
            IAliyunVodPlayer.OnInfoListener,
            IAliyunVodPlayer.OnErrorListener,
            IAliyunVodPlayer.OnFirstFrameStartListener {
        @Override
        public abstract void onPrepared();

        @Override
        public void onError(int code, int error, String msg) { }

        @Override
        public void onInfo(int code, int extra) { }

        @Override
        public abstract void onFirstFrameStart();
    }
}
