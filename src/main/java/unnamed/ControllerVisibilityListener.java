/*
 * Serves two screens. The constructor used decides the owner's type, and onVisibilityChange
 * branches on it with instanceof. For the live screen it records visibility and reapplies that
 * screen's system UI flags when the controls hide. For the player it sets immersive, full-screen
 * flags on the player view.
 */
package unnamed;

import android.view.View;

import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.telrotec.player.Activities.ChannelLiveActivity;
import com.telrotec.player.CustomPlayerUI.PlayerActivity;

/** Follows the player controls: while they are hidden the screen goes back to full screen. */
public final class ControllerVisibilityListener implements StyledPlayerControlView.VisibilityListener {
    /**
     * Typed as Object so it can hold either activity; the constructors only accept those two
     * types.
     */
    public final Object activity;

    public ControllerVisibilityListener(ChannelLiveActivity activity) {
        this.activity = activity;
    }

    public ControllerVisibilityListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVisibilityChange(int visibility) {
        // Any value other than VISIBLE, such as GONE or INVISIBLE, counts as hidden.
        boolean shown = visibility == View.VISIBLE;
        if (this.activity instanceof ChannelLiveActivity) {
            // A static field, so the flag is shared across every instance of the live screen.
            ChannelLiveActivity.isControllerShown = shown;
            // Nothing changes when the controls appear; the system bars are only hidden again once
            // the controls go away.
            if (!shown) {
                ((ChannelLiveActivity) this.activity).applySystemUiFlags();
            }
        } else if (!shown) {
            ((PlayerActivity) this.activity).playerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LOW_PROFILE);
        }
    }
}
