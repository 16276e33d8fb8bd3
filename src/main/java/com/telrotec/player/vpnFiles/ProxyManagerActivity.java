/*
 * Lists the stored proxy profiles. Instead of opening a connection screen, a tap marks the profile
 * connected in the database, saves it and starts a background task.
 */
package com.telrotec.player.vpnFiles;

import com.telrotec.player.R;

import java.util.List;

import unnamed.CryptoProxyHandler;
import unnamed.ProxyState;
import unnamed.TaskRunnable2;

/** The proxy profiles: a tap selects the profile (saved for the player) and tests that it answers. */
public class ProxyManagerActivity extends ProfileListActivity {

    public static int flags;
    public ProxyState proxyState;

    @Override
    protected int titleRes() {
        return R.string.vpn_type_proxy;
    }

    @Override
    protected List<? extends VpnProfile> loadProfiles(VpnDatabase database) {
        List<ProxyProfile> profiles = database.proxyDao().getAll();
        proxyState = new ProxyState(profiles);
        return profiles;
    }

    @Override
    protected Class<?> connectionActivity() {
        // Never used, because onProfileClick is overridden and the base version is its only
        // caller.
        return null;
    }

    @Override
    protected void onProfileClick(VpnProfile profile) {
        VpnDatabase.getInstance(this).proxyDao().setConnected(profile.getId());
        new CryptoProxyHandler(this).saveProxyProfile((ProxyProfile) profile);
        // The task runs on a new thread, after the database flag and the saved profile have been
        // updated.
        new Thread(new TaskRunnable2(14, this, profile)).start();
    }

    @Override
    protected int spanType() {
        return 1;
    }
}
