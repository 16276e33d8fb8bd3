// Stand-in for the VPN back-ends (OpenVPN, WireGuard, IKEv2: a device service): takes a profile and reports a connection state.
package unnamed;

import com.telrotec.player.vpnFiles.VpnProfile;

public class VpnController {

    // The OpenVPN back-end (the WireGuard and IKEv2 ones are their own controllers).
    public static final VpnController OPENVPN = new VpnController();

    public volatile String state = "disconnected";
    public volatile VpnProfile profile;

    public void connect(VpnProfile profile) {
        this.profile = profile;
        this.state = "connected";
    }

    public void disconnect() {
        this.profile = null;
        this.state = "disconnected";
    }

    public String getState() {
        return state;
    }
}
