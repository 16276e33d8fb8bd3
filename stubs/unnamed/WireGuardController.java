// Stand-in for the WireGuard tunnel back-end (a device VPN service): takes a profile and reports a connection state.
package unnamed;

import android.content.Context;

public class WireGuardController extends VpnController {

    private static final WireGuardController INSTANCE = new WireGuardController();

    public static WireGuardController getInstance(Context context) {
        return INSTANCE;
    }
}
