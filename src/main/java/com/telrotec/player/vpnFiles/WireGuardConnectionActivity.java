/*
 * Binds the shared connection screen to WireGuard: the WireGuard table, the WireGuard controller,
 * TaskRunnable2 tasks of kind 25 for a log text and 26 for an exception, and the two preference
 * strings under which the connected profile's name is kept.
 */
package com.telrotec.player.vpnFiles;

import unnamed.TaskRunnable2;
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

    @Override
    protected Runnable logTask(String text) {
        return new TaskRunnable2(25, this, text);
    }

    /** TaskRunnable2's default case is the WireGuard error. */
    @Override
    protected Runnable errorTask(Exception e) {
        return new TaskRunnable2(26, this, e);
    }

    @Override
    protected String[] connectedPreference() {
        return new String[]{"WireGuardPreference", "wg_connected_profile_name"};
    }
}
