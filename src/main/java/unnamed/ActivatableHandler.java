/*
 * Abstract base for a handler that can be switched on or off while keeping a shared counter on its
 * owner in step. Each real change of the active flag adds or subtracts one from the owner's count.
 * Turning on also passes the handler to the owner. Subclasses must supply isReady, and may
 * override onDeactivate and handleEvent, which by default do nothing and return false.
 */
package unnamed;

public abstract class ActivatableHandler {
    public boolean active;
    public int activeCount;
    public final androidx.lifecycle.b owner;
    public final Callback callback;

    public ActivatableHandler(androidx.lifecycle.b owner, Callback callback) {
        this.owner = owner;
        // Starts at -1; setActive does not read or change it.
        this.activeCount = -1;
        this.callback = callback;
    }

    public void onDeactivate() {
    }

    public abstract boolean isReady();

    public boolean handleEvent(Owner candidate) {
        return false;
    }

    public final void setActive(boolean newActive) {
        // Setting the flag it already has returns at once, so the owner's count moves only on a
        // real transition.
        if (newActive == this.active) {
            return;
        }
        this.active = newActive;
        androidx.lifecycle.b owner = this.owner;
        int previousCount = owner.c;
        boolean nowActive = this.active;
        // Example: with owner.c at 2, activating makes it 3 and deactivating makes it 1.
        owner.c = (nowActive ? 1 : -1) + previousCount;
        // Loop until the owner's active count stops changing; the flag guards against re-entry
        if (!owner.d) {
            owner.d = true;
            while (true) {
                try {
                    int currentCount = owner.c;
                    if (previousCount == currentCount) {
                        owner.d = false;
                        break;
                    } else {
                        previousCount = currentCount;
                    }
                } catch (Throwable error) {
                    owner.d = false;
                    throw error;
                }
            }
        }
        // Only the switch to active calls back into the owner; deactivating only lowers the count.
        if (nowActive) {
            owner.c(this);
        }
    }
}
