/*
 * Lists the stored OpenVPN profiles and opens VpnConnectionActivity for the one tapped.
 */
package com.telrotec.player.vpnFiles;

import com.telrotec.player.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.CategoriesAdapter;

/** The OpenVPN profiles. */
public class VpnActivity extends ProfileListActivity {

    public CategoriesAdapter categoriesAdapter;

    @Override
    protected int titleRes() {
        return R.string.vpn_type_openvpn;
    }

    @Override
    protected List<? extends VpnProfile> loadProfiles(VpnDatabase database) {
        List<ServerFile> profiles = database.openVpnDao().getAll();
        // The grid's items, which VpnSpanSizeLookup counts.
        categoriesAdapter = new CategoriesAdapter(this, new ArrayList(profiles), null);
        return profiles;
    }

    @Override
    protected Class<?> connectionActivity() {
        return VpnConnectionActivity.class;
    }

    @Override
    protected int spanType() {
        // Type 2 is the OpenVPN entry of VpnSpanSizeLookup.
        return 2;
    }
}
