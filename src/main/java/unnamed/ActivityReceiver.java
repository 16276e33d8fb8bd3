/*
 * Broadcast receiver of PlayerActivity that drives its connection dialog: kind 0 reacts to
 * connectivity changes with a connecting or a no-internet state, and any other kind dismisses the
 * dialog if it is showing.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.telrotec.player.CustomPlayerUI.PlayerActivity;

/** PlayerActivity's receivers: 0 connectivity change, 1 "closeNoInternetActivity". */
public final class ActivityReceiver extends BroadcastReceiver {
    public final PlayerActivity activity;
    public final int kind;

    public ActivityReceiver(PlayerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (kind) {
            case 0: {
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                // With no network this is null, which counts as offline.
                NetworkInfo info = manager.getActiveNetworkInfo();
                // When connected, only an already showing dialog switches to the connecting text
                // with true; it is not opened here.
                if (info != null && info.isConnected()) {
                    if (activity.connectionDialog != null && activity.connectionDialog.isShowing())
                        activity.updateConnectionDialog(activity.connectingText, true);
                } else if (activity.isInternetCheckEnabled) {
                    activity.updateConnectionDialog(activity.noInternetText, false);
                }
                return;
            }
            default:
                if (activity.connectionDialog != null && activity.connectionDialog.isShowing())
                    activity.connectionDialog.dismiss();
        }
    }
}
