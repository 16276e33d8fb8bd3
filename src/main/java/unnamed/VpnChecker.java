package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.telrotec.player.vpnFiles.VpnDatabase;
import com.telrotec.player.vpnFiles.VpnProfile;

import java.util.Arrays;

/**
 * VPN policy check: with the check enabled, a VPN carrying the device's traffic is blocked unless
 * it is the app's own tunnel (the connected profile) to one of the allowed servers.
 */
public final class VpnChecker {
    public static boolean isBlockedVpnActive(Context context, boolean checkEnabled, String[] allowedServers) {
        if (!checkEnabled) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = manager.getActiveNetwork();
        NetworkCapabilities caps = network == null ? null : manager.getNetworkCapabilities(network);
        if (caps == null || !caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
            return false;
        }
        for (VpnProfile profile : VpnDatabase.getInstance(context).tunnelProfiles()) {
            if (profile.isConnected() && Arrays.asList(allowedServers).contains(profile.getServerHost())) {
                return false;
            }
        }
        return true;
    }
}
