/*
 * Runs one of two jobs for PlayerActivity, chosen by kind. Kind 1 is the self-repeating A-B loop
 * check; any other kind value takes the reconnect branch.
 */
package unnamed;

import com.telrotec.player.CustomPlayerUI.PlayerActivity;

/** 1: A-B loop check every 200 ms; 0: after a reconnect, closes the connection dialog and resumes. */
public final class ProgressRunnable implements Runnable {
    public final PlayerActivity activity;
    public final int kind;

    public ProgressRunnable(PlayerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                // The check stops rescheduling itself once the player is gone or abLoopState
                // leaves 2, so the repeating loop ends on its own.
                if (PlayerActivity.player == null || activity.abLoopState != 2) return;
                // With abLoopEnd 8000 and the position at 8150, playback jumps back to
                // abLoopStart, then the check is reposted.
                if (PlayerActivity.player.getCurrentPosition() >= activity.abLoopEnd) {
                    PlayerActivity.player.seekTo(activity.abLoopStart);
                }
                activity.scheduleProgressUpdates();
                return;
            default:
                if (activity.connectionDialog != null && activity.connectionDialog.isShowing()) {
                    activity.connectionDialog.dismiss();
                    // The controller is synced only when playback is not running after the dialog
                    // closes.
                    if (PlayerActivity.player != null && !PlayerActivity.player.isPlaying()) {
                        activity.syncControllerPlayState();
                    }
                }
        }
    }
}
