// Stand-in for OpenVPN for Android (not served): the VPN service; the app only switches its connection toasts off and on.
package de.blinkt.openvpn.core;

import android.net.VpnService;

public class OpenVPNService extends VpnService {
    /** While set, the service shows no toast about its connection state. */
    public static boolean suppressToast;
}
