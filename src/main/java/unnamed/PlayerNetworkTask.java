package unnamed;

import com.telrotec.player.CustomPlayerUI.PlayerActivity;

/**
 * Network change on the player, on the UI thread: state 0 available ("connecting" while the
 * dialog shows), 1 lost (no-internet dialog when the check is on), as ActivityReceiver does.
 */
public final class PlayerNetworkTask implements Runnable {
    public final NetworkStateCallback callback;
    public final int state;

    public PlayerNetworkTask(NetworkStateCallback callback, int state) {
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final void run() {
        PlayerActivity activity = (PlayerActivity) callback.owner;
        if (state == 0) {
            if (activity.connectionDialog != null && activity.connectionDialog.isShowing()) {
                activity.updateConnectionDialog(activity.connectingText, true);
            }
        } else if (activity.isInternetCheckEnabled) {
            activity.updateConnectionDialog(activity.noInternetText, false);
        }
    }
}
