package com.telrotec.player.vpnFiles;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.telrotec.player.R;

/** Picks the VPN kind: OpenVPN, WireGuard, IKEv2 or proxy; each opens its profile list. */
public class VpnTypeSelectionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vpn_type_selection);
        findViewById(R.id.ll_openvpn).setOnClickListener(view -> open(VpnActivity.class));
        findViewById(R.id.ll_wireguard).setOnClickListener(view -> open(WireGuardActivity.class));
        findViewById(R.id.ll_ikev2).setOnClickListener(view -> open(IKEv2ManagerActivity.class));
        findViewById(R.id.ll_proxy).setOnClickListener(view -> open(ProxyManagerActivity.class));
    }

    private void open(Class<?> screen) {
        startActivity(new Intent(this, screen).putExtra("extra_caller", getIntent().getStringExtra("extra_caller")));
    }
}
