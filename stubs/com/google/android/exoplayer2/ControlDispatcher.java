// Stand-in for ExoPlayer (not served): how the player view's controls act on the player.
package com.google.android.exoplayer2;

public interface ControlDispatcher {
    boolean dispatchPrepare(Player player);

    boolean dispatchSetPlayWhenReady(Player player, boolean playWhenReady);

    boolean dispatchSeekTo(Player player, int windowIndex, long positionMs);

    boolean dispatchFastForward(Player player);

    boolean dispatchRewind(Player player);

    boolean isFastForwardEnabled();

    boolean isRewindEnabled();
}
