/*
 * A VideoView that plays a looping raw resource video named in its layout attribute, starting when
 * attached and stopping when detached, and sizes itself to the video's aspect ratio. initVideo
 * turns the resource id into an android.resource URI and sets a prepared listener that keeps the
 * MediaPlayer and turns on crop scaling and looping; onMeasure then reads the video size from that
 * player. While autoPlay is true, window focus pauses and resumes playback.
 */
package app.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

import com.app.R;

public class AutoVideoView extends VideoView {

    public AutoVideoView(Context context) {
        super(context);
        initVideo(null);
    }

    public AutoVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initVideo(attrs);
    }

    public AutoVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initVideo(attrs);
    }

    boolean autoPlay = true;
    private void initVideo(AttributeSet attrs) {
        int resId = 0;
        if(attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.AutoVideoView);
            resId = ta.getResourceId(0, 0);
            ta.recycle();
        }
        if(resId != 0) {
            String name = getContext().getResources().getResourceName(resId);
            name = name.replace(":", "/");
            videoUri = "android.resource://" + name;
        }

        setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                mediaPlayer = mp;
                mp.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
                mp.setLooping(true);
            }
        });
    }
    private String videoUri;
    MediaPlayer mediaPlayer;
    boolean prepared;

    public MediaPlayer getPlayer() {
        return mediaPlayer;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if(!autoPlay) return;
        // With no resource attribute there is no URI, so nothing starts.
        if(videoUri != null) {
            setVideoPath(videoUri);
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(!autoPlay) return;
        stopPlayback();
    }

    /**
     * Clearing the player and prepared flag makes onMeasure stop using the old video's size.
     */
    @Override
    public void stopPlayback() {
        super.stopPlayback();
        mediaPlayer = null;
        prepared = false;

    }

    boolean paused;
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if(!autoPlay) return;
        // Regaining focus restarts playback unless paused is true; losing focus always pauses.
        if(hasWindowFocus) {
            if(!paused) start();
        } else {
            pause();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int widthMeasure = MeasureSpec.getSize(widthMeasureSpec);
        int heightMeasure = MeasureSpec.getSize(heightMeasureSpec);

        if( widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) { // 指定精确宽高使用
            setMeasuredDimension(widthMeasure, heightMeasure);
            return;
        }

        // Before preparation there is no player, so the ratio stays 0 and sizes fall back to the
        // spec or to zero.
        MediaPlayer player = getPlayer();
        int videoWidth = 0;
        int videoHeight = 0;
        float videoWHRatio = 0;
        if(player != null) {
            videoWidth = player.getVideoWidth();
            videoHeight = player.getVideoHeight();
            videoWHRatio = videoHeight == 0 ? 0 : 1f * videoWidth / videoHeight;
        }

        // Example: an exact width of 720 with a 1920x1080 video (ratio 1.78) gives height 720 /
        // 1.78 = 405.
        if(widthMode == MeasureSpec.EXACTLY) { //等比例调整高度
            if(videoWHRatio != 0) {
                heightMeasure = Math.round(widthMeasure / videoWHRatio);
            }
        } else if(heightMode == MeasureSpec.EXACTLY) { //等比例调整宽度
            if(videoWHRatio != 0) {
                widthMeasure = Math.round(heightMeasure * videoWHRatio);
            }
        } else { // 做适宜的调整
            if(widthMeasure > 0 && videoWidth > widthMeasure){ // 宽度不足
                videoHeight = videoWHRatio == 0 ? heightMeasure : Math.round(widthMeasure / videoWHRatio);
                videoWidth = widthMeasure;
            }
            if(heightMeasure > 0 && videoHeight > heightMeasure){// 高度不足
                if(videoWHRatio != 0) {
                    widthMeasure = Math.round(heightMeasure * videoWHRatio);
                }
            } else {
                heightMeasure = videoHeight;
                widthMeasure = videoWidth;
            }
        }
        setMeasuredDimension(widthMeasure, heightMeasure);
    }
}
