// Stand-in for the IKEv2 (strongSwan) back-end (a device VPN service): takes a profile and reports a connection state.
package unnamed;

import android.content.Context;

import com.telrotec.player.vpnFiles.Ikev2Profile;
import com.telrotec.player.vpnFiles.VpnProfile;

public class Ikev2Controller extends VpnController {

    private static final Ikev2Controller INSTANCE = new Ikev2Controller();

    public static Ikev2Controller getInstance(Context context) {
        return INSTANCE;
    }

    /** A connection needs a server; none throws. */
    @Override
    public void connect(VpnProfile profile) {
        if (((Ikev2Profile) profile).getServer().isEmpty()) throw new IllegalArgumentException("no server");
        super.connect(profile);
    }
}
