package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

/**
 * VPN policy check: with the check enabled, any VPN carrying the device's traffic is blocked. The
 * server list is the panel's; it is not needed to see that a VPN runs.
 */
public final class VpnChecker {
    public static boolean isBlockedVpnActive(Context context, boolean checkEnabled, String[] allowedServers) {
        if (!checkEnabled) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = manager.getActiveNetwork();
        NetworkCapabilities caps = network == null ? null : manager.getNetworkCapabilities(network);
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
    }
}
