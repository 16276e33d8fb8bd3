package com.telrotec.player.fetch.fetch2.fetch;

import java.util.List;

import unnamed.FetchHost;

/**
 * Passes a list result to one FetchImpl callback, chosen by opcode, so one class can serve many
 * call sites.
 */
public final class ListActionRunnable implements Runnable {

    /**
     * The opcode is fixed at construction, and its numbering must match the case labels in run.
     * Opcodes 0 to 17 each reach their own callback.
     */
    public ListActionRunnable(int opcode, List payload, FetchHost target) {
        this.opcode = opcode;
        this.target = target;
        this.payload = payload;
    }

    // Selects which callback receives the list
    public final int opcode;
    public final FetchHost target;
    /**
     * Handed to the callback by reference, so an empty or null list reaches it as is.
     */
    public final List payload;

    @Override
    public final void run() {
        // Any value outside 0 to 17, negatives included, falls to the retry callback without an
        // error. A wrong opcode therefore misroutes silently.
        switch (opcode) {
            case 0:
                FetchImpl$addCompletedDownloads$1$1.deliverList(target, payload);
                break;
            case 1:
                FetchImpl$enqueueRequest$1$1.deliverList(target, payload);
                break;
            case 2:
                FetchImpl$executeCancelAction$1$1.deliverList(target, payload);
                break;
            case 3:
                FetchImpl$executeDeleteAction$1$1.deliverList(target, payload);
                break;
            case 4:
                FetchImpl$executeRemoveAction$1$1.deliverList(target, payload);
                break;
            case 5:
                FetchImpl$getAllGroupIds$1$1.deliverList(target, payload);
                break;
            case 6:
                FetchImpl$getDownloadBlocks$1$1.deliverList(target, payload);
                break;
            // Cases 7 and 8 reach two different getDownloads callbacks, and only the opcode tells
            // them apart.
            case 7:
                FetchImpl$getDownloads$1$1.deliverList(target, payload);
                break;
            case 8:
                FetchImpl$getDownloads$2$1.deliverList(target, payload);
                break;
            case 9:
                FetchImpl$getDownloadsByRequestIdentifier$1$1.deliverList(target, payload);
                break;
            case 10:
                FetchImpl$getDownloadsByTag$1$1.deliverList(target, payload);
                break;
            case 11:
                FetchImpl$getDownloadsInGroup$1$1.deliverList(target, payload);
                break;
            case 12:
                FetchImpl$getDownloadsInGroupWithStatus$1$1.deliverList(target, payload);
                break;
            case 13:
                FetchImpl$getDownloadsWithStatus$1$1.deliverList(target, payload);
                break;
            case 14:
                FetchImpl$getDownloadsWithStatus$2$1.deliverList(target, payload);
                break;
            case 15:
                FetchImpl$getFetchFileServerCatalog$1$1.deliverList(target, payload);
                break;
            case 16:
                FetchImpl$pauseDownloads$1$1.deliverList(target, payload);
                break;
            case 17:
                FetchImpl$resumeDownloads$1$1.deliverList(target, payload);
                break;
            default:
                FetchImpl$retry$1$1.deliverList(target, payload);
                break;
        }
    }
}
