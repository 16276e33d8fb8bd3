// Stand-in for ExoPlayer (not served): the controls' actions, with the fast-forward and rewind steps.
package com.google.android.exoplayer2;

public class DefaultControlDispatcher implements ControlDispatcher {
    private final long fastForwardIncrementMs;
    private final long rewindIncrementMs;

    public DefaultControlDispatcher() {
        this(15000, 5000);
    }

    public DefaultControlDispatcher(long fastForwardIncrementMs, long rewindIncrementMs) {
        this.fastForwardIncrementMs = fastForwardIncrementMs;
        this.rewindIncrementMs = rewindIncrementMs;
    }

    @Override
    public boolean dispatchPrepare(Player player) {
        player.prepare();
        return true;
    }

    @Override
    public boolean dispatchSetPlayWhenReady(Player player, boolean playWhenReady) {
        player.setPlayWhenReady(playWhenReady);
        return true;
    }

    @Override
    public boolean dispatchSeekTo(Player player, int windowIndex, long positionMs) {
        player.seekTo(windowIndex, positionMs);
        return true;
    }

    @Override
    public boolean dispatchFastForward(Player player) {
        if (isFastForwardEnabled() && player.isCurrentWindowSeekable()) seekBy(player, fastForwardIncrementMs);
        return true;
    }

    @Override
    public boolean dispatchRewind(Player player) {
        if (isRewindEnabled() && player.isCurrentWindowSeekable()) seekBy(player, -rewindIncrementMs);
        return true;
    }

    @Override
    public boolean isFastForwardEnabled() {
        return fastForwardIncrementMs > 0;
    }

    @Override
    public boolean isRewindEnabled() {
        return rewindIncrementMs > 0;
    }

    private static void seekBy(Player player, long offsetMs) {
        long position = player.getCurrentPosition() + offsetMs;
        long duration = player.getDuration();
        if (duration != C.TIME_UNSET) position = Math.min(position, duration);
        player.seekTo(player.getCurrentWindowIndex(), Math.max(position, 0));
    }
}
