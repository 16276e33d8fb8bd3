package com.telrotec.player.vpnFiles;

import unnamed.WireGuardController;
import unnamed.VpnController;

/** Connection screen of one WireGuard profile. */
public class WireGuardConnectionActivity extends ProfileConnectionActivity {

    @Override
    protected VpnDatabase.Dao<? extends VpnProfile> dao(VpnDatabase database) {
        return database.wireGuardDao();
    }

    @Override
    protected VpnController controller() {
        return WireGuardController.getInstance(this);
    }
}
