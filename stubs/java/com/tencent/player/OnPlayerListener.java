// Stand-in for the Tencent super player (com.tencent.player.OnPlayerListener): the player's events.
package com.tencent.player;

public interface OnPlayerListener {
    void onClickPause();

    void onClickPlay();

    void onCompletion();

    void onError();

    /** Buffering (loading) started. */
    void onLongding();

    void onPrepared();

    boolean onLongClick();

    void playing();

    void onProgress(int duration, int playable, long progress, long buffering);
}
