package com.telrotec.player.fetch.fetch2.fetch;

import unnamed.FetchHost;
import unnamed.Request;

/**
 * Passes a request to one FetchImpl callback, chosen by opcode. Its numbering differs from
 * ListActionRunnable: retry is 14 here but the default there.
 */
public final class RequestActionRunnable implements Runnable {

    /**
     * Unlike ListActionRunnable, the opcode is the last constructor argument, so swapped arguments
     * fail to compile only when the types differ.
     */
    public RequestActionRunnable(FetchHost target, Request request, int opcode) {
        this.opcode = opcode;
        this.target = target;
        this.request = request;
    }

    // Selects which callback receives the request
    public final int opcode;
    public final FetchHost target;
    public final Request request;

    @Override
    public final void run() {
        // Values 0 to 15 reach distinct callbacks. Every other value, including negatives, reaches
        // updateRequest, so an unknown opcode never throws.
        switch (opcode) {
            case 0:
                FetchImpl$addCompletedDownloads$1$1.deliverRequest(target, request);
                break;
            case 1:
                FetchImpl$enqueueRequest$1$1.deliverRequest(target, request);
                break;
            case 2:
                FetchImpl$executeCancelAction$1$1.deliverRequest(target, request);
                break;
            case 3:
                FetchImpl$executeDeleteAction$1$1.deliverRequest(target, request);
                break;
            case 4:
                FetchImpl$executeRemoveAction$1$1.deliverRequest(target, request);
                break;
            case 5:
                FetchImpl$freeze$1$1.deliverRequest(target, request);
                break;
            // Cases 6 and 8 are the only callbacks that have no counterpart in the list runnable.
            case 6:
                FetchImpl$getContentLengthForRequest$1$1.deliverRequest(target, request);
                break;
            case 7:
                FetchImpl$getFetchFileServerCatalog$1$1.deliverRequest(target, request);
                break;
            case 8:
                FetchImpl$getServerResponse$1$1.deliverRequest(target, request);
                break;
            case 9:
                FetchImpl$pauseDownloads$1$1.deliverRequest(target, request);
                break;
            case 10:
                FetchImpl$renameCompletedDownloadFile$1$1.deliverRequest(target, request);
                break;
            case 11:
                FetchImpl$replaceExtras$1$1.deliverRequest(target, request);
                break;
            case 12:
                FetchImpl$resetAutoRetryAttempts$1$1.deliverRequest(target, request);
                break;
            case 13:
                FetchImpl$resumeDownloads$1$1.deliverRequest(target, request);
                break;
            case 14:
                FetchImpl$retry$1$1.deliverRequest(target, request);
                break;
            case 15:
                FetchImpl$unfreeze$1$1.deliverRequest(target, request);
                break;
            default:
                FetchImpl$updateRequest$1$1.deliverRequest(target, request);
                break;
        }
    }
}
