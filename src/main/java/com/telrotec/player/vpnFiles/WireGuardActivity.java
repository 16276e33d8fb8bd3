/*
 * Shows the WireGuard table through the shared profile-list screen, which asks this subclass for
 * its title, rows, connection screen and grid span type. Loading the rows also rebuilds
 * categoriesAdapter from them. An import row is made visible, and its button shows the progress
 * bar and passes the trimmed url to a TaskRunnable2 run on a new thread.
 */
package com.telrotec.player.vpnFiles;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.telrotec.player.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.CategoriesAdapter;
import unnamed.TaskRunnable2;

/** The WireGuard profiles; a config can also be imported from a url (TaskRunnable2 23). */
public class WireGuardActivity extends ProfileListActivity {

    public CategoriesAdapter categoriesAdapter;

    /** A one-line summary of a wg-quick config: its address and endpoint. */
    public static String describeConfig(String config) {
        String address = "";
        String endpoint = "";
        for (String line : config.split("\n")) {
            // The split is at the first "=" only, keys are matched case-insensitively and the last
            // Address or Endpoint line wins; lines without "=", such as "[Interface]", are
            // skipped.
            String[] parts = line.split("=", 2);
            if (parts.length == 2) {
                String key = parts[0].trim().toLowerCase();
                if (key.equals("address")) {
                    address = parts[1].trim();
                } else if (key.equals("endpoint")) {
                    endpoint = parts[1].trim();
                }
            }
        }
        return address + (endpoint.isEmpty() ? "" : " -> " + endpoint);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.ll_import).setVisibility(View.VISIBLE);
        EditText url = findViewById(R.id.et_import_url);
        findViewById(R.id.btn_import).setOnClickListener(view -> {
            progressBar.setVisibility(View.VISIBLE);
            new Thread(new TaskRunnable2(23, this, url.getText().toString().trim())).start();
        });
    }

    @Override
    protected int titleRes() {
        return R.string.vpn_type_wireguard;
    }

    @Override
    protected List<? extends VpnProfile> loadProfiles(VpnDatabase database) {
        List<WgProfile> profiles = database.wireGuardDao().getAll();
        // The grid's items, which VpnSpanSizeLookup counts.
        categoriesAdapter = new CategoriesAdapter(this, new ArrayList(profiles), null);
        return profiles;
    }

    @Override
    protected Class<?> connectionActivity() {
        return WireGuardConnectionActivity.class;
    }

    @Override
    protected int spanType() {
        return 3;
    }
}
