/*
 * Reacts to ExoPlayer events for the live channel screen, mostly by reading and writing static
 * fields of ChannelLiveActivity and fields of the activity instance it holds. Play and pause drive
 * keep-screen-on, the picture-in-picture actions and the controller timeout. A new audio session
 * rebuilds the shared LoudnessEnhancer. Reaching the ready state applies the pending resize,
 * resume, track overrides and speed, once each time hasMediaItem is set. Errors rebuild the player
 * up to five times before an error layout or snackbar is shown. Most other callbacks go unchanged
 * to PlayerEventDispatcher, PlayerEventBridge or VideoSizeDispatcher, with this listener as the
 * first argument.
 */
package unnamed;

import android.database.Cursor;
import android.media.audiofx.LoudnessEnhancer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.device.DeviceInfo;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.video.VideoSize;
import com.telrotec.player.Activities.ChannelLiveActivity;
import com.telrotec.player.R;

import java.io.File;
import java.util.List;

public final class LivePlayerListener implements Player.Listener {
    /**
     * Every handler reaches the screen's views, track selector and per-source settings through
     * this instance, so it must outlive the player it listens to.
     */
    public final ChannelLiveActivity activity;

    public LivePlayerListener(ChannelLiveActivity activity) {
        this.activity = activity;
    }

