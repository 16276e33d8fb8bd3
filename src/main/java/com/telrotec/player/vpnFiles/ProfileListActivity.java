/*
 * Shows the profiles of one VPN kind in a grid whose column count comes from VpnSpanSizeLookup;
 * subclasses provide the title, the loader, the span type and the screen to open. Profiles are
 * loaded in onResume, after onCreate has found the views and set the click listener.
 */
package com.telrotec.player.vpnFiles;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.telrotec.player.R;

import java.util.List;

import unnamed.VpnSpanSizeLookup;

/** A grid of the profiles of one VPN kind (its span from VpnSpanSizeLookup); a tap opens that profile's connection screen. */
public abstract class ProfileListActivity extends AppCompatActivity {

    public GridView listView;
    public TextView emptyText;
    public ProgressBar progressBar;
    public List<? extends VpnProfile> profiles;

    protected abstract int titleRes();

    protected abstract List<? extends VpnProfile> loadProfiles(VpnDatabase database);

    protected abstract Class<?> connectionActivity();

    /** The VpnSpanSizeLookup type of this screen (0 IKEv2, 1 proxy, 2 OpenVPN, 3 WireGuard). */
    protected abstract int spanType();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vpn_list);
        ((TextView) findViewById(R.id.tv_title)).setText(titleRes());
        listView = findViewById(R.id.lv_profiles);
        emptyText = findViewById(R.id.tv_empty);
        progressBar = findViewById(R.id.progressBar);
        // Reads the field at click time, so a tap uses the list from the latest onResume.
        listView.setOnItemClickListener((parent, view, position, id) -> onProfileClick(profiles.get(position)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume, so changes made on another screen appear when the user
        // returns.
        profiles = loadProfiles(VpnDatabase.getInstance(this));
        listView.setNumColumns(new VpnSpanSizeLookup(this, spanType()).getSpanCount());
        listView.setAdapter(new ArrayAdapter<>(this, R.layout.item_list_text, profiles));
        emptyText.setVisibility(profiles.isEmpty() ? View.VISIBLE : View.GONE);
    }

    protected void onProfileClick(VpnProfile profile) {
        // The id is passed as the "profile_id" extra, which ProfileConnectionActivity uses to find
        // the profile.
        startActivity(new Intent(this, connectionActivity()).putExtra("profile_id", profile.getId()));
    }
}
