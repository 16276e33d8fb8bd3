// Stand-in for the IKEv2 (strongSwan) back-end (a device VPN service): takes a profile and reports a connection state.
package unnamed;

import android.content.Context;

public class Ikev2Controller extends VpnController {

    private static final Ikev2Controller INSTANCE = new Ikev2Controller();

    public static Ikev2Controller getInstance(Context context) {
        return INSTANCE;
    }
}
