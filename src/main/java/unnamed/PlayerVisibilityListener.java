/*
 * Keeps the activity in immersive full-screen mode, and shows its own controlsView only while the
 * player's built-in controller is hidden.
 */
package unnamed;

import android.view.View;

import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.telrotec.player.Activities.VideoViewActivity;

/** Visibility listener for the player's controller. */
public final class PlayerVisibilityListener implements StyledPlayerControlView.VisibilityListener {
    public final VideoViewActivity activity;

    public PlayerVisibilityListener(VideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onVisibilityChange(int visibility) {
        // Both branches reapply the same low-profile, full-screen, hide-navigation and
        // immersive-sticky flags, so the system bars stay hidden whichever way the controller
        // toggles. Only the controlsView visibility differs.
        if (visibility == View.VISIBLE) {
            activity.decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            // While the controller is visible, controlsView is gone, so the two never show
            // together.
            activity.controlsView.setVisibility(View.GONE);
        } else {
            activity.decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            activity.controlsView.setVisibility(View.VISIBLE);
        }
    }
}
