/*
 * Lists the IKEv2 profiles stored in the database and opens IKEv2ConnectionActivity on a tap.
 */
package com.telrotec.player.vpnFiles;

import com.telrotec.player.R;

import java.util.List;

import unnamed.ProxyState;

/** The IKEv2 profiles. */
public class IKEv2ManagerActivity extends ProfileListActivity {

    public ProxyState proxyState;

    @Override
    protected int titleRes() {
        return R.string.vpn_type_ikev2;
    }

    @Override
    protected List<? extends VpnProfile> loadProfiles(VpnDatabase database) {
        List<Ikev2Profile> profiles = database.ikev2Dao().getAll();
        // Rebuilt on every load, and a load runs on each onResume, so it always wraps the list
        // currently shown.
        proxyState = new ProxyState(profiles);
        return profiles;
    }

    @Override
    protected Class<?> connectionActivity() {
        return IKEv2ConnectionActivity.class;
    }

    @Override
    protected int spanType() {
        return 0;
    }
}
