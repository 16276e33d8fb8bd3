/*
 * One Runnable type serves three delayed or UI-thread actions. The switch on kind decides which
 * activity type owner is cast to and which of its methods runs.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.telrotec.player.Activities.ChannelLiveActivity;
import com.telrotec.player.CustomPlayerUI.PlayerActivity;
import com.telrotec.player.R;
import com.telrotec.player.vpnFiles.WireGuardActivity;

/**
 * Delayed or UI-thread steps. kind: 2 closes the live screen's audio-sync panel, 16 the
 * player's; 27 ends a WireGuard import whose download was not a WireGuard config.
 */
public final class ControlsHideTask implements Runnable {
    public final int kind;
    public final Object owner;

    public ControlsHideTask(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        // Any kind other than 2 or 16 falls to the default branch, which treats owner as a
        // WireGuardActivity.
        switch (this.kind) {
            case 2:
                ((ChannelLiveActivity) this.owner).hideControls();
                return;
            case 16:
                ((PlayerActivity) this.owner).dismissAudioSync();
                return;
            default:
                WireGuardActivity activity = (WireGuardActivity) this.owner;
                // A posted step can arrive after the screen has closed, so it returns without
                // touching views or showing a toast.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                // Hides the progress bar before the error message is shown.
                activity.progressBar.setVisibility(View.GONE);
                Toast.makeText(activity, R.string.wg_error, Toast.LENGTH_SHORT).show();
        }
    }
}
