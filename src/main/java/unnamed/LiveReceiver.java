/*
 * Reacts to broadcasts for the live channel screen, and the kind fixed at construction picks the
 * behaviour. A connectivity change switches the activity's loading dialog between the offline
 * message and the connecting message. A PiP control intent plays or pauses the shared static
 * player. Any other kind reopens the dialog with the connecting message. Every visible effect goes
 * through showLoadingDialog or ChannelLiveActivity.player.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.telrotec.player.Activities.ChannelLiveActivity;

/**
 * Broadcasts of the live screen. Kind 0: connectivity change, the connection dialog shows while
 * offline and closes when back online. Kind 1: PiP action buttons ("media_control",
 * control_type 1 play, 2 pause). Kind 2: "closeNoInternetActivity" closes the connection dialog.
 */
public final class LiveReceiver extends BroadcastReceiver {
    public final ChannelLiveActivity activity;
    /**
     * Picks the branch in onReceive: 0 and 1 have their own cases, and every other value falls to
     * default.
     */
    public final int kind;

    public LiveReceiver(ChannelLiveActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (kind) {
            case 0: {
                // A null active network counts as offline, the same as a network that exists but
                // is not connected.
                NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                if (info == null || !info.isConnected()) {
                    activity.showLoadingDialog(activity.connectionMessage, false);
                } else {
                    activity.showLoadingDialog(activity.connectingMessage, true);
                }
                return;
            }
            case 1: {
                // A missing extra gives 0, which matches neither 1 nor 2, so nothing happens.
                int type = intent.getIntExtra("control_type", 0);
                // The player is a static field that may not exist yet; a control that arrives then
                // is dropped.
                if (ChannelLiveActivity.player == null) {
                    return;
                }
                if (type == 1) {
                    ChannelLiveActivity.player.play();
                } else if (type == 2) {
                    ChannelLiveActivity.player.pause();
                }
                return;
            }
            // Covers kind 2 and any other value with the same call as the back-online branch of
            // kind 0.
            default:
                activity.showLoadingDialog(activity.connectingMessage, true);
                return;
        }
    }
}
