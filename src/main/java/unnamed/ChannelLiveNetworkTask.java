package unnamed;

import com.telrotec.player.Activities.ChannelLiveActivity;

/**
 * Network change on the live screen, on the UI thread: state 0 lost shows the no-connection
 * dialog, 1 available shows it as "connecting" (as LiveReceiver does for the broadcast).
 */
public final class ChannelLiveNetworkTask implements Runnable {
    public final NetworkStateCallback callback;
    public final int state;

    public ChannelLiveNetworkTask(NetworkStateCallback callback, int state) {
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final void run() {
        ChannelLiveActivity activity = (ChannelLiveActivity) callback.owner;
        if (state == 0) {
            activity.showLoadingDialog(activity.connectionMessage, false);
        } else {
            activity.showLoadingDialog(activity.connectingMessage, true);
        }
    }
}
