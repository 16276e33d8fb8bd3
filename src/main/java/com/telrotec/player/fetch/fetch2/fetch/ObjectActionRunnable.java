package com.telrotec.player.fetch.fetch2.fetch;

import unnamed.FetchGroup;
import unnamed.FetchHost;
import unnamed.HttpResponse;

public final class ObjectActionRunnable implements Runnable {

    public ObjectActionRunnable(FetchHost target, Object payload, int opcode) {
        this.opcode = opcode;
        this.target = target;
        this.payload = payload;
    }

    // 0 delivers a group, anything else a server response
    public final int opcode;
    public final FetchHost target;
    /**
     * Stored as Object and cast in run by opcode. A payload of the wrong type throws
     * ClassCastException there, not at construction.
     */
    public final Object payload;

    @Override
    public final void run() {
        // A null payload passes either cast without error.
        switch (opcode) {
            case 0:
                FetchImpl$getFetchGroup$1$1.deliverGroup(target, (FetchGroup) payload);
                break;
            default:
                FetchImpl$getServerResponse$1$1.deliverResponse(target, (HttpResponse) payload);
                break;
        }
    }
}
