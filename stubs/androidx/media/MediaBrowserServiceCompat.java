// Stand-in for androidx.media (not served): a media browser service with its connected and pending clients.
package androidx.media;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class MediaBrowserServiceCompat extends Service {
    /** Connected clients, by their messenger's binder. */
    public final HashMap<IBinder, Object> mConnections = new HashMap<>();
    /** Clients waiting for a connection. */
    public final ArrayList<Object> mPendingConnections = new ArrayList<>();

    /** Asks the service for the root of its content for a connecting client (obfuscated onGetRoot). */
    public abstract void a();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
