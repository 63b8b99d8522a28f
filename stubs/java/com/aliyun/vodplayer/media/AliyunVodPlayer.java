// Stand-in for the Aliyun VOD player SDK (com.aliyun.vodplayer.media.AliyunVodPlayer), which no Maven registry serves
// here. Plays a local source (a file path or URL) with Android's MediaPlayer. A vid + play-auth source needs Aliyun's
// VOD service to resolve it, which the stand-in does not reach: it reports an error for such a source.
package com.aliyun.vodplayer.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

public class AliyunVodPlayer implements IAliyunVodPlayer {
    /** Error code reported for a source that only Aliyun's cloud can resolve. */
    public static final int ERROR_SOURCE_UNAVAILABLE = 4004;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer player;
    private PlayerState state = PlayerState.Idle;
    private OnPreparedListener preparedListener;
    private OnInfoListener infoListener;
    private OnErrorListener errorListener;
    private OnFirstFrameStartListener firstFrameListener;
    private SurfaceHolder display;
    private boolean mute;
    private boolean circle;
    private VideoScalingMode scalingMode = VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT;
    private String lastSource;
    private boolean cacheEnabled;
    private String cacheDir;

    public AliyunVodPlayer(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setOnPreparedListener(OnPreparedListener l) {
        preparedListener = l;
    }

    public void setOnInfoListener(OnInfoListener l) {
        infoListener = l;
    }

    public void setOnErrorListener(OnErrorListener l) {
        errorListener = l;
    }

    public void setOnFirstFrameStartListener(OnFirstFrameStartListener l) {
        firstFrameListener = l;
    }

    public void setDisplay(SurfaceHolder holder) {
        display = holder;
        if (player != null) {
            try {
                player.setDisplay(holder);
            } catch (IllegalArgumentException | IllegalStateException ignored) {
                // a surface that is already released: the next setDisplay brings a live one
            }
        }
    }

    /** Remembers the cache settings; the MediaPlayer underneath streams without a disk cache. */
    public void setPlayingCache(boolean enable, String dir, int maxDurationSeconds, long maxSizeMb) {
        cacheEnabled = enable;
        cacheDir = dir;
    }

    public void prepareAsync(AliyunLocalSource source) {
        prepare(source == null ? null : source.getSource());
    }

    public void prepareAsync(AliyunPlayAuth auth) {
        releasePlayer();
        state = PlayerState.Error;
        handler.post(() -> {
            if (errorListener != null) {
                errorListener.onError(ERROR_SOURCE_UNAVAILABLE, ERROR_SOURCE_UNAVAILABLE, "vod service unavailable");
            }
        });
    }

    private void prepare(String source) {
        releasePlayer();
        lastSource = source;
        if (source == null) {
            state = PlayerState.Error;
            return;
        }
        MediaPlayer mp = new MediaPlayer();
        player = mp;
        try {
            mp.setDataSource(source);
        } catch (Exception e) {
            state = PlayerState.Error;
            handler.post(() -> {
                if (errorListener != null) {
                    // A data source that MediaPlayer cannot open is reported with Android's
                    // MediaPlayer codes MEDIA_ERROR_UNKNOWN and MEDIA_ERROR_IO, not with a code of
                    // the Aliyun player.
                    errorListener.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO, String.valueOf(e.getMessage()));
                }
            });
            return;
        }
        mp.setLooping(circle);
        applyMute(mp);
        if (display != null) {
            try {
                mp.setDisplay(display);
            } catch (IllegalArgumentException | IllegalStateException ignored) {
            }
        }
        mp.setOnPreparedListener(p -> {
            state = PlayerState.Prepared;
            applyScaling(p);
            if (preparedListener != null) {
                preparedListener.onPrepared();
            }
        });
        mp.setOnCompletionListener(p -> state = PlayerState.Completed);
        mp.setOnErrorListener((p, what, extra) -> {
            state = PlayerState.Error;
            if (errorListener != null) {
                // The what and extra values are MediaPlayer's own codes passed through unchanged,
                // so a listener written for the Aliyun player's error codes sees Android's values
                // here.
                errorListener.onError(what, extra, "play error");
            }
            return true;
        });
        mp.setOnInfoListener((p, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START && firstFrameListener != null) {
                // The first-frame event is taken from MediaPlayer's
                // MEDIA_INFO_VIDEO_RENDERING_START, and every info event, that one included, also
                // goes to the info listener with MediaPlayer's codes rather than the Aliyun
                // player's.
                firstFrameListener.onFirstFrameStart();
            }
            if (infoListener != null) {
                infoListener.onInfo(what, extra);
            }
            return false;
        });
        mp.prepareAsync();
    }

    public void start() {
        if (player != null && (state == PlayerState.Prepared || state == PlayerState.Paused
                || state == PlayerState.Started || state == PlayerState.Completed)) {
            player.start();
            state = PlayerState.Started;
        }
    }

    public void pause() {
        if (player != null && state == PlayerState.Started) {
            player.pause();
            state = PlayerState.Paused;
        }
    }

    public void stop() {
        if (player != null && state != PlayerState.Idle && state != PlayerState.Error) {
            try {
                player.stop();
            } catch (IllegalStateException ignored) {
            }
            state = PlayerState.Stopped;
        }
    }

    /** Plays the last local source again from its start. */
    public void replay() {
        if (player != null && state == PlayerState.Completed) {
            player.seekTo(0);
            start();
        } else if (lastSource != null) {
            prepare(lastSource);
        }
    }

    public void release() {
        releasePlayer();
        handler.removeCallbacksAndMessages(null);
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
        state = PlayerState.Idle;
    }

    public PlayerState getPlayerState() {
        return state;
    }

    public void setVideoScalingMode(VideoScalingMode mode) {
        scalingMode = mode;
        if (player != null && state != PlayerState.Idle && state != PlayerState.Error) {
            applyScaling(player);
        }
    }

    private void applyScaling(MediaPlayer mp) {
        try {
            mp.setVideoScalingMode(scalingMode == VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
                    ? MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
                    : MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT);
        } catch (IllegalStateException | IllegalArgumentException ignored) {
        }
    }

    public void setMuteMode(boolean mute) {
        this.mute = mute;
        if (player != null) {
            applyMute(player);
        }
    }

    private void applyMute(MediaPlayer mp) {
        float v = mute ? 0f : 1f;
        mp.setVolume(v, v);
    }

    public void setCirclePlay(boolean circle) {
        this.circle = circle;
        if (player != null) {
            player.setLooping(circle);
        }
    }

    public int getVideoWidth() {
        return player != null && state != PlayerState.Idle ? player.getVideoWidth() : 0;
    }

    public int getVideoHeight() {
        return player != null && state != PlayerState.Idle ? player.getVideoHeight() : 0;
    }

    /** The surface changed size: MediaPlayer follows its surface by itself. */
    public void surfaceChanged() {
    }
}
