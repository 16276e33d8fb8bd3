// Stand-in for ExoPlayer's media session extension (not served): keeps a media session's playback state and metadata in step with a player, and passes the session's play/pause/seek/stop commands to it.
package com.google.android.exoplayer2.ext.mediasession;

import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.SystemClock;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;

import com.google.android.exoplayer2.Player;

public final class MediaSessionConnector {
    public interface MediaMetadataProvider {
        MediaMetadataCompat getMetadata(Player player);
    }

    public final MediaSessionCompat mediaSession;
    private Player player;
    private MediaMetadataProvider metadataProvider;
    private final Player.Listener listener = new Player.Listener() {
        @Override
        public void onPlaybackStateChanged(int state) {
            invalidate();
        }

        @Override
        public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
            invalidate();
        }

        @Override
        public void onPositionDiscontinuity(int reason) {
            invalidate();
        }
    };

    public MediaSessionConnector(MediaSessionCompat mediaSession) {
        this.mediaSession = mediaSession;
        mediaSession.setCallback(new MediaSession.Callback() {
            @Override
            public void onPlay() {
                if (player == null) return;
                // An ended player is not rewound here, whereas ExoPlayer's connector seeks it back
                // to its default position before playing.
                if (player.getPlaybackState() == Player.STATE_IDLE) player.prepare();
                player.setPlayWhenReady(true);
            }

            @Override
            public void onPause() {
                if (player != null) player.setPlayWhenReady(false);
            }

            @Override
            public void onSeekTo(long pos) {
                if (player != null) player.seekTo(pos);
            }

            @Override
            public void onStop() {
                if (player != null) player.stop();
            }
        });
    }

    public void setPlayer(Player player) {
        if (this.player != null) this.player.removeListener(listener);
        this.player = player;
        if (player != null) player.addListener(listener);
        invalidate();
    }

    public void setMediaMetadataProvider(MediaMetadataProvider provider) {
        metadataProvider = provider;
        invalidate();
    }

    private void invalidate() {
        int state = PlaybackState.STATE_NONE;
        long position = 0;
        float speed = 0f;
        if (player != null) {
            position = player.getCurrentPosition();
            switch (player.getPlaybackState()) {
                case Player.STATE_BUFFERING:
                    state = player.getPlayWhenReady() ? PlaybackState.STATE_BUFFERING : PlaybackState.STATE_PAUSED;
                    break;
                case Player.STATE_READY:
                    state = player.getPlayWhenReady() ? PlaybackState.STATE_PLAYING : PlaybackState.STATE_PAUSED;
                    break;
                case Player.STATE_ENDED:
                    state = PlaybackState.STATE_STOPPED;
                    break;
                default:
                    break;
            }
            speed = player.isPlaying() ? player.getPlaybackParameters().speed : 0f;
        }
        // The same five actions are always offered here; ExoPlayer's connector derives the action
        // set from the player's available commands and its enabled actions.
        mediaSession.setPlaybackState(new PlaybackState.Builder()
                .setActions(PlaybackState.ACTION_PLAY | PlaybackState.ACTION_PAUSE | PlaybackState.ACTION_PLAY_PAUSE
                        | PlaybackState.ACTION_SEEK_TO | PlaybackState.ACTION_STOP)
                .setState(state, position, speed, SystemClock.elapsedRealtime()).build());
        // With no provider or no player, the session metadata is left unchanged here, whereas
        // ExoPlayer's connector sets empty metadata.
        if (metadataProvider != null && player != null) mediaSession.setMetadata(metadataProvider.getMetadata(player));
    }
}
