// Stand-in for androidx.lifecycle's LiveData (obfuscated `b`, not served): the active-observer count and its dispatch guard.
package androidx.lifecycle;

import unnamed.ActivatableHandler;

public class b {

    // The number of active observers.
    public int c;
    // True while the active count is being settled.
    public boolean d;

    // Dispatches the current value to an observer that became active.
    public void c(ActivatableHandler observer) {
    }
}
