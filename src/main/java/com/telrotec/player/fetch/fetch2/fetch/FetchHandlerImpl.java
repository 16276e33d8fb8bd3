package com.telrotec.player.fetch.fetch2.fetch;

import com.tonyodev.fetch2.database.DownloadInfo;

import unnamed.DownloadStatusListener;

/**
 * Decompiled Fetch2 handler piece: t reports a download's new state to a listener.
 */
public final class FetchHandlerImpl {
    public static void t(DownloadInfo download, DownloadStatusListener listener) {
        listener.onStatusChanged(download);
    }
}
