package unnamed;

/**
 * Fetch2's download status. The order is part of the contract: MultiTypeAdapter reads ordinals
 * (1 and 9 queued, 2 downloading, 3 paused, 6 failed, 4, 7 and 8 leave the list).
 */
public enum DownloadStatus {
    NONE, QUEUED, DOWNLOADING, PAUSED, COMPLETED, CANCELLED, FAILED, REMOVED, DELETED, ADDED
}
