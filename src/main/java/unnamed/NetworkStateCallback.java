/*
 * Forwards connectivity changes to the object it was built with, and kind decides how that owner
 * is cast and notified. For kinds 0, 1 and 3 or above, each event posts a small task to the owner
 * activity's UI thread, with a flag telling which event fired. Kind 2 calls
 * ConnectivityRetrier.retry on either event.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;

import com.telrotec.player.Activities.ChannelLiveActivity;
import com.telrotec.player.CustomPlayerUI.PlayerActivity;
import com.telrotec.player.utility.BaseActivity;

public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
    /**
     * Selects the owner type: 0 BaseActivity, 1 ChannelLiveActivity, 2 ConnectivityRetrier, any
     * other value PlayerActivity. A mismatched owner fails with ClassCastException at the first
     * callback.
     */
    public final int kind;
    public final Object owner;

    public NetworkStateCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onAvailable(Network network) {
        // Network callbacks arrive off the main thread, so activity owners are reached through
        // runOnUiThread before any view work happens.
        switch (this.kind) {
            case 0:
                ((BaseActivity) this.owner).runOnUiThread(new BaseActivityNetworkTask(this, 1));
                return;
            case 1:
                ((ChannelLiveActivity) this.owner).runOnUiThread(new ChannelLiveNetworkTask(this, 1));
                return;
            case 2:
                ConnectivityRetrier.retry((ConnectivityRetrier) this.owner);
                return;
            default:
                ((PlayerActivity) this.owner).runOnUiThread(new PlayerNetworkTask(this, 0));
                return;
        }
    }

    @Override
    public final void onLost(Network network) {
        switch (this.kind) {
            case 0:
                ((BaseActivity) this.owner).runOnUiThread(new BaseActivityNetworkTask(this, 0));
                return;
            case 1:
                ((ChannelLiveActivity) this.owner).runOnUiThread(new ChannelLiveNetworkTask(this, 0));
                return;
            case 2:
                ConnectivityRetrier.retry((ConnectivityRetrier) this.owner);
                return;
            default:
                ((PlayerActivity) this.owner).runOnUiThread(new PlayerNetworkTask(this, 1));
        }
    }
}
