/*
 * Empty static counterparts of Player.Listener's callbacks. Each takes the listener first and the
 * event's data after it. Every body is empty, so an event routed here is dropped without touching
 * the listener or the player.
 */
package unnamed;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.device.DeviceInfo;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.List;

/**
 * Player.Listener's default callbacks as static forwarders (the decompiled form of the interface's
 * default methods): the live listener takes no action on these events.
 */
public final class PlayerEventDispatcher {
    public static void onAudioAttributesChanged(Player.Listener l, AudioAttributes a) {
    }

    public static void onAvailableCommandsChanged(Player.Listener l, Player.Commands c) {
    }

    /**
     * The cues arrive as a raw List, so no element type is checked.
     */
    public static void onCues(Player.Listener l, List cues) {
    }

    public static void onDeviceInfoChanged(Player.Listener l, DeviceInfo d) {
    }

    public static void onDeviceVolumeChanged(Player.Listener l, int volume, boolean muted) {
    }

    /**
     * ExoPlayer calls onEvents after the individual callbacks of the same round, passing the set
     * of event flags. Ignoring it here also ignores the combined view.
     */
    public static void onEvents(Player.Listener l, Player player, Player.Events events) {
    }

    public static void onIsLoadingChanged(Player.Listener l, boolean loading) {
    }

    public static void onMediaItemTransition(Player.Listener l, MediaItem item, int reason) {
    }

    public static void onMediaMetadataChanged(Player.Listener l, MediaMetadata m) {
    }

    public static void onMetadata(Player.Listener l, Metadata m) {
    }

    public static void onPlayWhenReadyChanged(Player.Listener l, boolean playWhenReady, int reason) {
    }

    public static void onPlaybackParametersChanged(Player.Listener l, PlaybackParameters p) {
    }

    public static void onPlaybackSuppressionReasonChanged(Player.Listener l, int reason) {
    }

    /**
     * This form carries both the old and new positions. PlayerEventBridge keeps the older form
     * that has only a reason.
     */
    public static void onPositionDiscontinuity(Player.Listener l, Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
    }

    public static void onRenderedFirstFrame(Player.Listener l) {
    }

    public static void onRepeatModeChanged(Player.Listener l, int mode) {
    }

    public static void onShuffleModeEnabledChanged(Player.Listener l, boolean enabled) {
    }

    public static void onSkipSilenceEnabledChanged(Player.Listener l, boolean enabled) {
    }

    public static void onStaticMetadataChanged(Player.Listener l, List list) {
    }

    public static void onSurfaceSizeChanged(Player.Listener l, int width, int height) {
    }

    /**
     * No manifest argument here, unlike the older form in PlayerEventBridge.
     */
    public static void onTimelineChanged(Player.Listener l, Timeline timeline, int reason) {
    }

    /**
     * Track changes are not tracked here. PlayerClickListener2 reads the track groups from the
     * selector each time a track menu opens.
     */
    public static void onTracksChanged(Player.Listener l, TrackGroupArray groups, TrackSelectionArray selections) {
    }

    public static void onVideoSizeChanged(Player.Listener l, VideoSize size) {
    }

    public static void onVolumeChanged(Player.Listener l, float volume) {
    }
}