    /**
     * On play/pause, updates the screen, picture-in-picture and controller timeout, in that order.
     * The isSourceLoaded flag is cleared on any pause, even when the player is locked.
     */
    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onIsPlayingChanged(boolean isPlaying) {
        Log.e("EEEEEEEE1", "onIsPlayingChanged: " + isPlaying);
        // The screen stays on only while something is actually playing.
        this.activity.playerView.setKeepScreenOn(isPlaying);
        // Picture-in-picture shows pause while playing and play while stopped; the trailing int
        // pairs are passed through to updatePipActions as they are.
        if (this.activity.isPipSupported()) {
            if (isPlaying) {
                this.activity.updatePipActions(R.drawable.ic_pause_24dp, R.string.exo_controls_pause_description, 2, 2);
            } else {
                this.activity.updatePipActions(R.drawable.ic_play_arrow_24dp, R.string.exo_controls_play_description, 1, 1);
            }
        }
        // While the player is locked, the controller timeout is left as it is.
        if (!ChannelLiveActivity.isPlayerLocked) {
            if (isPlaying) {
                // isPlaybackRequested is one-shot: the first start after a request gets the full
                // timeout on TV and a third of it elsewhere (3000 ms becomes 1000 ms). The flag is
                // then cleared and isOverlayDismissed is set.
                if (ChannelLiveActivity.isPlaybackRequested) {
                    if (AppState.isTv) {
                        this.activity.playerView.setControllerShowTimeoutMs(ChannelLiveActivity.controllerTimeoutMs);
                    } else {
                        this.activity.playerView.setControllerShowTimeoutMs(ChannelLiveActivity.controllerTimeoutMs / 3);
                    }
                    ChannelLiveActivity.isPlaybackRequested = false;
                    ChannelLiveActivity.isOverlayDismissed = true;
                } else {
                    this.activity.playerView.setControllerShowTimeoutMs(ChannelLiveActivity.controllerTimeoutMs);
                }
            } else if (AppState.isTv) {
                this.activity.playerView.setControllerShowTimeoutMs(ChannelLiveActivity.controllerTimeoutMs);
            } else {
                // In PlayerView a timeout of zero or less keeps the controller visible until it is
                // hidden by hand, so a paused phone keeps its controls on screen.
                this.activity.playerView.setControllerShowTimeoutMs(-1);
            }
        }
        if (!isPlaying) {
            ChannelLiveActivity.isSourceLoaded = false;
        }
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onAudioSessionIdChanged(int audioSessionId) {
        // The enhancer bound to the old session is released before one is built for the new
        // session id.
        if (ChannelLiveActivity.loudnessEnhancer != null) {
            ChannelLiveActivity.loudnessEnhancer.release();
        }
        // The LoudnessEnhancer constructor throws a RuntimeException when the effect can't be
        // created; here it is only printed.
        try {
            ChannelLiveActivity.loudnessEnhancer = new LoudnessEnhancer(audioSessionId);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * This and most of the following callbacks forward to PlayerEventDispatcher. onLoadingChanged,
     * onPlayerStateChanged, onPositionDiscontinuity(int), onSeekProcessed and the three-argument
     * onTimelineChanged go to PlayerEventBridge, and the four-argument onVideoSizeChanged goes to
     * VideoSizeDispatcher.
     */
    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onAudioAttributesChanged(AudioAttributes audioAttributes) {
        PlayerEventDispatcher.onAudioAttributesChanged(this, audioAttributes);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onAvailableCommandsChanged(Player.Commands commands) {
        PlayerEventDispatcher.onAvailableCommandsChanged(this, commands);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onCues(List list) {
        PlayerEventDispatcher.onCues(this, list);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onDeviceInfoChanged(DeviceInfo deviceInfo) {
        PlayerEventDispatcher.onDeviceInfoChanged(this, deviceInfo);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onDeviceVolumeChanged(int i, boolean z) {
        PlayerEventDispatcher.onDeviceVolumeChanged(this, i, z);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onEvents(Player player, Player.Events events) {
        PlayerEventDispatcher.onEvents(this, player, events);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onIsLoadingChanged(boolean z) {
        PlayerEventDispatcher.onIsLoadingChanged(this, z);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onLoadingChanged(boolean z) {
        PlayerEventBridge.onLoadingChanged(this, z);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onMediaItemTransition(MediaItem mediaItem, int i) {
        PlayerEventDispatcher.onMediaItemTransition(this, mediaItem, i);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        PlayerEventDispatcher.onMediaMetadataChanged(this, mediaMetadata);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onMetadata(Metadata metadata) {
        PlayerEventDispatcher.onMetadata(this, metadata);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onPlayWhenReadyChanged(boolean z, int i) {
        PlayerEventDispatcher.onPlayWhenReadyChanged(this, z, i);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        PlayerEventDispatcher.onPlaybackParametersChanged(this, playbackParameters);
    }

    /**
     * Handles each playback state change. A finished local source is probed first. On
     * Player.STATE_READY (3) the one-time setup for the new media item runs, and while playing a
     * delayed retry task may be scheduled.
     */
    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onPlaybackStateChanged(int playbackState) {
        // For live streams the duration is C.TIME_UNSET, so the near-end test below is false and
        // only the ended state can mark them finished.
        long totalDurationMs = ChannelLiveActivity.player.getDuration();
        // Near the end means within 4000 ms: with a duration of 60000 and a position of 56500,
        // 56500 + 4000 = 60500 >= 60000 is true.
        boolean isStreamEndingNearly = totalDurationMs != C.TIME_UNSET && ChannelLiveActivity.player.getCurrentPosition() + 4000 >= totalDurationMs;
        // In ExoPlayer the state value 4 is Player.STATE_ENDED.
        boolean isStreamIdle = playbackState == 4;
        boolean isStreamFinished = ChannelLiveActivity.isLocalSource && (isStreamIdle || isStreamEndingNearly);
        // Probe the finished local source (content flags or file write access)
        if (isStreamFinished && ChannelLiveActivity.isLocalSource) {
            Uri mediaUri = this.activity.sourceManager.mediaUri;
            try {
                // A content URI is queried for its "flags" column, and a file URI is checked for
                // write access. Before API 23 the file check runs without a permission check; from
                // API 23 on it runs only when StorageAccess.checkPermission returns 0.
                if ("content".equals(mediaUri.getScheme())) {
                    // try-with-resources closes the cursor even if reading it throws; a null
                    // cursor is tolerated.
                    try (Cursor cursor = this.activity.getContentResolver().query(mediaUri, new String[]{"flags"}, null, null, null)) {
                        if (cursor != null && cursor.moveToFirst()) {
                            int columnIndex = cursor.getColumnIndex("flags");
                            if (columnIndex > -1) {
                                cursor.getInt(columnIndex);
                            }
                        }
                    }
                } else if ("file".equals(mediaUri.getScheme())
                        && (Build.VERSION.SDK_INT < 23 || StorageAccess.checkPermission(this.activity) == 0)) {
                    new File(mediaUri.getSchemeSpecificPart()).canWrite();
                }
            } catch (Exception e) {
                // A failed probe is printed and does not stop the ready-state handling below.
                e.printStackTrace();
            }
        }
        if (isStreamFinished && ChannelLiveActivity.isLocalSource && this.activity.siblingFileUri == null) {
            boolean endFlag = this.activity.sourceManager.endOfPlaybackFlag;
        }
        // Player.STATE_READY, which also comes again after each rebuffer; isPendingSeek is set on
        // every such event.
        if (playbackState == 3) {
            this.activity.isPendingSeek = true;
            if (this.activity.hasMediaItem) {
                // Cleared first so that later READY events for the same item skip this setup.
                this.activity.hasMediaItem = false;
                this.activity.playerView.setResizeMode(this.activity.sourceManager.resize);
                Format videoFormat = ChannelLiveActivity.player.getVideoFormat();
                if (videoFormat != null) {
                    // Subtitle padding is derived from the current video format and is skipped
                    // while no video format is known.
                    this.activity.updateSubtitlePadding(videoFormat);
                }
                // hasPendingResume is one-shot; the error layout is hidden only when firstPanel is
                // visible at that moment.
                if (ChannelLiveActivity.hasPendingResume) {
                    ChannelLiveActivity.hasPendingResume = false;
                    ChannelLiveActivity.player.play();
                    if (this.activity.firstPanel.getVisibility() == View.VISIBLE) {
                        this.activity.errorLayout.setVisibility(View.GONE);
                    }
                }
                ChannelLiveActivity.hideLoadingSpinner(this.activity);
                // Both saved audio indices must be set (not -1). audioIndex is applied with false
                // and then audioAltIndex with true.
                if (this.activity.sourceManager.audioIndex != -1 && this.activity.sourceManager.audioAltIndex != -1) {
                    this.activity.setAudioTrackOverride(this.activity.sourceManager.audioIndex, false);
                    this.activity.setAudioTrackOverride(this.activity.sourceManager.audioAltIndex, true);
                }
                // A subtitleIndex of -1 means no saved subtitle choice.
                if (this.activity.sourceManager.subtitleIndex != -1) {
                    int selectedSubtitleIndex = this.activity.sourceManager.subtitleIndex;
                    // Number of track groups of the first text renderer
                    int embeddedTextCount = 0;
                    if (this.activity.trackSelector != null) {
                        MappingTrackSelector.MappedTrackInfo textTrackInfo = this.activity.trackSelector.getCurrentMappedTrackInfo();
                        if (textTrackInfo != null) {
                            for (int r = 0; r < textTrackInfo.getRendererCount(); r++) {
                                // Renderer type 3 is C.TRACK_TYPE_TEXT; only the first text
                                // renderer is counted.
                                if (textTrackInfo.getRendererType(r) == 3) {
                                    embeddedTextCount = textTrackInfo.getTrackGroups(r).length;
                                    break;
                                }
                            }
                        }
                    }
                    // The override is applied only if the index names an existing group, or if it
                    // is the special value Integer.MIN_VALUE. With 2 text groups, index 1 is
                    // applied and index 2 is skipped.
                    if (selectedSubtitleIndex < embeddedTextCount || this.activity.sourceManager.subtitleIndex == Integer.MIN_VALUE) {
                        this.activity.setSubtitleTrackOverride(this.activity.sourceManager.subtitleIndex);
                    }
                }
                // A rebuilt player starts at speed 1.0, so only a non-default saved speed needs to
                // be applied again.
                if (ChannelLiveActivity.playbackSpeed != 1.0f && ChannelLiveActivity.player != null) {
                    ChannelLiveActivity.player.setPlaybackParameters(new PlaybackParameters(ChannelLiveActivity.playbackSpeed));
                }
                // pendingUrl is compared with each audio group's language; if no group matches,
                // pendingChannelIndex is used as a raw group index.
                if (ChannelLiveActivity.pendingUrl != null && this.activity.trackSelector != null) {
                    MappingTrackSelector.MappedTrackInfo mappedTrackInfo = this.activity.trackSelector.getCurrentMappedTrackInfo();
                    if (mappedTrackInfo != null) {
                        for (int i = 0; i < mappedTrackInfo.getRendererCount(); i++) {
                            // First audio renderer that is not the ffmpeg one
                            if (mappedTrackInfo.getRendererType(i) == 1
                                    && !mappedTrackInfo.getRendererName(i).toLowerCase().contains("ffmpeg")) {
                                TrackGroupArray groups = mappedTrackInfo.getTrackGroups(i);
                                int matchedGroup = -1;
                                for (int g = 0; g < groups.length; g++) {
                                    // Only the first format of each group is checked for its
                                    // language.
                                    String groupLang = groups.get(g).getFormat(0).language;
                                    if (groupLang != null && groupLang.equals(ChannelLiveActivity.pendingUrl)) {
                                        matchedGroup = g;
                                        break;
                                    }
                                }
                                if (matchedGroup != -1) {
                                    this.activity.setAudioTrackOverride(matchedGroup, false);
                                } else {
                                    // The fallback index must lie within the groups: with 3
                                    // groups, index 2 is applied, while 3 or a negative value is
                                    // ignored.
                                    int rawIndex = ChannelLiveActivity.pendingChannelIndex;
                                    if (rawIndex >= 0 && rawIndex < groups.length) {
                                        this.activity.setAudioTrackOverride(rawIndex, false);
                                    }
                                }
                                // Only the first audio renderer that qualifies is handled.
                                break;
                            }
                        }
                    }
                }
            }
            // The retry task is scheduled only while playing, with currentIndex inside streams and
            // epgMissing set.
            if (ChannelLiveActivity.player != null && ChannelLiveActivity.player.isPlaying()) {
                if (this.activity.currentIndex < this.activity.streams.size() && this.activity.epgMissing) {
                    // The previous retry task is removed from the old handler before the handler
                    // and task are replaced, so two tasks don't run side by side.
                    if (this.activity.uiHandler != null) {
                        if (this.activity.retryTask != null) {
                            this.activity.uiHandler.removeCallbacks(this.activity.retryTask);
                        } else {
                            this.activity.uiHandler.removeCallbacks((Runnable) null);
                        }
                    }
                    // new Handler() binds to the Looper of the calling thread.
                    this.activity.uiHandler = new Handler();
                    this.activity.retryTask = new PlaybackRetryTask(10, this);
                    // The new PlaybackRetryTask runs once, 1000 ms from now.
                    this.activity.uiHandler.postDelayed(this.activity.retryTask, 1000L);
                }
            }
        }
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onPlaybackSuppressionReasonChanged(int i) {
        PlayerEventDispatcher.onPlaybackSuppressionReasonChanged(this, i);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onPlayerStateChanged(boolean z, int i) {
        PlayerEventBridge.onPlayerStateChanged(this, z, i);
    }

    /**
     * switchCounter counts errors. Errors 1 to 5 each show a retry toast and rebuild the player.
     * The sixth resets the counter to 0 and shows the error instead, so the cycle can start again.
     */
    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onPlayerError(ExoPlaybackException error) {
        this.activity.switchCounter++;
        if (this.activity.switchCounter > 5) {
            this.activity.switchCounter = 0;
            // When hideLayout is visible, the error layout is shown on an opaque black shutter
            // (-16777216 is 0xFF000000).
            if (this.activity.hideLayout.getVisibility() == View.VISIBLE) {
                ChannelLiveActivity.hideLoadingSpinner(this.activity);
                this.activity.errorLayout.setVisibility(View.VISIBLE);
                this.activity.playerView.setShutterBackgroundColor(-16777216);
            } else {
                ChannelLiveActivity.hideLoadingSpinner(this.activity);
                // The snackbar appears only when showErrorDialogs and isPlayerLocked are both
                // true; any other combination shows the error layout.
                if (!ChannelLiveActivity.showErrorDialogs || !ChannelLiveActivity.isPlayerLocked) {
                    this.activity.errorLayout.setVisibility(View.VISIBLE);
                    this.activity.playerView.setShutterBackgroundColor(-16777216);
                } else {
                    String localizedMessage = error.getLocalizedMessage();
                    String errorText = localizedMessage;
                    // ExoPlaybackException types 0, 1 and 2 are source, renderer and unexpected.
                    // For them the text comes from the matching cause, and any other type keeps
                    // the top-level message.
                    int i = error.type;
                    if (i != 0) {
                        if (i != 1) {
                            if (i == 2) {
                                errorText = error.getUnexpectedException().getLocalizedMessage();
                            }
                        } else {
                            errorText = error.getRendererException().getLocalizedMessage();
                        }
                    } else {
                        errorText = error.getSourceException().getLocalizedMessage();
                    }
                    // Both the top-level message and the cause's message are passed to the
                    // snackbar.
                    this.activity.showErrorSnackbar(localizedMessage, errorText);
                }
            }
        } else {
            // The previous toast is cancelled so that retry messages don't queue up; the duration
            // 0 is Toast.LENGTH_SHORT.
            if (this.activity.toast != null) {
                this.activity.toast.cancel();
            }
            this.activity.toast = Toast.makeText(this.activity, this.activity.getString(R.string.player_playback_error_retry, new Object[]{Integer.valueOf(this.activity.switchCounter)}), 0);
            this.activity.toast.show();
            // State is saved before initializePlayer rebuilds the player.
            this.activity.savePlaybackState();
            this.activity.initializePlayer();
        }
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onPositionDiscontinuity(int i) {
        PlayerEventBridge.onPositionDiscontinuity(this, i);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onPositionDiscontinuity(Player.PositionInfo positionInfo, Player.PositionInfo positionInfo2, int i) {
        PlayerEventDispatcher.onPositionDiscontinuity(this, positionInfo, positionInfo2, i);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onRenderedFirstFrame() {
        PlayerEventDispatcher.onRenderedFirstFrame(this);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onRepeatModeChanged(int i) {
        PlayerEventDispatcher.onRepeatModeChanged(this, i);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onSeekProcessed() {
        PlayerEventBridge.onSeekProcessed(this);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onShuffleModeEnabledChanged(boolean z) {
        PlayerEventDispatcher.onShuffleModeEnabledChanged(this, z);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onSkipSilenceEnabledChanged(boolean z) {
        PlayerEventDispatcher.onSkipSilenceEnabledChanged(this, z);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onStaticMetadataChanged(List list) {
        PlayerEventDispatcher.onStaticMetadataChanged(this, list);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onSurfaceSizeChanged(int i, int i2) {
        PlayerEventDispatcher.onSurfaceSizeChanged(this, i, i2);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onTimelineChanged(Timeline timeline, int i) {
        PlayerEventDispatcher.onTimelineChanged(this, timeline, i);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onTimelineChanged(Timeline timeline, Object obj, int i) {
        PlayerEventBridge.onTimelineChanged(this, timeline, obj, i);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onTracksChanged(TrackGroupArray trackGroupArray, TrackSelectionArray trackSelectionArray) {
        PlayerEventDispatcher.onTracksChanged(this, trackGroupArray, trackSelectionArray);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onVideoSizeChanged(int i, int i2, int i3, float f) {
        VideoSizeDispatcher.onVideoSizeChanged(this, i, i2, i3, f);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onVideoSizeChanged(VideoSize videoSize) {
        PlayerEventDispatcher.onVideoSizeChanged(this, videoSize);
    }

    @Override // com.google.android.exoplayer2.Player.Listener
    public final void onVolumeChanged(float f) {
        PlayerEventDispatcher.onVolumeChanged(this, f);
    }
}
