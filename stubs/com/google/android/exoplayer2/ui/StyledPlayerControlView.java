// Stand-in for ExoPlayer (not served): the player controls: a FrameLayout around the app's control views (exo_play_pause, exo_play, exo_pause, exo_ffwd, exo_rew, exo_prev, exo_next, exo_progress, exo_position, exo_duration), kept in step with the player, shown and hidden with a timeout.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ControlDispatcher;
import com.google.android.exoplayer2.DefaultControlDispatcher;
import com.google.android.exoplayer2.Player;
import com.telrotec.player.R;

import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class StyledPlayerControlView extends FrameLayout {
    public static final int DEFAULT_SHOW_TIMEOUT_MS = 5000;

    public interface VisibilityListener {
        void onVisibilityChange(int visibility);
    }

    private final CopyOnWriteArrayList<VisibilityListener> visibilityListeners = new CopyOnWriteArrayList<>();
    private final Player.Listener playerListener = new Player.Listener() {
        @Override
        public void onPlaybackStateChanged(int state) {
            updateAll();
        }

        @Override
        public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
            updateAll();
        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            updateAll();
        }

        @Override
        public void onPositionDiscontinuity(int reason) {
            updateProgress();
        }

        @Override
        public void onTimelineChanged(com.google.android.exoplayer2.Timeline timeline, int reason) {
            updateAll();
        }
    };
    private final Runnable updateProgressAction = this::updateProgress;
    private final Runnable hideAction = this::hide;

    private Player player;
    private ControlDispatcher controlDispatcher = new DefaultControlDispatcher();
    /** Names the tracks in track menus (the app sets it by reflection). */
    private TrackNameProvider trackNameProvider;
    private int showTimeoutMs = DEFAULT_SHOW_TIMEOUT_MS;
    private long hideAtMs = C.TIME_UNSET;
    private boolean attached;
    private boolean showNext = true, showPrevious = true, showFastForward = true, showRewind = true;

    private View playPauseButton, playButton, pauseButton, ffwdButton, rewButton, prevButton, nextButton;
    private TimeBar timeBar;
    private TextView positionView, durationView;
    private boolean scrubbing;

    public StyledPlayerControlView(Context context) {
        this(context, null);
    }

    public StyledPlayerControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StyledPlayerControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // No layout is inflated in this stub, so the controls are only the children that the app's
        // own XML puts inside this view; ExoPlayer's view inflates its own controller layout.
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }

    /** Finds the standard control views among the children and hooks them up. */
    void bindViews() {
        playPauseButton = findViewById(R.id.exo_play_pause);
        playButton = findViewById(R.id.exo_play);
        pauseButton = findViewById(R.id.exo_pause);
        ffwdButton = findViewById(R.id.exo_ffwd);
        rewButton = findViewById(R.id.exo_rew);
        // exo_prev and exo_next get no click listener here, so tapping them does nothing;
        // ExoPlayer's view skips to the previous or next item.
        prevButton = findViewById(R.id.exo_prev);
        nextButton = findViewById(R.id.exo_next);
        View progress = findViewById(R.id.exo_progress);
        timeBar = progress instanceof TimeBar ? (TimeBar) progress : null;
        View position = findViewById(R.id.exo_position);
        positionView = position instanceof TextView ? (TextView) position : null;
        View duration = findViewById(R.id.exo_duration);
        durationView = duration instanceof TextView ? (TextView) duration : null;
        if (playPauseButton != null) playPauseButton.setOnClickListener(v -> {
            if (player == null) return;
            if (shouldShowPlayButton()) dispatchPlay(player);
            else dispatchPause(player);
        });
        if (playButton != null) playButton.setOnClickListener(v -> {
            if (player != null) dispatchPlay(player);
        });
        if (pauseButton != null) pauseButton.setOnClickListener(v -> {
            if (player != null) dispatchPause(player);
        });
        if (ffwdButton != null) ffwdButton.setOnClickListener(v -> {
            if (player != null) controlDispatcher.dispatchFastForward(player);
        });
        if (rewButton != null) rewButton.setOnClickListener(v -> {
            if (player != null) controlDispatcher.dispatchRewind(player);
        });
        if (timeBar != null) timeBar.addListener(new TimeBar.OnScrubListener() {
            @Override
            public void onScrubStart(TimeBar bar, long position) {
                scrubbing = true;
                if (positionView != null) positionView.setText(formatTime(position));
                removeCallbacks(hideAction);
            }

            @Override
            public void onScrubMove(TimeBar bar, long position) {
                if (positionView != null) positionView.setText(formatTime(position));
            }

            @Override
            public void onScrubStop(TimeBar bar, long position, boolean canceled) {
                scrubbing = false;
                if (!canceled && player != null) controlDispatcher.dispatchSeekTo(player, player.getCurrentWindowIndex(), position);
                resetHideCallbacks();
            }
        });
        updateAll();
    }

    public void setPlayer(Player player) {
        if (this.player == player) return;
        if (this.player != null) this.player.removeListener(playerListener);
        this.player = player;
        if (player != null) player.addListener(playerListener);
        updateAll();
    }

    public Player getPlayer() {
        return player;
    }

    public void setControlDispatcher(ControlDispatcher controlDispatcher) {
        this.controlDispatcher = controlDispatcher == null ? new DefaultControlDispatcher() : controlDispatcher;
        updateAll();
    }

    public void setShowTimeoutMs(int showTimeoutMs) {
        this.showTimeoutMs = showTimeoutMs;
        if (isVisible()) resetHideCallbacks();
    }

    public int getShowTimeoutMs() {
        return showTimeoutMs;
    }

    public void setShowNextButton(boolean show) {
        showNext = show;
        updateNavigation();
    }

    public void setShowPreviousButton(boolean show) {
        showPrevious = show;
        updateNavigation();
    }

    public void setShowFastForwardButton(boolean show) {
        showFastForward = show;
        updateNavigation();
    }

    public void setShowRewindButton(boolean show) {
        showRewind = show;
        updateNavigation();
    }

    public void addVisibilityListener(VisibilityListener listener) {
        visibilityListeners.add(listener);
    }

    public void removeVisibilityListener(VisibilityListener listener) {
        visibilityListeners.remove(listener);
    }

    public void show() {
        if (!isVisible()) {
            setVisibility(VISIBLE);
            for (VisibilityListener l : visibilityListeners) l.onVisibilityChange(getVisibility());
            updateAll();
            requestPlayPauseFocus();
        }
        resetHideCallbacks();
    }

    public void hide() {
        if (isVisible()) {
            // Hides at once with GONE; ExoPlayer's styled controls animate out.
            setVisibility(GONE);
            for (VisibilityListener l : visibilityListeners) l.onVisibilityChange(getVisibility());
            removeCallbacks(updateProgressAction);
            removeCallbacks(hideAction);
            hideAtMs = C.TIME_UNSET;
        }
    }

    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }

    /**
     * Same as isVisible here; ExoPlayer's styled view tells controls that are fully shown apart
     * from those still animating or only partly shown.
     */
    public boolean isFullyVisible() {
        return isVisible();
    }

    private void resetHideCallbacks() {
        removeCallbacks(hideAction);
        if (showTimeoutMs > 0) {
            hideAtMs = SystemClock.uptimeMillis() + showTimeoutMs;
            if (attached) postDelayed(hideAction, showTimeoutMs);
        } else {
            hideAtMs = C.TIME_UNSET;
        }
    }

    private void requestPlayPauseFocus() {
        if (playPauseButton != null) playPauseButton.requestFocus();
        else if (shouldShowPlayButton() && playButton != null) playButton.requestFocus();
        else if (pauseButton != null) pauseButton.requestFocus();
    }

    private boolean shouldShowPlayButton() {
        return player == null || player.getPlaybackState() == Player.STATE_ENDED
                || player.getPlaybackState() == Player.STATE_IDLE || !player.getPlayWhenReady();
    }

    /** Starts playback: prepares an idle player, restarts an ended one. Called by reflection too. */
    private void dispatchPlay(Player player) {
        int state = player.getPlaybackState();
        if (state == Player.STATE_IDLE) {
            controlDispatcher.dispatchPrepare(player);
        } else if (state == Player.STATE_ENDED) {
            controlDispatcher.dispatchSeekTo(player, player.getCurrentWindowIndex(), C.TIME_UNSET);
        }
        controlDispatcher.dispatchSetPlayWhenReady(player, true);
    }

    private void dispatchPause(Player player) {
        controlDispatcher.dispatchSetPlayWhenReady(player, false);
    }

    /** Handles media keys and the play/pause keys; returns whether the key was used. */
    public boolean dispatchMediaKeyEvent(KeyEvent event) {
        // Here key-up events of handled keys return false, and auto-repeated key-downs act again;
        // ExoPlayer consumes both for a handled media key and acts only on the first press (repeat
        // count 0). MEDIA_NEXT and MEDIA_PREVIOUS are not handled here, unlike ExoPlayer.
        if (player == null || event.getAction() != KeyEvent.ACTION_DOWN) return false;
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                // Fast-forwards even in STATE_ENDED; ExoPlayer skips it in that state.
                controlDispatcher.dispatchFastForward(player);
                return true;
            case KeyEvent.KEYCODE_MEDIA_REWIND:
                controlDispatcher.dispatchRewind(player);
                return true;
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_HEADSETHOOK:
                if (shouldShowPlayButton()) dispatchPlay(player);
                else dispatchPause(player);
                return true;
            case KeyEvent.KEYCODE_MEDIA_PLAY:
                dispatchPlay(player);
                return true;
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                dispatchPause(player);
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return dispatchMediaKeyEvent(event) || super.dispatchKeyEvent(event);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        if (hideAtMs != C.TIME_UNSET) {
            long delay = hideAtMs - SystemClock.uptimeMillis();
            if (delay <= 0) hide();
            else postDelayed(hideAction, delay);
        } else if (isVisible()) {
            resetHideCallbacks();
        }
        updateAll();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
        removeCallbacks(updateProgressAction);
        removeCallbacks(hideAction);
    }

    private void updateAll() {
        updatePlayPause();
        updateNavigation();
        updateProgress();
    }

    private void updatePlayPause() {
        boolean showPlay = shouldShowPlayButton();
        if (playPauseButton instanceof ImageView) {
            ((ImageView) playPauseButton).setImageResource(showPlay ? android.R.drawable.ic_media_play : android.R.drawable.ic_media_pause);
        }
        if (playPauseButton != null) playPauseButton.setActivated(!showPlay);
        if (playButton != null) playButton.setVisibility(showPlay ? VISIBLE : GONE);
        if (pauseButton != null) pauseButton.setVisibility(showPlay ? GONE : VISIBLE);
    }

    private void updateNavigation() {
        boolean seekable = player != null && player.isCurrentWindowSeekable();
        if (ffwdButton != null) {
            ffwdButton.setVisibility(showFastForward ? VISIBLE : GONE);
            ffwdButton.setEnabled(seekable && controlDispatcher.isFastForwardEnabled());
        }
        if (rewButton != null) {
            rewButton.setVisibility(showRewind ? VISIBLE : GONE);
            rewButton.setEnabled(seekable && controlDispatcher.isRewindEnabled());
        }
        if (nextButton != null) nextButton.setVisibility(showNext ? VISIBLE : GONE);
        if (prevButton != null) prevButton.setVisibility(showPrevious ? VISIBLE : GONE);
        if (timeBar != null) timeBar.setEnabled(seekable);
    }

    private void updateProgress() {
        removeCallbacks(updateProgressAction);
        if (!isVisible() || !attached) return;
        long position = player == null ? 0 : player.getCurrentPosition();
        long duration = player == null ? C.TIME_UNSET : player.getDuration();
        if (positionView != null && !scrubbing) positionView.setText(formatTime(position));
        if (durationView != null) durationView.setText(formatTime(duration == C.TIME_UNSET ? 0 : duration));
        if (timeBar != null) {
            timeBar.setDuration(duration);
            if (!scrubbing) timeBar.setPosition(position);
            timeBar.setBufferedPosition(player == null ? 0 : player.getBufferedPosition());
        }
        // The next tick here ignores playback speed and stops while paused; ExoPlayer divides the
        // time to the next whole second by the speed, keeps it within a minimum and maximum
        // interval, and keeps refreshing while paused and not ended or idle.
        if (player != null && player.isPlaying()) postDelayed(updateProgressAction, 1000 - position % 1000);
    }

    static String formatTime(long ms) {
        // Negative times show as 00:00 here; ExoPlayer's formatting keeps them with a leading
        // minus sign.
        long totalSeconds = Math.max(0, ms) / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        return hours > 0 ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
