// Stand-in for ExoPlayer (not served): the Player members that follow from the others.
package com.google.android.exoplayer2;

public abstract class BasePlayer implements Player {

    @Override
    public final void play() {
        setPlayWhenReady(true);
    }

    @Override
    public final void pause() {
        setPlayWhenReady(false);
    }

    /**
     * Unlike ExoPlayer's BasePlayer, this does not check the playback suppression reason.
     */
    @Override
    public final boolean isPlaying() {
        return getPlaybackState() == STATE_READY && getPlayWhenReady();
    }

    @Override
    public final void seekTo(long positionMs) {
        seekTo(getCurrentWindowIndex(), positionMs);
    }

    @Override
    public final void seekToDefaultPosition() {
        seekTo(getCurrentWindowIndex(), isCurrentWindowLive() ? C.TIME_UNSET : 0);
    }
}
