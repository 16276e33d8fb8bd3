/*
 * Drives PlayerActivity from the shared player's events. It keeps the screen on and swaps the
 * picture-in-picture action while playing, and rebuilds the loudness enhancer for each audio
 * session. When the player is ready, it reapplies the saved tracks and speed once per loaded item.
 * At the end it moves to the next episode. On errors it rebuilds the player up to five times in a
 * row before showing the error.
 */
package unnamed;

import android.media.audiofx.LoudnessEnhancer;
import android.widget.Toast;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.telrotec.player.CustomPlayerUI.PlayerActivity;
import com.telrotec.player.R;

/** PlayerActivity's player listener: spinner, PiP actions, saved tracks and speed, retries, next episode. */
public final class PlayerEventListener implements Player.Listener {
    public final PlayerActivity activity;

    public PlayerEventListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        activity.playerView.setKeepScreenOn(isPlaying);
        if (activity.isPipSupported()) {
            // Codes 2 and 1 match PipControlReceiver's pause and play.
            if (isPlaying) activity.updatePipActions(R.drawable.ic_pause_24dp, R.string.exo_controls_pause_description, 2, 2);
            else activity.updatePipActions(R.drawable.ic_play_arrow_24dp, R.string.exo_controls_play_description, 1, 1);
        }
        // The controller hides by itself only while playing
        if (!PlayerActivity.isLocked) activity.playerView.setControllerShowTimeoutMs(isPlaying && !activity.isAudioSyncOpen ? 5000 : -1);
    }

    @Override
    public void onAudioSessionIdChanged(int audioSessionId) {
        // The previous enhancer is released before one is made for the new session. Creation can
        // throw on devices without the effect; the error is only logged.
        if (PlayerActivity.loudnessEnhancer != null) PlayerActivity.loudnessEnhancer.release();
        try {
            PlayerActivity.loudnessEnhancer = new LoudnessEnhancer(audioSessionId);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        if (state == Player.STATE_READY) {
            // Resetting here makes the retry limit count consecutive failures only.
            PlayerActivity.retryCount = 0;
            activity.setLoadingVisible(false);
            if (PlayerActivity.player == null) return;
            activity.updateSubtitleMargins(PlayerActivity.player.getVideoFormat());
            // Once per loaded item: the saved tracks and speed
            if (activity.isLoading) {
                activity.isLoading = false;
                ChannelSource source = activity.channelSource;
                // -1 means no saved choice, so the player's own track selection stands.
                if (source.audioIndex != -1) activity.setAudioTrackOverride(source.audioIndex, false);
                if (source.audioAltIndex != -1) activity.setAudioTrackOverride(source.audioAltIndex, true);
                if (source.subtitleIndex != -1) activity.setTextTrackOverride(source.subtitleIndex);
                if (PlayerActivity.playbackSpeed != 1f) PlayerActivity.player.setPlaybackParameters(new PlaybackParameters(PlayerActivity.playbackSpeed));
            }
            // Restarts the progress updates when an A-B loop is running.
            if (activity.abLoopState == 2) activity.scheduleProgressUpdates();
        } else if (state == Player.STATE_ENDED) {
            activity.setLoadingVisible(false);
            PlayerActivity.playNextEpisode(activity);
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        PlayerActivity.retryCount++;
        // Errors 1 to 5 each show a "retry n" toast and rebuild the player. The sixth consecutive
        // error resets the count and shows the error instead.
        if (PlayerActivity.retryCount > 5) {
            PlayerActivity.retryCount = 0;
            activity.setLoadingVisible(false);
            activity.playbackError = error;
            activity.showPlaybackError(error);
            return;
        }
        Toast.makeText(activity, activity.getString(R.string.player_playback_error_retry, PlayerActivity.retryCount), Toast.LENGTH_SHORT).show();
        activity.releasePlayer();
        activity.initializePlayer();
    }
}
