/*
 * Wraps a SuperPlayerView in a FrameLayout. Every constructor stores the context and calls
 * initPlayer, which creates the player, adds it as a child and attaches a relay. The relay passes
 * each player callback on to a single PlayStateListener. Control methods forward to the player,
 * most of them after a null check; play builds a SuperPlayerModel that carries only the URL. The
 * listener can be set or swapped at any time, because each relay method reads the field when its
 * callback fires. Callbacks that arrive while the field is null are dropped.
 */
package app.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.player.OnPlayerListener;
import com.tencent.player.SuperPlayerModel;
import com.tencent.player.SuperPlayerView;

public class PlayVideoView extends FrameLayout {
    private PlayStateListener listener;
    private SuperPlayerView player;
    /**
     * Kept because initPlayer builds the player from this field rather than from a parameter.
     */
    private Context context;

    public interface PlayStateListener {
        void onClickPause();

        void onClickPlay();

        void onCompletion();

        void onError();

        void onLongding();

        void onPrepared();

        void playing();

        void onProgress(int duration, int playable, long progress, long buffering);
    }

    public void startPlaying() {
        if (player != null) {
            // Auto-play is switched on before resuming and stays on afterwards.
            player.setAutoPlay(true);
            player.onResume();
        }
    }

    public void play(String url) {
        SuperPlayerModel playerModel = new SuperPlayerModel();
        playerModel.url = url;
        // No null check here, because every constructor has already set player.
        player.playWithModel(playerModel);
    }

    public void pause() {
        if (player != null) {
            player.onPause();
        }
    }

    public void release() {
        if (player != null)
            player.release();
    }

    public void resume() {
        if (player != null)
            player.onResume();
    }

    public void stop () {
        if (player != null)
            player.stopPlay();
    }

    public int getPlayState() {
        if (player != null)
            return player.getPlayState();
        // Returns -1 when there is no player; otherwise returns the player's own state value.
        return -1;
    }

    public void setAutoPlay(boolean autoPlay) {
        if (player != null)
            player.setAutoPlay(autoPlay);
    }

    public void setLoop(boolean loop) {
        if (player != null)
            player.setLoop(loop);
    }

    public void setMute(boolean mute) {
        if (player != null)
            player.setMute(mute);
    }

    /**
     * Replaces any previous listener; passing null stops forwarding.
     */
    public void setOnPlayVideoViewListener(PlayStateListener listener) {
        this.listener = listener;
    }

    public void setRenderMode(int mode) {
        if (player != null)
            player.setRenderMode(mode);
    }

    public void setShowControlView(boolean showControlView) {
        if (player != null)
            player.setShowControlView(showControlView);
    }

    public PlayVideoView(@NonNull Context context) {
        super(context);
        this.context = context;
        initPlayer();
    }

    public PlayVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPlayer();
    }

    /**
     * Each call creates and adds another player and points the field at it; a player from an
     * earlier call stays a child.
     */
    public void initPlayer() {
        player = new SuperPlayerView(context);
        player.setOnPlayerListener(new OnPlayerListener() {
            @Override
            public void onClickPause() {
                if (listener != null)
                    listener.onClickPause();
            }

            @Override
            public void onClickPlay() {
                if (listener != null)
                    listener.onClickPlay();
            }

            @Override
            public void onCompletion() {
                if (listener != null)
                    listener.onCompletion();
            }

            @Override
            public void onError() {
                if (listener != null)
                    listener.onError();
            }

            @Override
            public void onLongding() {
                if (listener != null)
                    listener.onLongding();
            }

            @Override
            public void onPrepared() {
                if (listener != null)
                    listener.onPrepared();
            }

            // Not forwarded, since PlayStateListener has no long-click method; it always returns
            // false.
            @Override
            public boolean onLongClick() {
                return false;
            }

            @Override
            public void playing() {
                if (listener != null)
                    listener.playing();
            }

            @Override
            public void onProgress(int duration, int playable, long progress, long buffering) {
                if (listener != null)
                    listener.onProgress(duration, playable, progress, buffering);
            }
        });
        // Added with FrameLayout's default params, which fill the parent in both directions.
        addView(player);
    }

    public PlayVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPlayer();
    }

}
