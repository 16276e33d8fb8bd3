/*
 * Per-component binding record: a queue of pending requests, a connection handle, a bound flag and
 * a retry counter. These start empty, unbound and at zero.
 */
package unnamed;

import android.content.ComponentName;

import java.util.ArrayDeque;

public final class ServiceBinding {
    public final ComponentName componentName;
    public final ArrayDeque pendingRequests = new ArrayDeque<>();
    public ServiceHandle serviceConnection;
    public boolean bound = false;
    public int retryCount = 0;

    public ServiceBinding(ComponentName componentName) {
        this.componentName = componentName;
    }

}
