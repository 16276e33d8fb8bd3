package com.telrotec.player.vpnFiles;

import unnamed.Ikev2Controller;
import unnamed.VpnController;

/** Connection screen of one IKEv2 profile. */
public class IKEv2ConnectionActivity extends ProfileConnectionActivity {

    @Override
    protected VpnDatabase.Dao<? extends VpnProfile> dao(VpnDatabase database) {
        return database.ikev2Dao();
    }

    @Override
    protected VpnController controller() {
        return Ikev2Controller.getInstance(this);
    }
}
