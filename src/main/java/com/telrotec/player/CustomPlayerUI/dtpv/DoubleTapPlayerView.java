/*
 * Adds double-tap seeking to the player view. A GestureDetector gets every touch first, and a
 * double tap on the left half moves the player back by SEEK_STEP_MS, while one on the right half
 * moves it forward. Touches the detector does not consume go on to StyledPlayerView, so the normal
 * controller behaviour stays.
 */
package com.telrotec.player.CustomPlayerUI.dtpv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerView;

/** Player view where a double tap on the left or right half seeks back or forward. */
public class DoubleTapPlayerView extends StyledPlayerView {
    public static final long SEEK_STEP_MS = 10000;
    public boolean doubleTapEnabled = true;
    public final GestureDetector gestureDetector;

    public DoubleTapPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                Player player = getPlayer();
                // Returning false here lets the tap fall through to the player view when seeking
                // is off or no player is attached.
                if (!doubleTapEnabled || player == null) return false;
                // For example, with a width of 1000, a tap at x 300 is on the left half, so a
                // position of 25,000 ms becomes 15,000 ms. At 4,000 ms the result would be -6,000
                // ms, which the next line clamps to 0.
                long position = player.getCurrentPosition() + (e.getX() < getWidth() / 2f ? -SEEK_STEP_MS : SEEK_STEP_MS);
                player.seekTo(Math.max(0, position));
                return true;
            }
        });
    }

    public void setDoubleTapEnabled(boolean enabled) {
        doubleTapEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When double-tap is disabled, the detector is skipped entirely, so it sees none of the
        // touches.
        if (doubleTapEnabled && gestureDetector.onTouchEvent(event)) return true;
        return super.onTouchEvent(event);
    }
}
