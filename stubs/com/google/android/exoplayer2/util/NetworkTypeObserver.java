// Stand-in for ExoPlayer (not served): tells listeners the device's network type, read from ConnectivityManager (its static member is the library's obfuscated lambda).
package com.google.android.exoplayer2.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkTypeObserver {
    public static final int NETWORK_TYPE_UNKNOWN = 0;
    public static final int NETWORK_TYPE_OFFLINE = 1;
    public static final int NETWORK_TYPE_WIFI = 2;
    public static final int NETWORK_TYPE_CELLULAR = 5;
    public static final int NETWORK_TYPE_ETHERNET = 7;

    public interface Listener {
        void onNetworkTypeChanged(int networkType);
    }

    private final Context context;

    public NetworkTypeObserver(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public int getNetworkType() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) return NETWORK_TYPE_OFFLINE;
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NETWORK_TYPE_WIFI;
            case ConnectivityManager.TYPE_ETHERNET:
                return NETWORK_TYPE_ETHERNET;
            case ConnectivityManager.TYPE_MOBILE:
                return NETWORK_TYPE_CELLULAR;
            default:
                return NETWORK_TYPE_UNKNOWN;
        }
    }

    /** Tells the listener the current network type. */
    public static void a(NetworkTypeObserver observer, Listener listener) {
        listener.onNetworkTypeChanged(observer.getNetworkType());
    }
}
