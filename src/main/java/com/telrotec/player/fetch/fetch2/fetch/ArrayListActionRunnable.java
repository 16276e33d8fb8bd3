package com.telrotec.player.fetch.fetch2.fetch;

import java.util.ArrayList;

import unnamed.FetchHost;

/**
 * Routes an ArrayList result to one of the two getContentLengthForRequests callbacks.
 */
public final class ArrayListActionRunnable implements Runnable {

    public ArrayListActionRunnable(FetchHost target, ArrayList payload, int opcode) {
        this.opcode = opcode;
        this.target = target;
        this.payload = payload;
    }

    // Selects which callback receives the list
    public final int opcode;
    public final FetchHost target;
    public final ArrayList payload;

    @Override
    public final void run() {
        // 0 selects deliverList; every other value selects deliverOtherList.
        switch (opcode) {
            case 0:
                FetchImpl$getContentLengthForRequests$1$1.deliverList(target, payload);
                break;
            default:
                FetchImpl$getContentLengthForRequests$1$1.deliverOtherList(target, payload);
                break;
        }
    }
}
