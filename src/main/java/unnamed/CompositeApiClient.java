package unnamed;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/** A client made of a local and a remote connection; connected once both results are in. */
public final class CompositeApiClient {
    public final Lock lock = new ReentrantLock();
    public Ng localResult;
    public Ng remoteResult;
    public boolean suspensionPending;
    public Delegate delegate;
    public ConnectionCallbacks connectionCallbacks;

    public interface Delegate {
        void propagateSuspension(int cause, boolean closing);

        void onResult(Ng result);
    }

    public interface ConnectionCallbacks {
        void onConnectionSuspended(int cause);
    }

    // Reports the first failure, or success once both connections succeeded
    public static void checkConnectionResults(CompositeApiClient client) {
        Ng local = client.localResult, remote = client.remoteResult;
        if (local == null || client.delegate == null) return;
        if (local.code != 0) client.delegate.onResult(local);
        else if (remote != null) client.delegate.onResult(remote);
    }
}
