package unnamed;

import com.tonyodev.fetch2.database.DownloadInfo;

/**
 * Told when a download's state changes (decompiled Fetch2 piece).
 */
public interface DownloadStatusListener {
    void onStatusChanged(DownloadInfo download);
}
