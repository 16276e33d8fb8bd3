/*
 * Shared connection screen for one stored profile; subclasses supply the data access object, the
 * controller, the log and error tasks and, optionally, a preference slot. onCreate finds the
 * profile from the "profile_id" extra and closes the screen if none matches. The button calls
 * disconnect when isConnected is true and onConnectClick otherwise. startVpnConnection and
 * disconnect keep the database flag, the preference slot, isConnected and the views in step.
 */
package com.telrotec.player.vpnFiles;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.telrotec.player.R;

import unnamed.VpnController;

/** The connection screen of one profile: its state and a connect/disconnect button. */
public abstract class ProfileConnectionActivity extends AppCompatActivity {

    public TextView titleText, statusText, logText;
    public Button connectButton;
    public boolean isConnected;
    public VpnProfile profile;

    protected abstract VpnDatabase.Dao<? extends VpnProfile> dao(VpnDatabase database);

    protected abstract VpnController controller();

    /** The task that shows a log line (TaskRunnable2 10, 22 or 25). */
    protected abstract Runnable logTask(String text);

    /** The task that shows a failed connect (TaskRunnable2 11, or the WireGuard default). */
    protected abstract Runnable errorTask(Exception e);

    /** The preferences file and key naming the connected profile of this kind, or null. */
    protected String[] connectedPreference() {
        // Null means the subclass keeps no such preference, so connect and disconnect skip the
        // preference step.
        return null;
    }

    protected void onConnectClick() {
        startVpnConnection();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vpn_connection);
        titleText = findViewById(R.id.tv_title);
        statusText = findViewById(R.id.tv_status);
        logText = findViewById(R.id.tv_log);
        connectButton = findViewById(R.id.btn_connect);
        // A missing extra gives 0, which matches only a profile whose id is 0.
        int id = getIntent().getIntExtra("profile_id", 0);
        for (VpnProfile candidate : dao(VpnDatabase.getInstance(this)).getAll()) {
            // The whole list is scanned, so if ids repeat, the last match wins.
            if (candidate.getId() == id) {
                profile = candidate;
            }
        }
        if (profile == null) {
            finish();
            return;
        }
        titleText.setText(profile.toString());
        // The stored flag and the live controller state have to agree; a profile marked connected
        // while the controller reports any other state shows as disconnected.
        isConnected = profile.isConnected() && "connected".equals(controller().getState());
        connectButton.setOnClickListener(view -> {
            if (isConnected) {
                disconnect();
            } else {
                onConnectClick();
            }
        });
        updateViews();
    }

    public void startVpnConnection() {
        try {
            controller().connect(profile);
        } catch (Exception e) {
            runOnUiThread(errorTask(e));
            return;
        }
        dao(VpnDatabase.getInstance(this)).setConnected(profile.getId());
        String[] preference = connectedPreference();
        if (preference != null) {
            getSharedPreferences(preference[0], MODE_PRIVATE).edit().putString(preference[1], profile.getProfileName()).commit();
        }
        // Read from the controller rather than assumed, so if the state is not yet "connected"
        // right after connect, the button still offers connect.
        isConnected = "connected".equals(controller().getState());
        runOnUiThread(logTask(getString(R.string.vpn_log_connected, profile.getProfileName())));
        updateViews();
    }

    public void disconnect() {
        controller().disconnect();
        // Unlike connect, no controller result is checked here: the stored flag, the preference
        // and isConnected are reset regardless.
        dao(VpnDatabase.getInstance(this)).clearConnected();
        String[] preference = connectedPreference();
        if (preference != null) {
            getSharedPreferences(preference[0], MODE_PRIVATE).edit().remove(preference[1]).commit();
        }
        isConnected = false;
        runOnUiThread(logTask(getString(R.string.vpn_log_disconnected, profile.getProfileName())));
        updateViews();
    }

    public void updateViews() {
        statusText.setText(isConnected ? R.string.vpn_status_connected : R.string.vpn_status_disconnected);
        connectButton.setText(isConnected ? R.string.vpn_disconnect : R.string.vpn_connect);
    }
}
