/*
 * Handles clicks for two unrelated screens, chosen by action. Actions 0 to 2 treat owner as a
 * MultiTypeAdapter, target as a DownloadHolder and data as a DownloadRow. Each hides the pressed
 * button and passes the download id to the adapter's host fragment. Any other action treats owner
 * as the VPN activity, target as a dialog and data as a protocol name. It closes the dialog, tears
 * down any existing session of that protocol, and then starts a new connection.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.VpnService;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.telrotec.player.vpnFiles.VpnConnectionActivity;
import com.telrotec.player.vpnFiles.VpnDatabase;

public final class VpnDialogClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick and so sets the expected runtime types of owner, target and
     * data.
     */
    public final int action;
    public final Object owner;

    public VpnDialogClickListener(Object obj, Object obj2, int i, Object obj3) {
        this.action = i;
        this.owner = obj;
        this.target = obj2;
        this.data = obj3;
    }

    public final Object data;
    public final Object target;

    @Override
    public final void onClick(View view) {
        Object obj = this.target;
        Object obj2 = this.owner;
        Object obj3 = this.data;
        switch (this.action) {
            case 0:
                // The host is cast to Fragment and then to ItemActionListener, so it must be both
                // or the click throws ClassCastException.
                MultiTypeAdapter multiTypeAdapter = (MultiTypeAdapter) obj2;
                multiTypeAdapter.getClass();
                ((DownloadHolder) obj).retryButton.setVisibility(View.GONE);
                ((ItemActionListener) ((Fragment) multiTypeAdapter.host)).onFirstAction(((DownloadRow) obj3).download.getId());
                return;
            case 1:
                MultiTypeAdapter multiTypeAdapter2 = (MultiTypeAdapter) obj2;
                multiTypeAdapter2.getClass();
                ((DownloadHolder) obj).resumeButton.setVisibility(View.GONE);
                ((ItemActionListener) ((Fragment) multiTypeAdapter2.host)).onSecondAction(((DownloadRow) obj3).download.getId());
                return;
            case 2:
                MultiTypeAdapter multiTypeAdapter3 = (MultiTypeAdapter) obj2;
                multiTypeAdapter3.getClass();
                ((DownloadHolder) obj).pauseButton.setVisibility(View.GONE);
                ((ItemActionListener) ((Fragment) multiTypeAdapter3.host)).onThirdAction(((DownloadRow) obj3).download.getId());
                return;
            default:
                String str = (String) obj3;
                int i = VpnConnectionActivity.connectionState;
                VpnConnectionActivity vpnConnectionActivity = (VpnConnectionActivity) obj2;
                vpnConnectionActivity.getClass();
                ((Dialog) obj).dismiss();
                try {
                    VpnDatabase vpnDatabase = (VpnDatabase) AppSettings.vpnDatabaseHolder.from(vpnConnectionActivity).database;
                    // Only "WireGuard" and "IKEv2" trigger teardown, and the comparison is
                    // case-sensitive; other names skip straight to connecting. Each teardown
                    // disconnects, removes the saved profile name and clears the connected flag in
                    // the database.
                    if ("WireGuard".equals(str)) {
                        WireGuardController.getInstance(vpnConnectionActivity).disconnect();
                        SharedPreferences.Editor edit = vpnConnectionActivity.getSharedPreferences("WireGuardPreference", 0).edit();
                        edit.remove("wg_connected_profile_name");
                        edit.commit();
                        vpnDatabase.wireGuardDao().clearConnected();
                    } else if ("IKEv2".equals(str)) {
                        Ikev2Controller.getInstance(vpnConnectionActivity).disconnect();
                        SharedPreferences.Editor edit2 = vpnConnectionActivity.getSharedPreferences("Ikev2Preference", 0).edit();
                        edit2.remove("ikev2_connected_profile_name");
                        edit2.commit();
                        vpnDatabase.ikev2Dao().clearConnected();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A non-null intent means the user has not yet granted VPN permission. The system
                // consent screen opens with request code 1; otherwise the connection starts at
                // once.
                Intent prepare = VpnService.prepare(vpnConnectionActivity);
                if (prepare != null) {
                    vpnConnectionActivity.startActivityForResult(prepare, 1);
                } else {
                    vpnConnectionActivity.startVpnConnection();
                }
                // The status shows "connecting" in both cases, including while the consent screen
                // is still open.
                vpnConnectionActivity.updateConnectionStatus("connecting");
                return;
        }
    }
}
