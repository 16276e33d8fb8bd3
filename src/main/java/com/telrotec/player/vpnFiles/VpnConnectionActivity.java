package com.telrotec.player.vpnFiles;

import unnamed.VpnController;

/** Connection screen of one OpenVPN profile. */
public class VpnConnectionActivity extends ProfileConnectionActivity {

    public static int connectionState;

    /** Shows a state reported by the back-end ("connecting", "connected"...). */
    public void updateConnectionStatus(String state) {
        statusText.setText(state);
    }

    @Override
    protected VpnDatabase.Dao<? extends VpnProfile> dao(VpnDatabase database) {
        return database.openVpnDao();
    }

    @Override
    protected VpnController controller() {
        return VpnController.OPENVPN;
    }
}
