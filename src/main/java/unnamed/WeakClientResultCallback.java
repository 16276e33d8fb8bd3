/*
 * Result callback that reaches its GoogleClient only through a WeakReference, so it never keeps
 * the client alive. Every method that touches shared state holds the private lock, and Java
 * monitors are reentrant, so onResult can call handleFailure and releaseClient while holding it.
 * renew gives a fresh callback for the same client reference.
 */
package unnamed;

import android.os.Looper;

import com.google.android.gms.common.api.Status;

import java.lang.ref.WeakReference;

public final class WeakClientResultCallback extends N60 implements ResultListener {
    public final WeakReference clientRef;
    public final Object lock;
    public WeakClientResultCallback renewed;

    public WeakClientResultCallback(WeakReference weakReference) {
        this.renewed = null;
        this.lock = new Object();
        aX.k(weakReference, "GoogleApiClient reference must not be null");
        this.clientRef = weakReference;
        GoogleClient googleClient = (GoogleClient) this.clientRef.get();
        // The ResultHandler gets this callback and the client's Looper, or the main Looper if the
        // client is null or has been collected.
        new ResultHandler(this, googleClient != null ? googleClient.getLooper() : Looper.getMainLooper(), 3);
    }

    /**
     * Builds a fresh callback on the same weak reference and records it in renewed under the lock,
     * so a concurrent renew can't interleave the store and the read.
     */
    public final WeakClientResultCallback renew() {
        WeakClientResultCallback weakClientResultCallback;
        synchronized (this.lock) {
            this.renewed = new WeakClientResultCallback(this.clientRef);
            weakClientResultCallback = this.renewed;
        }
        return weakClientResultCallback;
    }

    public final void handleUpdate(ConnectionInfo connectionInfo) {
        synchronized (this.lock) {
        }
    }

    public final void handleFailure(Status status) {
        synchronized (this.lock) {
            releaseClient();
        }
    }

    public final void releaseClient() {
        synchronized (this.lock) {
            GoogleClient googleClient = (GoogleClient) this.clientRef.get();
        }
    }

    @Override // unnamed.ResultListener
    public final void onResult(DW result) {
        synchronized (this.lock) {
            if (result.getStatus().a()) {
                GoogleClient googleClient = (GoogleClient) this.clientRef.get();
            } else {
                handleFailure(result.getStatus());
            }
        }
    }
}
