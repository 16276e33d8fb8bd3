/*
 * Gives the shared connection screen its IKEv2 data source, controller, and log and error tasks.
 */
package com.telrotec.player.vpnFiles;

import unnamed.Ikev2Controller;
import unnamed.TaskRunnable2;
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

    @Override
    protected Runnable logTask(String text) {
        return new TaskRunnable2(10, this, text);
    }

    @Override
    protected Runnable errorTask(Exception e) {
        return new TaskRunnable2(11, this, e);
    }

    @Override
    protected String[] connectedPreference() {
        // The base class writes this file and key on connect and removes them on disconnect;
        // VpnConnectionActivity reads them to find a connected IKEv2 profile.
        return new String[]{"Ikev2Preference", "ikev2_connected_profile_name"};
    }
}
