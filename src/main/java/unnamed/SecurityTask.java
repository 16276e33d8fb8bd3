package unnamed;

import com.telrotec.player.security.SecurityManager;

/**
 * Delayed security re-check (kind 4, posted 30 s after SecurityManager.initialize passed): ends
 * the process if the runtime has since been compromised.
 */
public final class SecurityTask implements Runnable {
    public final int kind;

    public SecurityTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (FontApplier.isCompromised()) {
            SecurityManager.terminateProcess();
        }
    }
}
