package unnamed;

import java.util.concurrent.locks.ReentrantLock;

/** Play-services GoogleApiClient connecting state: its lock, its client and the phase it is in. */
public class GoogleApiClientOwner {
    public final ReentrantLock lock = new ReentrantLock();
    public final GoogleClient client;
    public int phase;
    public ConnectionResult lastResult;

    public GoogleApiClientOwner(GoogleClient client) {
        this.client = client;
    }

    public boolean isPhaseCurrent(int phase) {
        return this.phase == phase;
    }

    // A failed binding is kept as the connection result.
    public void onBindingResult(ConnectionResult result, ConnectionCallbacks callbacks, boolean autoResolve) {
        this.lastResult = result;
    }

    public boolean shouldReconnect() {
        return false;
    }

    public void reconnect() {
        this.phase = 0;
    }
}
