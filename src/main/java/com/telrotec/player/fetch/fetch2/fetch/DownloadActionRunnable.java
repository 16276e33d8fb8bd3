package com.telrotec.player.fetch.fetch2.fetch;

import unnamed.Download;

/**
 * Routes a download to a callback; unlike the other runnables it holds no FetchHost target.
 */
public final class DownloadActionRunnable implements Runnable {

    public DownloadActionRunnable(int opcode, Download download) {
        this.opcode = opcode;
        this.download = download;
    }

    // Selects which callback receives the download
    public final int opcode;
    public final Download download;

    @Override
    public final void run() {
        // Only 0 reaches getDownload; all other values reach resetAutoRetryAttempts.
        switch (opcode) {
            case 0:
                FetchImpl$getDownload$1$1.deliverDownload(download);
                break;
            default:
                FetchImpl$resetAutoRetryAttempts$1$1.deliverDownload(download);
                break;
        }
    }
}
