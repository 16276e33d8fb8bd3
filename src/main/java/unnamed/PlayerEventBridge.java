/*
 * Empty static counterparts of older Player.Listener callbacks, each taking the listener first.
 * Calling any of them has no effect.
 */
package unnamed;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;

/** Player.Listener's deprecated default callbacks as static forwarders; no action on them. */
public final class PlayerEventBridge {
    public static void onLoadingChanged(Player.Listener l, boolean loading) {
    }

    public static void onPlayerStateChanged(Player.Listener l, boolean playWhenReady, int state) {
    }

    public static void onPositionDiscontinuity(Player.Listener l, int reason) {
    }

    public static void onSeekProcessed(Player.Listener l) {
    }

    /**
     * This older form also carries a manifest, unlike PlayerEventDispatcher's version.
     */
    public static void onTimelineChanged(Player.Listener l, Timeline timeline, Object manifest, int reason) {
    }
}
