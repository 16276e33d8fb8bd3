/*
 * Runs the shared connection flow for OpenVPN and shows errors in the status line rather than the
 * log. Before connecting, it checks the saved WireGuard and IKEv2 preference slots; if either
 * names a profile, it asks the user first. A granted VPN consent result with request code 1 starts
 * the connection.
 */
package com.telrotec.player.vpnFiles;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.telrotec.player.R;

import unnamed.TaskRunnable2;
import unnamed.VpnController;
import unnamed.VpnDialogClickListener;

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

    @Override
    protected Runnable logTask(String text) {
        return new TaskRunnable2(22, this, text);
    }

    @Override
    protected Runnable errorTask(Exception e) {
        // The error text replaces the status line and stays there until the next updateViews call.
        return () -> updateConnectionStatus(getString(R.string.vpn_error_prefix, e.getMessage()));
    }

    /** The user's VPN consent (request 1, asked by VpnDialogClickListener) lets the connection start. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a refused consent, does nothing.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            startVpnConnection();
        }
    }

    /** A connected WireGuard or IKEv2 profile is first disconnected, if the user agrees (VpnDialogClickListener). */
    @Override
    protected void onConnectClick() {
        String wireGuard = getSharedPreferences("WireGuardPreference", MODE_PRIVATE).getString("wg_connected_profile_name", null);
        String ikev2 = getSharedPreferences("Ikev2Preference", MODE_PRIVATE).getString("ikev2_connected_profile_name", null);
        if (wireGuard == null && ikev2 == null) {
            super.onConnectClick();
            return;
        }
        // WireGuard takes precedence when both slots are set, so only its profile name appears in
        // the question.
        String protocol = wireGuard != null ? "WireGuard" : "IKEv2";
        Dialog dialog = new Dialog(this, com.karumi.dexter.R.style.Theme_AppCompat_DayNight_Dialog_Alert);
        dialog.setContentView(R.layout.playera_add_alert_box);
        ((TextView) dialog.findViewById(R.id.tv_description)).setText(getString(R.string.vpn_reconnect_question,
                protocol, wireGuard != null ? wireGuard : ikev2));
        // Yes passes the dialog and the protocol to VpnDialogClickListener as kind 3; no only
        // closes the dialog and leaves the current connection in place.
        dialog.findViewById(R.id.btn_yes).setOnClickListener(new VpnDialogClickListener(this, dialog, 3, protocol));
        dialog.findViewById(R.id.btn_no).setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }
}
