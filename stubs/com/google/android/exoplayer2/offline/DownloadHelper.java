// Stand-in for ExoPlayer (not served): prepares a media item for download and reports to its callback (its static members are the library's obfuscated lambdas).
package com.google.android.exoplayer2.offline;

import com.google.android.exoplayer2.MediaItem;

import java.io.IOException;

public final class DownloadHelper {
    public interface Callback {
        void onPrepared(DownloadHelper helper);

        void onPrepareError(DownloadHelper helper, IOException e);
    }

    public final MediaItem mediaItem;
    private Callback callback;

    public DownloadHelper(MediaItem mediaItem) {
        this.mediaItem = mediaItem;
    }

    public void prepare(Callback callback) {
        this.callback = callback;
    }

    /** Reports a preparation failure to the callback given to prepare. */
    public static void a(DownloadHelper helper, IOException e) {
        if (helper.callback != null) helper.callback.onPrepareError(helper, e);
    }

    /** Reports that preparation finished. */
    public static void e(DownloadHelper helper, Callback callback) {
        callback.onPrepared(helper);
    }
}
