// Stand-in for the WireGuard tunnel back-end (a device VPN service): takes a profile and reports a connection state.
package unnamed;

import android.content.Context;

import com.telrotec.player.vpnFiles.VpnProfile;
import com.telrotec.player.vpnFiles.WgProfile;
import com.wireguard.config.InetEndpoint;

public class WireGuardController extends VpnController {

    private static final WireGuardController INSTANCE = new WireGuardController();

    public static WireGuardController getInstance(Context context) {
        return INSTANCE;
    }

    /** A tunnel needs a peer endpoint (host:port); a bad one throws, as the tunnel library does. */
    @Override
    public void connect(VpnProfile profile) {
        InetEndpoint.parse(((WgProfile) profile).getEndpoint());
        super.connect(profile);
    }
}
