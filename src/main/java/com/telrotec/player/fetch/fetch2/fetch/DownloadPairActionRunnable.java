package com.telrotec.player.fetch.fetch2.fetch;

import unnamed.Download;
import unnamed.FetchHost;

/**
 * Routes a download with its target to one of three callbacks.
 */
public final class DownloadPairActionRunnable implements Runnable {

    public DownloadPairActionRunnable(FetchHost target, Download download, int opcode) {
        this.opcode = opcode;
        this.target = target;
        this.download = download;
    }

    // Selects which callback receives the download
    public final int opcode;
    public final FetchHost target;
    public final Download download;

    @Override
    public final void run() {
        // 0 renames, 1 replaces extras, and any other value updates the request.
        switch (opcode) {
            case 0:
                FetchImpl$renameCompletedDownloadFile$1$1.deliverDownload(target, download);
                break;
            case 1:
                FetchImpl$replaceExtras$1$1.deliverDownload(target, download);
                break;
            default:
                FetchImpl$updateRequest$1$1.deliverDownload(target, download);
                break;
        }
    }
}
