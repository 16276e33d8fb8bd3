/*
 * Reports the outcome of a service binding back to its client owner. The owner is held weakly, so
 * a report after it is collected does nothing. The report must arrive on the client's handler
 * thread, and it is handled under the owner's lock only while the owner is in phase 0.
 */
package unnamed;

import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.ReentrantLock;

public final class ServiceBindingCallback implements ServiceBindingListener {
    public final WeakReference ownerRef;
    public final ConnectionCallbacks callback;
    public final boolean autoResolve;

    public ServiceBindingCallback(GoogleApiClientOwner owner, ConnectionCallbacks connectionCallbacks, boolean z) {
        this.ownerRef = new WeakReference(owner);
        this.callback = connectionCallbacks;
        this.autoResolve = z;
    }

    @Override
    public final void onReportServiceBinding(ConnectionResult connectionResult) {
        GoogleApiClientOwner googleApiClientOwner = (GoogleApiClientOwner) this.ownerRef.get();
        if (googleApiClientOwner != null) {
            Preconditions.checkState(Looper.myLooper() == googleApiClientOwner.client.handler.looper, "onReportServiceBinding must be called on the GoogleApiClient handler thread");
            ReentrantLock reentrantLock = googleApiClientOwner.lock;
            // Locking before the try and unlocking in finally releases the lock even if a callback
            // throws.
            reentrantLock.lock();
            try {
                if (googleApiClientOwner.isPhaseCurrent(0)) {
                    if (!connectionResult.isSuccess()) {
                        // Only failures are forwarded; in either case the owner is then asked
                        // whether to reconnect.
                        googleApiClientOwner.onBindingResult(connectionResult, this.callback, this.autoResolve);
                    }
                    if (googleApiClientOwner.shouldReconnect()) {
                        googleApiClientOwner.reconnect();
                    }
                }
            } finally {
                reentrantLock.unlock();
            }
        }
    }
}
