/*
 * Runs on the WireGuard screen after a config is downloaded. It stops if the activity is going
 * away. Otherwise it hides the progress bar, takes the endpoint from the config text and stores a
 * new local profile in the VPN database. It then recreates the activity to rebuild the list and
 * shows a toast.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.telrotec.player.vpnFiles.VpnDatabase;
import com.telrotec.player.vpnFiles.WgProfile;
import com.telrotec.player.vpnFiles.WireGuardActivity;

/**
 * A downloaded WireGuard config (kind 6, on the UI thread): saved as a local profile and shown
 * in the list.
 */
public final class WireGuardImportTask implements Runnable {
    public final WireGuardActivity activity;
    public final String name, config, description;
    public final int kind;

    public WireGuardImportTask(WireGuardActivity activity, String name, String config, String description, int kind) {
        this.activity = activity;
        this.name = name;
        this.config = config;
        this.description = description;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (activity.isFinishing() || activity.isDestroyed()) return;
        activity.progressBar.setVisibility(View.GONE);
        String endpoint = "";
        for (String line : config.split("\n")) {
            String[] parts = line.split("=", 2);
            // Splits at the first = only, so a value containing = stays whole; with several
            // Endpoint lines the last one wins, and with none the endpoint stays empty.
            if (parts.length == 2 && parts[0].trim().equalsIgnoreCase("endpoint")) endpoint = parts[1].trim();
        }
        VpnDatabase.getInstance(activity).wireGuardDao().insert(new WgProfile(0, name, config, "local", "", "", endpoint, false, System.currentTimeMillis()));
        activity.recreate();
        Toast.makeText(activity, name + ": " + description, Toast.LENGTH_SHORT).show();
    }
}
