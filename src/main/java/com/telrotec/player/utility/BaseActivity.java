/*
 * Registers a callback for the default network when a screen starts and removes it when the screen
 * stops. The callback is kept in a field, so each start registers at most once.
 */
package com.telrotec.player.utility;

import android.content.Context;
import android.net.ConnectivityManager;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.NetworkStateCallback;

/** Base of the app's screens: follows the network while shown (NetworkStateCallback kind 0). */
public class BaseActivity extends AppCompatActivity {
    public NetworkStateCallback networkCallback;

    @Override
    protected void onStart() {
        super.onStart();
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null && this.networkCallback == null) {
            this.networkCallback = new NetworkStateCallback(0, this);
            try {
                cm.registerDefaultNetworkCallback(this.networkCallback);
            } catch (Exception e) {
                // Clearing the field on failure stops onStop from unregistering a callback that
                // was never registered.
                this.networkCallback = null;
            }
        }
    }

    @Override
    protected void onStop() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null && this.networkCallback != null) {
            try {
                cm.unregisterNetworkCallback(this.networkCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Cleared even when unregistering failed, so the next onStart registers a fresh callback.
        this.networkCallback = null;
        super.onStop();
    }
}
