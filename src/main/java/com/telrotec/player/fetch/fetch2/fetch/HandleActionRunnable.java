package com.telrotec.player.fetch.fetch2.fetch;

import unnamed.FetchHost;

/**
 * Passes a freeze or unfreeze notification to the target, with no payload.
 */
public final class HandleActionRunnable implements Runnable {

    public HandleActionRunnable(int opcode, FetchHost target) {
        this.opcode = opcode;
        this.target = target;
    }

    // 0 notifies freeze, anything else unfreeze
    public final int opcode;
    public final FetchHost target;

    @Override
    public final void run() {
        // Only 0 is tested, so every other value, negatives included, unfreezes.
        switch (opcode) {
            case 0:
                FetchImpl$freeze$1$1.deliver(target);
                break;
            default:
                FetchImpl$unfreeze$1$1.deliver(target);
                break;
        }
    }
}
