// Stand-in for the Tencent super player (com.tencent.player.SuperPlayerView), which no Maven registry serves here.
// A FrameLayout around Android's VideoView: plays the model's URL, reports prepare / play / progress / buffering /
// completion / error to its OnPlayerListener, toggles pause on a tap, loops and mutes on request. Render mode 0 fills
// the view (cropping), 1 fits the whole picture.
package com.tencent.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

public class SuperPlayerView extends FrameLayout {
    public static final int STATE_IDLE = 0;
    public static final int STATE_PLAYING = 1;
    public static final int STATE_PAUSE = 2;
    public static final int STATE_END = 3;
    public static final int RENDER_MODE_FULL_FILL_SCREEN = 0;
    public static final int RENDER_MODE_ADJUST_RESOLUTION = 1;

    private final VideoView videoView;
    private final GestureDetector gestures;
    private OnPlayerListener listener;
    private MediaPlayer mediaPlayer;
    private boolean autoPlay = true;
    private boolean loop;
    private boolean mute;
    private int renderMode = RENDER_MODE_ADJUST_RESOLUTION;
    private int state = STATE_IDLE;
    private int bufferPercent;

    private final Runnable progressTicker = new Runnable() {
        @Override
        public void run() {
            if (state == STATE_PLAYING && listener != null) {
                int duration = videoView.getDuration();
                long position = videoView.getCurrentPosition();
                long buffered = duration > 0 ? (long) duration * bufferPercent / 100 : 0;
                listener.onProgress(duration, bufferPercent, position, buffered);
            }
            if (state == STATE_PLAYING) {
                postDelayed(this, 500);
            }
        }
    };

    public SuperPlayerView(Context context) {
        super(context);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        videoView.setOnPreparedListener(mp -> {
            mediaPlayer = mp;
            mp.setLooping(loop);
            applyMute();
            mp.setOnBufferingUpdateListener((p, percent) -> bufferPercent = percent);
            applyRenderMode();
            if (listener != null) {
                listener.onPrepared();
            }
            if (autoPlay) {
                startPlayback();
            }
        });
        videoView.setOnCompletionListener(mp -> {
            if (loop) {
                return;
            }
            state = STATE_END;
            if (listener != null) {
                listener.onCompletion();
            }
        });
        videoView.setOnErrorListener((mp, what, extra) -> {
            state = STATE_END;
            if (listener != null) {
                listener.onError();
            }
            return true;
        });
        videoView.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START && listener != null) {
                listener.onLongding();
            } else if ((what == MediaPlayer.MEDIA_INFO_BUFFERING_END || what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START)
                    && listener != null) {
                listener.playing();
            }
            return false;
        });
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (state == STATE_PLAYING) {
                    onPause();
                    if (listener != null) {
                        listener.onClickPause();
                    }
                } else if (mediaPlayer != null) {
                    startPlayback();
                    if (listener != null) {
                        listener.onClickPlay();
                    }
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (listener != null) {
                    listener.onLongClick();
                }
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    public void setOnPlayerListener(OnPlayerListener listener) {
        this.listener = listener;
    }

    public void playWithModel(SuperPlayerModel model) {
        stopPlay();
        if (model == null || model.url == null) {
            return;
        }
        videoView.setVideoPath(model.url);
    }

    private void startPlayback() {
        videoView.start();
        state = STATE_PLAYING;
        removeCallbacks(progressTicker);
        post(progressTicker);
        if (listener != null) {
            listener.playing();
        }
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void onResume() {
        if (mediaPlayer != null && autoPlay && state != STATE_PLAYING) {
            startPlayback();
        }
    }

    public void onPause() {
        if (state == STATE_PLAYING) {
            videoView.pause();
            state = STATE_PAUSE;
        }
    }

    public void stopPlay() {
        videoView.stopPlayback();
        mediaPlayer = null;
        state = STATE_IDLE;
        removeCallbacks(progressTicker);
    }

    public void release() {
        stopPlay();
        listener = null;
    }

    public int getPlayState() {
        return state;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(loop);
        }
    }

    public void setMute(boolean mute) {
        this.mute = mute;
        applyMute();
    }

    private void applyMute() {
        if (mediaPlayer != null) {
            float v = mute ? 0f : 1f;
            mediaPlayer.setVolume(v, v);
        }
    }

    public void setRenderMode(int mode) {
        renderMode = mode;
        applyRenderMode();
    }

    private void applyRenderMode() {
        if (mediaPlayer == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        int vw = mediaPlayer.getVideoWidth();
        int vh = mediaPlayer.getVideoHeight();
        float scale = 1f;
        if (renderMode == RENDER_MODE_FULL_FILL_SCREEN && vw > 0 && vh > 0) {
            // VideoView fits the picture; enlarge it until it covers the whole view
            float fit = Math.min(1f * getWidth() / vw, 1f * getHeight() / vh);
            float fill = Math.max(1f * getWidth() / vw, 1f * getHeight() / vh);
            scale = fill / fit;
        }
        videoView.setScaleX(scale);
        videoView.setScaleY(scale);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyRenderMode();
    }

    public void setShowControlView(boolean show) {
        if (show) {
            MediaController controller = new MediaController(getContext());
            controller.setAnchorView(this);
            videoView.setMediaController(controller);
        } else {
            videoView.setMediaController(null);
        }
    }
}
