/*
 * Plays the URI from its intent in an ExoPlayer, which is created in onStart and released in
 * onStop, so each return to the screen builds a new player. The title view shows the URI's last
 * path segment. PlayerVisibilityListener and VideoReceiver receive this activity and reach its
 * public fields: decorView, controlsView, playerView and player.
 */
package com.telrotec.player.Activities;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.telrotec.player.R;

import unnamed.NotificationHelper;
import unnamed.PlayerVisibilityListener;
import unnamed.VideoReceiver;

/**
 * Plays the media its intent's data names; the title bar (controlsView) shows while the player's
 * controller is hidden, and "media_control" broadcasts play (1) or pause (2) it.
 */
public class VideoViewActivity extends AppCompatActivity {
    public View decorView;
    public View controlsView;
    public StyledPlayerView playerView;
    public SimpleExoPlayer player;
    /**
     * The receiver is created along with the activity; it is registered in onCreate and
     * unregistered in onDestroy, so it covers the whole lifetime of the activity.
     */
    public final VideoReceiver receiver = new VideoReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_view);
        decorView = getWindow().getDecorView();
        controlsView = findViewById(R.id.title);
        ((TextView) controlsView).setText(getIntent().getData() != null ? getIntent().getData().getLastPathSegment() : "");
        playerView = findViewById(R.id.video_view);
        playerView.setControllerVisibilityListener(new PlayerVisibilityListener(this));
        NotificationHelper.registerVideoReceiver(this, receiver, new IntentFilter("media_control"));
    }

    @Override
    protected void onStart() {
        super.onStart();
        player = new SimpleExoPlayer.Builder(this).build();
        playerView.setPlayer(player);
        // Without intent data, no media item is set, and prepare and play run on an empty player.
        if (getIntent().getData() != null) player.setMediaItem(MediaItem.fromUri(getIntent().getData()));
        player.prepare();
        player.play();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (player != null) {
            player.release();
            // player is set to null after release, so a second onStop does not release it twice,
            // and receivers can tell that no player is active.
            player = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }
}
