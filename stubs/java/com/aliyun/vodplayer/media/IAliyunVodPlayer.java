// Stand-in for the Aliyun VOD player SDK (com.aliyun.vodplayer.media.IAliyunVodPlayer), which no Maven registry
// serves here: the player's states, scaling modes and listeners as the app uses them.
package com.aliyun.vodplayer.media;

public interface IAliyunVodPlayer {
    enum PlayerState {
        Idle, Prepared, Started, Paused, Stopped, Completed, Error
    }

    enum VideoScalingMode {
        VIDEO_SCALING_MODE_SCALE_TO_FIT, VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
    }

    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnInfoListener {
        void onInfo(int what, int extra);
    }

    interface OnErrorListener {
        void onError(int code, int error, String msg);
    }

    interface OnFirstFrameStartListener {
        void onFirstFrameStart();
    }
}
