/*
 * Base for list adapters that play one voice clip at a time. A single AudioPlayer is kept, tagged
 * with the position of the row it plays for; playVoice and playVoiceWithIcon toggle pause on that
 * same row, or stop it and start a new auto-playing clip for another row. Playback changes reach
 * rows as PLAYING or STOP payloads through notifyItemChanged. Subclasses handle those payloads in
 * their binding by calling updateVoiceProgress or updateVoiceProgressWithIcon, which read the
 * shared player.
 */
package app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import app.adapter2.ClickItemAdapter;
import app.model2.WorldVoice;
import app.util.AudioPlayer;
import app.util.ImageLoader;
import app.view.AudioRecordView;

import cn.fenberel.app.R;

import java.util.List;

public abstract class VoicePlaybackAdapter<Item> extends ClickItemAdapter<Item> {

    /**
     * Sent as bind payloads so a row can refresh only its voice views.
     */
    public enum PlaybackState {
        PLAYING, STOP
    }

    /**
     * At most one player exists; its tag holds its row position, read whenever the player is
     * replaced or stopped.
     */
    private AudioPlayer player;

    public VoicePlaybackAdapter(@LayoutRes int layoutRes, List<Item> items) {
        super(layoutRes, items);
    }

    protected void playVoice(final WorldVoice voice, final int position) {
        if (player != null) {
            if (player.getTag() instanceof Number) {
                int oldPos = ((Number) player.getTag()).intValue();
                // Same row, same link and an already prepared player count as a toggle: the player
                // is kept and only paused or resumed.
                if (oldPos == position
                        && player.isSource(voice.link)
                        && player.isPrepared()) {

                    if (player.isPlaying()) {
                        player.pause();
                    } else {
                        player.play();
                    }
                    return;
                }

                // The previous row gets STOP so it resets its voice views before its player is
                // released.
                notifyItemChanged(oldPos, PlaybackState.STOP);
            }
            player.release();
            player = null;
        }
        if (voice != null && !TextUtils.isEmpty(voice.link)) {
            // The listener turns each callback into a payload for this row: STOP once the player
            // reports completion, PLAYING otherwise, which drives progress updates.
            player = AudioPlayer.createWithAutoPlay(voice.link, true, (audioPlayer) -> {
                notifyItemChanged(position, audioPlayer.isCompleted()
                        ? PlaybackState.STOP : PlaybackState.PLAYING);
            });
            player.setTag(position);
        }
    }

    /**
     * Resets the row the player was tagged with and releases it; does nothing when no player
     * exists.
     */
    public void stopPlayback() {
        if (player != null) {
            if (player.getTag() instanceof Number) {
                notifyItemChanged(((Number) player.getTag()).intValue(),
                        PlaybackState.STOP);
            }
            player.release();
            player = null;
        }
    }

    public VoicePlaybackAdapter(@LayoutRes int layoutRes) {
        super(layoutRes);
    }

    /**
     * Same flow as playVoice, but a toggle also swaps image between the default and selected play
     * icons.
     */
    protected void playVoiceWithIcon(final WorldVoice voice, final int position, final ImageView image) {
        if (player != null) {
            if (player.getTag() instanceof Number) {
                int oldPos = ((Number) player.getTag()).intValue();
                if (oldPos == position
                        && player.isSource(voice.link)
                        && player.isPrepared()) {

                    if (player.isPlaying()) {
                        player.pause();
                        ImageLoader.loadImageWithCache(image, R.mipmap.voice_icon_play_default, R.mipmap.voice_icon_play_default);
                    } else {
                        ImageLoader.loadImageWithCache(image, R.mipmap.voice_icon_play_selected, R.mipmap.voice_icon_play_selected);
                        player.play();
                    }
                    return;
                }

                notifyItemChanged(oldPos, PlaybackState.STOP);
            }
            player.release();
            player = null;
        }
        if (voice != null && !TextUtils.isEmpty(voice.link)) {
            player = AudioPlayer.createWithAutoPlay(voice.link, true,
                    (audioPlayer) -> {

                        notifyItemChanged(position, audioPlayer.isCompleted()
                                ? PlaybackState.STOP : PlaybackState.PLAYING);
                    });
            player.setTag(position);
        }
    }

    protected void updateVoiceProgress(AudioRecordView wave, TextView durationHint) {
        if (player == null) {
            return;
        }

        // When the wave view is gone the shared player is released and dropped, without notifying
        // any row.
        if (wave.getVisibility() == View.GONE) {
            player.release();
            player = null;
        } else if (player.getCurrentPosition() > 0) {
            wave.setVol(player.getProgress());

            // At the end of the clip the full length is shown, divided by 1000, e.g. 15300 gives
            // 15s; otherwise the remaining seconds are shown.
            if (player.getDuration() == player.getCurrentPosition()) {
                durationHint.setText(player.getDuration() / 1000 + "s");
            } else {
                durationHint.setText(
                        player.getRemainingSeconds() + "s");
            }
        } else {
            // Before playback has advanced, the wave stays flat.
            wave.setVol(0);
        }
    }

    /**
     * Same as updateVoiceProgress, plus the selected icon on image while playing and the default
     * icon when released or not yet advanced.
     */
    protected void updateVoiceProgressWithIcon(AudioRecordView wave, TextView duration, ImageView image) {
        if (player == null) {
            return;
        }

        if (wave.getVisibility() == View.GONE) {
            player.release();
            ImageLoader.loadImageWithCache(image, R.mipmap.voice_icon_play_default, R.mipmap.voice_icon_play_default);
            player = null;
        } else if (player.getCurrentPosition() > 0) {
            ImageLoader.loadImageWithCache(image, R.mipmap.voice_icon_play_selected, R.mipmap.voice_icon_play_selected);
            wave.setVol(player.getProgress());

            if (player.getDuration() == player.getCurrentPosition()) {
                duration.setText(player.getDuration() / 1000 + "s");
            } else {
                duration.setText(
                        player.getRemainingSeconds()
                                + "s");
            }
        } else {
            ImageLoader.loadImageWithCache(image, R.mipmap.voice_icon_play_default, R.mipmap.voice_icon_play_default);
            wave.setVol(0);
        }
    }
}
