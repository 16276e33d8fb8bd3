/*
 * Runs one of two media-browser connection steps against the MediaBrowserServiceCompat held in
 * serviceHolder.target, keyed by the binder of the client's Messenger. The constructor taking the
 * package name before the uid sets type 0. That branch drops any existing connection, then calls
 * the service's a() and sends the client a reply message. The constructor taking the uid first
 * sets type 1. That branch replaces the connection with a ServiceRecord, merging in any pending
 * record for the same uid, and links it to the binder's death.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import androidx.media.MediaBrowserServiceCompat;

import java.util.Iterator;

public final class BrowserConnectTask implements Runnable {
    public final int type;
    public final CryptoProxyHandler serviceHolder;
    public final FontQueryProviderModern callbacks;
    public final int uid;
    public final String packageName;
    public final int pid;

    @Override // java.lang.Runnable
    public final void run() {
        // Only 0 and 1 are ever assigned by the constructors, so the default branch is the type 1
        // path.
        switch (this.type) {
            case 0: {
                Messenger messenger = (Messenger) this.callbacks.messenger;
                IBinder binder2 = messenger.getBinder();
                ((MediaBrowserServiceCompat) this.serviceHolder.target).mConnections.remove(binder2);
                MediaBrowserServiceCompat mediaBrowserServiceCompat2 = (MediaBrowserServiceCompat) this.serviceHolder.target;
                // The record built here is not stored anywhere by this method; only what its
                // constructor does takes effect.
                new ServiceRecord(mediaBrowserServiceCompat2, this.packageName, this.uid, this.pid, this.callbacks);
                mediaBrowserServiceCompat2.a();
                try {
                    Message obtain = Message.obtain();
                    // The reply carries what 2 and arg1 2 with no data bundle. If the client
                    // process is gone, send throws RemoteException, which is only logged.
                    obtain.what = 2;
                    obtain.arg1 = 2;
                    obtain.setData(null);
                    messenger.send(obtain);
                    return;
                } catch (RemoteException unused2) {
                    Log.w("MBServiceCompat", "Calling onConnectFailed() failed. Ignoring. pkg=".concat(this.packageName));
                    return;
                }
            }
            default: {
                IBinder binder = ((Messenger) this.callbacks.messenger).getBinder();
                ((MediaBrowserServiceCompat) this.serviceHolder.target).mConnections.remove(binder);
                MediaBrowserServiceCompat mediaBrowserServiceCompat = (MediaBrowserServiceCompat) this.serviceHolder.target;
                Iterator it = mediaBrowserServiceCompat.mPendingConnections.iterator();
                ServiceRecord serviceRecord = null;
                while (it.hasNext()) {
                    ServiceRecord next = (ServiceRecord) it.next();
                    if (next.uid == this.uid) {
                        // A pending record is used only when this task lacks a package name or a
                        // positive pid. For example, pending (uid 1000, "p", pid 42) and a task
                        // with an empty name give a record with "p" and 42. Every matching entry
                        // is removed either way, and the last match wins.
                        if (TextUtils.isEmpty(this.packageName) || this.pid <= 0) {
                            serviceRecord = new ServiceRecord((MediaBrowserServiceCompat) this.serviceHolder.target, next.packageName, next.pid, next.uid, this.callbacks);
                        }
                        it.remove();
                    }
                }
                // With no usable pending match, the record is built from this task's own package
                // name, pid and uid.
                if (serviceRecord == null) {
                    serviceRecord = new ServiceRecord((MediaBrowserServiceCompat) this.serviceHolder.target, this.packageName, this.pid, this.uid, this.callbacks);
                }
                mediaBrowserServiceCompat.mConnections.put(binder, serviceRecord);
                try {
                    // Linking to death lets the record be notified when the client's process dies.
                    // If the binder is already dead, the record still stays in mConnections.
                    binder.linkToDeath(serviceRecord, 0);
                    return;
                } catch (RemoteException unused) {
                    Log.w("MBServiceCompat", "IBinder is already dead.");
                    return;
                }
            }
        }
    }

    public BrowserConnectTask(CryptoProxyHandler cryptoProxyHandler, FontQueryProviderModern fontQueryProviderModern, String str, int i, int i2, Bundle bundle) {
        this.type = 0;
        this.serviceHolder = cryptoProxyHandler;
        this.callbacks = fontQueryProviderModern;
        this.packageName = str;
        this.uid = i;
        this.pid = i2;
    }

    public BrowserConnectTask(CryptoProxyHandler cryptoProxyHandler, FontQueryProviderModern fontQueryProviderModern, int i, String str, int i2, Bundle bundle) {
        this.type = 1;
        this.serviceHolder = cryptoProxyHandler;
        this.callbacks = fontQueryProviderModern;
        this.uid = i;
        this.packageName = str;
        this.pid = i2;
    }
}
