/*
 * Holds the package, pid, uid and callback channel of one client connected to a
 * MediaBrowserServiceCompat. As that client's binder death recipient, it drops the client's entry
 * from the service's connection map when the client's process dies.
 */
package unnamed;

import android.os.IBinder;

import androidx.media.MediaBrowserServiceCompat;

/** androidx.media ConnectionRecord: one connected media browser; forgotten when its process dies. */
public class ServiceRecord implements IBinder.DeathRecipient {
    public final MediaBrowserServiceCompat service;
    public final String packageName;
    public final int pid;
    public final int uid;
    public final FontQueryProviderModern callbacks;

    public ServiceRecord(MediaBrowserServiceCompat service, String packageName, int pid, int uid, FontQueryProviderModern callbacks) {
        this.service = service;
        this.packageName = packageName;
        this.pid = pid;
        this.uid = uid;
        this.callbacks = callbacks;
    }

    @Override
    public void binderDied() {
        // The entry is looked up by the binder of the callbacks' Messenger, so the cast needs
        // messenger to hold an android.os.Messenger.
        service.mConnections.remove(((android.os.Messenger) callbacks.messenger).getBinder());
    }
}
