package com.telrotec.player.vpnFiles;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.telrotec.player.R;

/** Picks the VPN kind: OpenVPN, WireGuard, IKEv2 or proxy (those with profiles); each opens its profile list. */
public class VpnTypeSelectionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vpn_type_selection);
        VpnDatabase database = VpnDatabase.getInstance(this);
        bind(R.id.ll_openvpn, database.openVpnDao(), VpnActivity.class);
        bind(R.id.ll_wireguard, database.wireGuardDao(), WireGuardActivity.class);
        bind(R.id.ll_ikev2, database.ikev2Dao(), IKEv2ManagerActivity.class);
        bind(R.id.ll_proxy, database.proxyDao(), ProxyManagerActivity.class);
    }

    /** A kind is listed only when it has profiles. */
    private void bind(int row, VpnDatabase.Dao<?> dao, Class<?> screen) {
        findViewById(row).setVisibility(dao.getAll().isEmpty() ? View.GONE : View.VISIBLE);
        findViewById(row).setOnClickListener(view -> open(screen));
    }

    private void open(Class<?> screen) {
        startActivity(new Intent(this, screen).putExtra("extra_caller", getIntent().getStringExtra("extra_caller")));
    }
}
